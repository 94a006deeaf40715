/*
 * A single observer class for the import screen, distinguished by kind, that writes each view
 * model value into the binding. Every kind does nothing once the binding is null.
 */
package com.ixnefen.sputnik.importing

import android.view.View
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.utils.Credentials

/** The import screen's observers: 0 derived address, 1 validity error, 2 save error, 3 index field. */
class ImportingFragmentCallback(val fragment: ImportingFragment, val kind: Int) : (Any?) -> Unit {

        override fun invoke(value: Any?) {
                val binding = fragment.binding ?: return
                when (kind) {
                        0 -> binding.walletAddress.text = value as String
                        1 -> {
                                // Null means the input matches no known credential type, so the
                                // error shows and import is disabled. Any type name clears the
                                // error and enables import.
                                binding.credentialsInputLayout.error =
                                        if (value == null) fragment.getString(R.string.importing_invalid_credentials) else null
                                binding.importWallet.isEnabled = value != null
                        }
                        // Every save error shows the same text; the error's own string is never
                        // displayed.
                        2 -> binding.credentialsInputLayout.error = fragment.getString(R.string.importing_invalid_credentials)
                        else -> {
                                // The index and the address it gives only apply to a mnemonic.
                                val visibility = if (value == Credentials.Mnemonic.name) View.VISIBLE else View.GONE
                                binding.indexFrame.visibility = visibility
                                binding.walletAddress.visibility = visibility
                        }
                }
        }
}
