/*
 * A no-argument function holding a kind and a target. Kinds 0 and 1 pass the target, cast to
 * ComposerImpl, to its static d or b helper. Every other kind treats the target as a Recomposer.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public final class d_2 implements Function0 {
    public final int b;
    public final Object c;

    public d_2(Object obj, int kind) {
        this.b = kind;
        this.c = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.b) {
            case 0:
                return ComposerImpl.d((ComposerImpl)this.c);
            case 1:
                return ComposerImpl.b((ComposerImpl)this.c);
            default:
                return Recomposer.e((Recomposer)this.c);
        }
    }
}
