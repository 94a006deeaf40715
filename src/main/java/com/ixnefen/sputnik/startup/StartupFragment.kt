/*
 * Creates an empty ComposeView, then fills it in onViewCreated with the startup screen built by
 * StartupScreenLambda, which receives this fragment and its navigation controller.
 */
package com.ixnefen.sputnik.startup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.startup.HiltFragment
import app.startup.StartupScreenLambda

/**
 * The first screen: shows the app's name while the startup screen checks for a wallet, then goes
 * to the wallet or to creating one. Its view model belongs to the activity, so preparing the
 * assets goes on after this screen has left.
 */
class StartupFragment : HiltFragment() {
    @JvmField
    val viewModelLazy: Lazy<StartupViewModel> = activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext())

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The content lambda is wrapped as a composable by hand with a fixed group key; the
        // unchecked cast on the next line to a plain composable function is what the suppression
        // above covers.
        val content = composableLambdaInstance(-738828660, true, StartupScreenLambda(this, findNavController(), 0))
        (view as ComposeView).setContent(content as @Composable () -> Unit)
    }
}
