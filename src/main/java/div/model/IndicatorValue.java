/*
 * Wraps one IndicatorData as a ContainerBase variant, fixed at construction.
 */
package div.model;

public final class IndicatorValue extends ContainerBase {
    public final IndicatorData value;

    public IndicatorValue(IndicatorData value) {
        this.value = value;
    }
}
