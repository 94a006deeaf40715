/*
 * Holds the one shared TransferDestination, created when the class loads.
 */
package app.ui;

public final class TransferDestination extends Destination {
    public static final TransferDestination INSTANCE = new TransferDestination();
}
