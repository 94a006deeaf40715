/*
 * Shows the asset chooser in a ComposeView built by AssetListContentLambda, which receives this
 * fragment and can reach its view model and navigation controller through the public properties.
 */
package com.ixnefen.sputnik.wallet.assets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.assets.AssetListContentLambda
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/** The asset list: choose which assets the wallet screen shows. */
class AssetListFragment : Fragment() {
    // Made by the activity's Hilt view-model factory, which holds the app's view models.
    val viewModel: Lazy<AssetViewModel> = viewModels {
        // The factory lambda runs on the first read of the view model and calls requireActivity
        // then, so the fragment must be attached by that time.
        DefaultViewModelFactories.getActivityFactory(requireActivity(), defaultViewModelProviderFactory)
    }

    val navController: NavController
        get() = findNavController()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent(AssetListContentLambda(this@AssetListFragment, 0)) }
}
