/*
 * Binds the learn-more screen: a toolbar and the upgrade and close buttons, looked up under the
 * root and stored in the order the constructor lists them.
 */
package com.torvera.android.onboarding.databinding

import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_save_limit_onboarding_learn_more, in the generator's plain form.
 */
class FragmentSaveLimitOnboardingLearnMoreBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val upgradeButton: Button,
    val closeButton: Button
) : ViewBinding {

    /**
     * The root given to bind.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Static entry point for Java callers.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentSaveLimitOnboardingLearnMoreBinding = FragmentSaveLimitOnboardingLearnMoreBinding(
            rootView,
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.upgradeButton),
            rootView.findViewById(R.id.closeButton)
        )
    }
}
