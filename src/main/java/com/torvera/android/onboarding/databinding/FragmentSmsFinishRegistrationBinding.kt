/*
 * Binds the SMS sign-up's closing form: a toolbar, TextInputLayout and EditText pairs for name,
 * email and password, and a submit button. Unlike the account form, its input layouts use the ids
 * nameInputLayout, emailInputLayout and passwordInputLayout, and it has no terms box, so the two
 * bindings cannot stand in for each other.
 */
package com.torvera.android.onboarding.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_sms_finish_registration, in the generator's plain form.
 */
class FragmentSmsFinishRegistrationBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val nameInputLayout: TextInputLayout,
    val nameEditText: EditText,
    val emailInputLayout: TextInputLayout,
    val emailAddressEditText: EditText,
    val passwordInputLayout: TextInputLayout,
    val passwordEditText: EditText,
    val submitButton: Button
) : ViewBinding {

    /**
     * The root given to bind.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Static for Java callers.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentSmsFinishRegistrationBinding = FragmentSmsFinishRegistrationBinding(
            rootView,
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.nameInputLayout),
            rootView.findViewById(R.id.nameEditText),
            rootView.findViewById(R.id.emailInputLayout),
            rootView.findViewById(R.id.emailAddressEditText),
            rootView.findViewById(R.id.passwordInputLayout),
            rootView.findViewById(R.id.passwordEditText),
            rootView.findViewById(R.id.submitButton)
        )
    }
}
