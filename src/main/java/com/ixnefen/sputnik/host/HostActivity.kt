/*
 * Sets up the app's main screen. It inflates the host layout and checks that the bottom navigation
 * bar and the navigation host container are both present; only then does it build the binding and
 * show the view. The navigation host's controller is then tied to the bottom bar, so taps on the
 * bar switch destinations, and a HostDestinationListener is told of each destination change.
 */
package com.ixnefen.sputnik.host

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixnefen.simplecryptowallet.R
import app.core.ActivityHostBinding

class HostActivity : Hilt_HostActivity() {

        lateinit var binding: ActivityHostBinding

        override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)

                val view = layoutInflater.inflate(R.layout.activity_host, null, false)
                // Id of the view that is reported when a required child is missing.
                var missingId = R.id.bottomNavigation
                val bottomNavigation =
                        ViewBindings.findChildViewById<BottomNavigationView>(view, R.id.bottomNavigation)
                // Children are checked one at a time, and each success moves missingId to the next
                // required id. A layout lacking only nav_host_fragment therefore reports that id,
                // not bottomNavigation.
                if (bottomNavigation != null) {
                        missingId = R.id.nav_host_fragment
                        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.nav_host_fragment) != null) {
                                val root = view as ConstraintLayout
                                binding = ActivityHostBinding(10, root, false, bottomNavigation)
                                setContentView(root)

                                val navHostFragment =
                                        supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                                val navController = navHostFragment.navController
                                // NavigationUI makes selecting a menu item navigate to the
                                // matching destination and keeps the selected item in step with
                                // the current destination.
                                NavigationUI.setupWithNavController(
                                        binding.bottomNavigation as BottomNavigationView,
                                        navController
                                )
                                navController.addOnDestinationChangedListener(HostDestinationListener(this))
                                return
                        }
                }
                // Reached only when a lookup failed; getResourceName gives the full
                // package:type/entry name, so the message names the exact missing view.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
        }
}
