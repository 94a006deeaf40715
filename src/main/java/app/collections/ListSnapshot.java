/*
 * Pairs a private copy of a raw list with a version number; equality, hashing and text form all
 * come from the list alone.
 */
package app.collections;

import java.util.ArrayList;

public final class ListSnapshot {
    public final ArrayList items;
    public final int version;

    public ListSnapshot(ArrayList items, int version) {
        this.items = new ArrayList(items);
        this.version = version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ListSnapshot)) return false;
        // Version is ignored, so items [1, 2] at version 3 equal items [1, 2] at version 7.
        return items.equals(((ListSnapshot) obj).items);
    }

    @Override
    public final int hashCode() {
        return items.hashCode();
    }

    @Override
    public final String toString() {
        return "{ " + items + " }";
    }
}
