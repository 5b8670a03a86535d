/*
 * Screen for searching users, selecting several and confirming the selection, acting as the View2
 * side of ChatContactSearchPresenter. Typed keywords and reaching the end of the scrolled list are
 * pushed into two subjects, which the presenter reads as searchQuerySignals and loadMoreSignals;
 * the presenter answers through methods such as showRelationships, clearList and showChats. The
 * selection itself lives in searchUsersAdapter; the horizontal member strip and the confirm button
 * are re-synced from it by updateMemberList. On confirmation the presenter can call showChats,
 * which returns the chats as JSON in the result Intent.
 */
package com.sellevik.android.recipe.search.chat_contact_search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.constraint.Group
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.torvera.chat.R
import com.sellevik.android.recipe.search.chat_contact_search.adapter.SearchUsersAdapter
import com.sellevik.android.recipe.search.chat_contact_search.adapter.SelectedUsersAdapter
import com.sellevik.android.recipe.search.data.JsonConverter
import com.sellevik.android.recipe.search.data.models.Chat
import com.sellevik.android.recipe.search.data.models.ChatRelationship
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.utils.ErrorMessages
import com.sellevik.android.recipe.search.utils.LocaleContextWrapper
import com.sellevik.android.recipe.search.views.dialogs.LoadingDialog
import com.sellevik.android.recipe.search.views.dialogs.Toaster
import com.sellevik.android.recipe.search.views.listeners.EndlessScrollListener
import com.sellevik.android.recipe.search.views.components.ActionWithTextButton
import com.sellevik.android.recipe.search.views.components.CustomizableToolbar
import com.sellevik.android.recipe.search.views.components.SearchView
import com.sellevik.android.recipe.search.views.font.FontIcons
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class ChatContactSearchActivity : AppCompatActivity(), ChatContactSearchPresenter.View2 {
    private val disposables = CompositeDisposable()

    val headerToolbar by lazy {
        findViewById<CustomizableToolbar>(R.id.headerToolbar)
    }

    val endActionButton by lazy {
        headerToolbar.findViewById<ActionWithTextButton>(R.id.endActionButton)
    }

    /**
     * Re-read from the adapter on every access, so this always reflects the current selection and
     * is never cached here.
     */
    val selectedUsers: MutableList<User>
        get() = searchUsersAdapter.getSelectedUsers()

    /**
     * The callback given to the adapter re-syncs the member strip and confirm button from the
     * adapter's selection.
     */
    private val searchUsersAdapter = SearchUsersAdapter {
        updateMemberList()
    }

    /**
     * Removing a user from the member strip deselects it in the search adapter, which owns the
     * selection; the second lambda argument is ignored.
     */
    private val selectedUsersAdapter = SelectedUsersAdapter { user, _ ->
        searchUsersAdapter.setSelected(user, false)
    }

    private val viewHelper = LoadingDialog()

    /**
     * Lazy because endActionButton can only be found after setContentView; each emission is mapped
     * to the selection as it is at that moment, not when subscribed.
     */
    override val onUserSelectionConfirmed: Observable<List<User>> by lazy {
        com.jakewharton.rxbinding2.a.a.b(endActionButton).map { selectedUsers }
    }

    private val loadMoreSignalsSubject = PublishSubject.create<Unit>()
    /**
     * hide() hands the presenter a read-only Observable, so only this activity can push into the
     * subject.
     */
    override val loadMoreSignals: Observable<Unit> = loadMoreSignalsSubject.hide()

    private val searchQuerySignalsSubject = PublishSubject.create<String>()
    override val searchQuerySignals: Observable<String> = searchQuerySignalsSubject.hide()

    private val linearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    private val linearLayoutManagerHorizontal by lazy {
        LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Lazy because it needs linearLayoutManager; each onLoadMore pushes one Unit, which the
     * presenter sees on loadMoreSignals.
     */
    private val loadListener by lazy {
        object : EndlessScrollListener(linearLayoutManager) {
            override fun onLoadMore() {
                loadMoreSignalsSubject.onNext(Unit)
            }
        }
    }

    val querySignals: Observable<String>
        get() = searchQuerySignals

    /**
     * setContentView must come before setupViews, because the lazy toolbar and button lookups use
     * findViewById and would find nothing without the layout.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_chat_contact_search)
        setupViews()
        lifecycle.a(ChatContactSearchPresenter(this))
    }

    override fun onDestroy() {
        disposables.a()
        super.onDestroy()
    }

    private fun setupViews() {
        headerToolbar.setStartIconViewClickListener(View.OnClickListener {
            android.support.v4.app.a.b(this@ChatContactSearchActivity)
        })
        headerToolbar.setStartIcon(FontIcons.crossGray(this))
        endActionButton.setBackgroundResource(R.drawable.button_orange)

        findViewById<SearchView>(R.id.searchView).run {
            keywordChanges().subscribe {
                searchQuerySignalsSubject.onNext(it)
            }
        }

        findViewById<RecyclerView>(R.id.userListView).apply {
            adapter = searchUsersAdapter
            layoutManager = linearLayoutManager
            addOnScrollListener(loadListener)
        }

        findViewById<RecyclerView>(R.id.membersListView).apply {
            adapter = selectedUsersAdapter
            layoutManager = linearLayoutManagerHorizontal
            // Called once at setup so that, with nothing selected, the member group starts hidden
            // and the confirm button disabled.
            updateMemberList()
        }
    }

    private fun updateMemberList() {
        // Passes a copy, so the member strip does not hold the search adapter's own list.
        selectedUsersAdapter.setItems(selectedUsers.toMutableList())
        findViewById<Group>(R.id.memberListGroup).apply {
            visibility = if (selectedUsers.isEmpty()) View.GONE else View.VISIBLE
        }

        // Empty selection: grey title, disabled button at alpha 0.3; otherwise white title,
        // enabled button at full opacity.
        if (selectedUsers.isEmpty()) {
            headerToolbar.setEndActionTitleColor(
                    ContextCompat.getColor(this, R.color.v2_darkgrey))
            endActionButton.apply {
                this.isEnabled = false
                alpha = 0.3f
            }
        } else {
            headerToolbar.setEndActionTitleColor(
                    ContextCompat.getColor(this, R.color.white))
            endActionButton.apply {
                this.isEnabled = true
                alpha = 1f
            }
        }
    }

    override fun showRelationships(chatRelationships: List<ChatRelationship>) {
        searchUsersAdapter.addItems(chatRelationships)
    }

    override fun hideLoading() {
        searchUsersAdapter.setLoading(false)
    }

    override fun <T> showError(response: ApiResponse<T>) {
        Toaster.show(this, ErrorMessages.getMessage(this, response))
    }

    override fun showLoading() {
        viewHelper.show(this, R.string.loading)
    }

    override fun setQueryText(query: String) {
        findViewById<TextView>(R.id.noResultsCaption).run {
            text = com.squareup.b.b.a(this@ChatContactSearchActivity, R.string.no_results_found)
                    .a("query", query)
                    .a()
        }
    }

    /**
     * runOnUiThread lets this be called from any thread while the view change still happens on the
     * main thread.
     */
    override fun setProgressVisibility(visibility: Int) {
        runOnUiThread {
            findViewById<LinearLayout>(R.id.emptyStateSearch).apply {
                setVisibility(visibility)
            }
        }
    }

    override fun setEmptyVisibility(visibility: Int) {
        runOnUiThread {
            findViewById<ScrollView>(R.id.emptyState).apply {
                setVisibility(visibility)
            }
        }
    }

    override fun clearList() {
        // Resets the scroll listener along with emptying the list, so paging for the next result
        // set starts from the listener's reset state.
        loadListener.reset()
        searchUsersAdapter.setItems(emptyList())
    }

    override fun attachBaseContext(base: Context) {
        // Wrapping the base context makes resources for this activity resolve through
        // LocaleContextWrapper's context.
        super.attachBaseContext(LocaleContextWrapper.wrap(base))
    }

    override fun setClearVisible(visible: Boolean) {
        searchUsersAdapter.setClearVisible(visible)
    }

    override fun showChats(chats: List<Chat>) {
        Intent().run {
            // A newly built Intent has no extras, so this creates a new Bundle.
            val bundle = extras ?: Bundle()
            // SelectedChatsTypeToken supplies the full List element type to the JSON conversion.
            bundle.putString(SELECTED_CHATS_EXTRA, JsonConverter.toJson(chats, SelectedChatsTypeToken().type))
            putExtras(bundle)

            // The result is set before the closing call so the caller receives RESULT_OK with the
            // JSON extra.
            setResult(Activity.RESULT_OK, this)
            android.support.v4.app.a.b(this@ChatContactSearchActivity)
        }
    }

    companion object {
        /**
         * Key under which the selected chats' JSON string is placed in the result Intent.
         */
        const val SELECTED_CHATS_EXTRA = "selected_chats_extra"
    }
}
