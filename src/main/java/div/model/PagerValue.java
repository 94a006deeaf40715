/*
 * Wraps one PagerData as a MediaBase variant; MediaBase.getValue returns it.
 */
package div.model;

public final class PagerValue extends MediaBase {
    public final PagerData value;

    public PagerValue(PagerData value) {
        this.value = value;
    }
}
