/*
 * Binds the pager host: a loading view kept as a plain View, and the ViewPager2 that holds the
 * pages, both found under the root by id.
 */
package com.torvera.android.onboarding.databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.sellevik.android.recipe.search.restoftheworld.R

/** View binding of the premium onboarding pager (fragment_ps_onboarding_host), in the generator's plain form. */
class FragmentPsOnboardingHostBinding private constructor(
    private val rootView: View,
    val loadingView: View,
    val psOnboardingHostViewPager: ViewPager2,
) : ViewBinding {

    /**
     * The view that bind searched.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Static for Java callers.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentPsOnboardingHostBinding = FragmentPsOnboardingHostBinding(
            rootView,
            rootView.findViewById(R.id.loadingView),
            rootView.findViewById(R.id.psOnboardingHostViewPager),
        )
    }
}
