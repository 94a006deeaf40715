/*
 * Wraps one TextData as a TextBase variant, fixed at construction.
 */
package div.model;

public final class TextValue extends TextBase {
    public final TextData value;

    public TextValue(TextData value) {
        this.value = value;
    }
}
