/*
 * Reacts to each destination change reported through C by restyling the bottom bar, then notifying
 * the home view model and then the bottom sheet controller, in that order.
 */
package com.torvera.android.app.home

import android.os.Bundle
import bottomsheet.BottomSheetEvent
import bundles.getParcelableOrNull
import app.home.ui.AppLaunchOrigin
import app.home.ui.HomeEvent
import navigation.toNavigationItemIdentifier
import x8.k1_2
import x8.n0_2

internal class DestinationChangedListener(private val activity: HomeActivity) :
    n0_2.c_2 {

    override fun C(
        controller: n0_2,
        destination: k1_2,
        arguments: Bundle?
    ): Unit = with(activity) {
        accessApplyBottomNavStyle()

        // A null arguments bundle and a missing appLaunchOrigin entry both fall back to
        // DefaultLaunchOrigin.
        val launchOrigin = arguments?.getParcelableOrNull("appLaunchOrigin", AppLaunchOrigin::class.java)
            ?: AppLaunchOrigin.DefaultLaunchOrigin
        val identifier = destination.toNavigationItemIdentifier()

        accessViewModel.onViewEvent(HomeEvent.NavGraphDestinationChanged(launchOrigin, identifier))
        accessBottomSheetController.onEvent(BottomSheetEvent.DestinationChanged)
    }
}
