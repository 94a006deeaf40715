/*
 * Wraps one TransitionData as a TransitionBase variant, fixed at construction.
 */
package div.model;

public final class TransitionValue extends TransitionBase {
    public final TransitionData value;

    public TransitionValue(TransitionData value) {
        this.value = value;
    }
}
