package app.common.base;

/** The base of the app's contract interfaces; it declares no members. */
public interface Contract {
}
