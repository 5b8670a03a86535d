/*
 * Shows the bookmarked recipes in a screen whose toolbar has a back-navigating up arrow.
 * attachBaseContext wraps the context for locale before anything else runs. onCreate then sets the
 * enter transition, inflates the layout and attaches a bug logger to the lifecycle. Only after
 * that does it call setupFragment, which needs the inflated layout for both the fragment container
 * and the toolbar.
 */
package com.torvera.android.lorvibex.recipechooser;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torvera.android.bookmark.BookmarkedRecipesFragmentFactory;
import com.torvera.android.logger.ActivityBugLogger;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;
import com.torvera.android.ui.views.image.Transition;
import com.torvera.lorvibex.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RecipeChooserActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion(null);
    private HashMap _$_findViewCache;

    /**
     * Adds the factory-made fragment into the bookmarkedRecipesFragment container and installs
     * headerToolbar as the action bar with an up arrow. The toolbar lookup would return null if
     * this ran before setContentView.
     */
    private final void setupFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        beginTransaction.add(R.id.bookmarkedRecipesFragment, BookmarkedRecipesFragmentFactory.INSTANCE.create());
        beginTransaction.commit();
        setSupportActionBar((Toolbar) _$_findCachedViewById(R.id.headerToolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(ContextLocaleWrapper.INSTANCE.wrap(context));
    }

    // Looks up views by id and caches them for later calls.
    public View _$_findCachedViewById(int id) {
        // The map is created on first use, so nothing is allocated until a view is actually looked
        // up.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A missing id is stored as null but also reads back as null, so it is looked up again on
        // each call.
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like the back button, and returning true tells the support library
        // the event was handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Transition.PUSH_RIGHT_TO_LEFT.applyEnterTransition(this);
        setContentView(R.layout.activity_recipe_chooser);
        getLifecycle().addObserver(new ActivityBugLogger((Activity) this));
        setupFragment();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
