/*
 * Wraps one OverlayData as an OverlayBase variant, fixed at construction.
 */
package div.model;

public final class OverlayValue extends OverlayBase {
    public final OverlayData value;

    public OverlayValue(OverlayData value) {
        this.value = value;
    }
}
