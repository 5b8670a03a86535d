package com.torvera.android.recipe.uncooked

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.actions.RecipeActionBookmark
import com.shared.android.common.paging.extensions.ListViewState
import com.torvera.android.recipe.uncooked.UncookedRecipesPresenter.paginatorOf
import com.torvera.android.recipe.uncooked.UncookedRecipesPresenter.viewOf
import io.reactivex.functions.Consumer

// The uncooked list presenter's listeners: each reaches the presenter's paginator and view through its accessors.

/** The lifecycle the presenter was given, as the owner of its LiveData observation. */
class WrappedLifecycleOwner(override val lifecycle: Lifecycle) : LifecycleOwner

/** The list's progress and a failed load's message. */
class PaginatorStateObserver(private val presenter: UncookedRecipesPresenter) : Observer<ListViewState> {
    override fun onChanged(value: ListViewState) {
        val view = viewOf(presenter)
        if (value.isLoading) view.showProgress() else view.hideProgress()
        value.errorMessage?.let { view.showMessage(it) }
    }
}

/** A recipe saved or unsaved elsewhere joins or leaves the list: it loads again. */
class RecipeActionConsumer(private val presenter: UncookedRecipesPresenter) : Consumer<RecipeActionBookmark> {
    override fun accept(action: RecipeActionBookmark) = paginatorOf(presenter).refresh()
}

class ForceUpdateConsumer(private val presenter: UncookedRecipesPresenter) : Consumer<Unit> {
    override fun accept(signal: Unit) = paginatorOf(presenter).refresh()
}

class ForceUpdateErrorConsumer(private val presenter: UncookedRecipesPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) = viewOf(presenter).showMessage(error.message ?: error.toString())
}

/** A new query loads the list from its first page (the page loader reads the query from the view). */
class SearchQueryConsumer(private val presenter: UncookedRecipesPresenter) : Consumer<String> {
    override fun accept(query: String) = paginatorOf(presenter).refresh()
}

class SearchQueryErrorConsumer(private val presenter: UncookedRecipesPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) = viewOf(presenter).showMessage(error.message ?: error.toString())
}

/** A tapped recipe opens. */
class OpenRecipeViewConsumer(private val presenter: UncookedRecipesPresenter) : Consumer<Pair<UncookedRecipeItem, Int>> {
    override fun accept(item: Pair<UncookedRecipeItem, Int>) = viewOf(presenter).openRecipe(item.first.recipe)
}
