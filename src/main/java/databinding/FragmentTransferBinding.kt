/*
 * Pairs the transfer screen's root with the ComposeView that takes its content; kind is stored as
 * given.
 */
package databinding

import androidx.compose.ui.platform.ComposeView

/** View binding of R.layout.transfer_fragment, whose root is the ComposeView. */
class FragmentTransferBinding(private val rootView: ComposeView, val composeView: ComposeView, val kind: Int) {
    fun getRoot() = rootView
}
