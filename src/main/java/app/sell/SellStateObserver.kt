/*
 * Callback fed with values from the sell screen's state. The value of kind picks how the value is
 * cast and which part of the fragment it updates. Each branch casts to one fixed type, so a value
 * of the wrong type throws ClassCastException. Branches set error texts, visibility or the submit
 * button, show a read-only dialog wired to SellDialogClickListener, or navigate, including to the
 * selling screen through ActionSellToSellingDirections. The binding is dereferenced with !!, so
 * calls need the fragment's view to exist.
 */
package app.sell

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import app.database.adapters.Asset
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixnefen.cryptowallet.network.model.offers.common.Fiat
import com.ixnefen.cryptowallet.network.model.offers.common.Offer
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.offers.sell.SellFragment
import app.offers.WalletFormatter
import ui.showMessage
import java.math.BigDecimal
import java.util.Locale

class SellStateObserver(
    val fragment: SellFragment,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Only true opens the dialog, and false does nothing. The dialog cannot be cancelled,
            // so the user must pick a button: positive (kind 1) goes to importing, and negative
            // (kind 2) goes to the wallet screen.
            0 -> {
                val readOnly = value as Boolean

                if (readOnly) {
                    MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle(R.string.wallet_read_only_title)
                        .setMessage(R.string.wallet_read_only_text)
                        .setCancelable(false)
                        .setPositiveButton(
                            R.string.wallet_read_only_import,
                            SellDialogClickListener(fragment, 1)
                        )
                        .setNegativeButton(
                            R.string.wallet_read_only_cancel,
                            SellDialogClickListener(fragment, 2)
                        )
                        .show()
                }
            }

            // Shows the fee formatted as a RUB amount. SellFormTextWatcher kind 1 hides it again
            // after an edit.
            1 -> {
                val fee = value as Double
                fragment.binding!!.feeText.visibility = View.VISIBLE
                fragment.binding!!.feeText.text = fragment.getString(
                    R.string.sell_order_transaction_fee,
                    WalletFormatter.formatFiatWithSymbol(fee, Fiat.RUB)
                )
            }

            2 -> {
                val orderDetailsValid = value as Boolean
                fragment.binding!!.submitButton.isEnabled = orderDetailsValid
            }

            // Expects a Pair of a success flag and an optional message. The submit button is
            // re-enabled before either outcome.
            3 -> {
                value as Pair<*, *>

                fragment.binding!!.submitButton.isEnabled = true

                // On success it logs an event, shows the success message and pops back. On failure
                // it logs an event, shows the failure message with second as the detail, and stays
                // on the screen.
                if (value.first as Boolean) {
                    fragment.analytics.logEvent(
                        null,
                        "sell_order_created"
                    )
                    showMessage(fragment.requireActivity(), R.string.sell_order_succeeded, null)

                    fragment.navController.popBackStack()
                } else {
                    fragment.analytics.logEvent(
                        null,
                        "sell_order_failed"
                    )
                    showMessage(
                        fragment.requireActivity(),
                        R.string.sell_order_failed,
                        value.second as String?
                    )
                }
            }

            // Kinds 4 and 6 both write amountLayout.error, and kinds 7 and 8 both write
            // panLayout.error. A false value clears the error even when the other kind set it, so
            // the last value delivered wins.
            4 -> {
                val insufficientFeeBalance = value as Boolean

                if (insufficientFeeBalance) {
                    with(fragment.binding!!) {
                        amountLayout.error = fragment.getString(
                            R.string.sell_order_validation_insufficient_for_fee
                        )
                    }
                } else {
                    fragment.binding!!.amountLayout.error = null
                }
            }

            // Only true navigates to the wallet screen; false is ignored.
            5 -> {
                val shouldImportWallet = value as Boolean

                if (shouldImportWallet) {
                    val directions =
                        ActionOnlyNavDirections(R.id.action_sellFragment_to_walletFragment)
                    fragment.navController.navigate(directions)
                }
            }

            6 -> {
                val insufficientBalance = value as Boolean

                if (insufficientBalance) {
                    with(fragment.binding!!) {
                        amountLayout.error = fragment.getString(
                            R.string.sell_order_validation_insufficient_balance
                        )
                    }
                } else {
                    fragment.binding!!.amountLayout.error = null
                }
            }

            7 -> {
                val invalidPanLength = value as Boolean

                if (invalidPanLength) {
                    with(fragment.binding!!) {
                        panLayout.error = fragment.getString(R.string.sell_order_validation_pan_length)
                    }
                } else {
                    fragment.binding!!.panLayout.error = null
                }
            }

            8 -> {
                if (value as Boolean) {
                    with(fragment.binding!!) {
                        panLayout.error = fragment.getString(R.string.sell_order_validation_luhn)
                    }
                } else {
                    fragment.binding!!.panLayout.error = null
                }
            }

            // Formats the offer's amount as plain fiat and its price with the RUB symbol. These
            // are passed with crypto, accountNumber and id as the five strings of
            // ActionSellToSellingDirections.
            9 -> {
                value as Offer

                val navController = fragment.navController

                val amount = WalletFormatter.formatPlainFiat(value.amount)
                val price = WalletFormatter.formatFiatWithSymbol(value.price, Fiat.RUB)
                val symbol = value.crypto
                val pan = value.accountNumber
                val offerId = value.id

                val directions = ActionSellToSellingDirections(
                    amount,
                    price,
                    symbol,
                    pan,
                    offerId
                )

                navController.navigate(directions)
            }

            10 -> {
                val asset = value as Asset
                val context = fragment.requireContext()
                // Looks up a drawable named ic_token_ plus the lowercased symbol; for example,
                // symbol ETH gives ic_token_eth.
                val icon =
                    context.resources.getIdentifier(
                        "ic_token_" + asset.symbol.lowercase(Locale.ROOT),
                        "drawable",
                        context.packageName
                    )

                // getIdentifier returns 0 when no such drawable exists, and the current icon is
                // then left unchanged.
                if (icon != 0) {
                    fragment.binding!!.tokenIcon.setImageResource(icon)
                }
            }

            11 -> {
                // A null balance hides the text. Otherwise the text is shown with the balance in
                // plain decimal form.
                val balance = value as BigDecimal?

                if (balance != null) {
                    fragment.binding!!.balanceText.text = fragment.getString(
                        R.string.transfer_asset_balance,
                        WalletFormatter.run { balance.formatPlainDecimal() }
                    )
                    fragment.binding!!.balanceText.visibility = View.VISIBLE
                } else {
                    fragment.binding!!.balanceText.visibility = View.GONE
                }
            }

            else -> {
                // Every kind above 11 lands here and treats value as the network fee. A null fee
                // hides the text; otherwise the fee is shown in plain decimal form.
                val fee = value as BigDecimal?

                if (fee != null) {
                    fragment.binding!!.networkFeeText.text = fragment.getString(
                        R.string.sell_order_network_fee,
                        WalletFormatter.run { fee.formatPlainDecimal() }
                    )
                    fragment.binding!!.networkFeeText.visibility = View.VISIBLE
                } else {
                    fragment.binding!!.networkFeeText.visibility = View.GONE
                }
            }
        }
    }
}
