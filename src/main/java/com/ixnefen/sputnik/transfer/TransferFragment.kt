/*
 * Hosts the transfer screen in a fragment whose whole view is one ComposeView. onCreateView
 * inflates the layout and keeps a binding around it until onDestroyView clears it. onViewCreated
 * then logs the entry event, sets the Compose content with the fragment and its NavController, and
 * asks the view model for the last recipient on the IO dispatcher.
 */
package com.ixnefen.sputnik.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.ui.HiltBaseFragment
import app.ui.TransferScreenContent
import com.ixnefen.simplecryptowallet.R
import databinding.FragmentTransferBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TransferFragment : HiltBaseFragment() {

    /**
     * Scoped to this fragment, so it survives configuration changes and its viewModelScope
     * outlives the fragment's view.
     */
    val viewModel: TransferViewModel by viewModels()

    private var binding: FragmentTransferBinding? = null

    /** What the transfer screen reports its events to. */
    fun getScreenState() = analytics

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.transfer_fragment, container, false)
            ?: throw NullPointerException("rootView")
        // The layout's root must itself be a ComposeView; any other root type throws
        // ClassCastException here.
        val composeView = rootView as ComposeView
        binding = FragmentTransferBinding(composeView, composeView, 1)

        return composeView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        analytics.logEvent(parameters = null, event = "transfer_enter")
        val navController: NavController = findNavController()

        // The !! holds because onCreateView sets binding before onViewCreated runs.
        binding!!.composeView.apply {

            setContent {
                TransferScreenContent(this@TransferFragment, navController, 0).invoke(currentComposer, 0)
            }
        }

        // Launched in the view model's scope rather than the view's, so destroying the view does
        // not cancel the request.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.requestLastRecipient()
        }

        viewLifecycleOwner.lifecycle.coroutineScope
    }
}
