/*
 * Wraps one MenuData as a MenuBase variant, fixed at construction.
 */
package div.model;

public final class MenuValue extends MenuBase {
    public final MenuData value;

    public MenuValue(MenuData value) {
        this.value = value;
    }
}
