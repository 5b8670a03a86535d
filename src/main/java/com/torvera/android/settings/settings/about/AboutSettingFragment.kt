/*
 * A fragment that hosts the Compose about-settings screen and turns its callbacks into navigation.
 * The app-version callback goes to the about route, and the license callback sets the open-source
 * licenses title before going to the licenses route. Feature toggles come from Koin, and URLs are
 * opened from string resources through DeepLinkOpener.
 */
package com.torvera.android.settings.settings.about

import settings.about.AboutSettingViewContent as AboutSettingScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import app.settings.SettingsRoute
import app.util2.DeepLinkOpener
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import feature.toggle.FeatureToggle as Feature
import feature.toggle.FeatureToggleStore as FeatureFlags
import org.koin.android.ext.android.inject
import com.torvera.android.settings.R
import app.mise.compose.createComposeView as composeView

class AboutSettingFragment : Fragment() {

    /**
     * Resolved lazily from Koin the first time it is read.
     */
    private val featureFlags by inject<FeatureFlags>()
    /**
     * The getter queries the toggle store on every read, so it reflects the toggle's current state
     * rather than a value captured when the fragment was created.
     */
    private val isServiceStatusPageLinkEnabled: Boolean
        get() = featureFlags.isToggleEnabled(Feature.SHOW_SERVICE_STATUS_PAGE_LINK)
    private val urlLauncher = DeepLinkOpener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return composeView(this) {
            // The screen shows the service status link itself while its toggle is on, and goes up
            // through this fragment's navigation.
            AboutSettingScreen(
                onAppVersionClicked = ::navigateToTermsOfService,
                onLicenseClicked = ::openOssLicenses,
                navController = findNavController() as NavHostController,
            )
        }
    }

    private fun navigateUp() {
        findNavController().navigateUp()
    }

    private fun navigateToTermsOfService() {
        findNavController().navigate(
            SettingsRoute.AboutRoute.fullRoute
        )
    }

    private fun openOssLicenses() {
        // The title is set on the licenses menu activity before navigating, so it is already in
        // place when the licenses route is shown.
        OssLicensesMenuActivity.setActivityTitle(getString(R.string.open_source_licenses_title))
        findNavController().navigate(
            SettingsRoute.LicensesRoute.fullRoute
        )
    }

    private fun showServiceStatus() {
        openUrl(R.string.service_status_page_url)
    }

    private fun openUrl(urlStringResource: Int) {
        // Throws if the fragment is not attached, so this must only run while it is.
        val context = requireContext()
        val urlString = getString(urlStringResource)
        urlLauncher.openUrl(context, urlString)
    }
}
