package app.startup;

import android.content.Context;

import kotlinx.coroutines.flow.k_2;

/**
 * Source of a state flow and an event flow, plus a hook that receives a context.
 */
public interface FlowProvider {
    k_2 getStateFlow();

    k_2 getEventFlow();

    void bindContext(Context context);
}
