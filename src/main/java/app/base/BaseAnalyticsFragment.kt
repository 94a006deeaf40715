package app.base

import app.analytics.Analytics
import androidx.fragment.app.Fragment

/**
 * Base fragment that holds an [Analytics] instance.
 */
abstract class BaseAnalyticsFragment : Fragment() {
    /**
     * Must be assigned before its first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analytics: Analytics
}
