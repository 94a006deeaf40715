/*
 * Wraps one TooltipData as a SeparatorBase variant, fixed at construction.
 */
package div.model;

public final class TooltipValue extends SeparatorBase {
    public final TooltipData value;

    public TooltipValue(TooltipData value) {
        this.value = value;
    }
}
