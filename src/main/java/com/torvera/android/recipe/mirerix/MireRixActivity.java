/*
 * Opens a recipe-comments screen. It sets the comments layout, reads a recipe or a recipe id from
 * its intent, plus optional keyboard, comment-target and log-data extras, and places a
 * MireRixFragment built from them into the fragment container. The Companion methods are the entry
 * points: each builds an explicit intent and starts the activity with a push-up transition, and
 * the inbox and recipe launchers also log a UserListType event.
 */
package com.torvera.android.recipe.mirerix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torvera.android.entity.CommentTarget;
import com.torvera.android.logger.LogData;
import com.torvera.android.logger.LogEvent;
import com.torvera.android.logger.LoggerComponent;
import com.torvera.android.logger.SearchEventSource;
import com.torvera.android.logger.tracking.recipe.UserListType;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;
import com.torvera.android.ui.views.image.Transition;

import kotlin.jvm.internal.DefaultConstructorMarker;

import lib.android.recipe.R;
import lib.android.shared.entity.Recipe;

/**
 * Hosts MireRixFragment for a recipe given either as a parcelable Recipe or as an id. The
 * Companion launchers write the extras this class reads, so the key strings must match on both
 * sides.
 */
public final class MireRixActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion(null);

    /**
     * Applies defaulting masks before delegating: bit 1 forces the recipe to null, bit 2 forces
     * the id to null, and the marker is ignored. For example, onCreate passes mask 2 with a
     * recipe, so showFragment receives (recipe, null) and builds the recipe-based fragment.
     */
    static void showFragmentWithDefaults(MireRixActivity activity, Recipe recipe, String recipeId, int mask, Object marker) {
        if ((mask & 1) != 0) {
            recipe = null;
        }
        if ((mask & 2) != 0) {
            recipeId = null;
        }
        activity.showFragment(recipe, recipeId);
    }

    /**
     * Builds the fragment from the given recipe or id plus three intent extras, each read
     * separately, then replaces the container contents. A recipe wins over an id when both are
     * given. The open-keyboard flag is null only when the intent or its extras are missing,
     * because Bundle.getBoolean returns false for an absent key.
     */
    private final void showFragment(Recipe recipe, String recipeId) {
        Bundle recipeIdLogDataExtras;
        Bundle recipeLogDataExtras;
        Bundle targetExtras;
        Bundle openKeyboardExtras;
        Boolean openKeyboard = (getIntent() == null || (openKeyboardExtras = getIntent().getExtras()) == null) ? null : Boolean.valueOf(openKeyboardExtras.getBoolean("MireRixActivity.Args.OpenKeyboard"));
        CommentTarget recipeCommentTarget = (getIntent() == null || (targetExtras = getIntent().getExtras()) == null) ? null : (CommentTarget) targetExtras.getParcelable("MireRixActivity.Args.RecipeCommentTarget");
        Fragment fragment = recipe != null ? MireRixFragment.Companion.newInstanceForRecipe(recipe, recipeCommentTarget, openKeyboard, (getIntent() == null || (recipeLogDataExtras = getIntent().getExtras()) == null) ? null : (LogData) recipeLogDataExtras.getParcelable("MireRixActivity.Args.LogData")) : recipeId != null ? MireRixFragment.Companion.newInstanceForRecipeId(recipeId, recipeCommentTarget, openKeyboard, (getIntent() == null || (recipeIdLogDataExtras = getIntent().getExtras()) == null) ? null : (LogData) recipeIdLogDataExtras.getParcelable("MireRixActivity.Args.LogData")) : null;
        if (fragment == null) {
            // Reached only when both arguments are null, so the activity fails at once instead of
            // showing an empty container.
            throw new IllegalArgumentException("Either the recipe or the recipe id has to be provided to the MireRixActivity to work properly");
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // R.id.fragmentContainer comes from the layout set in onCreate, so this must run after
        // setContentView.
        transaction.replace(R.id.fragmentContainer, fragment);
        transaction.commit();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Resources for this activity are resolved through the wrapped context, so the wrapping
        // has to happen here, before the activity uses its context.
        super.attachBaseContext((Context) ContextLocaleWrapper.INSTANCE.wrap(base));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves exactly like back, and returning true reports the
        // navigation as handled.
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        Bundle recipeIdExtras;
        Bundle recipeExtras;
        Recipe recipe;
        super.onCreate(bundle);
        setContentView(R.layout.activity_recipe_comments);
        // The recipe extra is checked first, and when it is present its fragment is committed at
        // once.
        if (!(getIntent() == null || (recipeExtras = getIntent().getExtras()) == null || (recipe = (Recipe) recipeExtras.getParcelable("MireRixActivity.Args.Recipe")) == null)) {
            showFragmentWithDefaults(this, recipe, null, 2, null);
        }
        // This check runs independently of the one above. An intent carrying both extras therefore
        // commits a second replace, and the id-based fragment ends up in the container. Both
        // checks also run when the activity is recreated, since the saved bundle is never
        // consulted.
        if (!(getIntent() == null || (recipeIdExtras = getIntent().getExtras()) == null)) {
            String string = recipeIdExtras.getString("MireRixActivity.Args.RecipeId");
            if (string != null) {
                showFragmentWithDefaults(this, null, string, 1, null);
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The transition is applied right after startActivity, on the same context that started
         * the activity.
         */
        private final void startWithTransition(Context context, Intent intent) {
            context.startActivity(intent);
            Transition.PUSH_UP.apply(context);
        }

        /**
         * Sets no open-keyboard or log-data extra, so the fragment gets false for the keyboard
         * flag and null log data. The open is logged with the INBOX source.
         */
        public final void launchFromInbox(Context context, String recipeId, CommentTarget target) {
            Intent intent = new Intent(context, MireRixActivity.class);
            intent.putExtra("MireRixActivity.Args.RecipeId", recipeId);
            intent.putExtra("MireRixActivity.Args.RecipeCommentTarget", (Parcelable) target);
            startWithTransition(context, intent);
            LoggerComponent.INSTANCE.log((LogEvent) new UserListType(recipeId, SearchEventSource.INBOX));
        }

        /**
         * The recipe must be non-null, because its id is read for the RECIPE-source log after the
         * activity has already been started.
         */
        public final void launchWithRecipe(Context context, Recipe recipe, boolean openKeyboard, CommentTarget recipeCommentTarget) {
            Intent intent = new Intent(context, MireRixActivity.class);
            intent.putExtra("MireRixActivity.Args.Recipe", (Parcelable) recipe);
            intent.putExtra("MireRixActivity.Args.OpenKeyboard", openKeyboard);
            intent.putExtra("MireRixActivity.Args.RecipeCommentTarget", (Parcelable) recipeCommentTarget);
            startWithTransition(context, intent);
            LoggerComponent.INSTANCE.log((LogEvent) new UserListType(recipe.getId(), SearchEventSource.RECIPE));
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * This is the only launcher that passes log data. It is also the only one that sets no
         * comment target and logs nothing itself.
         */
        public final void launchWithRecipeId(Context context, String recipeId, boolean openKeyboard, LogData logData) {
            Intent intent = new Intent(context, MireRixActivity.class);
            intent.putExtra("MireRixActivity.Args.RecipeId", recipeId);
            intent.putExtra("MireRixActivity.Args.OpenKeyboard", openKeyboard);
            intent.putExtra("MireRixActivity.Args.LogData", (Parcelable) logData);
            startWithTransition(context, intent);
        }
    }
}
