/*
 * Builds intro pages as fragments. Each page's title and body travel in its arguments bundle and
 * are written into the page's two text views once the view exists.
 */
package com.sellevik.android.recipe.search.onboarding.intro

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.torvera.onboarding.R

object IntroFragmentFactory {
    /** A page of the intro with its title and text. */
    fun buildNodeFragment(title: String, body: String): Fragment =
        IntroPageFragment().apply { arguments = bundleOf(TITLE to title, BODY to body) }

    private const val TITLE = "title"
    private const val BODY = "body"

    class IntroPageFragment : Fragment(R.layout.fragment_intro_page) {
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            view.findViewById<TextView>(R.id.titleTextView).text = requireArguments().getString(TITLE)
            view.findViewById<TextView>(R.id.bodyTextView).text = requireArguments().getString(BODY)
        }
    }
}
