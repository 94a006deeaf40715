/*
 * Wraps one ShapeData as a ShapeBase variant, fixed at construction.
 */
package div.model;

public final class ShapeValue extends ShapeBase {
    public final ShapeData value;

    public ShapeValue(ShapeData value) {
        this.value = value;
    }
}
