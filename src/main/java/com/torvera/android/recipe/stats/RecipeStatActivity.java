/*
 * Shows the statistics screen for one recipe. The recipe and a log reference come lazily from
 * providers built over this activity, and onCreate hands them to a RecipeStatPresenter registered
 * as a lifecycle observer. The activity implements the presenter's View callbacks by writing into
 * child views, so it only renders and does not load anything itself. Every view lookup goes
 * through findCachedView, which keeps one id-to-view map shared by all callbacks. Companion.start
 * launches the screen with the recipe and reference as intent extras under "recipeKey" and
 * "refKey".
 */
package com.torvera.android.recipe.stats;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvera.android.logger.ActivityBugLogger;
import com.torvera.android.logger.puree.logs.RecipeStatsLog;
import com.torvera.android.network.http.HttpErrorMessages;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;
import com.torvera.android.ui.commons.views.helpers.ToastHelper;
import com.torvera.android.ui.views.stats.StatsView;
import com.makeramen.roundedimageview.RoundedImageView;
import imageloader.ImageLoader;
import com.torvera.android.entity.Recipe;
import com.torvera.android.entity.Image;
import com.torvera.core.entity.RecipeStats;
import com.torvera.android.recipe.R;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RecipeStatActivity extends AppCompatActivity implements RecipeStatPresenter.View {
   /**
    * Stays null until the first findCachedView call creates it, and holds Integer view ids mapped
    * to the views found for them.
    */
   private HashMap viewCache;
   private final Lazy recipe;
   private final Lazy ref;
   private final Lazy onRefresh;
   public static final Companion Companion = new Companion(null);

   public RecipeStatActivity() {
      // None of the three values is computed here. Each provider runs on the first getValue call,
      // which happens in onCreate or later, when the activity is already attached and has its
      // intent.
      this.recipe = LazyKt.lazy(new RecipeProvider(this));
      this.ref = LazyKt.lazy(new RefProvider(this));
      this.onRefresh = LazyKt.lazy(new OnRefreshProvider(this));
   }

   private final RecipeStatsLog.EventRef getRef() {
      return (RecipeStatsLog.EventRef)this.ref.getValue();
   }

   private final void setupToolbar() {
      // The toolbar must be set as the support action bar first, so that the getSupportActionBar
      // call below returns the bar built from it.
      this.setSupportActionBar((Toolbar)this.findCachedView(R.id.toolbar));
      ActionBar actionBar = this.getSupportActionBar();
      // getSupportActionBar can return null, so the up arrow is only enabled when a bar exists.
      if(actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

   }

   private final void setupStatsClick() {
      ((LinearLayout)this.findCachedView(R.id.recipeStatsContainer)).setOnClickListener(new StatsContainerClickListener(this));
   }

   @Override
   protected void attachBaseContext(Context base) {
      // The base context is swapped for the wrapper's result before super stores it, so everything
      // the activity later reads through its context goes through the wrapper.
      super.attachBaseContext((Context)ContextLocaleWrapper.INSTANCE.wrap(base));
   }

   @Override
   public Observable<Unit> getOnRefresh() {
      // OnRefreshProvider builds the observable once, and every call returns that same instance.
      return (Observable)this.onRefresh.getValue();
   }

   @Override
   public boolean onSupportNavigateUp() {
      // Up navigation does the same as the back button and reports the event as handled.
      this.onBackPressed();
      return true;
   }

   public final Recipe getRecipe() {
      return (Recipe)this.recipe.getValue();
   }

   @Override
   public void hideRefreshing() {
      SwipeRefreshLayout layout = (SwipeRefreshLayout)this.findCachedView(R.id.swipeRefreshContainer);
      layout.setRefreshing(false);
   }

   @Override
   public void initViews() {
      this.setupToolbar();
      this.setupStatsClick();
   }

   @Override
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.activity_recipe_stats);
      // setContentView has to run first, because the presenter's callbacks look up views in this
      // layout. Mask 8 with a null proxy makes the presenter create its own RecipeStatProxy.
      this.getLifecycle().addObserver(new RecipeStatPresenter(this.getRecipe(), this.getRef(), this, null, 8, null));
      this.getLifecycle().addObserver(new ActivityBugLogger(this));
   }

   @Override
   public void setPostedOn(org.joda.time.DateTime postedOn) {
      TextView view = (TextView)this.findCachedView(R.id.recipePostedOnText);
      view.setText(PostedOnFormatter.format(this, postedOn));
   }

   @Override
   public void setRecipeTitle(CharSequence text) {
      TextView view = (TextView)this.findCachedView(R.id.recipeTitleText);
      view.setText(text);
   }

   @Override
   public void setThumbnail(Image image) {
      ImageLoader.Companion.get(this).load(image).into((RoundedImageView)this.findCachedView(R.id.recipeThumbnailImage));
   }

   @Override
   public void showError() {
      ToastHelper helper = ToastHelper.INSTANCE;
      Context context = this;
      HttpErrorMessages.Companion messages = HttpErrorMessages.Companion;
      Resources resources = this.getResources();
      // Any failure shows the same default HTTP error text as a toast, whatever the actual error
      // was.
      helper.show(context, messages.defaultMessage(resources));
   }

   @Override
   public void showRefreshing() {
      SwipeRefreshLayout layout = (SwipeRefreshLayout)this.findCachedView(R.id.swipeRefreshContainer);
      layout.setRefreshing(true);
   }

   @Override
   public void showStats(RecipeStats stats) {
      ((StatsView)this.findCachedView(R.id.statsView)).bindStats(stats, new StatClickHandler(this));
   }

   // Caches views by id so repeated lookups skip findViewById.
   public View findCachedView(int id) {
      // The map is created on first use, so calls made before setContentView still work, but they
      // find nothing.
      if(this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      View view = (View)this.viewCache.get(id);
      // A null result is stored too, but get still returns null for it, so a missing id is looked
      // up again on every call instead of being remembered as absent.
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final void start(Context context, Recipe recipe, RecipeStatsLog.EventRef ref) {
         // The Parcelable and Serializable casts pick the putExtra overloads, and the two keys are
         // the ones this screen's extras are stored under.
         context.startActivity(new Intent(context, RecipeStatActivity.class)
                 .putExtra("recipeKey", (Parcelable)recipe).putExtra("refKey", (Serializable)ref));
      }
   }
}
