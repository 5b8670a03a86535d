/*
 * Hosts CookedRecipeFragment for a search query and find method taken from the launching Intent.
 * Companion.start is the entry point: it packs the transition, the query and the find method as
 * extras, starts the activity and then applies the enter transition to the calling context.
 * onCreate reads the query back, fails without one, and places the fragment in the content area,
 * passing the find method that findMethodLazy resolves on first use.
 */
package com.torvera.android.recipe.cooked;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;
import com.torvera.android.ui.views.image.Transition;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class CookedRecipeActivity extends AppCompatActivity {
    static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CookedRecipeActivity.class), "findMethod", "getFindMethod()Lcom/torvera/android/entity/FindMethod;"))};
    public static final Companion Companion = new Companion();
    private final Lazy findMethodLazy = LazyKt.lazy(new FindMethodInitializer(this));

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Uses an empty query when bit 2 of the mask is set.
        public static void startWithDefaults(Companion companion, Context context, String query, FindMethod findMethod, int mask,
                Object marker) {
            // With bit 2 set, the query extra is never null, so onCreate's query check passes;
            // without it, a null query makes that later onCreate throw.
            companion.start(context, (mask & 2) != 0 ? "" : query, findMethod);
        }

        public final void start(Context context, String query, FindMethod findMethod) {
            Transition transition = Transition.PUSH_RIGHT_TO_LEFT;
            // The "arg_query" key must match the one onCreate reads, or the new activity throws
            // during creation.
            context.startActivity(new Intent(context, CookedRecipeActivity.class).putExtra("transitionKey", (Serializable) transition).putExtra("arg_query", query).putExtra("find_method", (Serializable) findMethod));
            transition.applyEnterTransition(context);
        }
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Every resource lookup goes through the locale-wrapped context, which has to be installed
        // here because attachBaseContext runs before onCreate.
        super.attachBaseContext(ContextLocaleWrapper.INSTANCE.wrap(context));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        String query = null;
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                query = extras.getString("arg_query");
            }
        }
        // A missing Intent, a missing extras bundle or a missing "arg_query" extra all leave query
        // null and end in the exception below.
        if (query != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // getFindMethod() is called here, so the lazy find method is first resolved during
            // onCreate.
            transaction.replace(android.R.id.content, CookedRecipeFragment.Companion.newInstance(query, getFindMethod()));
            transaction.commit();
            return;
        }
        throw new IllegalArgumentException("Invalid query.");
    }

    /**
     * The first call runs FindMethodInitializer through the Lazy, and later calls return that same
     * value.
     */
    private final FindMethod getFindMethod() {
        Lazy lazy = this.findMethodLazy;
        KProperty property = delegatedProperties[0];
        return (FindMethod) lazy.getValue();
    }
}
