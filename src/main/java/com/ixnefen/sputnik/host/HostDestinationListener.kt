/*
 * Runs on every navigation change. It sets the bar's visibility by whether the bottom menu has an
 * item whose id equals the destination's id.
 */
package com.ixnefen.sputnik.host

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Shows the bottom navigation on the destinations it holds (wallet, offers, sell) and hides it on
 * the others (startup, creating or importing a wallet, the screens opened from a wallet).
 */
class HostDestinationListener(private val activity: HostActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val bottomNavigation = activity.binding.bottomNavigation as BottomNavigationView
        // A menu item's id must therefore equal its destination's id. GONE, unlike INVISIBLE,
        // frees the space the bar takes.
        bottomNavigation.visibility =
            if (bottomNavigation.menu.findItem(destination.id) != null) View.VISIBLE else View.GONE
    }
}
