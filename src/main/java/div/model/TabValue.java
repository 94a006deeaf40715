/*
 * Wraps one TabData as a TextBase variant, fixed at construction.
 */
package div.model;

public final class TabValue extends TextBase {
    public final TabData value;

    public TabValue(TabData value) {
        this.value = value;
    }
}
