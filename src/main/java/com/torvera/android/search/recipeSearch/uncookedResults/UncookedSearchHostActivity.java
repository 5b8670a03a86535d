package com.torvera.android.search.recipeSearch.uncookedResults;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.m_2;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.C;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.n;

import app.shared.core.common.utils.extensions.StringExtensions;
import app.shared.search.R;

import com.torvera.android.logger.SearchSource;
import com.torvera.android.repository.feature.FeatureToggles;
import com.torvera.android.search.SearchFragments;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;
import com.torvera.android.ui.commons.utils.extensions.ViewUtils;

import java.util.HashMap;

import kotlin.jvm.b.j_2;

/**
 * Hosts a bookmark search fragment for the query passed to start. Its header depends on the
 * integrated bookmark search toggle.
 */
public final class UncookedSearchHostActivity extends m_2 {
    public static final Companion companion = new Companion(null);
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The query goes in the "query" extra, which onCreate requires.
         */
        public final void start(Context context, String str) {
            j_2.b(context, "context");
            j_2.b(str, "query");
            Intent intent = new Intent(context, UncookedSearchHostActivity.class);
            intent.putExtra("query", str);
            context.startActivity(intent);
        }

        public Companion(kotlin.jvm.b.g_2 marker) {
            this();
        }
    }

    /**
     * Caches views by id. A lookup that finds nothing stores null, which reads as a miss, so that
     * id is searched again on every call.
     */
    public View findSearchView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected void attachBaseContext(Context context) {
        j_2.b(context, "base");
        // The base context is wrapped by ContextLocaleWrapper before the superclass receives it.
        super.attachBaseContext((Context) ContextLocaleWrapper.INSTANCE.wrap(context));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        String query;
        super.onCreate(bundle);
        boolean integratedSearch = FeatureToggles.INSTANCE.isIntegratedBookmarkSearchEnabled();
        Intent intent = getIntent();
        // A missing intent, missing extras or missing query all fall through to the
        // IllegalArgumentException below. The activity cannot start without a query.
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                query = extras.getString("query");
                if (query != null) {
                    setContentView(R.layout.activity_bookmark_search_host);
                    // Integrated mode only shows the layout's toolbar and query text. Otherwise
                    // the toolbar becomes the action bar with a title, and the query text is built
                    // from a string resource with the query inserted.
                    if (integratedSearch) {
                        Toolbar toolbar = (Toolbar) findSearchView(R.id.bookmarkHostToolbar);
                        j_2.a(toolbar, "bookmarkHostToolbar");
                        ViewUtils.show((View) toolbar);
                        TextView queryView = (TextView) findSearchView(R.id.bookmarkHostQueryTv);
                        j_2.a(queryView, "bookmarkHostQueryTv");
                        ViewUtils.show((View) queryView);
                    } else {
                        a((Toolbar) findSearchView(R.id.bookmarkHostToolbar));
                        androidx.appcompat.app.a_2 supportActionBar = de();
                        if (supportActionBar != null) {
                            supportActionBar.a((CharSequence) getString(integratedSearch ? R.string.search_bookmark_results_title : R.string.search_bookmark_results_title));
                        }
                        supportActionBar = de();
                        if (supportActionBar != null) {
                            supportActionBar.d(true);
                        }
                        supportActionBar = de();
                        if (supportActionBar != null) {
                            supportActionBar.e(true);
                        }
                        TextView queryView = (TextView) findSearchView(R.id.bookmarkHostQueryTv);
                        j_2.a(queryView, "bookmarkHostQueryTv");
                        d.k.b.b_2 phrase = d.k.b.b_2.a((Context) this, R.string.search_bookmark_all_results_title);
                        phrase.a("query", (CharSequence) query);
                        queryView.setText((CharSequence) StringExtensions.toCharSequence(phrase.a().toString()));
                    }
                    n supportFragmentManager = Yd();
                    j_2.a(supportFragmentManager, "supportFragmentManager");
                    C transaction = supportFragmentManager.a();
                    j_2.a(transaction, "transaction");
                    // Integrated mode tags the fragment with RECIPE_SEARCH_INTEGRATED_BOOKMARK as
                    // its search source. The other mode uses the single-argument factory.
                    Fragment fragment = integratedSearch ? SearchFragments.INSTANCE.newBookmarkSearchFragment(query, SearchSource.RECIPE_SEARCH_INTEGRATED_BOOKMARK) : SearchFragments.INSTANCE.newBookmarkSearchFragment(query);
                    // This runs on every onCreate, whether or not bundle is null.
                    transaction.a(R.id.bookmarkResultContainer, fragment);
                    transaction.c();
                    return;
                }
            }
        }
        throw new IllegalArgumentException("Invalid query.");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home finishes the activity, but the item is still passed on to the superclass.
        if (menuItem != null && menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
