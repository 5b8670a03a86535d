/*
 * Hosts the notification preference screens inside a navigation host fragment taken from this
 * activity's layout. On creation it builds the notification preferences graph and assigns it to
 * the host's nav controller.
 */
package com.torvera.android.settings.settings.notification

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import resources.R
import app.settings3.addNotificationPreferencesGraph

class NotificationPreferenceActivity : BaseActivity(R.layout.activity_notification_preference) {

    /**
     * Lookup is deferred until first use in onCreate, after the layout exists. If the fragment is
     * missing or has a different type, the cast throws.
     */
    private val navHostFragment: NavHostFragment by lazy(LazyThreadSafetyMode.NONE) { findNavHostFragment() }

    private fun findNavHostFragment(): NavHostFragment =
        supportFragmentManager.findFragmentById(R.id.navhostfragment) as NavHostFragment

    private fun configureNavGraph() {
        navHostFragment.navController.apply {
            graph = addNotificationPreferencesGraph()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        configureNavGraph()
    }
}
