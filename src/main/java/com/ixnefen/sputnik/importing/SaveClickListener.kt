/*
 * A single click listener for both import buttons. Each click passes the input, the index and a
 * context to save.
 */
package com.ixnefen.sputnik.importing

import android.view.View

/** Kind 0 imports the typed credentials, kind 1 the demo address. */
class SaveClickListener(val fragment: ImportingFragment, val kind: Int) : View.OnClickListener {

        override fun onClick(view: View) {
                val viewModel = fragment.viewModel
                if (kind == 0) {
                        // Trimmed the same way as ValidityTextWatcher's check, so the saved text
                        // is the validated text. binding!! throws if the view is gone.
                        val input = fragment.binding!!.credentialsInput.text.toString().trim()
                        viewModel.save(input, fragment.getWalletIndex(), fragment.requireContext())
                } else {
                        viewModel.save("0xab5801a7d398351b8be11c439e05c5b3259aec9b", 0, fragment.requireContext())
                }
        }
}
