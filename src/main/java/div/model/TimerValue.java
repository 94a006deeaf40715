/*
 * Wraps one TimerData as an ActionBase variant, fixed at construction.
 */
package div.model;

public final class TimerValue extends ActionBase {
    public final TimerData value;

    public TimerValue(TimerData value) {
        this.value = value;
    }
}
