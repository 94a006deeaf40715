/*
 * Holds the one shared OffersDestination, created when the class loads.
 */
package app.ui;

public final class OffersDestination extends Destination {
    public static final OffersDestination INSTANCE = new OffersDestination();
}
