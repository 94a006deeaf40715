/*
 * Drives the wallet import screen. It builds a binding from the importing layout and wires view
 * model streams to callbacks once the view exists. User input reaches helper objects that hold a
 * reference back to this fragment: the two text fields through ValidityTextWatcher and the two
 * buttons through SaveClickListener. State, validity, save and navigation updates come back from
 * the view model. The binding is set only between onCreateView and onDestroyView, so anything
 * reading it must run inside that window.
 */
package com.ixnefen.sputnik.importing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import bindings.ImportingFragmentBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.widgets.CryptoWalletButtonPrimary
import com.ixnefen.sputnik.widgets.CryptoWalletButtonSecondary
import com.ixnefen.sputnik.widgets.CryptoWalletTextTitle
import unnamed.CallbackDispatcher
import wallet.transfers.FunctionObserver

class ImportingFragment : BaseFragment() {

        /**
         * Scoped to this fragment, so it outlives recreation of the view while the binding does
         * not.
         */
        val viewModel: ImportingViewModel by viewModels()
        var binding: ImportingFragmentBinding? = null

        /**
         * Reads the derivation index typed by the user and falls back to 0 whenever the text is
         * not a valid Int. An empty field, "abc" and "99999999999" (beyond Int range) all throw
         * NumberFormatException and give 0.
         */
        fun getWalletIndex(): Int {
                return try {
                        (binding!!.walletIndexInput as TextInputEditText).text.toString().toInt()
                } catch (e: NumberFormatException) {
                        0
                }
        }

