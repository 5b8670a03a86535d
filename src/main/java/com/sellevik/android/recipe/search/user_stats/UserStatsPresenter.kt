/*
 * Loads stats in step with the hosting lifecycle. On ON_CREATE it shows loading and chains getMe
 * into getStats, using the id taken from getMe's result. On ON_START it calls preload, and on
 * ON_DESTROY it acts on the collected disposables. The final handler always hides loading first,
 * then shows either the stats or an error.
 */
package com.sellevik.android.recipe.search.user_stats

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.data.models.RecipeStats
import com.sellevik.android.recipe.search.utils.extensions.addTo
import io.reactivex.disposables.CompositeDisposable

class UserStatsPresenter(private val view: View2, val repository: StatsRepository) : LifecycleObserver {

    private val disposables = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        view.showLoading()
        // The (id) in the lambda destructures the first component of getMe's result.
        repository.getMe()
                .c { (id) -> repository.getStats(id) }
                .e { r ->
                    view.hideLoading()

                    // Copying data into a local lets the null check smart-cast it. A successful
                    // response whose data is null still counts as an error.
                    val data = r.data
                    if (r.isSuccessful && data != null) {
                        view.showStats(data)
                    } else {
                        view.showError()
                    }
                }
                .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        repository.preload()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.a()
    }

    /**
     * UserStatsActivity implements this interface.
     */
    interface View2 {
        fun showStats(stats: RecipeStats)
        fun showLoading()
        fun hideLoading()
        fun showError()
    }
}
