/*
 * Shows a long toast built from a string resource plus optional detail.
 */
package ui

import android.app.Activity
import android.widget.Toast

/** Shows the message [text] as a toast, followed by [detail] when there is one. */
fun showMessage(activity: Activity, text: Int, detail: String?) {
    // With detail "x" the text gets ": x" appended; a null detail appends nothing.
    val message = activity.getString(text) + (detail?.let { ": $it" } ?: "")
    Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
}
