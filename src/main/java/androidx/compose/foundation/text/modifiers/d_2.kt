/*
 * Acts as a no-argument function that performs one navigation step for a fragment. Only kind 16
 * navigates; any other kind makes invoke do nothing. The fragment must sit inside a
 * NavHostFragment when this runs.
 */
package androidx.compose.foundation.text.modifiers

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.ixnefen.simplecryptowallet.R

/**
 * The app's callbacks that need only a fragment, by kind (a class of the app's own, under the
 * name its shrunk build gave it). Kind 16: no wallet is stored, so the startup screen goes to
 * creating one.
 */
class d_2(val fragment: Fragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            16 -> NavHostFragment.findNavController(fragment).navigate(R.id.action_startupFragment_to_creationFragment)
        }
    }
}
