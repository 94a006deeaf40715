package app.base

import android.content.Context
import app.analytics.Analytics
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.ApplicationComponent
import dagger.hilt.EntryPoints

/**
 * Base fragment that holds an [Analytics] instance.
 */
abstract class BaseAnalyticsFragment : Fragment() {
    /**
     * Must be assigned before its first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analytics: Analytics

    private fun component(context: Context): ApplicationComponent =
        EntryPoints.get(context.applicationContext, ApplicationComponent::class.java)

    /** Takes analytics from the application component. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        analytics = component(context).analyticsProvider.get() as Analytics
    }

    /** View models come from the application component's view-model providers. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                component(requireContext()).viewModelProviders()[modelClass]!!.get() as T
        }
}
