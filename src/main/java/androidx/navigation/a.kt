/*
 * Acts as a no-argument function; only kind 2 navigates, and any other kind does nothing. The
 * controller's current destination must offer the action, or navigate throws.
 */
package androidx.navigation

import com.ixnefen.simplecryptowallet.R

/**
 * The app's navigation callbacks that need only the NavController, by kind (a class of the app's
 * own, under the name its shrunk build gave it). Kind 2: a wallet is stored, so the startup
 * screen goes to it.
 */
class a(val navController: NavController, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> navController.navigate(R.id.action_startupFragment_to_walletFragment)
        }
    }
}
