/*
 * Drives the inbox screen through the activity lifecycle, linking a Paginator2 of inbox items to
 * the View2 interface. On ON_CREATE it subscribes handler objects to the paginator's results and
 * refreshes and to the view's scroll and click streams. It then shows the loading state and starts
 * the first refresh. The handlers write back into the shared items list and endReached flag and
 * call rebuildAdapterItems, which turns items into adapter rows. Every subscription goes into
 * disposables, which is cleared on ON_DESTROY along with the paginator.
 */
package com.sellevik.android.recipe.search.inbox

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.FindMethod
import com.sellevik.android.recipe.search.data.models.Comment
import com.sellevik.android.recipe.search.data.models.InboxItem
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.inbox.adapter.InboxAdapterItem
import com.sellevik.android.recipe.search.utils.Paginator2
import com.sellevik.android.recipe.search.utils.extensions.addTo
import com.sellevik.android.recipe.search.view_components.image.Transition
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class InboxPresenter(
        val view: View2,
        internal val repository: InboxRepository
) : LifecycleObserver {

    /**
     * Holds every subscription made here and by the handlers, including the mark-as-checked calls,
     * so one clear() ends them all.
     */
    internal val disposables = CompositeDisposable()
    /**
     * Current inbox items in display order. Click handlers index it by adapter position and set
     * checkedAt on its elements.
     */
    internal var items = mutableListOf<InboxItem>()
    /**
     * Set by the response handlers. Once true, load-more events are ignored and no progress row is
     * shown.
     */
    var endReached = false

    /**
     * The lambda passes the paginator's argument to the repository for each page request.
     */
    internal val paginator = Paginator2<InboxItem>({ repository.getInboxItems(it) })

    interface View2 {
        fun setLoading(isLoading: Boolean)
        val loadMoreEvents: Observable<Unit>
        val itemClicks: Observable<Pair<InboxItem, Int>>
        val senderClicks: Observable<Triple<InboxItem, Int, User>>

        fun showItems(adapterItems: List<InboxAdapterItem>)
        fun showError(response: ApiResponse<*>)

        fun notifyItemChanged(position: Int)

        fun openProfile(meId: String)
        fun openUserProfile(user: User)
        fun openComment(comment: Comment)
        fun openSenderRecipe(recipeId: String, senderId: String, transition: Transition, findMethod: FindMethod)
        fun openRecipe(recipeId: String, transition: Transition, findMethod: FindMethod)
        fun openRecipeFromSender(recipeId: String, senderId: String, transition: Transition, findMethod: FindMethod)

        fun openAchievementHistory()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        val v = view

        paginator.results.subscribe(PageResponseHandler(v, this)).addTo(disposables)
        paginator.refreshes.subscribe(RefreshResponseHandler(v, this)).addTo(disposables)
        // Load-more events that arrive while endReached is true are dropped instead of requesting
        // another page.
        v.loadMoreEvents.subscribe {
            if (!endReached) paginator.loadNextPage()
        }.addTo(disposables)


        // InboxItemActions runs first through doOnNext, then ItemClickHandler marks the clicked
        // item as checked.
        v.itemClicks.doOnNext {
            InboxItemActions.handleClick(view, repository, it.first)
        }.subscribe(ItemClickHandler(v, this)).addTo(disposables)

        // Sender clicks likewise open the sender's profile first, then mark the item as checked.
        v.senderClicks.doOnNext(SenderImageClickHandler(v)).subscribe(SenderItemClickHandler(v, this)).addTo(disposables)


        v.setLoading(isLoading = true)

        // Refresh is called last, after every handler is subscribed, so its response has a
        // subscriber.
        paginator.refresh()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Runs on every ON_START, so also each time the activity comes back to the foreground.
        repository.load()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.clear()
        paginator.destroy()
    }

    /**
     * A null list keeps the current items, and a non-null list replaces them rather than being
     * appended. For example, three items with endReached false give four rows, the last being a
     * PROGRESS row; with endReached true they give three rows. The adapter rows wrap the same
     * InboxItem objects held in items.
     */
    internal fun rebuildAdapterItems(items: List<InboxItem>?, endReached: Boolean) {
        if (items != null) {
            this.items = items.toMutableList()
        }

        val adapterItems = mutableListOf<InboxAdapterItem>()

        this.items.forEach { adapterItems.add(InboxAdapterItem(InboxAdapterItem.Type.INBOX_ITEM, it)) }
        if (!endReached) adapterItems.add(InboxAdapterItem(InboxAdapterItem.Type.PROGRESS))

        view.showItems(adapterItems)
    }

}
