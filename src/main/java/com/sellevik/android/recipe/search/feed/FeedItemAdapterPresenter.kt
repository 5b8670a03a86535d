/*
 * Presenter that turns the view's feed entries and loading flag into the list of display holders
 * the view renders, and forwards the view's log events to the repository. Both subscriptions start
 * on ON_CREATE and go into one CompositeDisposable, which ON_DESTROY clears. Every combined
 * emission rebuilds the whole list: each entry is mapped by type and section, a header may be
 * prepended and a loading row appended.
 */
package com.sellevik.android.recipe.search.feed

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.Log
import com.sellevik.android.recipe.search.data.models.Comment
import com.sellevik.android.recipe.search.data.models.FeedEntry
import com.sellevik.android.recipe.search.data.models.FeedItem
import com.sellevik.android.recipe.search.data.models.FeedItemSection
import com.sellevik.android.recipe.search.data.models.FeedItemType
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.feed.holders.FeedHolder
import com.sellevik.android.recipe.search.feed.holders.HeaderHolder
import com.sellevik.android.recipe.search.feed.holders.LoadingHolder
import com.sellevik.android.recipe.search.feed.holders.NetworkMoreHolder
import com.sellevik.android.recipe.search.feed.holders.PhotoCommentHolder
import com.sellevik.android.recipe.search.feed.holders.RecipeHolder
import com.sellevik.android.recipe.search.feed.holders.SectionHeaderHolder
import com.sellevik.android.recipe.search.feed.holders.TrendingMoreHolder
import com.sellevik.android.recipe.search.utils.extensions.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import org.joda.time.DateTime

class FeedItemAdapterPresenter(
    val view: FeedItemAdapterView,
    private val repository: FeedRepository = FeedRepository()
) : LifecycleObserver {

    private val disposables = CompositeDisposable()

    interface FeedItemAdapterView {
        fun items(): Observable<List<FeedEntry>>
        fun updateItems(items: List<FeedHolder>)
        fun loading(): Observable<Boolean>
        fun onLogEvents(): Observable<Log>
        fun hasHeader(): Boolean
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // combineLatest waits until both items() and loading() have emitted once, then recomputes
        // on every later emission of either. For example, 3 entries with hasHeader true and
        // loading true give 5 holders: header, 3 entry holders, loading row.
        Observable.combineLatest(view.items(), view.loading(), BiFunction
        { items: List<FeedEntry>, loading: Boolean ->
            items.map { createHolder(it) }.toMutableList().apply {
                // hasHeader is asked again on each emission, and index 0 puts the header before
                // all entry holders.
                if (view.hasHeader()) { add(0, HeaderHolder()) }
                if (loading) { add(LoadingHolder()) }
            } as List<FeedHolder>
        })
            .subscribe(view::updateItems)
            .addTo(disposables)

        // Every log event from the view goes straight to the repository.
        view.onLogEvents().subscribe(repository::logEvent)
            .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Releases the subscriptions made in onCreate
        disposables.clear()
    }

    /**
     * HEADER entries need a non-null title, or the !! throws. MORE entries only match for the
     * TRENDING and NETWORK sections. A MORE entry in any other section falls to the else branch
     * and then needs a non-null item.
     */
    private fun createHolder(t: FeedEntry): FeedHolder = when {
        t.type == FeedItemType.HEADER -> SectionHeaderHolder(
            sectionTitle = t.title!!,
            section = t.section
        )
        t.type == FeedItemType.MORE && t.section == FeedItemSection.TRENDING -> TrendingMoreHolder()
        t.type == FeedItemType.MORE && t.section == FeedItemSection.NETWORK -> NetworkMoreHolder()
        else -> {
            // A null item throws here. Missing recipe, publish date, likedBy or cookedBy values
            // are replaced below by Recipe.default(), the current time or an empty string.
            val item: FeedItem = t.item!!
            val targetType: FeedItem.TargetType = item.targetType
            when (targetType) {
                // Recipe, Like and RecipeLike all become a RecipeHolder, which keeps targetType so
                // it can tell the three apart.
                FeedItem.TargetType.Recipe,
                FeedItem.TargetType.Like,
                FeedItem.TargetType.RecipeLike -> RecipeHolder(
                    section = t.section,
                    recipe = item.recipe ?: Recipe.default(),
                    owner = item.owner,
                    publishedAt = item.publishedAt ?: DateTime.now(),
                    likes = item.likesCount,
                    cooked = item.cookedCount,
                    likedBy = item.likedBy ?: "",
                    cookedBy = item.cookedBy ?: "",
                    targetType = item.targetType
                )
                // Photo comments also carry the photo, which defaults to Comment.default(). Unlike
                // RecipeHolder, this holder gets no targetType.
                FeedItem.TargetType.PhotoComment -> PhotoCommentHolder(
                    section = t.section,
                    recipe = item.recipe ?: Recipe.default(),
                    owner = item.owner,
                    photo = item.photoComment ?: Comment.default(),
                    publishedAt = item.publishedAt ?: DateTime.now(),
                    likes = item.likesCount,
                    cooked = item.cookedCount,
                    likedBy = item.likedBy ?: "",
                    cookedBy = item.cookedBy ?: ""
                )
            }
        }
    }
}
