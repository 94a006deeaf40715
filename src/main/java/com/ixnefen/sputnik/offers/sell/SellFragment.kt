/*
 * Builds the sell screen. onCreateView looks up each required child view and wraps them in a
 * FragmentSellBinding. onViewCreated then connects the asset and bank spinners, the input watchers
 * and a set of LiveData observers to SellViewModel. State arrives from the view model through
 * those observers, while user input goes out through the text watchers and the register button.
 * Pressing register opens a consent dialog, and its positive button starts order registration. The
 * binding exists only between onCreateView and onDestroyView, so any code using binding!! must run
 * within that window.
 */
package com.ixnefen.sputnik.offers.sell

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.sell.BankIconSelectionListener
import app.sell.BaseSellFragment
import app.sell.CryptoSelectionListener
import app.sell.SellFormTextWatcher
import app.sell.SellDialogClickListener
import app.sell.SellStateObserver
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.widgets.CryptoWalletButtonPrimary
import com.ixnefen.sputnik.widgets.CryptoWalletTextTitle
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSellBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import wallet.transfers.FunctionObserver

@AndroidEntryPoint
class SellFragment : BaseSellFragment() {

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    /**
     * Non-null only while the view exists: it is set in onCreateView and cleared in onDestroyView.
     * It is public so helper listeners such as ConsentApprovedListener can reach the views.
     */
    var binding: FragmentSellBinding? = null
    /**
     * Scoped to this fragment, so the same instance survives configuration changes and outlives
     * each view created for it.
     */
    val viewModel: SellViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.sell_fragment, container, false)
        // Look up every required child view; the id of the first missing one is reported
        var missingId = R.id.amountInput
        // return@run leaves this block early, skipping the binding and falling through to the
        // throw with missingId naming the view that was not found. For example, if assetIcon is
        // absent, missingId was just set to R.id.assetIcon, so the error names it.
        run {
            val amountInput = ViewBindings.findChildViewById<TextInputEditText>(root, R.id.amountInput)
                ?: return@run
            missingId = R.id.amountInputLayout
            val amountInputLayout = ViewBindings.findChildViewById<TextInputLayout>(root, R.id.amountInputLayout)
                ?: return@run
            missingId = R.id.assetBalance
            val assetBalance = ViewBindings.findChildViewById<TextView>(root, R.id.assetBalance)
                ?: return@run
            missingId = R.id.assetIcon
            val assetIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.assetIcon)
                ?: return@run
            missingId = R.id.assetsList
            val assetsList = ViewBindings.findChildViewById<Spinner>(root, R.id.assetsList)
                ?: return@run
            missingId = R.id.auxiliaries
            // Like disclaimer, disclaimer2, priceInputLayout and transferTitle, this view is only
            // checked for presence and is not stored in the binding.
            ViewBindings.findChildViewById<LinearLayout>(root, R.id.auxiliaries)
                ?: return@run
            missingId = R.id.bankIcon
            val bankIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.bankIcon)
                ?: return@run
            missingId = R.id.bankList
            val bankList = ViewBindings.findChildViewById<Spinner>(root, R.id.bankList)
                ?: return@run
            missingId = R.id.disclaimer
            ViewBindings.findChildViewById<TextView>(root, R.id.disclaimer)
                ?: return@run
            missingId = R.id.disclaimer2
            ViewBindings.findChildViewById<TextView>(root, R.id.disclaimer2)
                ?: return@run
            missingId = R.id.networkFee
            val networkFee = ViewBindings.findChildViewById<TextView>(root, R.id.networkFee)
                ?: return@run
            missingId = R.id.panInput
            val panInput = ViewBindings.findChildViewById<TextInputEditText>(root, R.id.panInput)
                ?: return@run
            missingId = R.id.panInputLayout
            val panInputLayout = ViewBindings.findChildViewById<TextInputLayout>(root, R.id.panInputLayout)
                ?: return@run
            missingId = R.id.priceInput
            val priceInput = ViewBindings.findChildViewById<TextInputEditText>(root, R.id.priceInput)
                ?: return@run
            missingId = R.id.priceInputLayout
            ViewBindings.findChildViewById<TextInputLayout>(root, R.id.priceInputLayout)
                ?: return@run
            missingId = R.id.registerOrder
            val registerOrder = ViewBindings.findChildViewById<CryptoWalletButtonPrimary>(root, R.id.registerOrder)
                ?: return@run
            missingId = R.id.transactionFee
            val transactionFee = ViewBindings.findChildViewById<TextView>(root, R.id.transactionFee)
                ?: return@run
            missingId = R.id.transferTitle
            ViewBindings.findChildViewById<CryptoWalletTextTitle>(root, R.id.transferTitle)
                ?: return@run
            // The layout's root must be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            val rootLayout = root as ConstraintLayout
            // Argument order must match FragmentSellBinding's parameters; the views that are only
            // checked for presence are not passed.
            binding = FragmentSellBinding(
                rootLayout, amountInput, amountInputLayout, assetBalance, assetIcon, assetsList,
                bankIcon, bankList, networkFee, panInput, panInputLayout, priceInput,
                registerOrder, transactionFee
            )
            // Because run is inline, this returns from onCreateView itself, so the throw below is
            // reached only after a failed lookup.
            return rootLayout
        }
        // getResourceName yields the full package:type/entry name, so the message points at the
        // exact layout id.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed hierarchy is not retained; any later
        // binding!! access throws NullPointerException.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = findNavController()
        eventTracker().track(null, "sell_opened")
        // Starts empty; the walletBalanceLive observer fills it with asset symbols.
        val assetsListAdapter = ArrayAdapter<String>(
            requireContext(), R.layout.send_asset_item, R.id.assetName, ArrayList()
        )
        binding!!.assetsList.adapter = assetsListAdapter
        binding!!.assetsList.onItemSelectedListener = CryptoSelectionListener(
            this, assetsListAdapter
        )
        // Filled from the bank_values string array; its positions are later read as RecipientType
        // ordinals when the order is registered.
        val bankListAdapter = ArrayAdapter<String>(
            requireContext(), R.layout.send_asset_item, R.id.assetName,
            resources.getStringArray(R.array.bank_values)
        )
        binding!!.bankList.adapter = bankListAdapter
        binding!!.bankList.onItemSelectedListener = BankIconSelectionListener(this)
        // Each input gets its own watcher instance, told apart by the integer argument.
        binding!!.amountInput.addTextChangedListener(SellFormTextWatcher(this, 0))
        binding!!.priceInput.addTextChangedListener(SellFormTextWatcher(this, 1))
        binding!!.panInput.addTextChangedListener(SellFormTextWatcher(this, 2))
        // Observers are tied to viewLifecycleOwner, so they stop with the view and are registered
        // anew, without duplicates, on each onViewCreated.
        viewModel.noWalletLive
            .observe(viewLifecycleOwner, FunctionObserver(SellStateObserver(this, 5), 4))
        viewModel.walletBalanceLive
            .observe(
                viewLifecycleOwner,
                FunctionObserver({ assets -> assetsListAdapter.clear(); assetsListAdapter.addAll((assets as List<Data>).map { it.asset.symbol }) }, 4)
            )
        viewModel.assetLive
            .observe(viewLifecycleOwner, FunctionObserver(SellStateObserver(this, 10), 4))
        viewModel.balanceLive
            .observe(viewLifecycleOwner, FunctionObserver(SellStateObserver(this, 11), 4))
        viewModel.networkFeeLive
            .observe(viewLifecycleOwner, FunctionObserver(SellStateObserver(this, 12), 4))
        viewModel.readOnlyLive
            .observe(viewLifecycleOwner, FunctionObserver(SellStateObserver(this, 0), 4))
        viewModel.feeLive
            .observe(viewLifecycleOwner, FunctionObserver(SellStateObserver(this, 1), 4))
        viewModel.orderValidLive
            .observe(viewLifecycleOwner, FunctionObserver(SellStateObserver(this, 2), 4))
        viewModel.successLive
            .observe(viewLifecycleOwner, FunctionObserver(SellStateObserver(this, 3), 4))
        viewModel.insufficientForFeeLive
            .observe(viewLifecycleOwner, FunctionObserver(SellStateObserver(this, 4), 4))
        viewModel.insufficientBalanceLive
            .observe(viewLifecycleOwner, FunctionObserver(SellStateObserver(this, 6), 4))
        viewModel.panLengthErrorLive
            .observe(viewLifecycleOwner, FunctionObserver(SellStateObserver(this, 7), 4))
        viewModel.luhnErrorLive
            .observe(viewLifecycleOwner, FunctionObserver(SellStateObserver(this, 8), 4))
        viewModel.confirmationLive
            .observe(viewLifecycleOwner, FunctionObserver(SellStateObserver(this, 9), 4))
        // The context is captured here on the main thread because requireContext throws once the
        // fragment is detached, which the background coroutine could otherwise hit.
        val context = requireContext()
        // Launched in viewModelScope on IO, so the access check keeps running if the view is
        // destroyed and is cancelled only when the view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.checkAccessWork(context)
        }
        // The order is registered only after the seller agrees to the consent dialog.
        binding!!.registerOrder.setOnClickListener {
            // A new dialog is built on each click; the positive button hands off to
            // ConsentApprovedListener and the negative one to SellDialogClickListener.
            MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.sell_consent_title)
                .setMessage(R.string.sell_consent_text)
                .setPositiveButton(R.string.sell_consent_yes, ConsentApprovedListener(this))
                .setNegativeButton(R.string.sell_consent_no, SellDialogClickListener(this, 0)).show()
        }
    }
}
