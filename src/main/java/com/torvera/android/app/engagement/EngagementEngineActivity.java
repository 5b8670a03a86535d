/*
 * Hosts the engagement screen in an app-bar activity whose base context is first passed through
 * ContextLocaleWrapper. On a fresh creation it logs a screen view, a profile search event and a
 * screen event, then inflates its layout and turns on the up arrow. The up arrow is treated as a
 * back press. Companion.createIntent is the way other code builds an intent to open this activity.
 */
package com.torvera.android.app.engagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.torvera.android.logger.LoggerComponent;
import com.torvera.android.logger.SearchEventSource;
import com.torvera.android.logger.events.common.ScreenEvents;
import com.torvera.android.logger.events.common.SearchEvent;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;
import com.sellevik.android.recipe.search.restoftheworld.R;

public final class EngagementEngineActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapper has to be applied here, before any resources are read, so that every lookup
        // in this activity uses the wrapped context.
        super.attachBaseContext((Context) ContextLocaleWrapper.INSTANCE.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle means the activity is being recreated from saved state, for example
        // after a configuration change. The events are therefore logged only on the first
        // creation.
        if (bundle == null) {
            LoggerComponent.INSTANCE.logScreen(EngagementEngineActivity.class);
            LoggerComponent.INSTANCE.log(new SearchEvent(SearchEventSource.PROFILE));
            LoggerComponent.INSTANCE.log(ScreenEvents.Companion.create());
        }
        setContentView(R.layout.activity_engagement_engine);
        setTitle(R.string.user_profile_recipe_activity_title);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean handled;
        // A null item gives a null id, which falls through to the superclass.
        Integer itemId = menuItem != null ? Integer.valueOf(menuItem.getItemId()) : null;
        // The up arrow enabled in onCreate is handled as a back press and reported as consumed.
        if (itemId != null && itemId.intValue() == android.R.id.home) {
            onBackPressed();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(menuItem);
        }
        return handled;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds an explicit intent with no extras. Starting it is left to the caller.
         */
        public final Intent createIntent(Context context) {
            return new Intent(context, EngagementEngineActivity.class);
        }
    }
}
