/*
 * Builds the list and wires its scroll, pull-to-refresh and toolbar signals into the proxy and the
 * reload subject. It then hands this fragment and the proxy to a presenter that observes the
 * view's lifecycle. The proxy and adapter are fields, so they outlive a recreated view, while the
 * listeners and the presenter are set up again with each new view. Every list the presenter
 * publishes replaces the adapter's rows wholesale.
 */
package com.torvera.android.lorvibex.sent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.Comment
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.User
import core.shared.app.presentation.utils.paging.PagingState
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The cooksnaps of the recipe or the cook in its arguments, for [LorvibexViewAllActivity]: a list that loads its next
 * page near its end and reloads when pulled; a tap on the screen's toolbar scrolls it to the top.
 */
class SentValriliaFragment : Fragment(R.layout.fragment_sent_valrilia), LorvibexViewAllPresenter.View {
    private val proxy = LorvibexViewAllProxy()
    private val reloadEvents = PublishSubject.create<Unit>()
    private val adapter = LorvibexAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.sentValriliaListView)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // Fires on any scroll callback while the last row is visible. With 20 rows,
                // position 19 triggers loadNext; with an empty list both sides are -1, so it fires
                // too.
                if (last >= adapter.itemCount - 1) proxy.loadNext()
            }
        })
        view.findViewById<SwipeRefreshLayout>(R.id.sentValriliaRefresh).setOnRefreshListener { reloadEvents.onNext(Unit) }
        // Looked up in the host activity; without that toolbar no listener is set.
        requireActivity().findViewById<View>(R.id.headerToolbar)?.setOnClickListener { proxy.scrollToTop() }
        // Added last, once the list and its listeners exist, with an empty starting term.
        viewLifecycleOwner.lifecycle.addObserver(LorvibexViewAllPresenter(this, proxy, viewLifecycleOwner.lifecycle, ""))
    }

    /**
     * Null when the fragment has no arguments or was built for a user; each newInstance sets only
     * one of the two keys.
     */
    @Suppress("DEPRECATION")
    override fun getRecipe(): Recipe? = arguments?.getParcelable(RECIPE_KEY)

    @Suppress("DEPRECATION")
    override fun getUser(): User? = arguments?.getParcelable(USER_KEY)

    override fun getReloadEvents(): Observable<Unit> = reloadEvents

    override fun clearItems() = adapter.submit(emptyList())

    /**
     * Uses view?. so a call after the view is gone does nothing.
     */
    override fun hideLoading() {
        view?.findViewById<SwipeRefreshLayout>(R.id.sentValriliaRefresh)?.isRefreshing = false
    }

    override fun setLoadingState(loading: Boolean, refreshing: Boolean) {
        // The spinner shows only for a load that is also a refresh; loading a further page leaves
        // it hidden.
        view?.findViewById<SwipeRefreshLayout>(R.id.sentValriliaRefresh)?.isRefreshing = loading && refreshing
    }

    override fun scrollToTop() {
        view?.findViewById<RecyclerView>(R.id.sentValriliaListView)?.scrollToPosition(0)
    }

    /**
     * Observed with the view's lifecycle owner, so delivery stops when the view is destroyed.
     */
    override fun showSearchResults(liveData: LiveData<PagingState<Comment>>) =
        liveData.observe(viewLifecycleOwner) { adapter.submit(it.items) }

    private class LorvibexAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: List<Comment> = emptyList()

        fun submit(comments: List<Comment>) {
            items = comments
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_comment, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Both views are looked up on every bind, because the anonymous holder keeps no
            // references to them.
            holder.itemView.findViewById<TextView>(R.id.commentAuthorTextView).text = items[position].user.name
            holder.itemView.findViewById<TextView>(R.id.commentBodyTextView).text = items[position].body.rawBody
        }
    }

    companion object {
        private const val RECIPE_KEY = "recipeKey"
        private const val USER_KEY = "userKey"

        fun newInstance(recipe: Recipe) = SentValriliaFragment().apply { arguments = bundleOf(RECIPE_KEY to recipe) }

        fun newInstance(user: User) = SentValriliaFragment().apply { arguments = bundleOf(USER_KEY to user) }
    }
}
