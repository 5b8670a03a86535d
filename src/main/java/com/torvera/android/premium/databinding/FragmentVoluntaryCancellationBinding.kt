/*
 * Holds the voluntary cancellation screen's toolbar and progress bar. It also holds the scrolling
 * content with its description and footer title, and the contact-us and resubscribe buttons. Each
 * is found once by id under the root passed to bind, and its type comes from the matching
 * constructor parameter.
 */
package com.torvera.android.premium.databinding

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the voluntary cancellation's layout (fragment_voluntary_cancellation), in the generator's plain
 * form.
 */
class FragmentVoluntaryCancellationBinding private constructor(
    private val rootView: View,
    val toolbar: MaterialToolbar,
    val loadingView: ProgressBar,
    val contentScrollView: ScrollView,
    val descriptionView: TextView,
    val footerTitleView: TextView,
    val contactUsButton: Button,
    val resubscribeButton: Button
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Argument order mirrors the constructor. descriptionView and footerTitleView share a
         * type, as do the two buttons, so ids swapped within either pair compile yet bind the
         * wrong views.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentVoluntaryCancellationBinding = FragmentVoluntaryCancellationBinding(
            rootView,
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.loadingView),
            rootView.findViewById(R.id.contentScrollView),
            rootView.findViewById(R.id.descriptionView),
            rootView.findViewById(R.id.footerTitleView),
            rootView.findViewById(R.id.contactUsButton),
            rootView.findViewById(R.id.resubscribeButton)
        )
    }
}
