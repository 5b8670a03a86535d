/*
 * Typed references to the web screen's toolbar, pull-to-refresh layout and web view, looked up by
 * id under an inflated root through bind.
 */
package com.torvera.android.ui.views.databinding

import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_webview, in the generator's plain form.
 */
class FragmentWebviewBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val refreshLayout: SwipeRefreshLayout,
    val webView: WebView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * refreshLayout is looked up under the id view_refresh_layout, unlike the others, whose
         * ids match their names; a rename on either side must be followed on the other.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentWebviewBinding = FragmentWebviewBinding(
            rootView,
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.view_refresh_layout),
            rootView.findViewById(R.id.webView)
        )
    }
}
