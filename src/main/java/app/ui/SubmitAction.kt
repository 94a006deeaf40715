/*
 * Bundles three unrelated actions behind one parameterless function and casts its generic fields
 * according to kind. Picking a suggestion closes the menu, pushes the text into the transfer and
 * resets the input. Login reads the device's Android ID and calls the offer repository; on success
 * it switches sheets and stores the contact details. The bid path makes a blocking network call
 * and wraps the result in a BackendResponse.
 */
package app.ui

import android.content.Context
import android.provider.Settings
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.core.content.edit
import app.data.LoginFailure
import app.data.LoginFailureEmpty
import app.data.LoginSuccess
import app.data.LoginSuccessEmpty
import app.network.ApiClient
import app.database.wallet.Wallet
import com.ixnefen.cryptowallet.network.model.offer_v2.RegisterBid
import com.ixnefen.cryptowallet.network.model.offers.response.common.BackendResponse
import com.ixnefen.cryptowallet.network.model.offers.response.offer_v2.BidResponse
import com.ixnefen.sputnik.offers.OffersViewModel
import java.math.BigInteger
import retrofit2.Response

// kind picks the action: 0 = pick a dropdown suggestion, 1 = log in, otherwise register a bid
class SubmitAction(
    private val owner: Any?,
    private val text: String,
    private val extra: Any?,
    private val firstValue: Any?,
    private val secondValue: Any?,
    private val thirdValue: Any?,
    private val kind: Int
) : (() -> Any?) {

    /**
     * Maps the login arguments onto the generic fields: context becomes owner, userName becomes
     * text and viewModel becomes extra, followed by email, number and list, with kind 1.
     */
    constructor(
        context: Context,
        viewModel: OffersViewModel,
        userName: String,
        email: String,
        number: String,
        list: ArrayList<*>
    ) : this(context, userName, viewModel, email, number, list, 1)

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val viewModel = owner as TransferViewModel
                val focusManager = extra as FocusManager
                val expandedState = firstValue as MutableState<Boolean>
                val fieldState = secondValue as MutableState<String>
                val inputState = thirdValue as MutableState<String>

                expandedState.value = false
                viewModel.onSuggestionSelected(text)
                viewModel.updateTransfer(fieldState.value, "", text)
                inputState.value = "0"
                expandedState.value = false
                focusManager.clearFocus()
                return Unit
            }
            1 -> {
                val context = owner as Context
                val viewModel = extra as OffersViewModel
                val email = firstValue as String
                val number = secondValue as String
                val list = thirdValue as ArrayList<*>

                // The !! throws NullPointerException if no Android ID is returned.
                val id = Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                )!!

                val result = viewModel.offerRepository.login(id, text, "$email, $number", list)

                // Both success variants hide the contacts sheet and show the bid sheet; both
                // failure variants change nothing.
                return when (result) {
                    is LoginSuccess, LoginSuccessEmpty -> {

                        viewModel.contactsSheetState.value = false
                        viewModel.bidSheetState.value = true

                        // Each value is written through its own edit block on the repository's
                        // preferences.
                        val prefs1 = viewModel.offerRepository.appPrefs
                        prefs1.edit { putString("userName", text) }
                        prefs1.edit { putString("userEmail", email) }
                        prefs1.edit { putString("userPhone", number) }
                    }
                    is LoginFailure, LoginFailureEmpty -> {

                    }
                }
            }
            else -> {
                val wallet = firstValue as Wallet
                val reference = extra as String
                val amount = secondValue as BigInteger?
                val note = thirdValue as String

                // amount!! throws if no amount was supplied.
                val bid = RegisterBid(text, reference, wallet.address, amount!!, note)
                val response: Response<com.ixnefen.cryptowallet.network.model.offers.response.Response<BidResponse>> =
                    app.network2.ApiClient.walletApi.registerBid(bid).execute()
                val body = response.body()
                // A body with a payload gives Success only for a successful status; otherwise
                // Error carries the HTTP message and code. A missing body or payload gives "Empty
                // response", e.g. with code 404.
                if (body != null) {
                    val bidResponse = body.response
                    if (bidResponse != null) {
                        if (response.isSuccessful) {
                            return BackendResponse.Success(bidResponse)
                        }
                        return BackendResponse.Error(response.message(), response.code())
                    }
                }
                return BackendResponse.Error("Empty response", response.code())
            }
        }
    }
}
