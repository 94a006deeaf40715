package com.ixnefen.sputnik.startup

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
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
    // Keyed on Unit, so startup runs once while this composable stays in composition.
    LaunchedEffect(Unit) {
        viewModel.onStartup(context)
    }
    // Both flows start at null, so no callback fires until the view model sets a value; this
    // reruns whenever state changes.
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
    Scaffold {

    }
}
