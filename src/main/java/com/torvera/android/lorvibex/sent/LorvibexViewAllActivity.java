/*
 * Hosts a SentValriliaFragment chosen from the intent extras, under a toolbar that supports up
 * navigation and a settable title. The recipe and user are read lazily from the "recipeKey" and
 * "userKey" extras on first access and kept afterwards. createFragment prefers the recipe, falls
 * back to the user, and then falls back to an empty fragment. Companion.start launches the screen
 * with a recipe only, so the user path needs an intent that carries userKey.
 */
package com.torvera.android.lorvibex.sent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torvera.android.entity.Recipe;
import com.torvera.android.entity.User;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;
import com.sellevik.android.recipe.search.restoftheworld.R;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class LorvibexViewAllActivity extends AppCompatActivity {
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LorvibexViewAllActivity.class), "recipe", "getRecipe()Lcom/torvera/android/entity/Recipe;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LorvibexViewAllActivity.class), "user", "getSentUser()Lcom/torvera/android/entity/User;"))};
    public static final Companion Companion = new Companion(null);
    private HashMap _$_findViewCache;
    /**
     * Evaluated on the first getRecipe call, after the activity has its intent, and the result is
     * cached even when it is null.
     */
    private final Lazy recipeDelegateDelegate = LazyKt.lazy(() -> getIntent().getParcelableExtra("recipeKey"));
    private final Lazy userDelegateDelegate = LazyKt.lazy(() -> getIntent().getParcelableExtra("userKey"));

    /**
     * With a recipe extra it uses newInstance(recipe); if there is no recipe, or that call returns
     * null, it uses newInstance(user) when a user is present; otherwise it uses the no-argument
     * constructor. An intent carrying only userKey therefore yields the user-based fragment, and
     * one with neither extra yields a plain fragment.
     */
    private final SentValriliaFragment createFragment() {
        SentValriliaFragment sentValriliaFragment;
        Recipe recipe = getRecipe();
        if (recipe == null || (sentValriliaFragment = SentValriliaFragment.Companion.newInstance(recipe)) == null) {
            User user = getSentUser();
            sentValriliaFragment = user != null ? SentValriliaFragment.Companion.newInstance(user) : null;
        }
        if (sentValriliaFragment == null) {
            sentValriliaFragment = new SentValriliaFragment();
        }
        return sentValriliaFragment;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(ContextLocaleWrapper.INSTANCE.wrap(context));
    }

    // Looks up views by id and caches them for later calls.
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A null lookup is cached as null and so is retried on the next call.
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Does nothing when no action bar is installed, for instance before onCreate has set the
     * toolbar.
     */
    public final void setToolbarTitle(CharSequence charSequence) {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(charSequence);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lorvibex_view_all);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        // Creating the fragment here forces the lazy extras to be read.
        beginTransaction.add(R.id.sentValriliaFragmentContainer, createFragment());
        beginTransaction.commit();
        // The toolbar is looked up after setContentView, so headerToolbar from
        // activity_lorvibex_view_all is already present.
        setSupportActionBar((Toolbar) _$_findCachedViewById(R.id.headerToolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public final User getSentUser() {
        return (User) this.userDelegateDelegate.getValue();
    }

    public final Recipe getRecipe() {
        return (Recipe) this.recipeDelegateDelegate.getValue();
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context, Recipe recipe) {
            // Only the recipe extra is set, so getSentUser returns null for screens started this
            // way.
            context.startActivity(new Intent(context, LorvibexViewAllActivity.class).putExtra("recipeKey", (Parcelable) recipe));
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
