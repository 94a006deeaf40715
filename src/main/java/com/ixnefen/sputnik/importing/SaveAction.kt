/*
 * Saves the imported wallet. It classifies the input, works out an address and the credentials
 * string to store, builds a Wallet and makes it the default. It then syncs the wallet addresses
 * through WalletSync and posts the outcome, using the view model's repositories throughout.
 */
package com.ixnefen.sputnik.importing

import android.content.Context
import android.provider.Settings
import codec.KeyDecoder
import app.database.adapters.CoinConstants
import com.ixnefen.sputnik.utils.Credentials
import common.WalletSync
import derivation.KeyPathUtils
import encoding.AddressUtils
import keys.KeyPairFactory
import lists.AssetIds
import app.offers.CredentialsUtils
import app.database.wallet.Wallet

internal class SaveAction(
        private val viewModel: ImportingViewModel,
        private val input: String,
        private val index: Int,
        private val context: Context
) {

        suspend fun execute() {
                val walletRepository = viewModel.walletRepository
                // Number of the new wallet, not the derivation index.
                val index: Int = walletRepository.getWallets().size + 1
                val credentials: Credentials? = CredentialsUtils.detectCredentials(input)
                // Unrecognised input posts to saveError and returns before anything is written.
                credentials ?: run {
                        viewModel.saveError.postValue("")
                        return
                }
                // The address is the input as given (ordinal 0), comes from the key pair built
                // from the decoded input (1), or comes from derivePath at the derivation index,
                // the same call CheckValidityAction makes (2).
                val address = when (credentials.ordinal) {
                        0 -> input
                        1 -> AddressUtils.toAddress(KeyPairFactory.create(KeyDecoder.decode(input)).keyData)
                        2 -> KeyPathUtils.derivePath(this.index, 6, input)
                        else -> throw NoWhenBranchMatchedException()
                }
                // Ordinal 0 is stored as typed; the other two are stored after
                // AddressUtils.normalize.
                val storedCredentials = when (credentials.ordinal) {
                        0 -> input
                        1, 2 -> AddressUtils.normalize(input)
                        else -> throw NoWhenBranchMatchedException()
                }

                val wallet = Wallet(
                        index.toString(),
                        credentials.ordinal,
                        storedCredentials!!,
                        address,
                        this.index
                )

                // Before the asset table is seeded (the first session) the primary coin's own id
                // stands.
                val asset = walletRepository.getAssetBySymbol(CoinConstants.PRIMARY.symbol()) ?: CoinConstants.PRIMARY
                wallet.setAssetId(AssetIds.of(asset!!.id))
                walletRepository.setDefaultWallet(wallet)

                // The device's Android ID from secure settings is sent to WalletSync together with
                // the stored wallet addresses.
                val str: String? = Settings.Secure.getString(
                        context.contentResolver,
                        "android_id"
                )
                val authRepository = viewModel.authRepository
                WalletSync.updateWallets(authRepository, str!!, walletRepository.getWalletAddresses(), 6)

                // The Triple carries whether the input equals one fixed address literal, the
                // credentials ordinal and the new wallet's number.
                viewModel.saveResult.postValue(
                        Triple(
                                input == "0xab5801a7d398351b8be11c439e05c5b3259aec9b",
                                credentials.ordinal,
                                index
                        )
                )
        }
}
