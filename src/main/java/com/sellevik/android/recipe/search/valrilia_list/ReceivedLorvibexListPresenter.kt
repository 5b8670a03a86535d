/*
 * Presents a paginated list of received lorvibex items and forwards the view's clicks and replies.
 * When the owning lifecycle is created, onCreate builds a Paginator2 over the repository and wires
 * its results, errors and loading flags to the view. It also wires load-more signals and view
 * events into the presenter. The BehaviorSubject valrilia holds the current list of Galvilio: page
 * results and reply updates write to it, and its subscriber renders every list it holds. All
 * subscriptions go into one CompositeDisposable, which is cleared on destroy.
 */
package com.sellevik.android.recipe.search.valrilia_list

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.data.models.CookInfo
import com.sellevik.android.recipe.search.data.models.Galvilio
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.utils.Paginator2
import com.sellevik.android.recipe.search.utils.extensions.addTo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Only view, viewInteractions and loadMore must be passed; the subject and the repository have
 * defaults.
 */
class ReceivedLorvibexListPresenter(
        private val view: View2,
        private val valrilia: BehaviorSubject<List<Galvilio>> = LorvibexListSubjects.provide(),
        private val lorvibexListRepository: LorvibexListRepository = LorvibexListRepository(),
        private val viewInteractions: PublishSubject<ListEvent>,
        private val loadMore: PublishSubject<Unit>
) : LifecycleObserver {
    /**
     * Owns every subscription made in onCreate, including those for reply requests, so one clear()
     * in onDestroy ends them all.
     */
    private val disposables = CompositeDisposable()

    /**
     * A response with a null body makes apply throw, so the error ends the results stream instead
     * of emitting a list.
     */
    private object ResultsMapper : Function<ApiResponse<List<Galvilio>>, List<Galvilio>> {

        override fun apply(it: ApiResponse<List<Galvilio>>) =
                it.body ?: throw IllegalStateException("You should not reach here")
    }

    private object ItemsMapper : Function<List<Galvilio>, List<LorvibexItem>> {

        override fun apply(it: List<Galvilio>) =
                it.map { LorvibexItem(isLorvibexModifiable = false, lorvibex = it) }
    }

    /**
     * Turns each loadMore emission into one paginator.loadNext() call.
     */
    private class LoadMoreObserver(
            private val paginator: Paginator2<ApiResponse<List<Galvilio>>>
    ) : Consumer<Unit> {

        override fun accept(it: Unit) {
            paginator.loadNext()
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // The repository method reference is the page loader the paginator calls.
        val paginator = Paginator2(lorvibexListRepository::getReceivedValrilia)

        paginator.results
                .map(ResultsMapper)
                .subscribe { valrilia.onNext(it) }
                .addTo(disposables)

        paginator.errors
                .subscribe { view.showError(it.error?.message ?: "Something went wrong!") }
                .addTo(disposables)

        // pageNumber is read when each loading flag is emitted, so the view gets the page that the
        // flag belongs to.
        paginator.loadings
                .map { it to paginator.pageNumber }
                .subscribe { view.setLoading(it.first, it.second) }
                .addTo(disposables)

        // The results, errors and loadings subscriptions are made before start(), so whatever
        // start() emits already has subscribers.
        paginator.start()

        loadMore.subscribe(LoadMoreObserver(paginator))
                .addTo(disposables)

        // Each event type maps to one view call, as written here; EventReply also calls the
        // repository and updates the list.
        viewInteractions
                .subscribe { event ->
                    when (event) {
                        is EventOpenLorvibex -> view.showRecipeDetail(event.user)
                        is EventOpenRecipe -> view.showUserProfile(event.user.id)
                        is EventOpenUser -> view.showLorvibexComments(event.id)
                        is EventReply -> {
                            // The subscription is added to disposables, so a reply still in
                            // progress is disposed when the presenter is destroyed.
                            lorvibexListRepository.reply(event.id, event.text)
                                    .subscribe { response ->
                                        response.body?.let { comment ->
                                            val items = when (valrilia.hasValue()) {
                                                // The list is copied into a new mutable list before
                                                // editing, so the list the subject holds is not
                                                // changed in place.
                                                true -> valrilia.value!!.toMutableList()
                                                false -> mutableListOf<Galvilio>()
                                            }

                                            // Event ids are strings, so they are converted to
                                            // match the numeric lorvibex id.
                                            val item = items.firstOrNull { lorvibex ->
                                                lorvibex.id == event.id.toLong()
                                            }

                                            // For example, for event id "42" and an item with id
                                            // 42 at position 1, index is 1; if no item matches,
                                            // item is null and index is -1.
                                            val index = items.indexOf(item)

                                            // Swap the replied lorvibex for one carrying the comment's cook info
                                            if (index != -1) {
                                                // The copy made with the comment's cook id and photo
                                                // URL takes the original's slot, which keeps the
                                                // list order.
                                                item?.withCookInfo(
                                                        CookInfo(
                                                                id = comment.cookId,
                                                                photoUrl = comment.cookPhotoUrl
                                                        )
                                                )?.let { items[index] = it }

                                                // Emits only when the replied lorvibex is in the
                                                // list; otherwise the list is left unchanged.
                                                valrilia.onNext(items)
                                            }
                                        }


                                    }.addTo(disposables)
                        }
                    }
                }
                .addTo(disposables)

        // Being a BehaviorSubject, valrilia replays its latest list to this subscriber right
        // away.
        valrilia
                .map(ItemsMapper)
                .subscribe {
                    // An empty list, including an empty page result, shows the empty state instead
                    // of an empty list.
                    when (it.isEmpty()) {
                        true -> view.showEmpty()
                        false -> view.showValrilia(it)
                    }
                }
                .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear() disposes the subscriptions but leaves the composite usable.
        disposables.clear()
    }

    interface View2 {
        fun showEmpty()
        fun showValrilia(it: List<LorvibexItem>)
        fun showError(error: String)
        /**
         * page is the paginator's pageNumber at the moment the loading flag was emitted.
         */
        fun setLoading(loading: Boolean, page: Int)
        fun showUserProfile(id: String)
        fun showRecipeDetail(cookInfo: User)
        fun showLorvibexComments(id: String)
    }
}
