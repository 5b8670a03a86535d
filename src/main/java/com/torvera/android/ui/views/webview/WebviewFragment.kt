/*
 * Shows the argument URL in a WebView under a toolbar carrying the optional title. Its client
 * drives the pull-to-refresh spinner: on when a page starts, off when it finishes or the main
 * frame fails, which also toasts a network error. JavaScript is set per host before the first
 * load.
 */
package com.torvera.android.ui.views.webview

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat
import app.ui.extensions.setEdgeToEdgeScreenView
import app.ui.extensions.setNavigationButton
import app.ui.extensions.showToast
import com.torvera.android.entity.isTorveraHost
import com.torvera.android.ui.views.databinding.FragmentWebviewBinding
import fragment.binding.viewBinding
import com.sellevik.android.recipe.search.restoftheworld.R
import webview.WebviewFragmentArgs

class WebviewFragment : Fragment(R.layout.fragment_webview) {

    private val viewModel by navArgs<WebviewFragmentArgs>()
    /**
     * The trailing block runs on the binding and halts any page load still in progress.
     */
    private val binding by viewBinding(FragmentWebviewBinding::bind) { webView.stopLoading() }

    private fun setupToolbar() {
        binding.toolbar.apply {
            viewModel.title?.let { title = it }
            setNavigationButton()
        }
    }

    private fun setupWebView() {
        binding.webView.apply {
            webViewClient = object : WebViewClientCompat() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    setRefreshing(true)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    setRefreshing(false)
                }

                override fun onReceivedError(view: WebView, request: WebResourceRequest, errorCompat: WebResourceErrorCompat) {
                    super.onReceivedError(view, request, errorCompat)
                    // Errors from images, scripts or other subresources are ignored, so one failed
                    // asset neither stops the spinner nor shows a toast.
                    if (!request.isForMainFrame) return
                    setRefreshing(false)
                    activity?.showToast(R.string.error_network_not_available)
                }
            }

            settings.apply {
                // JavaScript is only allowed for trusted hosts
                javaScriptEnabled = isTorveraHost(Uri.parse(viewModel.url).host.orEmpty())
                defaultTextEncodingName = "UTF-8"
            }

            // Called last so the first page start already uses the client and the JavaScript
            // setting.
            loadUrl(viewModel.url)
        }
    }

    private fun setRefreshing(isRefreshing: Boolean) {
        // Both safe calls make this a no-op once the fragment's view is gone, as when a callback
        // arrives after the screen is closed.
        view?.findViewById<SwipeRefreshLayout>(R.id.view_refresh_layout)?.isRefreshing = isRefreshing
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEdgeToEdgeScreenView { binding.toolbar }
        setupToolbar()
        setupWebView()

        binding.refreshLayout.setOnRefreshListener {
            // This reloads the argument URL, not the page the user reached by following links.
            binding.webView.loadUrl(viewModel.url)
        }
    }
}
