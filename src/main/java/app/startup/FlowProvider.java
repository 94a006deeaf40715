/*
 * Exposes two boolean state flows and a startup hook taking a Context.
 */
package app.startup;

import android.content.Context;

import kotlinx.coroutines.flow.StateFlow;

public interface FlowProvider {
    StateFlow<Boolean> getStateFlow();

    StateFlow<Boolean> getEventFlow();

    void onStartup(Context context);
}
