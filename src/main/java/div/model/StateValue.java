/*
 * Wraps one StateData as a StateBase variant, fixed at construction.
 */
package div.model;

public final class StateValue extends StateBase {
    public final StateData value;

    public StateValue(StateData value) {
        this.value = value;
    }
}
