/*
 * Runs the creation screen. onViewCreated observes the view model's status and mnemonic text, then
 * starts createWallet with the mnemonic from the navigation arguments. Status changes go to
 * CallbackDispatcher, which also receives the nav controller.
 */
package com.ixnefen.sputnik.creation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.creation.CreationFragmentArgs
import app.creation.CreationViewModel
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.importing.BaseFragment
import unnamed.CallbackDispatcher
import wallet.transfers.FunctionObserver

/** Shows the words of the mnemonic passed; or creates a wallet from a new one, then goes to the wallet screen. */
class CreationFragment : BaseFragment() {

    val viewModel: CreationViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.creation_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are tied to the view's lifecycle, so they stop when the view is
        // destroyed.
        viewModel.status.observe(viewLifecycleOwner, FunctionObserver(CallbackDispatcher(18, this, findNavController()), 3))
        viewModel.state.observe(viewLifecycleOwner) { view.findViewById<TextView>(R.id.creationMnemonic).text = it as String? }
        // Runs on every view creation, including a return from the back stack. Without arguments,
        // an empty Bundle is parsed.
        viewModel.createWallet(CreationFragmentArgs.fromBundle(arguments ?: Bundle()).mnemonic, requireContext())
    }
}
