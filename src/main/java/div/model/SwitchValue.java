/*
 * Wraps one SwitchData as a SwitchBase variant, fixed at construction.
 */
package div.model;

public final class SwitchValue extends SwitchBase {
    public final SwitchData value;

    public SwitchValue(SwitchData value) {
        this.value = value;
    }
}
