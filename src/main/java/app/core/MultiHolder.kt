package app.core

import android.content.Context
import app.startup.FlowProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Holders merged by kind; kind 8 is the startup screen's preview flows (no wallet, nothing to do). */
class MultiHolder(val kind: Int) : FlowProvider {
    private val state = MutableStateFlow(false)

    override fun getStateFlow(): StateFlow<Boolean> = state

    override fun getEventFlow(): StateFlow<Boolean> = state

    override fun onStartup(context: Context) {
    }
}
