/*
 * invoke reads its owner e1_2 and returns one derived value. Kind 0 gives the child serializers of
 * owner.b, kind 1 passes the descriptors of its type-parameter serializers to c1_2.c, and any
 * other kind passes the owner and the descriptor array held in owner.j to c1_2.e.
 */
package app.serialization;

import java.util.ArrayList;

import app.serialization.c1_2;
import app.serialization.e1_2;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

// Computes one lazily built part of a descriptor, selected by kind.
public final class DescriptorLambda implements Function0 {
    public final int kind;
    public final e1_2 owner;

    public DescriptorLambda(e1_2 owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ArrayList arrayList;
        switch (this.kind) {
            case 0:
                GenericSerializer childSource = this.owner.b;
                KSerializer[] childSerializers;
                // Falls back to c1_2.b both when owner.b is null and when childSerializers returns
                // null.
                if (childSource == null || (childSerializers = childSource.childSerializers()) == null) {
                    return c1_2.b;
                }
                return childSerializers;
            case 1:
                GenericSerializer genericSerializer = this.owner.b;
                KSerializer[] typeParametersSerializers = genericSerializer != null ? genericSerializer.typeParametersSerializers() : null;
                if (typeParametersSerializers != null) {
                    // Keeps the descriptors in type-parameter order. A null owner.b or a null
                    // array sends null to c1_2.c rather than an empty list.
                    arrayList = new ArrayList(typeParametersSerializers.length);
                    for (KSerializer serializer : typeParametersSerializers) {
                        arrayList.add(serializer.getDescriptor());
                    }
                } else {
                    arrayList = null;
                }
                return c1_2.c(arrayList);
            default:
                e1_2 descriptor = this.owner;
                // Takes the value of owner.j through ub.f.getValue and casts it to a descriptor
                // array before passing it on.
                SerialDescriptor[] descriptors = (SerialDescriptor[]) ((ub.f) descriptor.j).getValue();
                return c1_2.e(descriptor, descriptors);
        }
    }
}
