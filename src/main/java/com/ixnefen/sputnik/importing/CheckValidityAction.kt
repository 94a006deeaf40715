/*
 * Classifies the pasted input and publishes the result to the view model; for a mnemonic it also
 * posts the path derived at the chosen wallet index.
 */
package com.ixnefen.sputnik.importing

import com.ixnefen.sputnik.utils.Credentials
import derivation.KeyPathUtils
import app.offers.CredentialsUtils

internal class CheckValidityAction(
        private val input: String,
        private val index: Int,
        private val viewModel: ImportingViewModel
) {

        fun execute() {
                val credentials: Credentials? =
                        CredentialsUtils.detectCredentials(input)
                if (credentials == Credentials.Mnemonic) {
                        val path = KeyPathUtils.derivePath(index, 6, input)
                        viewModel.derivedPath.postValue(path)
                }
                // Posted even when no type was detected, so observers then receive null.
                viewModel.credentialsTypeName.postValue(credentials?.name)
        }
}
