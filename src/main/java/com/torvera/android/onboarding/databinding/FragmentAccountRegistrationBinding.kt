/*
 * Gathers the account form's views in one pass. bind looks up the toolbar, three TextInputLayout
 * and EditText pairs for name, email and password, the terms box and the submit button under the
 * given root, and passes them with that root to the private constructor, so callers reach each
 * view as a typed property.
 */
package com.torvera.android.onboarding.databinding

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_account_registration, in the generator's plain form.
 */
class FragmentAccountRegistrationBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val nameTextInputLayout: TextInputLayout,
    val nameEditText: EditText,
    val emailTextInputLayout: TextInputLayout,
    val emailAddressEditText: EditText,
    val passwordTextInputLayout: TextInputLayout,
    val passwordEditText: EditText,
    val termsCheckBox: CheckBox,
    val submitButton: Button
) : ViewBinding {

    /**
     * Returns the same view that bind was given, which is what ViewBinding users get as the
     * layout's top view.
     */
    override fun getRoot(): View = rootView

    /**
     * The private constructor leaves bind as the only way to build this binding; findViewById
     * searches the root and its descendants and gives null where no view carries the id.
     */
    companion object {
        /**
         * Lets Java code call bind on the class itself instead of through Companion.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentAccountRegistrationBinding = FragmentAccountRegistrationBinding(
            rootView,
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.nameTextInputLayout),
            rootView.findViewById(R.id.nameEditText),
            rootView.findViewById(R.id.emailTextInputLayout),
            rootView.findViewById(R.id.emailAddressEditText),
            rootView.findViewById(R.id.passwordTextInputLayout),
            rootView.findViewById(R.id.passwordEditText),
            rootView.findViewById(R.id.termsCheckBox),
            rootView.findViewById(R.id.submitButton)
        )
    }
}
