/*
 * Navigates the activity's NavController to the destination matching a tapped bottom bar item, and
 * always reports the tap as handled, so the item shows as selected.
 */
package com.torvera.android.app.home

import android.view.MenuItem
import androidx.navigation.ui.NavigationUI
import com.google.android.material.navigation.NavigationBarView

internal class BottomNavigationItemSelectedListener(
    private val activity: HomeActivity,
) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        NavigationUI.onNavDestinationSelected(item, activity.navController)
        return true
    }
}
