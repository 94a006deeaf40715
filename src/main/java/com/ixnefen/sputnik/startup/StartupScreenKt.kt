package com.ixnefen.sputnik.startup

import android.content.Context
import androidx.compose.runtime.State
import app.startup.FlowProvider

internal suspend fun bindContextOnStartup(flowProvider: FlowProvider, context: Context) {
    flowProvider.bindContext(context)
}

/**
 * A null value runs neither callback.
 */
internal suspend fun runOnTrueOrFalse(onTrue: () -> Unit, onFalse: () -> Unit, datastoreState: State<Boolean?>) {
    if (datastoreState.value == true) {
        onTrue()
    } else if (datastoreState.value == false) {
        onFalse()
    }
}

/**
 * False and null both skip onEnabled.
 */
internal suspend fun runOnEnabled(onEnabled: () -> Unit, datastoreState: State<Boolean?>) {
    if (datastoreState.value == true) {
        onEnabled()
    }
}
