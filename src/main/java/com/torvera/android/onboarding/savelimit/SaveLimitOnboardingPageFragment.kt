/*
 * Shows one page of the save-limit onboarding from two arguments: the page's enum position and the
 * user's name. newInstance packs them into a bundle and onViewCreated reads them back. The page
 * picks its title and message strings by screen. Only the first page shows the start button, whose
 * click posts an empty fragment result under a fixed key.
 */
package com.torvera.android.onboarding.savelimit

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.torvera.android.onboarding.R
import com.torvera.android.onboarding.savelimit.data.OnboardingScreen

/**
 * A page of the save-limit onboarding: its title and message; the first page greets the user and has its own button,
 * which tells the host (its fragment result) to start the tour.
 */
class SaveLimitOnboardingPageFragment : Fragment(R.layout.fragment_save_limit_onboarding_page) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument holds the enum ordinal, so it indexes values() directly; requireArguments
        // throws if the fragment was built without arguments.
        val screen = OnboardingScreen.values()[requireArguments().getInt(SCREEN)]
        val name = requireArguments().getString(NAME).orEmpty()
        val (title, message) = when (screen) {
            // The name fills the first title's placeholder; trim removes any whitespace left at
            // either end of the result.
            OnboardingScreen.FIRST_SCREEN -> getString(R.string.save_limit_onboarding_first_title, name).trim() to
                getString(R.string.save_limit_onboarding_first_message)
            OnboardingScreen.SECOND_SCREEN -> getString(R.string.save_limit_onboarding_second_title) to
                getString(R.string.save_limit_onboarding_second_message)
            OnboardingScreen.THIRD_SCREEN -> getString(R.string.save_limit_onboarding_third_title) to
                getString(R.string.save_limit_onboarding_third_message)
            OnboardingScreen.FOURTH_SCREEN -> getString(R.string.save_limit_onboarding_fourth_title) to
                getString(R.string.save_limit_onboarding_fourth_message)
        }
        view.findViewById<TextView>(R.id.pageTitle).text = title
        view.findViewById<TextView>(R.id.pageMessage).text = message
        view.findViewById<Button>(R.id.startButton).apply {
            // Every page gets the listener, but only the first page's button is visible to take a
            // click.
            isVisible = screen == OnboardingScreen.FIRST_SCREEN
            setOnClickListener { setFragmentResult(RESULT_KEY, bundleOf()) }
        }
    }

    companion object {
        private const val SCREEN = "screen"
        private const val NAME = "name"
        private const val RESULT_KEY = "onboardingFragmentResultKey"

        fun newInstance(screen: OnboardingScreen, name: String) = SaveLimitOnboardingPageFragment().apply {
            arguments = bundleOf(SCREEN to screen.ordinal, NAME to name)
        }
    }
}
