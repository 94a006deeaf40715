/*
 * Two stateless helpers. On a device reporting release R and SDK level N, clientInfo gives
 * "Android R (SDK N)". showToast fills the resource's placeholder with value before showing the
 * toast.
 */
package app.common

import android.app.Activity
import android.os.Build
import android.widget.Toast

object StreamUtils {
    /**
     * Describes the client to the backend: the Android release and SDK level.
     */
    fun clientInfo(): String = "Android ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})"

    /** A short toast of the string resId formatted with value. */
    fun showToast(activity: Activity, resId: Int, value: String) =
        Toast.makeText(activity, activity.getString(resId, value), Toast.LENGTH_SHORT).show()
}
