/*
 * Binds the save-limit pager host: the ViewPager2, the LinearLayout named navigationGroup, and the
 * skip, next and done buttons. All five are looked up under the root, with the root kept for
 * getRoot.
 */
package com.torvera.android.onboarding.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_save_limit_onboarding_host, in the generator's plain form.
 */
class FragmentSaveLimitOnboardingHostBinding private constructor(
    private val rootView: View,
    val viewPager: ViewPager2,
    val navigationGroup: LinearLayout,
    val skipButton: Button,
    val nextButton: Button,
    val doneButton: Button
) : ViewBinding {

    /**
     * The same view bind received.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Lets Java call bind directly on the class.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentSaveLimitOnboardingHostBinding = FragmentSaveLimitOnboardingHostBinding(
            rootView,
            rootView.findViewById(R.id.viewPager),
            rootView.findViewById(R.id.navigationGroup),
            rootView.findViewById(R.id.skipButton),
            rootView.findViewById(R.id.nextButton),
            rootView.findViewById(R.id.doneButton)
        )
    }
}
