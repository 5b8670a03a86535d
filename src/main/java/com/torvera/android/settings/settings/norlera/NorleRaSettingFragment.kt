/*
 * Shows a Compose settings screen with links to terms, privacy policy and community guidelines,
 * plus a back action. Each link callback resolves a string resource into a URL and hands it to the
 * deep-link opener. The back callback pops the navigation back stack.
 */
package com.torvera.android.settings.settings.norlera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.mise.compose.createComposeView
import app.util2.DeepLinkOpener
import resources.SettingsStrings
import norlera.NorleRaSettingViewContent

class NorleRaSettingFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createComposeView(this) {
            NorleRaSettingViewContent(
                onTermsClicked = { openUrl(SettingsStrings.termsUrl) },
                onPrivacyClicked = { openUrl(SettingsStrings.privacyPolicyUrl) },
                onCommunityGuidelineClicked = { openUrl(SettingsStrings.guidelinesUrl) },
                onNavigateBackClicked = { findNavController().popBackStack() }
            )
        }

    /**
     * The argument is a string resource id, not a URL. It is resolved with getString, so the
     * fragment must be attached when this is called.
     */
    private fun openUrl(urlStringResource: Int) {
        DeepLinkOpener.openUrl(requireContext(), getString(urlStringResource))
    }
}
