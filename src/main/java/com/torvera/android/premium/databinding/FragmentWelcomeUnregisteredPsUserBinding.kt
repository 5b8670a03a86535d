/*
 * Holds the welcome screen for a subscriber without an account: scrolling content, a loading view,
 * and the create-account and not-for-now buttons. Each is found once by id under the root given to
 * bind.
 */
package com.torvera.android.premium.databinding

import android.view.View
import android.widget.Button
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the welcome screen of a subscriber without an account (fragment_welcome_unregistered_ps_user), in
 * the generator's plain form.
 */
class FragmentWelcomeUnregisteredPsUserBinding private constructor(
    private val rootView: View,
    val contentNestedScrollView: NestedScrollView,
    val loadingView: View,
    val createAccountButton: Button,
    val notForNowButton: Button
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentWelcomeUnregisteredPsUserBinding = FragmentWelcomeUnregisteredPsUserBinding(
            rootView,
            rootView.findViewById(R.id.contentNestedScrollView),
            rootView.findViewById(R.id.loadingView),
            rootView.findViewById(R.id.createAccountButton),
            rootView.findViewById(R.id.notForNowButton)
        )
    }
}
