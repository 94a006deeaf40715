/*
 * Wraps one GalleryData as a ContainerBase variant, fixed at construction.
 */
package div.model;

public final class GalleryValue extends ContainerBase {
    public final GalleryData value;

    public GalleryValue(GalleryData value) {
        this.value = value;
    }
}
