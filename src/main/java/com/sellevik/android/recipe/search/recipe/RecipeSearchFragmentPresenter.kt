/*
 * Runs a paginated recipe search screen. On create it subscribes to the paginator's results,
 * errors and loading streams and forwards the view's load-more events to it. Only then does it
 * start the paginator and load popular images. Each page request goes through loadPage, which
 * chooses a repository call from the view's connection state, query and search method. For page 1
 * with an integrated repository it zips bookmarks and the user's own recipes into the results
 * through combine. All subscriptions share one CompositeDisposable, which is cleared on destroy
 * along with the paginator.
 */
package com.sellevik.android.recipe.search.recipe

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.FindMethod
import com.sellevik.android.recipe.search.data.models.Bookmark
import com.sellevik.android.recipe.search.data.models.Image
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.http.Response
import com.sellevik.android.recipe.search.utils.Paginator2
import com.sellevik.android.recipe.search.utils.extensions.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3

class RecipeSearchFragmentPresenter(private val view: RecipeSearchFragmentPresenterView, private val repository: RecipeRepository) : LifecycleObserver {

  private val disposables = CompositeDisposable()
  /**
   * Paginator2 calls loadPage with each requested page number.
   */
  val pag = Paginator2<Recipe> { page -> loadPage(page) }

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun onCreate() {
    view.showProgress()

    // Each page response becomes a pair of recipes and pagination count, and a response missing
    // either data or pagination throws instead of being shown.
    pag.results()
      .map { response ->
        val data = response.data
        val pagination = response.pagination
        (if (data != null && pagination != null) data to pagination.count else null)
          ?: throw IllegalStateException("You should not reach here")
      }
      .doOnNext { updateEmptyState(it.first.isEmpty()) }
      .subscribe { (recipes, recipeCount) -> view.showRecipes(recipes, recipeCount) }
      .addTo(disposables)

    pag.errors()
      .subscribe(view::showError)
      .addTo(disposables)

    pag.loadings()
      .map { it to pag.currentPage() }
      .subscribe { updateLoading(it.first, it.second) }
      .addTo(disposables)

    view.onLoadMores
      .subscribe { pag.loadNext() }
      .addTo(disposables)

    // Starts only after every paginator stream above has a subscriber.
    pag.start()

    getPopularRecipeImages()
      .map { it.firstOrNull() ?: Image.empty() }
      .subscribe(view::updatePopularImages)
      .addTo(disposables)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    disposables.clear()
    pag.dispose()
  }

  private fun updateEmptyState(isEmpty: Boolean) {
    if (isEmpty) view.showEmptyState(view.getQuery()) else view.hideEmptyState()
  }

  private fun updateLoading(isLoading: Boolean, pageNumber: Int) {
    if (isLoading) {
      // Page 1 shows the first-page indicator, and any later page shows the next-page one.
      if (pageNumber == 1) view.showFirstPage() else view.showNextPageLoading()
    } else {
      view.hideLoading()
    }
  }

  private fun loadPage(page: Int): Observable<Response<List<Recipe>>> {
    // When connected and logged in, the user search runs. When connected and logged out, an empty
    // observable completes without emitting a page.
    if (view.isConnected()) {
      return if (view.getConnectionStatus().isLoggedIn) {
        repository.searchRecipesForUser(view.getQuery(), page, view.getSearchMethod())
      } else {
        Observable.empty<Response<List<Recipe>>>()
      }
    } else {
      var result = repository.searchRecipes(view.getQuery(), page, view.getSearchMethod())
      if (repository.isIntegrated() && page == 1) {
        // first page also merges the user's bookmarks and own recipes
        result =
                Observable
                    .zip(result, repository.getBookmarks(view.getQuery()), repository.getMyRecipes(view.getQuery()),
                        Function3<Response<List<Recipe>>, Response<List<Bookmark>>, Response<List<Recipe>>, Response<List<Recipe>>>(this::combine)
                    )
      }
      return result
    }
  }

  private fun combine(
      recipes: Response<List<Recipe>>,
      bookmarkRecipes: Response<List<Bookmark>>,
      myRecipes: Response<List<Recipe>>
  ): Response<List<Recipe>> {
    // Bookmarks go first and are marked bookmarked on the recipe objects themselves, then own
    // recipes, then search results. distinctBy keeps the first item per id, so a bookmarked recipe
    // found again by search stays marked. A failed or null source is skipped.
    val list = arrayListOf<Recipe>()
    if (bookmarkRecipes.isSuccessful && bookmarkRecipes.data != null) {
      bookmarkRecipes.data?.let { bookmarks -> list.addAll(bookmarks.map { it.recipe.apply { bookmarked = true } }) }
    }
    if (myRecipes.isSuccessful && myRecipes.data != null) {
      myRecipes.data?.let { list.addAll(it) }
    }
    if (recipes.isSuccessful && recipes.data != null) {
      recipes.data?.let { list.addAll(it) }
    }

    return recipes.withData(list.distinctBy { it.id })
  }

  private fun getPopularRecipeImages(): Observable<List<Image>> {
    // A failure becomes an empty list, so onCreate still shows Image.empty() rather than getting
    // an error.
    return repository.getPopularRecipes(view.getQuery())
            .map { response -> response.data ?: listOf() }
            .onErrorReturn { emptyList<Image>() }
  }

  /**
   * The presenter reads query, connection status and search method from the view again on every
   * page load.
   */
  interface RecipeSearchFragmentPresenterView {
    val onLoadMores: Observable<Unit>
    fun updatePopularImages(image: Image)
    fun showError(errorResponse: Response<List<Recipe>>)
    fun showRecipes(newData: List<Recipe>, total: Int)
    fun showProgress()
    fun showEmptyState(query: String)
    fun showFirstPage()
    fun showNextPageLoading()
    fun hideLoading()
    fun hideEmptyState()
    fun getConnectionStatus(): User
    fun getQuery(): String
    fun isConnected(): Boolean
    fun getSearchMethod(): FindMethod
  }
}
