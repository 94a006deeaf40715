/*
 * Kind is stored but never consulted. Both getters return one shared flow that stays null, and
 * onStartup does nothing, so the preview never changes state or emits an event.
 */
package app.core

import android.content.Context
import app.startup.FlowProvider
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Values held by kind. Kind 8 is the view model of the startup screen's preview: its flows stay
 * empty, as no wallet is looked up.
 */
class MultiHolder(val kind: Int) : FlowProvider {
    private val empty = MutableStateFlow<Boolean?>(null)

    override fun getStateFlow() = empty

    override fun getEventFlow() = empty

    override fun onStartup(context: Context) {}
}
