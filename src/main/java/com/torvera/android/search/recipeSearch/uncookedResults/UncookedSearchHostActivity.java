/*
 * Hosts the uncooked-recipe results for a search query that arrives as the "query" intent extra,
 * which Companion.start sets. onCreate requires that extra and throws IllegalArgumentException
 * when the intent, its extras or the query is missing. The integrated bookmark search feature flag
 * chooses between showing the toolbar and query views as they are or using the toolbar as an
 * up-enabled action bar with a formatted query title. The results fragment is added only on a
 * fresh creation, and choosing the home item finishes the activity.
 */
package com.torvera.android.search.recipeSearch.uncookedResults;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.squareup.phrase.Phrase;
import com.torvera.android.search.R;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.recipe.uncooked.UncookedRecipesFragment;
import com.torvera.android.repository.feature.FeatureFlags;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;
import com.torvera.android.ui.commons.utils.view.ViewUtils;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UncookedSearchHostActivity extends AppCompatActivity {
    public static final Companion companion = new Companion(null);
    /**
     * Maps view ids to views that were already looked up; it is created on first use.
     */
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The "query" key must match the one onCreate reads, or onCreate throws.
         */
        public final void start(Context context, String query) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(query, "query");
            Intent intent = new Intent(context, UncookedSearchHostActivity.class);
            intent.putExtra("query", query);
            context.startActivity(intent);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The first lookup of an id calls findViewById and caches the result. A cached null reads back
     * as a miss, so an id that was not found is looked up again on every call.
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
        Intrinsics.checkNotNullParameter(context, "base");
        // The base context is wrapped before super receives it, so the activity's resources
        // resolve through ContextLocaleWrapper's context.
        super.attachBaseContext((Context) ContextLocaleWrapper.INSTANCE.wrap(context));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        String query;
        super.onCreate(bundle);
        // Read once per onCreate; the same value picks both the toolbar setup and the fragment's
        // FindMethod.
        boolean integratedSearch = FeatureFlags.Companion.isIntegratedBookmarkSearchEnabled();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // A null intent, null extras or a missing query all fall through to the throw at
                // the end.
                query = extras.getString("query");
                if (query != null) {
                    setContentView(R.layout.activity_bookmark_search_host);
                    // Integrated mode only makes the toolbar and query views visible; it sets no
                    // action bar and no query text.
                    if (integratedSearch) {
                        Toolbar toolbar = (Toolbar) findSearchView(R.id.bookmarkHostToolbar);
                        Intrinsics.checkNotNullExpressionValue(toolbar, "bookmarkHostToolbar");
                        ViewUtils.visible((View) toolbar);
                        TextView queryView = (TextView) findSearchView(R.id.bookmarkHostQueryTv);
                        Intrinsics.checkNotNullExpressionValue(queryView, "bookmarkHostQueryTv");
                        ViewUtils.visible((View) queryView);
                    } else {
                        // Makes the toolbar the support action bar, so the null-checked calls
                        // below set the title and the up and home display on it.
                        setSupportActionBar((Toolbar) findSearchView(R.id.bookmarkHostToolbar));
                        ActionBar supportActionBar = getSupportActionBar();
                        if (supportActionBar != null) {
                            supportActionBar.setTitle((CharSequence) getString(integratedSearch ? R.string.search_bookmark_results_title : R.string.search_bookmark_results_title));
                        }
                        // getSupportActionBar is fetched again and null-checked before each
                        // setting.
                        supportActionBar = getSupportActionBar();
                        if (supportActionBar != null) {
                            supportActionBar.setDisplayHomeAsUpEnabled(true);
                        }
                        supportActionBar = getSupportActionBar();
                        if (supportActionBar != null) {
                            supportActionBar.setDisplayShowHomeEnabled(true);
                        }
                        TextView queryView = (TextView) findSearchView(R.id.bookmarkHostQueryTv);
                        Intrinsics.checkNotNullExpressionValue(queryView, "bookmarkHostQueryTv");
                        // Fills the string's "query" key with the received query and sets the
                        // formatted text on the query view.
                        Phrase phrase = Phrase.from((Context) this, R.string.search_bookmark_all_results_title);
                        phrase.put("query", (CharSequence) query);
                        queryView.setText(phrase.format());
                    }
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    Intrinsics.checkNotNullExpressionValue(transaction, "transaction");
                    // The FindMethod is RECIPE_SEARCH_INTEGRATED_BOOKMARK in integrated mode and
                    // null otherwise.
                    Fragment fragment = UncookedRecipesFragment.Companion.newInstance(query, integratedSearch ? FindMethod.RECIPE_SEARCH_INTEGRATED_BOOKMARK : null);
                    // This runs only on a fresh onCreate, when bundle is null.
                    if (bundle == null) {
                        // On recreation the FragmentManager restores the fragment it already
                        // holds, so adding it again would stack a second copy in the container.
                        transaction.add(R.id.bookmarkResultContainer, fragment);
                        transaction.commit();
                    }
                    // Returning here is what keeps a valid query from reaching the throw below.
                    return;
                }
            }
        }
        // Reached for a null intent, null extras or a missing "query" extra.
        throw new IllegalArgumentException("Invalid query.");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home (up) item finishes the activity; every item still reaches super, whose
        // result is returned.
        if (menuItem != null && menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
