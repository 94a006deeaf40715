/*
 * Wraps one ChipData as a ButtonBase variant, fixed at construction.
 */
package div.model;

public final class ChipValue extends ButtonBase {
    public final ChipData value;

    public ChipValue(ChipData value) {
        this.value = value;
    }
}
