/*
 * Binds a perk's details screen. It covers the toolbar, the loading, error and success state
 * views, a disabled overlay, instructions, terms, a store button, and an apply button with its
 * container. The view with id content is handed to PerkDetailsContentBinding.bind, and that
 * binding is exposed as content. Every other view is found once by id under the root passed to
 * bind, and its type comes from its constructor parameter.
 */
package com.torvera.android.premiumperks.databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.torvera.android.mise.views.loadingstate.LoadingStateView
import com.torvera.android.premiumperks.R
import com.torvera.android.ui.views.errorstate.ErrorStateViewWrapper

/**
 * View binding of a perk's details (fragment_available_perk_details), in the generator's plain form.
 */
class FragmentAvailablePerkDetailsBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val loadingStateView: LoadingStateView,
    val errorStateView: ErrorStateViewWrapper,
    val successStateView: View,
    val content: PerkDetailsContentBinding,
    val disabledOverlay: View,
    val instructionsView: TextView,
    val playStoreButton: Button,
    val termsView: TextView,
    val applyButtonContainer: FrameLayout,
    val applyButton: Button
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Arguments run in constructor order. instructionsView and termsView share a type, so
         * swapping their ids would compile yet bind the wrong views.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentAvailablePerkDetailsBinding = FragmentAvailablePerkDetailsBinding(
            rootView,
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.loadingStateView),
            rootView.findViewById(R.id.errorStateView),
            rootView.findViewById(R.id.successStateView),
            PerkDetailsContentBinding.bind(rootView.findViewById(R.id.content)),
            rootView.findViewById(R.id.disabledOverlay),
            rootView.findViewById(R.id.instructionsView),
            rootView.findViewById(R.id.playStoreButton),
            rootView.findViewById(R.id.termsView),
            rootView.findViewById(R.id.applyButtonContainer),
            rootView.findViewById(R.id.applyButton)
        )
    }
}
