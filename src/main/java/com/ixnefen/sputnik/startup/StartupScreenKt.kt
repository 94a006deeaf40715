/*
 * Shows the startup screen, runs the FlowProvider's startup work once and routes on its two
 * Boolean flows. Both flows start as null, so no callback fires until a value arrives. A state of
 * true calls onTrue, false calls onFalse, and an event of true calls onEnabled. The internal
 * helpers apply the same rules to a State value.
 */
@file:JvmName("StartupScreenKt")

package com.ixnefen.sputnik.startup

import android.content.Context
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import app.startup.FlowProvider

@Composable
fun StartupScreen(
    viewModel: FlowProvider,
    onTrue: () -> Unit = {},
    onFalse: () -> Unit = {},
    onEnabled: () -> Unit = {}
){
    val context = LocalContext.current
    val state by viewModel.stateFlow.collectAsState(initial = null)
    val event by viewModel.eventFlow.collectAsState(initial = null)
    // Keyed on Unit, so onStartup runs once per entry into composition and not on recomposition.
    LaunchedEffect(Unit) {
        viewModel.onStartup(context)
    }
    // Rekeyed on state, so each change of value runs the matching callback again. Repeating the
    // same value does not.
    LaunchedEffect(state){
        if (state == true){
            onTrue()
        } else if (state == false){
            onFalse()
        }
    }
    LaunchedEffect(event) {
        if (event == true) {
            onEnabled()
        }
    }
    // The name, slogan and version (ComposableSingletons.contentLambda).
    Scaffold { padding ->
        app.startup.ComposableSingletons.contentLambda.invoke(padding, currentComposer, 0)
    }
}

internal suspend fun bindContextOnStartup(flowProvider: FlowProvider, context: Context) {
    flowProvider.onStartup(context)
}

internal suspend fun runOnTrueOrFalse(onTrue: () -> Unit, onFalse: () -> Unit, datastoreState: State<Boolean?>) {
    if (datastoreState.value == true) {
        onTrue()
    } else if (datastoreState.value == false) {
        onFalse()
    }
}

internal suspend fun runOnEnabled(onEnabled: () -> Unit, datastoreState: State<Boolean?>) {
    if (datastoreState.value == true) {
        onEnabled()
    }
}
