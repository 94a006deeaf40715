/*
 * Wraps one ButtonData as a ButtonBase variant, fixed at construction.
 */
package div.model;

public final class ButtonValue extends ButtonBase {
    public final ButtonData value;

    public ButtonValue(ButtonData value) {
        this.value = value;
    }
}
