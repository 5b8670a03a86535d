package com.torvera.android.recipe.cooked

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.shared.android.common.paging.extensions.ListViewState
import com.torvera.android.recipe.cooked.CookedRecipePresenter.paginatorOf
import com.torvera.android.recipe.cooked.CookedRecipePresenter.proxyOf
import com.torvera.android.recipe.cooked.CookedRecipePresenter.viewOf
import io.reactivex.functions.Consumer

// The cooked list presenter's listeners: each reaches the presenter's paginator, proxy and view through its accessors.

/** The lifecycle the presenter was given, as the owner of its LiveData observation. */
class LifecycleOwnerWrapper(override val lifecycle: Lifecycle) : LifecycleOwner

/** A list that ended with no recipe, or a failed load, shows its state. */
class PagedResultsObserver(private val presenter: CookedRecipePresenter) : Observer<ListViewState> {
    override fun onChanged(value: ListViewState) {
        when {
            value.errorMessage != null -> viewOf(presenter).showErrorState()
            value.isEmpty -> viewOf(presenter).showEmptyState()
        }
    }
}

/** A settled query loads the list from its first page. */
class SearchQueryConsumer(private val presenter: CookedRecipePresenter) : Consumer<String> {
    override fun accept(query: String) {
        proxyOf(presenter).query = query
        paginatorOf(presenter).refresh()
    }
}

class SearchQueryErrorConsumer(private val presenter: CookedRecipePresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) = viewOf(presenter).showErrorState()
}

class ForceUpdateConsumer(private val presenter: CookedRecipePresenter) : Consumer<Unit> {
    override fun accept(signal: Unit) = paginatorOf(presenter).refresh()
}
