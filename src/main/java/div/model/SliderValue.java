/*
 * Wraps one SliderData as a TextBase variant, fixed at construction.
 */
package div.model;

public final class SliderValue extends TextBase {
    public final SliderData value;

    public SliderValue(SliderData value) {
        this.value = value;
    }
}
