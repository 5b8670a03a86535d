/*
 * Binds the save-limit reminder: one image and three buttons named firstAction, secondAction and
 * thirdAction, all found under the root view by bind.
 */
package com.torvera.android.onboarding.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_save_limit_reminder, in the generator's plain form.
 */
class FragmentSaveLimitReminderBinding private constructor(
    private val rootView: View,
    val image: ImageView,
    val firstAction: Button,
    val secondAction: Button,
    val thirdAction: Button
) : ViewBinding {

    /**
     * The view bind searched, returned as the layout's top view.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Callable from Java as a static method.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentSaveLimitReminderBinding = FragmentSaveLimitReminderBinding(
            rootView,
            rootView.findViewById(R.id.image),
            rootView.findViewById(R.id.firstAction),
            rootView.findViewById(R.id.secondAction),
            rootView.findViewById(R.id.thirdAction)
        )
    }
}
