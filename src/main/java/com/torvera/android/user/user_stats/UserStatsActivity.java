/*
 * Shows a RecipeStats value in a RecyclerView and serves as the View side of UserStatsPresenter.
 * onCreate inflates the layout, sets up the toolbar and layout manager, and registers the
 * presenter and an ActivityBugLogger as lifecycle observers. The presenter then calls back
 * showLoading, hideLoading, showStats or showNetworkError. The adapter and the Transition are
 * built lazily on first use, and the progress helper is bound to the lifecycle in the constructor.
 * Companion.start launches the screen with a Transition extra and plays its enter animation;
 * finish plays the exit one.
 */
package com.torvera.android.user.user_stats;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvera.android.logger.ActivityBugLogger;
import com.torvera.android.network.http.HttpErrorMessages;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;
import com.torvera.android.ui.commons.views.helpers.ProgressDialogHelper;
import com.torvera.android.ui.commons.views.helpers.ToastHelper;
import com.torvera.android.ui.views.image.Transition;
import com.torvera.core.entity.RecipeStats;
import com.torvera.user.R;

import java.io.Serializable;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class UserStatsActivity extends AppCompatActivity implements UserStatsPresenter.View {
   public static final UserStatsActivity.Companion companion = new UserStatsActivity.Companion();
   /**
    * Key under which Companion.start stores the Transition extra.
    */
   private static String transitionKey = "transitionKey";
   /**
    * StatsAdapterProvider.INSTANCE builds the adapter on the first getStatsAdapter call, and that
    * same instance is reused afterwards.
    */
   private final Lazy statsAdapterLazy;
   private final Lazy transitionLazy;
   private final ProgressDialogHelper progressDialog;
   private HashMap viewCache;

   /**
    * The lazies are only declared here; nothing is built until first access. The progress helper
    * is registered before onCreate, so it sees every lifecycle event of this activity.
    */
   public UserStatsActivity() {
      this.transitionLazy = LazyKt.lazy(new TransitionProvider(this));
      this.statsAdapterLazy = LazyKt.lazy(StatsAdapterProvider.INSTANCE);
      ProgressDialogHelper helper = new ProgressDialogHelper();
      this.getLifecycle().addObserver(helper);
      this.progressDialog = helper;
   }

   private final void setupToolbar() {
      this.setSupportActionBar((Toolbar)this.findCachedView(R.id.toolbar));
      ActionBar actionBar = this.getSupportActionBar();
      if(actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

   }

   private final StatsAdapter getStatsAdapter() {
      return (StatsAdapter)this.statsAdapterLazy.getValue();
   }

   public final Transition getTransition() {
      return (Transition)this.transitionLazy.getValue();
   }

   @Override
   protected void attachBaseContext(Context base) {
      super.attachBaseContext(ContextLocaleWrapper.INSTANCE.wrap(base));
   }

   // Looks a view up by id once and reuses it afterwards.
   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(Integer.valueOf(id));
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   @Override
   public void finish() {
      super.finish();
      // Runs after super.finish, so the exit transition is applied to the finishing activity. If
      // getTransition was never called before, this first call creates the Transition through
      // TransitionProvider.
      this.getTransition().applyExitTransition((Context)this);
   }

   @Override
   public void hideLoading() {
      this.progressDialog.dismiss();
   }

   @Override
   public boolean onSupportNavigateUp() {
      this.onBackPressed();
      return true;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_user_stats);
      this.setupToolbar();
      RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.userStatsRecyclerView);
      LinearLayoutManager layoutManager = new LinearLayoutManager((Context)this);
      recyclerView.setLayoutManager(layoutManager);
      // An observer added during onCreate is brought up to the current lifecycle state. The
      // presenter's ON_CREATE handler therefore still runs and starts the stats request, and
      // ON_START and ON_DESTROY reach it later.
      this.getLifecycle().addObserver(new UserStatsPresenter((UserStatsPresenter.View)this, new UserStatsProxy()));
      this.getLifecycle().addObserver(new ActivityBugLogger((Activity)this));
   }

   @Override
   public void showLoading() {
      // The dialog can be cancelled by the user, and OnLoadingCancelled is given this activity so
      // it can act on that cancel.
      this.progressDialog.showCancelable((Context)this, R.string.loading, new OnLoadingCancelled(this));
   }

   @Override
   public void showNetworkError() {
      ToastHelper toastHelper = ToastHelper.INSTANCE;
      Context context = (Context)this;
      HttpErrorMessages.Companion errorMessages = HttpErrorMessages.Companion;
      Resources resources = this.getResources();
      // Always shows the generic message from HttpErrorMessages, whatever the actual failure was.
      toastHelper.show(context, errorMessages.defaultMessage(resources));
   }

   @Override
   public void showStats(RecipeStats stats) {
      // The stats are set before the adapter is attached, so the first bind already sees them.
      // Repeated calls reuse the same lazily built adapter.
      this.getStatsAdapter().setStats(stats);
      RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.userStatsRecyclerView);
      recyclerView.setAdapter(this.getStatsAdapter());
   }

   public static final class Companion {
      private Companion() {
      }

      public final String getTransitionKey() {
         return UserStatsActivity.transitionKey;
      }

      public final void start(Context context, Transition transition) {
         // The Transition is cast to Serializable to be stored as an extra. Its enter transition
         // is applied to the calling context right after startActivity.
         Intent intent = (new Intent(context, UserStatsActivity.class)).putExtra(this.getTransitionKey(), (Serializable)transition);
         context.startActivity(intent);
         transition.applyEnterTransition(context);
      }
   }
}
