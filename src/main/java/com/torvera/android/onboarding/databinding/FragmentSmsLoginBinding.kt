/*
 * Binds the SMS sign-in layout. The calling-code picker is a nested binding whose two views are
 * looked up inside the picker's own view. The toolbar, the password field and both buttons are
 * found directly under the root.
 */
package com.torvera.android.onboarding.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_sms_login, in the generator's plain form (the calling-code picker is its
 * included part).
 */
class FragmentSmsLoginBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val callingCodePickerView: CallingCodePickerViewBinding,
    val passwordEditText: EditText,
    val loginButton: Button,
    val forgotPasswordButton: Button
) : ViewBinding {

    /**
     * The whole layout's root, not the picker's.
     */
    override fun getRoot(): View = rootView

    /** The calling code and the phone number of the layout's picker. */
    class CallingCodePickerViewBinding(
        private val rootView: View,
        val callingCodeTextView: TextView,
        val phoneNumberEditText: EditText
    ) : ViewBinding {
        /**
         * The picker's own view, as found under callingCodePickerView.
         */
        override fun getRoot(): View = rootView
    }

    /**
     * bind is the only factory, since the outer constructor is private; the nested binding's
     * constructor is public.
     */
    companion object {
        /**
         * Static so Java can call bind directly.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentSmsLoginBinding {
            // The picker's text views are searched under the picker, not the root, so their ids
            // only need to be unique within it. If the root has no callingCodePickerView, picker
            // is null and the lookups below throw.
            val picker = rootView.findViewById<View>(R.id.callingCodePickerView)
            // Arguments follow the constructor's order, with the nested picker binding built in
            // place.
            return FragmentSmsLoginBinding(
                rootView,
                rootView.findViewById(R.id.toolbar),
                CallingCodePickerViewBinding(
                    picker,
                    picker.findViewById(R.id.callingCodeTextView),
                    picker.findViewById(R.id.phoneNumberEditText)
                ),
                rootView.findViewById(R.id.passwordEditText),
                rootView.findViewById(R.id.loginButton),
                rootView.findViewById(R.id.forgotPasswordButton)
            )
        }
    }
}
