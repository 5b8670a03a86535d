/*
 * Hosts the received list screen: onCreate inflates activity_lorvibex_list, makes the layout's
 * toolbar the support action bar with an up arrow, and adds an ActivityBugLogger as a lifecycle
 * observer. attachBaseContext runs before onCreate and wraps the base context with
 * ContextLocaleWrapper. Up navigation goes through onBackPressed and reports itself handled.
 */
package com.torvera.android.lorvibex.received;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torvera.android.logger.ActivityBugLogger;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;

import com.torvera.lorvibex.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReceivedLorvibexListActivity extends AppCompatActivity {
    /**
     * Callers open the screen with companion.start(context), which starts this activity by
     * explicit Intent; the context must be non-null.
     */
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    private HashMap _$_findViewCache;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            context.startActivity(new Intent(context, ReceivedLorvibexListActivity.class));
        }
    }

    private final void setupToolbar() {
        setSupportActionBar((Toolbar) _$_findCachedViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void attachBaseContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "base");
        // The framework context is swapped for the one ContextLocaleWrapper returns before super
        // stores it, so this activity's resources come from the wrapped context.
        super.attachBaseContext((Context) ContextLocaleWrapper.INSTANCE.wrap(context));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lorvibex_list);
        setupToolbar();
        getLifecycle().addObserver(new ActivityBugLogger(this));
    }

    /**
     * Caches views by id after the first findViewById. A null lookup is stored but retried next
     * time, because get then returns null again.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
