/*
 * An int-specialised mutable state. getIntValue and setIntValue read and write the primitive value
 * without boxing, while getValue and setValue keep the boxed Integer form and carry annotations
 * that point callers to intValue instead.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.snapshots.AutoboxingStateValueProperty;

@Stable
public interface MutableIntState extends IntState, MutableState<Integer> {

    /**
     * Static default bodies for the boxed accessors; both forward to o_2 and are deprecated.
     */
    public final class DefaultImpls {

        @Deprecated
        @AutoboxingStateValueProperty(preferredPropertyName = "intValue")
        public static Integer getValue(MutableIntState mutableIntState) {
            return o_2.e(mutableIntState);
        }

        @Deprecated
        @AutoboxingStateValueProperty(preferredPropertyName = "intValue")
        public static void setValue(MutableIntState mutableIntState, int value) {
            o_2.f(mutableIntState, value);
        }
    }

    @Override
    @AutoboxingStateValueProperty(preferredPropertyName = "intValue")
    Integer getValue();

    @Override
    int getIntValue();

    void setIntValue(int value);

    @AutoboxingStateValueProperty(preferredPropertyName = "intValue")
    void setValue(int value);
}
