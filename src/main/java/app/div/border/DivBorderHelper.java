/*
 * Static helpers that pass border work on to the DivBorderDrawer of a DivBorderSupports view:
 * invalidating it, resizing it, or handing it to ta.a.c. Each helper does nothing when the view
 * has no drawer.
 */
package app.div.border;

import com.yandex.div.core.view2.divs.widgets.DivBorderDrawer;
import com.yandex.div.core.view2.divs.widgets.DivBorderSupports;

public abstract class DivBorderHelper {
    public static void invalidateDivBorder(DivBorderSupports supports) {
        DivBorderDrawer divBorderDrawer = supports.getDivBorderDrawer();
        if (divBorderDrawer != null) {
            divBorderDrawer.invalidateBorder();
        }
    }

    /**
     * The supports argument itself must be non-null; only the drawer it returns may be null.
     */
    public static void onDivBoundsChanged(DivBorderSupports supports, int width, int height) {
        DivBorderDrawer divBorderDrawer = supports.getDivBorderDrawer();
        if (divBorderDrawer != null) {
            divBorderDrawer.onBoundsChanged(width, height);
        }
    }

    public static void releaseDivBorder(DivBorderSupports supports) {
        DivBorderDrawer divBorderDrawer = supports.getDivBorderDrawer();
        if (divBorderDrawer != null) {
            ta.a.c(divBorderDrawer);
        }
    }
}
