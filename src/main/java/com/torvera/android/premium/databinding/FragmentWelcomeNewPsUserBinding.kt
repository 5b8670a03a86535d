/*
 * Holds the new subscriber welcome screen's views. These are the scrolling content, a loading view
 * and the title. They also include a highlighted feature's image, title, description and
 * call-to-action button, and the features list. Each is found once by id under the root that bind
 * receives, and its type comes from the matching constructor parameter. loadingView is a plain
 * View, so any view class fits it.
 */
package com.torvera.android.premium.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/** View binding of the welcome of a new subscriber (fragment_welcome_new_ps_user), in the generator's plain form. */
class FragmentWelcomeNewPsUserBinding private constructor(
    private val rootView: View,
    val contentNestedScrollView: NestedScrollView,
    val loadingView: View,
    val titleTextView: TextView,
    val highlightFeatureImageView: ImageView,
    val highlightFeatureTitleTextView: TextView,
    val highlightFeatureDescriptionTextView: TextView,
    val highlightFeatureCtaButton: Button,
    val featuresRecyclerView: RecyclerView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentWelcomeNewPsUserBinding = FragmentWelcomeNewPsUserBinding(
            rootView,
            rootView.findViewById(R.id.contentNestedScrollView),
            rootView.findViewById(R.id.loadingView),
            rootView.findViewById(R.id.titleTextView),
            rootView.findViewById(R.id.highlightFeatureImageView),
            rootView.findViewById(R.id.highlightFeatureTitleTextView),
            rootView.findViewById(R.id.highlightFeatureDescriptionTextView),
            rootView.findViewById(R.id.highlightFeatureCtaButton),
            rootView.findViewById(R.id.featuresRecyclerView),
        )
    }
}
