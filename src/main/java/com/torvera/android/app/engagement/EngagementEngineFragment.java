/*
 * Shows a web page in a WebView whose address comes from EngagementEnginePresenter through setUrl.
 * Each load carries a bearer Authorization header built from the NetworkConfiguration token. The
 * inner client shows and hides a progress bar, and for main-frame errors it shows a retry
 * snackbar. It marks the first finished page in PageLoadTracker and hands link taps to Gateway.
 * The fragment and the client share the snackbar and url fields. The presenter is attached in
 * onCreate, before any view exists, so setUrl can arrive before or after onViewCreated, and both
 * paths lead to a load.
 */
package com.torvera.android.app.engagement;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.torvera.android.app.gateway.Gateway;
import com.torvera.android.logger.LoggerComponent;
import com.torvera.android.logger.SearchEventSource;
import com.torvera.android.network.http.HttpErrorMessages;
import com.torvera.android.ui.commons.utils.extensions.SnackbarStyler;
import com.torvera.android.ui.commons.utils.extensions.ViewUtils;
import com.torvera.android.ui.views.recipe.LinkHandler;
import com.google.android.material.snackbar.Snackbar;
import com.sellevik.android.recipe.search.restoftheworld.R;

import core.shared.common.data.tracking.PageLoadTracker;
import config.NetworkConfiguration;
import core.shared.common.entity.UriDestination;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.koin.java.KoinJavaComponent;

public final class EngagementEngineFragment extends Fragment implements EngagementEnginePresenter.View {
    /**
     * Decides, per tapped link, whether the app handles the link instead of the WebView.
     */
    private final Gateway gateway = new Gateway();
    private HashMap findViewCache;
    /**
     * The error snackbar now on screen, or null. It is dismissed and cleared whenever a page
     * starts loading.
     */
    private Snackbar snackbar;
    /**
     * The last URL the presenter delivered, or null until it does. Both onViewCreated and the
     * retry action reload it.
     */
    private String url;

    /**
     * Resolves the progress bar and the WebView by id from the fragment's root view on every
     * callback, rather than holding references to them.
     */
    final class TorveraWebViewClient extends WebViewClient {
        /**
         * Kept per client instance, and onViewCreated makes a new client, so a recreated view can
         * mark a first load again.
         */
        private boolean firstLoad = true;
        private final View view;

        public TorveraWebViewClient(View view) {
            this.view = view;
        }

        @Override
        public void onPageStarted(WebView webView, String pageUrl, Bitmap favicon) {
            ProgressBar progressBar = (ProgressBar) this.view.findViewById(R.id.progressBar);
            ViewUtils.show(progressBar);
            // Starting any page clears a previous error, so a retry or a new navigation never
            // leaves a stale snackbar showing.
            Snackbar currentSnackbar = EngagementEngineFragment.this.snackbar;
            if (currentSnackbar != null) {
                currentSnackbar.dismiss();
            }
            EngagementEngineFragment.this.snackbar = null;
        }

        /**
         * This four-argument callback is also where the API 23 overload ends up, so all error
         * handling is built in one place.
         */
        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            ProgressBar progressBar = (ProgressBar) this.view.findViewById(R.id.progressBar);
            ViewUtils.hide(progressBar);
            // The error is wrapped in an exception only so it can be logged with its code and URL.
            // Nothing is thrown.
            LoggerComponent.INSTANCE.logError(new WebViewLoadingException(errorCode, description, failingUrl));
            EngagementEngineFragment engagementEngineFragment = EngagementEngineFragment.this;
            View snackbarView = this.view;
            HttpErrorMessages.Companion httpErrors = HttpErrorMessages.Companion;
            Resources resources = this.view.getResources();
            String errorMessage = httpErrors.defaultMessage(resources);
            // Indefinite, so the error stays until the user retries or
            // another page starts.
            Snackbar errorSnackbar = Snackbar.make(snackbarView, errorMessage, Snackbar.LENGTH_INDEFINITE);
            // Retry reloads the stored url rather than the failing URL, so it repeats the last
            // presenter-supplied load with its headers. If url is null, the tap does nothing.
            errorSnackbar.setAction(R.string.user_profile_engagement_retry, v -> {
                String currentUrl = engagementEngineFragment.url;
                if (currentUrl != null) {
                    engagementEngineFragment.loadUrl(currentUrl);
                }
            });
            SnackbarStyler.style(errorSnackbar);
            errorSnackbar.show();
            // Stored so that the next onPageStarted can dismiss it.
            engagementEngineFragment.snackbar = errorSnackbar;
        }