        override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
        ): View {
                // Inflated without attaching to the container, because the fragment manager adds
                // the returned view itself.
                val view = inflater.inflate(R.layout.importing_fragment, container, false)
                // Id of the view that is reported when a required child is missing.
                var missingId = R.id.credentialsInput
                val credentialsInput =
                        ViewBindings.findChildViewById<TextInputEditText>(view, R.id.credentialsInput)
                // Each required child is looked up in turn, and each find moves missingId on to
                // the next id. Whichever lookup first returns null decides the id named in the
                // exception.
                if (credentialsInput != null) {
                        missingId = R.id.credentialsInputLayout
                        val credentialsInputLayout =
                                ViewBindings.findChildViewById<TextInputLayout>(view, R.id.credentialsInputLayout)
                        if (credentialsInputLayout != null) {
                                missingId = R.id.disclaimer
                                // The disclaimer, title, or and walletIndex views are only checked
                                // for presence; none of them is kept in the binding.
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.disclaimer) != null) {
                                        missingId = R.id.importButerin
                                        val importButerin = ViewBindings.findChildViewById<CryptoWalletButtonSecondary>(
                                                view,
                                                R.id.importButerin
                                        )
                                        if (importButerin != null) {
                                                missingId = R.id.importWallet
                                                val importWallet = ViewBindings.findChildViewById<CryptoWalletButtonPrimary>(
                                                        view,
                                                        R.id.importWallet
                                                )
                                                if (importWallet != null) {
                                                        missingId = R.id.importingTitle
                                                        if (ViewBindings.findChildViewById<CryptoWalletTextTitle>(
                                                                        view,
                                                                        R.id.importingTitle
                                                                ) != null
                                                        ) {
                                                                missingId = R.id.indexFrame
                                                                val indexFrame = ViewBindings.findChildViewById<LinearLayout>(
                                                                        view,
                                                                        R.id.indexFrame
                                                                )
                                                                if (indexFrame != null) {
                                                                        missingId = R.id.or
                                                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.or) != null) {
                                                                                missingId = R.id.walletAddress
                                                                                val walletAddress = ViewBindings.findChildViewById<TextView>(
                                                                                        view,
                                                                                        R.id.walletAddress
                                                                                )
                                                                                if (walletAddress != null) {
                                                                                        missingId = R.id.walletIndex
                                                                                        if (ViewBindings.findChildViewById<TextInputLayout>(
                                                                                                        view,
                                                                                                        R.id.walletIndex
                                                                                                ) != null
                                                                                        ) {
                                                                                                missingId = R.id.walletIndexInput
                                                                                                val walletIndexInput =
                                                                                                        ViewBindings.findChildViewById<TextInputEditText>(
                                                                                                                view,
                                                                                                                R.id.walletIndexInput
                                                                                                        )
                                                                                                if (walletIndexInput != null) {
                                                                                                        // Every lookup succeeded at this point, so the root
                                                                                                        // is cast to the layout's top-level type, and the
                                                                                                        // binding keeps the root plus the seven views found
                                                                                                        // above.
                                                                                                        val root = view as ConstraintLayout
                                                                                                        binding = ImportingFragmentBinding(
                                                                                                                root,
                                                                                                                credentialsInput,
                                                                                                                credentialsInputLayout,
                                                                                                                importButerin,
                                                                                                                importWallet,
                                                                                                                indexFrame,
                                                                                                                walletAddress,
                                                                                                                walletIndexInput
                                                                                                        )
                                                                                                        // Returning here skips the throw below; every other
                                                                                                        // path falls through to it.
                                                                                                        return root
                                                                                                }
                                                                                        }
                                                                                }
                                                                        }
                                                                }
                                                        }
                                                }
                                        }
                                }
                        }
                }
                // getResourceName turns the last id assigned to missingId into its full resource
                // name for the message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
        }

        override fun onDestroyView() {
                super.onDestroyView()
                // The fragment can live on without a view, so dropping the binding lets go of the
                // destroyed view hierarchy.
                binding = null
        }

        /**
         * Runs after onCreateView has set the binding, so the binding reads below find it set.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                super.onViewCreated(view, savedInstanceState)
                // Logged each time a view is created, which includes returning to this screen
                // after its view was destroyed.
                analytics.logEvent(null, "importing_enter")
                // Looked up once per view and handed to the CallbackDispatcher that observes
                // navigation.
                val navController: NavController = findNavController()

                // The first number selects which callback of the class is run.
                viewModel.inputState.observe(
                        viewLifecycleOwner,
                        FunctionObserver(ImportingFragmentCallback(this, 0), 3)
                )

                // Every observer is registered against viewLifecycleOwner rather than the
                // fragment. It stops with the view, and a recreated view does not pile up
                // observers from the previous one.
                viewModel.validity.observe(
                        viewLifecycleOwner,
                        FunctionObserver(ImportingFragmentCallback(this, 1), 3)
                )

                viewModel.saveStatus.observe(
                        viewLifecycleOwner,
                        FunctionObserver(ImportingFragmentCallback(this, 2), 3)
                )

                // Navigation events go to a CallbackDispatcher instead of an
                // ImportingFragmentCallback, and it carries the navController fetched above.
                viewModel.navigation.observe(
                        viewLifecycleOwner,
                        FunctionObserver(CallbackDispatcher(21, this, navController), 3)
                )

                (binding!!.credentialsInput as TextInputEditText).addTextChangedListener(ValidityTextWatcher(this, 1))
                (binding!!.walletIndexInput as TextInputEditText).addTextChangedListener(ValidityTextWatcher(this, 0))
                // validity now has a second observer, and this one (callback 3) and the earlier
                // one (callback 1) both receive every validity change. Before this, both text
                // inputs get a ValidityTextWatcher, told apart by the second argument; the two
                // buttons likewise share SaveClickListener with different second arguments.
                viewModel.validity.observe(
                        viewLifecycleOwner,
                        FunctionObserver(ImportingFragmentCallback(this, 3), 3)
                )
                (binding!!.importWallet as CryptoWalletButtonPrimary).setOnClickListener(SaveClickListener(this, 0))
                (binding!!.importButerin as CryptoWalletButtonSecondary).setOnClickListener(SaveClickListener(this, 1))
        }
}
