package com.torvera.android.settings.settings.about

import aboutui.AboutSettingScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import featureflags.Feature
import featureflags.FeatureFlags
import links.UrlLauncher
import org.koin.android.ext.android.inject
import resources.R
import routes.AboutRoute
import ui.composeView

class AboutSettingFragment : Fragment() {

    private val featureFlags by inject<FeatureFlags>()
    /**
     * A getter, so the flag is read every time the screen content is composed, not once when the
     * fragment is created.
     */
    private val isServiceStatusPageLinkEnabled: Boolean
        get() = featureFlags.isEnabled(Feature.SHOW_SERVICE_STATUS_PAGE_LINK)
    private val urlLauncher by inject<UrlLauncher>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return composeView(this) {
            // When the flag is off, onShowServiceStatusClick is null, so the screen gets no
            // handler for the service status link.
            AboutSettingScreen(
                onTermsOfServiceClick = ::navigateToTermsOfService,
                onOpenSourceLicensesClick = ::openOssLicenses,
                onUpClick = ::navigateUp,
                onShowServiceStatusClick = if (isServiceStatusPageLinkEnabled) ::showServiceStatus else null
            )
        }
    }

    private fun navigateUp() {
        findNavController().navigateUp()
    }

    private fun navigateToTermsOfService() {
        findNavController().navigate(
            AboutRoute.TermsOfService.create()
        )
    }

    private fun openOssLicenses() {
        // The title is set on the class before navigating, so the licenses screen opened next uses
        // this string.
        OssLicensesMenuActivity.setActivityTitle(getString(R.string.open_source_licenses_title))
        findNavController().navigate(
            AboutRoute.OpenSourceLicenses.create()
        )
    }

    private fun showServiceStatus() {
        openUrl(R.string.service_status_page_url)
    }

    private fun openUrl(urlStringResource: Int) {
        // requireContext throws if the fragment is detached, so this only works from callbacks
        // while the fragment is attached.
        val context = requireContext()
        val urlString = getString(urlStringResource)
        urlLauncher.launch(context, urlString)
    }
}
