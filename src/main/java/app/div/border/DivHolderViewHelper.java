/*
 * Releases a DivHolderView in four steps: it passes the view to ta.a.c, clears its div and binding
 * context, then releases its border drawer.
 */
package app.div.border;

import com.yandex.div.core.view2.divs.widgets.DivHolderView;

public abstract class DivHolderViewHelper {
    public static void releaseDivHolder(DivHolderView divHolderView) {
        ta.a.c(divHolderView);
        divHolderView.setDiv(null);
        divHolderView.setBindingContext(null);
        divHolderView.releaseBorderDrawer();
    }
}
