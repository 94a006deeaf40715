/*
 * Wraps one RadioData as a ListBase variant, fixed at construction.
 */
package div.model;

public final class RadioValue extends ListBase {
    public final RadioData value;

    public RadioValue(RadioData value) {
        this.value = value;
    }
}