        @Override
        public void onPageFinished(WebView webView, String pageUrl) {
            // Only the first page this client finishes marks the load. Later navigations in the
            // same WebView skip it.
            if (this.firstLoad) {
                PageLoadTracker.INSTANCE.markLoaded();
                this.firstLoad = false;
            }
            ProgressBar progressBar = (ProgressBar) this.view.findViewById(R.id.progressBar);
            ViewUtils.hide(progressBar);
            // Turn off Turbolinks on every link of the loaded page.
            ((WebView) this.view.findViewById(R.id.webView)).loadUrl("javascript:(function() { var links = document.querySelectorAll('a');links.forEach(function(link) {    link.setAttribute(\"data-turbolinks\", false);  });})()");
        }

        /**
         * Returning true tells the WebView not to load the URL itself. Here the answer is whatever
         * Gateway.openUrl reports.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            boolean isBlank;
            boolean hasOpenedUrl;
            // A null or blank URL returns false at once, so the WebView handles it as usual.
            if (url == null || StringsKt.isBlank(url)) {
                isBlank = true;
            } else {
                isBlank = false;
            }
            if (isBlank) {
                return false;
            }
            try {
                Gateway gateway = EngagementEngineFragment.this.gateway;
                Context context = this.view.getContext();
                FragmentActivity requireActivity = EngagementEngineFragment.this.requireActivity();
                Lifecycle lifecycle = requireActivity.getLifecycle();
                // The LinkHandler callback lets Gateway send a link back to be loaded in this same
                // WebView.
                hasOpenedUrl = gateway.openUrl(context, lifecycle, new UriDestination(new URI(url)), SearchEventSource.CONNECTION_EVENTS,
                        (LinkHandler) link -> ((WebView) this.view.findViewById(R.id.webView)).loadUrl(link));
            } catch (URISyntaxException e) {
                // A string that java.net.URI rejects, such as one containing a space, is logged
                // and left to the default WebViewClient decision.
                LoggerComponent.INSTANCE.logError(e);
                hasOpenedUrl = super.shouldOverrideUrlLoading(webView, url);
            }
            return hasOpenedUrl;
        }

        @Override
        @TargetApi(21)
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            String requestUrl;
            Uri url;
            if (webResourceRequest == null || (url = webResourceRequest.getUrl()) == null) {
                requestUrl = null;
            } else {
                requestUrl = url.toString();
            }
            return shouldOverrideUrlLoading(webView, requestUrl);
        }

        @Override
        @TargetApi(23)
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            // Failures of subresources such as images or scripts are ignored. Only the main frame,
            // or a null request, reaches the progress bar and the snackbar.
            if (webResourceRequest != null && !webResourceRequest.isForMainFrame()) {
                return;
            }
            String description;
            String requestUrl;
            int errorCode;
            String descriptionText;
            if (webResourceError != null) {
                errorCode = webResourceError.getErrorCode();
            } else {
                // Without an error object, the logged code falls back to 500.
                errorCode = 500;
            }
            String failingUrl = null;
            if (webResourceError != null) {
                CharSequence errorDescription = webResourceError.getDescription();
                if (errorDescription != null) {
                    descriptionText = errorDescription.toString();
                } else {
                    descriptionText = null;
                }
                description = descriptionText;
            } else {
                description = null;
            }
            if (webResourceRequest != null) {
                Uri url = webResourceRequest.getUrl();
                if (url != null) {
                    requestUrl = url.toString();
                } else {
                    requestUrl = null;
                }
                failingUrl = requestUrl;
            }
            onReceivedError(webView, errorCode, description, failingUrl);
        }
    }

    /**
     * Carries the WebView error code and failing URL together with the description, which becomes
     * the exception message, for logError.
     */
    private static final class WebViewLoadingException extends Exception {
        private final int errorCode;
        private final String description;
        private final String failingUrl;

