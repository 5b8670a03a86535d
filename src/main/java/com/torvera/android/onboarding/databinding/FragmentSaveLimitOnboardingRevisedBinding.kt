/*
 * Binds the revised save-limit screen: the ImageView tacoGuide and the action and maybe-later
 * buttons, each found by id under the given root.
 */
package com.torvera.android.onboarding.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_save_limit_onboarding_revised, in the generator's plain form.
 */
class FragmentSaveLimitOnboardingRevisedBinding private constructor(
    private val rootView: View,
    val tacoGuide: ImageView,
    val actionButton: Button,
    val maybeLaterButton: Button
) : ViewBinding {

    /**
     * Returns the root that bind was called with.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Static so Java needs no Companion.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentSaveLimitOnboardingRevisedBinding = FragmentSaveLimitOnboardingRevisedBinding(
            rootView,
            rootView.findViewById(R.id.tacoGuide),
            rootView.findViewById(R.id.actionButton),
            rootView.findViewById(R.id.maybeLaterButton)
        )
    }
}
