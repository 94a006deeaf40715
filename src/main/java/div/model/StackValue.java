/*
 * Wraps one StackData as a GridBase variant, fixed at construction.
 */
package div.model;

public final class StackValue extends GridBase {
    public final StackData value;

    public StackValue(StackData value) {
        this.value = value;
    }
}
