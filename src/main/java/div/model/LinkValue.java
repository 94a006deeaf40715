/*
 * Wraps one LinkData as a SeparatorBase variant, fixed at construction.
 */
package div.model;

public final class LinkValue extends SeparatorBase {
    public final LinkData value;

    public LinkValue(LinkData value) {
        this.value = value;
    }
}
