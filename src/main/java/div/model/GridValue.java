/*
 * Wraps one GridData as a GridBase variant, fixed at construction.
 */
package div.model;

public final class GridValue extends GridBase {
    public final GridData value;

    public GridValue(GridData value) {
        this.value = value;
    }
}
