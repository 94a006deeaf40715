/*
 * A two-argument function whose kind selects a helper. Kinds 0 and 1 expect a Set followed by a
 * Snapshot and pass along a Recomposer or a channel target. Every other kind expects an Integer
 * first and passes the second argument uncast, together with a RememberManager.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.snapshots.Snapshot;

import java.util.Set;

import kotlin.jvm.functions.Function2;

public final class u implements Function2 {
    public final int b;
    public final Object c;

    public u(Object target, int kind) {
        this.b = kind;
        this.c = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch(this.b) {
            case 0:
                return Recomposer$recompositionRunner$2.b(((Recomposer)this.c), ((Set)first), ((Snapshot)second));
            case 1:
                return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.b(((kotlinx.coroutines.channels.a)this.c), ((Set)first), ((Snapshot)second));
            default:
                return ComposerKt.a(((RememberManager)this.c), ((Integer)first), second);
        }
    }
}
