/*
 * A bottom sheet that lists the user's chats for sharing a recipe and serves as the view of
 * ChatShareDialogPresenter, which it attaches to the view lifecycle. The presenter pushes pages in
 * through showChats and ends paging with hideLoading. The sheet answers through Rx streams:
 * load-more requests, list-state signals, the picked-chat count, the trimmed message, and send and
 * close clicks. The chats, the picked ids and the loading flag are shared by the scroll listener,
 * the adapter and these callbacks.
 */
package com.sellevik.android.recipe.search.chat_bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.EditText
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.sellevik.android.recipe.search.chat_bottom_sheet.ChatShareDialogPresenter.ChatShareSignal
import com.sellevik.android.recipe.search.chat_bottom_sheet.adapter.ChatShareDialogAdapterItem
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.puree.logs.RecipeShareLog
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.Chat
import com.torvera.android.entity.Recipe
import com.torvera.android.network.http.HttpErrorMessages
import com.torvera.android.ui.commons.views.helpers.ToastHelper
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * The share-to-chats sheet: the user's chats, page by page (a progress row while more load), each picked or not; a
 * message to add; send shares the recipe to each picked chat ([ChatShareDialogPresenter]).
 */
class ChatShareDialog : BottomSheetDialogFragment(), ChatShareDialogPresenter.ChatShareView {
    /**
     * The `!!` means the sheet must be built with newInstance; otherwise reading the recipe
     * throws.
     */
    private val recipe by lazy { BundleCompat.getParcelable(requireArguments(), RECIPE, Recipe::class.java)!! }
    private val chats = mutableListOf<Chat>()
    /**
     * Ids of picked chats, kept in pick order and each held once.
     */
    private val selected = linkedSetOf<String>()
    /**
     * True while more pages may come. hideLoading clears it, which drops the progress row and
     * stops load-more requests.
     */
    private var loading = true
    /**
     * A BehaviorSubject, so a late subscriber still gets the latest list state, starting from
     * LOADING.
     */
    private val signals = BehaviorSubject.createDefault(ChatShareSignal.LOADING)
    private val selections = BehaviorSubject.createDefault(0)
    private val loadMore = PublishSubject.create<Unit>()
    private val adapter = ChatAdapter()
    private lateinit var root: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_chat_share, container, false).also { root = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.chatList).also { list ->
            list.layoutManager = LinearLayoutManager(context)
            list.adapter = adapter
            // the progress row coming into sight asks for the next page
            list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // Fires only when the progress row is the last visible item. With 20 chats and
                    // loading on, itemCount is 21, so it fires at last == 20. Every scroll event
                    // while that row stays in sight emits again.
                    if (loading && chats.isNotEmpty() && last == adapter.itemCount - 1) loadMore.onNext(Unit)
                }
            })
        }
        // Observes the view's lifecycle rather than the fragment's, so the presenter follows the
        // view's creation and destruction.
        viewLifecycleOwner.lifecycle.addObserver(ChatShareDialogPresenter(this, SearchRepository()))
    }

    override fun getUser(): Recipe = recipe

    override fun <T> showError(apiResponse: ApiResponse<T>) =
        ToastHelper.show(requireContext(), HttpErrorMessages.defaultMessage(resources))

    override fun showChats(chats: List<Chat>) {
        this.chats += chats
        // The state is judged on all chats held so far, so an empty later page still reports
        // DATA_AVAILABLE.
        signals.onNext(if (this.chats.isEmpty()) ChatShareSignal.EMPTY else ChatShareSignal.DATA_AVAILABLE)
        adapter.notifyDataSetChanged()
    }

    override fun setSendEnabled(enable: Boolean) {
        root.findViewById<View>(R.id.sendButton).isEnabled = enable
    }

    override fun getEventRef(): RecipeShareLog.EventRef = RecipeShareLog.EventRef.valueOf(requireArguments().getString(EVENT_REF)!!)

    /** Whether the share carries more than the recipe: a message. */
    override fun hasMore(): Boolean = root.findViewById<EditText>(R.id.messageEditText).text.isNotBlank()

    override fun onDismissClicked(): Observable<Unit> = RxView.clicks(root.findViewById(R.id.closeButton)).map { Unit }

    /**
     * The selection is read at click time, as a snapshot list in pick order.
     */
    override fun onSendButtonClicked(): Observable<List<String>> =
        RxView.clicks(root.findViewById(R.id.sendButton)).map { selected.toList() }

    /**
     * The text is trimmed, so a message of only spaces arrives as an empty string.
     */
    override fun onMessageChanged(): Observable<String> =
        RxTextView.textChanges(root.findViewById(R.id.messageEditText)).map { it.toString().trim() }

    override fun onLoadMoreSignals(): Observable<Unit> = loadMore

    override fun chatListSignals(): Observable<ChatShareSignal> = signals

    override fun selectedChatsSignals(): Observable<Int> = selections

    override fun hideLoading() {
        loading = false
        root.findViewById<View>(R.id.progressBar).isVisible = false
        // Covers paging that ends while no chat is held at all.
        if (chats.isEmpty()) signals.onNext(ChatShareSignal.EMPTY)
        // Refreshes the list so the progress row disappears now that loading is false.
        adapter.notifyDataSetChanged()
    }

    override fun showLoading() {
        root.findViewById<View>(R.id.progressBar).isVisible = true
    }

    override fun showChatList() {
        root.findViewById<View>(R.id.chatList).isVisible = true
        root.findViewById<View>(R.id.emptyView).isVisible = false
    }

    override fun showEmpty() {
        root.findViewById<View>(R.id.chatList).isVisible = false
        root.findViewById<View>(R.id.emptyView).isVisible = true
    }

    override fun refreshSelection() = adapter.notifyDataSetChanged()

    /** The chats, then a progress row while more pages are to come. */
    private inner class ChatAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Rebuilt on every access from chats and loading. The progress row is added only while
        // loading with at least one chat, so 3 chats give 4 items during loading and 3 afterwards.
        private val items
            get() = chats.map { ChatShareDialogAdapterItem(ChatShareDialogAdapterItem.Type.CHAT_ITEM, it) } +
                listOfNotNull(ChatShareDialogAdapterItem(ChatShareDialogAdapterItem.Type.PROGRESS).takeIf { loading && chats.isNotEmpty() })

        override fun getItemCount() = items.size

        override fun getItemViewType(position: Int) = items[position].type.ordinal

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layout = if (viewType == ChatShareDialogAdapterItem.Type.PROGRESS.ordinal) R.layout.item_chat_share_progress else R.layout.item_chat_share
            return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Progress rows carry no chat, so binding stops here for them.
            val chat = items[position].chat ?: return
            (holder.itemView as CheckedTextView).apply {
                text = chat.title
                isChecked = chat.id in selected
                setOnClickListener {
                    // remove returns false when the chat was not picked, so a click toggles it;
                    // the new count is then published.
                    if (!selected.remove(chat.id)) selected += chat.id
                    selections.onNext(selected.size)
                }
            }
        }
    }

    companion object {
        private const val RECIPE = "recipe"
        private const val EVENT_REF = "eventRef"

        /**
         * The event ref is stored by name and read back with valueOf in getEventRef.
         */
        fun newInstance(recipe: Recipe, eventRef: RecipeShareLog.EventRef) = ChatShareDialog().apply {
            arguments = Bundle().apply {
                putParcelable(RECIPE, recipe)
                putString(EVENT_REF, eventRef.name)
            }
        }
    }
}
