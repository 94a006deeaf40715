/*
 * Runs an action chosen by kind when invoked as a no-argument function; only kind 11 does
 * anything, and every other kind returns at once.
 */
package unnamed

import androidx.navigation.NavController
import com.ixnefen.simplecryptowallet.R

/**
 * Click and event callbacks with two captured values, by kind. Kind 11: the startup screen's
 * assets are ready; if it still shows, it goes to the wallet.
 */
class BidButtonClickHandler(val kind: Int, val first: Any?, val second: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            11 -> {
                // Kind 11 expects second to be the NavController; any other type throws
                // ClassCastException.
                val navController = second as NavController
                // If another screen is already current, navigate is skipped, so a repeated call
                // does nothing.
                if (navController.currentDestination?.id == R.id.startupFragment) {
                    navController.navigate(R.id.action_startupFragment_to_walletFragment)
                }
            }
        }
    }
}
