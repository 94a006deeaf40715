/*
 * Wraps one ActionData as an ActionBase variant, fixed at construction.
 */
package div.model;

public final class ActionValue extends ActionBase {
    public final ActionData value;

    public ActionValue(ActionData value) {
        this.value = value;
    }
}
