/*
 * Static helpers that mirror SnapshotObserver callbacks. Each void helper has an empty body, so
 * calling it has no effect on the observer or the snapshots.
 */
package app.snapshot;

import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.tooling.SnapshotInstanceObservers;
import androidx.compose.runtime.snapshots.tooling.SnapshotObserver;

import java.util.Set;

public abstract class SnapshotObserverSupport {
    public static void onSnapshotApplied(SnapshotObserver snapshotObserver, Snapshot snapshot, Set set) {
    }

    public static void onInstanceRegistered(SnapshotObserver snapshotObserver, Snapshot snapshot, Snapshot snapshot2, SnapshotInstanceObservers snapshotInstanceObservers) {
    }

    /**
     * Returns null for any observer, parent and flag, so no instance observers are ever created
     * here.
     */
    public static SnapshotInstanceObservers createInstanceObservers(SnapshotObserver snapshotObserver, Snapshot parent, boolean z) {
        return null;
    }

    public static void onSnapshotDisposed(SnapshotObserver snapshotObserver, Snapshot snapshot) {
    }
}
