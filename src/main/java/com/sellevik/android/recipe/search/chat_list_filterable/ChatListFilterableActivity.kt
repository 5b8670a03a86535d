/*
 * Shows a searchable list of chat memberships, either conversations or invitations as chosen by
 * the launch intent. Search text and scroll-to-end events are pushed into private subjects and
 * exposed read-only as the presenter's input streams. The presenter answers through the
 * ChatListView methods, which feed the adapter, the empty-search state and the progress view.
 * Tapping a chat opens it and logs the open.
 */
package com.sellevik.android.recipe.search.chat_list_filterable

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.c
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.torvera.chat.R
import com.sellevik.android.recipe.search.PureeLogger
import com.sellevik.android.recipe.search.chat_detail.ChatActivity
import com.sellevik.android.recipe.search.data.models.ChatMembership
import com.sellevik.android.recipe.search.http.Response
import com.sellevik.android.recipe.search.puree.logs.ChatOpenLog
import com.sellevik.android.recipe.search.utils.ContextHelper
import com.sellevik.android.recipe.search.utils.ErrorMessages
import com.sellevik.android.recipe.search.utils.KeyboardHelper
import com.sellevik.android.recipe.search.utils.LocaleContextWrapper
import com.sellevik.android.recipe.search.views.components.CustomizableToolbar
import com.sellevik.android.recipe.search.views.components.SearchView
import com.sellevik.android.recipe.search.views.dialogs.Toaster
import com.sellevik.android.recipe.search.views.font.FontIcons
import com.sellevik.android.recipe.search.views.scroll.EndlessScrollListener
import com.squareup.phrase.Phrase

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ChatListFilterableActivity : c(), ChatListFilterablePresenter.ChatListView {
    private val searchView by lazy { findViewById<SearchView>(R.id.searchView) }
    private val searchEditText by lazy { searchView.findViewById<EditText>(R.id.searchEditText) }

    private val loadMoreSignalsSubject = PublishSubject.create<Unit>()

    /**
     * hide() exposes only the Observable side, so consumers cannot emit into the subject.
     */
    override val loadMoreSignals: Observable<Unit> = loadMoreSignalsSubject.hide()

    private val searchQuerySignalsSubject = PublishSubject.create<String>()

    override val searchQuerySignals: Observable<String> = searchQuerySignalsSubject.hide()

    private val linearLayoutManager by lazy { LinearLayoutManager(this) }
    private val loadListener by lazy {
        // Each time the scroll listener asks for more, one Unit is emitted on loadMoreSignals.
        object : EndlessScrollListener(linearLayoutManager) {
            override fun onLoadMore() {
                loadMoreSignalsSubject.onNext(Unit)
            }
        }
    }
    private val chatFilterableMembershipsAdapter by lazy {
        // A tapped chat opens ChatActivity and sends a ChatOpenLog marked FROM_LIST.
        ChatFilterableMembershipsAdapter({ chat ->
            ChatActivity.start(this, chat)
            PureeLogger.send(ChatOpenLog(chat.id, ChatOpenLog.Event.FROM_LIST))
        }, ContextHelper(this))
    }

    /**
     * Assigned in onCreate from the intent extra, so reading it before then throws.
     */
    override lateinit var chatListType: ChatListType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_list_filterable)
        setupToolbar()
        setupSearch()
        setupList()
        // The cast throws if the extra is missing or of another type.
        chatListType = intent.getSerializableExtra(Launcher.key) as ChatListType
        when (chatListType) {
            ChatListType.CONVERSATION -> {
                findViewById<CustomizableToolbar>(R.id.headerToolbar).setTitleText(R.string.conversations)
                searchView.setHint(getString(R.string.search_conversations))
            }
            ChatListType.INVITATION -> {
                findViewById<CustomizableToolbar>(R.id.headerToolbar).setTitleText(R.string.invitations)
                searchView.setHint(getString(R.string.search_invitations))
            }
        }
        // The presenter is built only after the list type, toolbar, search and list are set up.
        lifecycle.a(ChatListFilterablePresenter(this))
    }

    private fun setupToolbar() {
        findViewById<CustomizableToolbar>(R.id.headerToolbar).setStartIconViewClickListener(View.OnClickListener {
            onBackPressed()
        })
        val startIcon = FontIcons.create(this)
        findViewById<CustomizableToolbar>(R.id.headerToolbar).setStartIcon(startIcon)
    }

    private fun setupSearch() {
        // Each query from the search view's delayed keyword stream is passed on to
        // searchQuerySignals.
        searchView.keywordChangesWithDelay(200).subscribe { query ->
            searchQuerySignalsSubject.onNext(query)
        }
        KeyboardHelper.setup(searchEditText)
    }

    private fun setupList() {
        val recyclerView = findViewById<RecyclerView>(R.id.userListView)
        recyclerView.adapter = chatFilterableMembershipsAdapter
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.addOnScrollListener(loadListener)
    }

    override fun showLoading() {
        // Resetting the endless-scroll listener lets it signal another load-more.
        loadListener.reset()
    }

    override fun showConversations(chatMemberships: List<ChatMembership>) {
        chatFilterableMembershipsAdapter.addItems(chatMemberships)
    }

    override fun hideLoadMore() {
        chatFilterableMembershipsAdapter.clear()
    }

    override fun showError(response: Response<List<ChatMembership>>) {
        Toaster.show(this, ErrorMessages.getMessage(this, response))
    }

    override fun showNoResults(query: String) {
        val emptyStateSearch = findViewById<LinearLayout>(R.id.emptyStateSearch)
        // 0 is View.VISIBLE.
        emptyStateSearch.setVisibility(0)
        val noResultsCaption = findViewById<TextView>(R.id.noResultsCaption)
        // Phrase fills the query placeholder of the no-results string.
        noResultsCaption.setText(Phrase.from(this, R.string.no_results_found).put("query", query).format())
    }

    override fun showResults() {
        val emptyStateSearch = findViewById<LinearLayout>(R.id.emptyStateSearch)
        // 8 is View.GONE.
        emptyStateSearch.setVisibility(8)
    }

    override fun showProgress() {
        val progress = findViewById<View>(R.id.progress)
        progress.setVisibility(0)
    }

    override fun hideProgress() {
        val progress = findViewById<View>(R.id.progress)
        progress.setVisibility(8)
    }

    override fun attachBaseContext(base: Context) {
        // The base context is wrapped before super sees it, so resources load through
        // LocaleContextWrapper's context.
        super.attachBaseContext(LocaleContextWrapper.wrap(base))
    }

    enum class ChatListType {
        CONVERSATION,
        INVITATION
    }

    /**
     * Launches this screen with the list type stored under key, where onCreate reads it back.
     */
    companion object Launcher {
        // Intent extra key under which the list type is passed.
        val key = "chatListType"

        fun start(activity: Activity, chatListType: ChatListType) {
            val intent = Intent(activity, ChatListFilterableActivity::class.java)
            // An enum is Serializable, so it travels as a Serializable extra.
            intent.putExtra(key, chatListType)
            activity.startActivity(intent)
        }
    }
}
