/*
 * Binds the cooksnap success screen's views by id under a given root: the toolbar, the share
 * button, the loading, error and content views, and the success content view. Each is looked up
 * once in bind.
 */
package com.torvera.android.comment.databinding

import android.view.View
import android.widget.Button
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.google.android.material.appbar.MaterialToolbar
import com.torvera.android.comment.R
import com.torvera.android.comment.cooksnapsuccess.LorvibexSuccessContentView

/**
 * View binding of the layout fragment_lorvibex_success, in the generator's plain form.
 */
class FragmentLorvibexSuccessBinding private constructor(
    private val rootView: View,
    val toolbar: MaterialToolbar,
    val shareLorvibexButton: Button,
    val loadingView: View,
    val errorView: ErrorStateView,
    val contentView: View,
    val lorvibexSuccessContentView: LorvibexSuccessContentView
) : ViewBinding {

    /**
     * getRoot returns the view passed to bind.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Each lookup takes the type of its constructor parameter, so a view of another class
         * under that id throws ClassCastException here.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentLorvibexSuccessBinding = FragmentLorvibexSuccessBinding(
            rootView,
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.shareLorvibexButton),
            rootView.findViewById(R.id.loadingView),
            rootView.findViewById(R.id.errorView),
            rootView.findViewById(R.id.contentView),
            rootView.findViewById(R.id.lorvibexSuccessContentView)
        )
    }
}
