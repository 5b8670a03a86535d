package com.torvera.android.onboarding.savelimit

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torvera.android.entity.User
import com.torvera.android.onboarding.savelimit.data.OnboardingScreen

/** The save-limit onboarding's pages, one for each [OnboardingScreen], in its order; the first greets [user]. */
class SaveLimitPagesAdapter(host: Fragment, private val user: User) : FragmentStateAdapter(host) {
    override fun getItemCount(): Int = OnboardingScreen.values().size

    override fun createFragment(position: Int): Fragment =
        SaveLimitOnboardingPageFragment.newInstance(OnboardingScreen.values()[position], user.name)
}
