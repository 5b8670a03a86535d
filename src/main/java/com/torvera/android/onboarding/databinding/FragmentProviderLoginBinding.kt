/*
 * Binds the provider sign-in layout. bind finds the toolbar, the email and password fields, the
 * login button and the forgot-password link under the root, in the constructor's order. The link
 * is typed as a TextView, not a Button.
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
 * View binding of the layout fragment_provider_login, in the generator's plain form.
 */
class FragmentProviderLoginBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val emailEditText: EditText,
    val loginPasswordEditText: EditText,
    val loginButton: Button,
    val forgotPasswordLink: TextView
) : ViewBinding {

    /**
     * The root given to bind, returned as is.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Exposes bind to Java as a static method.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentProviderLoginBinding = FragmentProviderLoginBinding(
            rootView,
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.emailEditText),
            rootView.findViewById(R.id.loginPasswordEditText),
            rootView.findViewById(R.id.loginButton),
            rootView.findViewById(R.id.forgotPasswordLink)
        )
    }
}
