/*
 * Holds typed views of one inflated feedback form: a toolbar, title, text input, disclaimer, send
 * button and progress bar. All are found by id beneath a LinearLayout root.
 */
package com.torvera.android.search.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_search_feedback, in the generator's plain form.
 */
class FragmentSearchFeedbackBinding private constructor(
    private val rootView: LinearLayout,
    val searchFeedbackBase: LinearLayout,
    val toolbar: Toolbar,
    val feedbackTitleTextView: TextView,
    val feedbackInput: EditText,
    val feedbackDisclaimerTextView: TextView,
    val sendButton: Button,
    val sendFeedbackProgressbar: ProgressBar
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * searchFeedbackBase receives the root itself rather than a lookup, so it and getRoot()
         * are the same LinearLayout object. The other views are found by id anywhere beneath it,
         * and a view of another class than its field makes bind throw ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentSearchFeedbackBinding = FragmentSearchFeedbackBinding(
            rootView as LinearLayout,
            rootView,
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.feedbackTitleTextView),
            rootView.findViewById(R.id.feedbackInput),
            rootView.findViewById(R.id.feedbackDisclaimerTextView),
            rootView.findViewById(R.id.sendButton),
            rootView.findViewById(R.id.sendFeedbackProgressbar)
        )
    }
}
