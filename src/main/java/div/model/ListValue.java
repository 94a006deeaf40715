/*
 * Wraps one ListData as a ListBase variant, fixed at construction.
 */
package div.model;

public final class ListValue extends ListBase {
    public final ListData value;

    public ListValue(ListData value) {
        this.value = value;
    }
}
