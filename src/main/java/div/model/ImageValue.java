/*
 * Wraps one ImageData as a MediaBase variant; MediaBase.getValue returns it.
 */
package div.model;

public final class ImageValue extends MediaBase {
    public final ImageData value;

    public ImageValue(ImageData value) {
        this.value = value;
    }
}
