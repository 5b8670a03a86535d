/*
 * Binds the SMS sign-up layout: a toolbar, a submit button and a nested picker binding. The picker
 * is searched under its own view for the calling-code text, the phone number's TextInputLayout and
 * its EditText. Its nested type has the same name as the one in the SMS sign-in binding but one
 * more field, so the two are different classes.
 */
package com.torvera.android.onboarding.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_sms_signup, in the generator's plain form (the calling-code picker is its
 * included part).
 */
class FragmentSmsSignupBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val callingCodePickerView: CallingCodePickerViewBinding,
    val submitButton: Button
) : ViewBinding {

    /**
     * The layout's root, the view passed to bind.
     */
    override fun getRoot(): View = rootView

    /** The calling code and the phone number of the layout's picker. */
    class CallingCodePickerViewBinding(
        private val rootView: View,
        val callingCodeTextView: TextView,
        val phoneNumberInputLayout: TextInputLayout,
        val phoneNumberEditText: EditText
    ) : ViewBinding {
        /**
         * The view found under callingCodePickerView.
         */
        override fun getRoot(): View = rootView
    }

    /**
     * The private outer constructor leaves bind as the one way in.
     */
    companion object {
        /**
         * Static for Java callers.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentSmsSignupBinding {
            // Looked up first so that the three picker views come from inside it. A missing
            // callingCodePickerView makes picker null, and the next lookups throw.
            val picker = rootView.findViewById<View>(R.id.callingCodePickerView)
            // The toolbar and submit button are searched from the root; only the picker's views
            // come from picker.
            return FragmentSmsSignupBinding(
                rootView,
                rootView.findViewById(R.id.toolbar),
                CallingCodePickerViewBinding(
                    picker,
                    picker.findViewById(R.id.callingCodeTextView),
                    picker.findViewById(R.id.phoneNumberInputLayout),
                    picker.findViewById(R.id.phoneNumberEditText)
                ),
                rootView.findViewById(R.id.submitButton)
            )
        }
    }
}
