/*
 * Wraps one SeparatorData as a SeparatorBase variant, fixed at construction.
 */
package div.model;

public final class SeparatorValue extends SeparatorBase {
    public final SeparatorData value;

    public SeparatorValue(SeparatorData value) {
        this.value = value;
    }
}
