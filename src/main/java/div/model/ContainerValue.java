/*
 * Wraps one ContainerData as a ContainerBase variant, fixed at construction.
 */
package div.model;

public final class ContainerValue extends ContainerBase {
    public final ContainerData value;

    public ContainerValue(ContainerData value) {
        this.value = value;
    }
}
