/*
 * Load reference whose cancel is a static call chosen by kind.
 */
package app.images;

import com.yandex.div.core.DivRequestExecutor$Companion$STUB$1;
import com.yandex.div.core.images.LoadReference;
import com.yandex.div.svg.SvgDivImageLoader;

public final class ImageLoadReference implements LoadReference {
    public final int kind;

    public ImageLoadReference(int kind) {
        this.kind = kind;
    }

    @Override
    public final void cancel() {
        // kind 0 goes to SvgDivImageLoader.c; every other value, negatives included, goes to the
        // request executor stub's a.
        switch (this.kind) {
            case 0:
                SvgDivImageLoader.c();
                return;
            default:
                DivRequestExecutor$Companion$STUB$1.a();
                return;
        }
    }
}
