/*
 * Screen that shows license information in a WebView. Its onCreate inflates the layout, sets up a
 * toolbar with an up arrow and registers a LicensesPresenter and an ActivityBugLogger as lifecycle
 * observers; the presenter then calls loadUrl to fill the WebView. Pressing up is routed to
 * onBackPressed, views come from a per-activity id cache, and the base context is wrapped by
 * ContextLocaleWrapper.
 */
package com.torvera.android.settings.licenses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.modules.core.common.helpers.TextEncodings;
import com.torvera.android.settings.R;

import com.torvera.android.logger.ActivityBugLogger;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LicensesActivity extends AppCompatActivity implements LicensesPresenter.View {
    public static final Companion companion = new Companion(null);
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Only an Activity is accepted here; AboutActivity.openLicenses passes itself.
         */
        public final void start(Activity activity) {
            activity.startActivity(new Intent(activity, LicensesActivity.class));
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private final void initToolbar() {
        setSupportActionBar((Toolbar) getCachedView(R.id.toolbar));
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            // Only the up arrow is enabled here; onSupportNavigateUp handles its press.
            actionbar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ContextLocaleWrapper.INSTANCE.wrap(base));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Pressing up closes this screen the way back does, and returning true reports the
        // navigation as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licenses);
        initToolbar();
        // Mask 2 with a null proxy makes the presenter create its own LicensesProxy.
        getLifecycle().addObserver(new LicensesPresenter(this, null, 2, null));
        getLifecycle().addObserver(new ActivityBugLogger(this));
    }

    @Override
    public void loadUrl(String urlToLoad) {
        WebView licensesWebView = (WebView) getCachedView(R.id.licensesWebView);
        // If the lookup finds no WebView, the whole call does nothing.
        if (licensesWebView != null) {
            licensesWebView.loadUrl(urlToLoad);
            WebSettings webSettings = licensesWebView.getSettings();
            if (webSettings != null) {
                // JavaScript is switched off, and the default text encoding is taken from
                // TextEncodings.DEFAULT.
                webSettings.setJavaScriptEnabled(false);
                webSettings.setDefaultTextEncodingName(TextEncodings.DEFAULT.getEncodingName());
            }
        }
    }

    // Looks up views by id once and caches them.
    public View getCachedView(int id2) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // As in AboutActivity, a stored null counts as a miss, so findViewById is tried again on
        // the next call for that id.
        View view = (View) this.viewCache.get(Integer.valueOf(id2));
        if (view == null) {
            view = findViewById(id2);
            this.viewCache.put(Integer.valueOf(id2), view);
        }
        return view;
    }
}
