/*
 * A one-argument function that pairs a kind with a target. invoke casts the target and the
 * argument to the types that branch expects and returns the helper's result. If either cast does
 * not match the kind, invoke throws ClassCastException.
 */
package androidx.compose.runtime;

import androidx.collection.MutableScatterSet;

import kotlin.jvm.functions.Function1;

public final class q implements Function1 {
    public final int b;
    public final Object c;

    public q(Object target, int kind) {
        this.b = kind;
        this.c = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch(this.b) {
            case 0:
                return NestedContentMap.a(((MovableContentStateReference)this.c), ((NestedMovableContent)obj));
            case 1:
                return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.e(((MutableScatterSet)this.c), obj);
            case 2:
                // This is the only branch that passes both the target and the argument on without
                // casting them.
                return ComposerImpl.c(this.c, obj);
            case 3:
                return MovableContentState.a(((MovableContentState)this.c), ((MovableContentStateReference)obj));
            case 4:
                return Recomposer.a(((ControlledComposition)this.c), obj);
            case 5:
                return Recomposer.g(((Recomposer)this.c), ((Throwable)obj));
            // Kinds 6 to 9 pair each primitive-specialised snapshot state with its boxed argument
            // type: Double, Float, Integer, then Long.
            case 6:
                return SnapshotMutableDoubleStateImpl.a(((SnapshotMutableDoubleStateImpl)this.c), ((Double)obj));
            case 7:
                return SnapshotMutableFloatStateImpl.a(((SnapshotMutableFloatStateImpl)this.c), ((Float)obj));
            case 8:
                return SnapshotMutableIntStateImpl.a(((SnapshotMutableIntStateImpl)this.c), ((Integer)obj));
            case 9:
                return SnapshotMutableLongStateImpl.a(((SnapshotMutableLongStateImpl)this.c), ((Long)obj));
            // Every kind from 10 upward reaches the generic state helper, which receives the
            // argument uncast.
            default:
                return SnapshotMutableStateImpl.a(((SnapshotMutableStateImpl)this.c), obj);
        }
    }
}
