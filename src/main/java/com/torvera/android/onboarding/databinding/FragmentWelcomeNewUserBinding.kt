/*
 * Binds the new-user welcome screen. It holds a progress bar and an ErrorStateView next to a
 * NestedScrollView of content: a profile image, a name, an id text with an edit button, an id
 * field with its own progress bar and format-error text, a check box, and a start button. bind
 * finds all twelve views under the root in the constructor's order.
 */
package com.torvera.android.onboarding.databinding

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_welcome_new_user, in the generator's plain form.
 */
class FragmentWelcomeNewUserBinding private constructor(
    private val rootView: View,
    val loadingView: ProgressBar,
    val errorStateView: ErrorStateView,
    val contentNestedScrollView: NestedScrollView,
    val profileImageView: ImageView,
    val nameTextView: TextView,
    val torveraIdTextView: TextView,
    val editUserProfileButton: Button,
    val torveraIdEditText: EditText,
    val torveraIdLoadingView: ProgressBar,
    val torveraIdFormatErrorTextView: TextView,
    val checkBox: CheckBox,
    val startCookingButton: Button
) : ViewBinding {

    /**
     * The root given to bind, which holds the loading, error and content views alike.
     */
    override fun getRoot(): View = rootView

    /**
     * The private constructor means bind is the only way to get this binding. Where no view
     * carries an id, findViewById gives null.
     */
    companion object {
        /**
         * Exposes bind to Java as a static method.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentWelcomeNewUserBinding = FragmentWelcomeNewUserBinding(
            rootView,
            rootView.findViewById(R.id.loadingView),
            rootView.findViewById(R.id.errorStateView),
            rootView.findViewById(R.id.contentNestedScrollView),
            rootView.findViewById(R.id.profileImageView),
            rootView.findViewById(R.id.nameTextView),
            rootView.findViewById(R.id.torveraIdTextView),
            rootView.findViewById(R.id.editUserProfileButton),
            rootView.findViewById(R.id.torveraIdEditText),
            rootView.findViewById(R.id.torveraIdLoadingView),
            rootView.findViewById(R.id.torveraIdFormatErrorTextView),
            rootView.findViewById(R.id.checkBox),
            rootView.findViewById(R.id.startCookingButton)
        )
    }
}
