package app.core

import android.view.View

/**
 * The views of the activity_host layout that HostActivity binds, with the kind and flag it builds
 * the binding with.
 */
class ActivityHostBinding(val kind: Int, val root: View, val flag: Boolean, val bottomNavigation: Any)
