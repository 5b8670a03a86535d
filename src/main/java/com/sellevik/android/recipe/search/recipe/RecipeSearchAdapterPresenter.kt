/*
 * Builds the recipe list shown by the view by merging the view's recipe pages, image and loading
 * flag with a flag derived from the repository's current user. Every time any source emits, the
 * list is rebuilt in full and pushed back through updateItems. Subscriptions start on the
 * lifecycle's create event and are cleared on destroy; log events from the view go straight to the
 * repository.
 */
package com.sellevik.android.recipe.search.recipe

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.Log
import com.sellevik.android.recipe.search.data.models.Image
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.data.models.RecipeItemActions
import com.sellevik.android.recipe.search.recipe.items.ImageItem
import com.sellevik.android.recipe.search.recipe.items.LoadingItem
import com.sellevik.android.recipe.search.recipe.items.RecipeItem
import com.sellevik.android.recipe.search.recipe.items.RecipeListItem
import com.sellevik.android.recipe.search.utils.extensions.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function4

class RecipeSearchAdapterPresenter(val view: RecipeSearchAdapterPresenter.View,
                                   val repository: Repository = Repository()) : LifecycleObserver {

  private val disposables = CompositeDisposable()
  private val insertPosition = 2 // Insert image on 3rd position

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun onCreate() {
    // combineLatest emits nothing until every source has emitted once, so startWith keeps the
    // image stream from holding back the first list.
    Observable.combineLatest(view.observeItems(),
        observePsStatusEnabled(),
        view.observeImage().startWith(Image.default()),
        view.observeLoading(),
        Function4 { pairs: Pair<List<Recipe>, Int>, psStatusEnabled: Boolean, image: Image, loadingEnabled: Boolean ->
          // Every item of a page carries the same position value from the source pair
          val list = pairs.first.map {
            buildRecipeItem(it, pairs.second)
          }.toMutableList<RecipeListItem>()

          // The image goes in before the loading item is appended, so the loading item always
          // stays last.
          addImageItem(list, psStatusEnabled, image)

          addLoadingItem(list, loadingEnabled)

          list
        })
        .subscribe(view::updateItems)
        .addTo(disposables)

    view.observeLogEvents()
        .subscribe(repository::log)
        .addTo(disposables)
  }

  private fun addImageItem(list: MutableList<RecipeListItem>, psStatusEnabled: Boolean, image: Image) {
    if (psStatusEnabled) {
      // With five recipes the image lands at index 2 and shifts the rest down; with two or fewer
      // it is appended after them.
      if (list.size > insertPosition) list.add(insertPosition, ImageItem(image, view.sectionTitle))
      else list.add(ImageItem(image, view.sectionTitle))
    }
  }

  private fun addLoadingItem(list: MutableList<RecipeListItem>, loadingEnabled: Boolean) {
    if (loadingEnabled) {
      list.add(LoadingItem())
    }
  }

  /**
   * Compact mode is read on each rebuild, so a change takes effect only on the next emission.
   */
  private fun buildRecipeItem(recipe: Recipe, position: Int): RecipeListItem = RecipeItem(
      id = recipe.id(),
      title = recipe.title(),
      image = recipe.image() ?: Image.default(),
      description = recipe.description() ?: "",
      ingredients = recipe.ingredients(),
      itemActions = RecipeItemActions(recipe),
      favorite = recipe.isFavorite,
      compactMode = view.isCompactMode(),
      cookTime = recipe.cookTime(),
      servings = recipe.servings(),
      position = position
  )

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    // clear disposes both subscriptions but leaves the container usable if onCreate runs again.
    disposables.clear()
  }

  private fun observePsStatusEnabled(): Observable<Boolean> =
      repository.getMyself().map {
        // The image item appears only for a non-anonymous user outside compact mode whom the
        // repository reports as enabled.
        !it.isAnonymous &&
            !view.isCompactMode() &&
            repository.isPsEnabled(it)
      }

  interface View {

    val sectionTitle: String

    fun observeItems(): Observable<Pair<List<Recipe>, Int>>

    fun observeLoading(): Observable<Boolean>

    fun observeImage(): Observable<Image>

    fun isCompactMode(): Boolean

    fun updateItems(it: List<RecipeListItem>)

    fun observeLogEvents(): Observable<Log>

  }
}
