/*
 * Function0 whose invoke picks its work by kind. Kinds 0 and 1 both return resolve() on the list's
 * first element, read as a TypeArgument.
 */
package serialization.core;

import java.util.List;

import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;

import types.TypeArgument;

public final class DeferredValue implements Function0 {
    public final int kind;
    public final List items;

    /**
     * Arguments arrive list first, then kind, the reverse of the field order.
     */
    public DeferredValue(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Needs a non-empty list; get(0) on an empty list throws
                // IndexOutOfBoundsException.
                return ((TypeArgument) this.items.get(0)).resolve();
            case 1:
                return ((TypeArgument) this.items.get(0)).resolve();
            case 2:
                return ((Handshake.Companion) null).a(this.items);
            default:
                return ((Handshake.Companion) null).b(this.items);
        }
    }
}
