/*
 * Settings screen that shows the app version and opens the licenses screen. Its onCreate inflates
 * the layout, sets up the toolbar and registers an AboutPresenter and an ActivityBugLogger as
 * lifecycle observers. The presenter then calls back through the View methods to fill in the
 * version text, get the licenses click stream and launch LicensesActivity. Views are found through
 * a per-activity id cache, and the base context is wrapped by ContextLocaleWrapper before the
 * activity uses it.
 */
package com.torvera.android.settings.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jakewharton.rxbinding3.view.RxView;
import com.torvera.android.settings.R;

import com.torvera.android.logger.ActivityBugLogger;
import com.torvera.android.settings.licenses.LicensesActivity;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;

import io.reactivex.Observable;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AboutActivity extends AppCompatActivity implements AboutPresenter.View {

    public static final Companion companion = new Companion(null);
    /**
     * Created on first access, so RxView.clicks runs only once the licenses view exists in the
     * inflated layout; later calls return the same Observable.
     */
    private final Lazy licensesButtonClicksLazy;
    /**
     * Maps each view id to the View found for it; getCachedView creates it on first use.
     */
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            context.startActivity(new Intent(context, AboutActivity.class));
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public AboutActivity() {
        this.licensesButtonClicksLazy = LazyKt.lazy(() -> RxView.clicks(getCachedView(R.id.licensesTextView)));
    }

    private final void initToolbar() {
        // Needs setContentView to have run first, because the toolbar is looked up in the inflated
        // layout.
        setSupportActionBar((Toolbar) getCachedView(R.id.toolbar));
        ActionBar actionbar = getSupportActionBar();
        // getSupportActionBar can return null, in which case the home and up buttons are left
        // unset.
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setHomeButtonEnabled(true);
        }
    }

    @Override
    public void showVersion(String versionName, int versionCode) {
        TextView versionTextView = (TextView) getCachedView(R.id.versionTextView);
        // The format arguments are the version name, then the version code. The
        // about_version_format placeholders must take them in that order.
        versionTextView.setText(getString(R.string.about_version_format, new Object[]{versionName, Integer.valueOf(versionCode)}));
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Every resource lookup of this activity, including the about_version_format string, goes
        // through the context that ContextLocaleWrapper returns.
        super.attachBaseContext(ContextLocaleWrapper.INSTANCE.wrap(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initToolbar();
        // Mask 2 with a null proxy makes the presenter build its own AboutProxy. The presenter is
        // registered after setContentView and initToolbar, so its ON_CREATE callback finds the
        // views already inflated.
        getLifecycle().addObserver(new AboutPresenter(this, null, 2, null));
        getLifecycle().addObserver(new ActivityBugLogger(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home item is handled here; it acts like the back button and returns
        // true to consume the event.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    @Override
    public void openLicenses() {
        LicensesActivity.companion.start(this);
    }

    @Override
    public Observable<Unit> getLicensesButtonClicks2() {
        // The lazy initializer builds this value with RxView.clicks, so the cast matches what it
        // holds.
        return (Observable<Unit>) this.licensesButtonClicksLazy.getValue();
    }

    // Looks up views by id once and caches them.
    public View getCachedView(int id2) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // On a miss, findViewById runs and its result is stored even if it is null; a stored null
        // counts as a miss again, so a view that appears later is still found.
        View view = (View) this.viewCache.get(Integer.valueOf(id2));
        if (view == null) {
            view = findViewById(id2);
            this.viewCache.put(Integer.valueOf(id2), view);
        }
        return view;
    }
}
