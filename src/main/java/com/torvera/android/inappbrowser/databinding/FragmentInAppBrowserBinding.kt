/*
 * Gives typed access to the in-app browser's views: a toolbar, a linear progress indicator, a
 * swipe-to-refresh layout and the WebView. Each is found by id once in bind, so later code reads
 * the fields without further lookups.
 */
package com.torvera.android.inappbrowser.databinding

import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_in_app_browser, in the generator's plain form.
 */
class FragmentInAppBrowserBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val progressBar: LinearProgressIndicator,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val webView: WebView
) : ViewBinding {

    /**
     * The root stays a plain View, since bind accepts a root of any view type.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentInAppBrowserBinding = FragmentInAppBrowserBinding(
            rootView,
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.progressBar),
            rootView.findViewById(R.id.swipeRefreshLayout),
            rootView.findViewById(R.id.webView)
        )
    }
}
