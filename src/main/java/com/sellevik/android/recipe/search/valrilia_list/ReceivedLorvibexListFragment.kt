/*
 * Shows a paged list of received items whose data and navigation are driven by
 * ReceivedLorvibexListPresenter through the View2 callbacks. Row interactions flow from the
 * adapter into viewInteractions, and reaching the list's end pushes a signal into loadMore; the
 * presenter reads both streams and answers by calling back into this fragment. The presenter
 * follows the fragment lifecycle as an observer, and the adapter's own event stream is subscribed
 * in onViewCreated and disposed in onDestroyView.
 */
package com.sellevik.android.recipe.search.valrilia_list

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torvera.lorvibex.R
import com.sellevik.android.recipe.search.BookmarksTabFactory
import com.sellevik.android.recipe.search.FindMethod
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.utils.extensions.ScrollPositionEvent
import com.sellevik.android.recipe.search.utils.extensions.events
import com.sellevik.android.recipe.search.utils.extensions.hidden
import com.sellevik.android.recipe.search.utils.extensions.shown
import com.sellevik.android.recipe.search.view_components.image.Transition
import com.sellevik.android.recipe.search.views.messages.Toaster
import com.sellevik.android.recipe.search.views.scroll.EndlessScrollListener
import com.sellevik.android.recipe.search.views.font.Icon
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_lorvibex_list.*

class ReceivedLorvibexListFragment: Fragment(), ReceivedLorvibexListPresenter.View2 {

    // Shared by the adapter and the presenter, so row events reach the presenter without passing
    // through the fragment.
    private val viewInteractions = PublishSubject.create<ListEvent>()
    // Receives one Unit for every onLoadMore from the scroll listener; whether a fetch follows is
    // up to the presenter.
    private val loadMore = PublishSubject.create<Unit>()
    // Built with the fragment's lifecycle, not the view's, so the same instance is reattached each
    // time the view is recreated.
    private val adapter : ReceivedLorvibexAdapter = ReceivedLorvibexAdapter(lifecycle, viewInteractions)
    // Created on first access, which is the addObserver call in onViewCreated, and kept for the
    // fragment's life.
    private val presenter by lazy { ReceivedLorvibexListPresenter(this, viewInteractions = viewInteractions, loadMore = loadMore) }
    private var adapterEventsSubscription: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_lorvibex_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lorvibexRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ReceivedLorvibexListFragment.adapter
            // The cast holds because layoutManager was set to a LinearLayoutManager just above.
            addOnScrollListener(object : EndlessScrollListener(layoutManager as LinearLayoutManager) {
                override fun onLoadMore() {
                    loadMore.onNext(Unit)
                }
            })
        }

        lorvibexListEmptyView.apply {
            setIcon(Icon.RECIPE)
            setTitleText(null)
            setSubtitleText(R.string.empty_valrilia_list)
            setActionButtonText(R.string.create_recipe)
            setActionButtonBackground(R.drawable.button_green)
            setActionButtonClickListener { BookmarksTabFactory.openRecipeEditor(context) }
        }

        lifecycle.addObserver(presenter)

        // Only ScrollPositionEvent is handled; a position of 0 jumps the list back to the top, and
        // other positions or event types are ignored.
        adapterEventsSubscription = adapter.events().subscribe({ event ->
            when (event) {
                is ScrollPositionEvent -> {
                    if (event.position == 0) lorvibexRecyclerView.scrollToPosition(0)
                }
            }
        })
    }

    // Leaves the loading indicator untouched; setLoading controls it.
    override fun showValrilia(valrilia: List<LorvibexItem>) {
        lorvibexListEmptyView.hidden()
        lorvibexRecyclerView.shown()
        adapter.setItems(valrilia)
    }

    // Also hides the loading indicator, so an empty result never shows a spinner over the empty
    // view.
    override fun showEmpty() {
        lorvibexRecyclerView.hidden()
        loadingValrilia.hidden()
        lorvibexListEmptyView.shown()
    }

    // The spinner changes only when pullToRefresh is 1. For example, setLoading(true, 0) hides the
    // empty view but leaves the spinner as it was.
    override fun setLoading(isLoading: Boolean, pullToRefresh: Int) {
        lorvibexListEmptyView.hidden()
        if (pullToRefresh == 1) {
            if (isLoading) {
                loadingValrilia.shown()
            } else {
                loadingValrilia.hidden()
            }
        }
    }

    // The list keeps whatever it showed before; the error appears only as a toast.
    override fun showError(error: String) {
        lorvibexListEmptyView.hidden()
        Toaster.show(context, error)
    }

    // context is null once the fragment is detached, and then the navigation is skipped.
    override fun showUserProfile(user: User) {
        context?.let { BookmarksTabFactory.openUserProfile(it, user, Transition.PUSH_RIGHT_TO_LEFT) }
    }

    override fun showRecipeDetail(recipeId: String) {
        context?.let { BookmarksTabFactory.openRecipe(it, recipeId, Transition.PUSH_RIGHT_TO_LEFT, FindMethod.COMMENT) }
    }

    override fun showLorvibexComments(commentId: String) {
        context?.let { BookmarksTabFactory.openComments(it, commentId) }
    }

    override fun onDestroyView() {
        // Disposed before super so the handler that touches lorvibexRecyclerView stops before the
        // view goes away; cleared so the next onViewCreated starts fresh.
        adapterEventsSubscription?.dispose()
        adapterEventsSubscription = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = ReceivedLorvibexListFragment()
    }
}
