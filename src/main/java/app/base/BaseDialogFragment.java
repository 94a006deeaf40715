/*
 * A DialogFragment base whose subclasses share one public, settable Analytics field.
 */
package app.base;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.DialogFragment;

import app.analytics.Analytics;

@StabilityInferred(parameters = 0)
public abstract class BaseDialogFragment extends DialogFragment
{
    public Analytics analytics;
}
