/*
 * Wraps one ColorData as an ActionBase variant, fixed at construction.
 */
package div.model;

public final class ColorValue extends ActionBase {
    public final ColorData value;

    public ColorValue(ColorData value) {
        this.value = value;
    }
}