        public WebViewLoadingException(int errorCode, String description, String failingUrl) {
            super(description);
            this.errorCode = errorCode;
            this.description = description;
            this.failingUrl = failingUrl;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        View view = getView();
        if (view != null) {
            // If the view can still be reached, its WebView is destroyed along with it.
            WebView webView = (WebView) view.findViewById(R.id.webView);
            if (webView != null) {
                webView.destroy();
            }
        }
        _$_clearFindViewByIdCache();
    }

    @Override // com.torvera.android.app.engagement.EngagementEnginePresenter.View
    public void finish() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The presenter watches this fragment's lifecycle. Its user fetch starts on ON_CREATE and
        // is disposed on ON_DESTROY.
        getLifecycle().addObserver(new EngagementEnginePresenter(this));
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        TorveraWebViewClient torveraWebViewClient = new TorveraWebViewClient(view);
        WebView webView = (WebView) view.findViewById(R.id.webView);
        // Calling onPageStarted directly shows the progress bar and clears any snackbar before the
        // first real load begins.
        torveraWebViewClient.onPageStarted(webView, null, null);
        Snackbar currentSnackbar = this.snackbar;
        if (currentSnackbar != null) {
            currentSnackbar.dismiss();
        }
        this.snackbar = null;
        WebView contentWebView = (WebView) view.findViewById(R.id.webView);
        WebSettings settings = contentWebView.getSettings();
        // The user agent is taken from the NetworkConfiguration that Koin resolves.
        settings.setUserAgentString(KoinJavaComponent.<NetworkConfiguration>get(NetworkConfiguration.class).getUserAgent());
        WebSettings scriptSettings = contentWebView.getSettings();
        scriptSettings.setJavaScriptEnabled(true);
        WebSettings viewportSettings = contentWebView.getSettings();
        viewportSettings.setUseWideViewPort(true);
        WebSettings zoomSettings = contentWebView.getSettings();
        zoomSettings.setBuiltInZoomControls(true);
        contentWebView.getSettings().setSupportZoom(true);
        // The client is installed before any loadUrl, so the callbacks of the first load reach it.
        contentWebView.setWebViewClient(torveraWebViewClient);
        // Picks up a URL that setUrl stored while no view existed, and reloads it after the view
        // is recreated.
        String currentUrl = this.url;
        if (currentUrl != null) {
            loadUrl(currentUrl);
        }
        FragmentActivity activity = getActivity();
        // The layout's toolbar becomes the action bar only when the host is an AppCompatActivity.
        // Otherwise this step is skipped.
        if (!(activity instanceof AppCompatActivity)) {
            activity = null;
        }
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        if (appCompatActivity != null) {
            appCompatActivity.setSupportActionBar((Toolbar) view.findViewById(R.id.toolbar));
            ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
            }
            ActionBar secondActionBar = appCompatActivity.getSupportActionBar();
            if (secondActionBar != null) {
                secondActionBar.setDisplayShowHomeEnabled(true);
            }
        }
    }

    @Override // com.torvera.android.app.engagement.EngagementEnginePresenter.View
    public void setUrl(String url) {
        String previousUrl = this.url;
        this.url = url;
        if (!Intrinsics.areEqual(previousUrl, url) && getView() != null) {
            loadUrl(url);
        }
    }

    private final void loadUrl(String url) {
        // The token is read fresh on every load and sent as "Bearer " followed by the token.
        String session = KoinJavaComponent.<NetworkConfiguration>get(NetworkConfiguration.class).getAuthToken();
        Map<String, String> headers = MapsKt.mapOf(new Pair<>("Authorization", "Bearer " + session));
        View view = getView();
        // Does nothing when the view or the WebView is absent, so url stays stored for a later
        // load.
        if (view != null) {
            WebView webView = (WebView) view.findViewById(R.id.webView);
            if (webView != null) {
                webView.clearHistory();
                webView.loadUrl(url, headers);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return layoutInflater.inflate(R.layout.fragment_web_view, viewGroup, false);
    }

    /**
     * Clears the view cache map if one has been created.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
