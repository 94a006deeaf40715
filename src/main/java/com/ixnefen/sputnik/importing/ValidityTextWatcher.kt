/*
 * Re-runs checkValidity after an edit. It reads the credentials field itself rather than the
 * edited text, so one watcher serves both fields.
 */
package com.ixnefen.sputnik.importing

import android.text.Editable
import android.text.TextWatcher

/** Checks the credentials again when the index (kind 0) or the credentials (kind 1) change. */
class ValidityTextWatcher(val fragment: ImportingFragment, val kind: Int) : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
                // A null binding means the view is gone, so nothing is checked.
                val credentials = fragment.binding?.credentialsInput?.text?.toString() ?: return
                fragment.viewModel.checkValidity(credentials.trim(), fragment.getWalletIndex())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
