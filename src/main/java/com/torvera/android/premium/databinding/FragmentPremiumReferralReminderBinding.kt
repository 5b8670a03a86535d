/*
 * Holds the referral reminder's close button, image, title and description texts, action button
 * and list. Each is found once by id under the root given to bind, and its type comes from the
 * matching constructor parameter.
 */
package com.torvera.android.premium.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_premium_referral_reminder, in the generator's plain form.
 */
class FragmentPremiumReferralReminderBinding private constructor(
    private val rootView: View,
    val closeButton: ImageButton,
    val imageView: ImageView,
    val titleTextView: TextView,
    val descriptionTextView: TextView,
    val actionButton: Button,
    val recyclerView: RecyclerView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentPremiumReferralReminderBinding = FragmentPremiumReferralReminderBinding(
            rootView,
            rootView.findViewById(R.id.closeButton),
            rootView.findViewById(R.id.imageView),
            rootView.findViewById(R.id.titleTextView),
            rootView.findViewById(R.id.descriptionTextView),
            rootView.findViewById(R.id.actionButton),
            rootView.findViewById(R.id.recyclerView)
        )
    }
}
