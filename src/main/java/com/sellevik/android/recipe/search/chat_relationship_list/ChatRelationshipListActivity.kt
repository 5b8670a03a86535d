/*
 * Hosts the chat relationship list screen and acts as its View2. User input (item taps, new-chat
 * taps, scrolling near the end, and search text from two sources) is pushed into PublishSubjects,
 * and the presenter reads them through the signal getters. The presenter drives the screen back
 * through the show, hide and navigation methods. onCreate builds the toolbar, search and list
 * first and registers the presenter last.
 */
package com.sellevik.android.recipe.search.chat_relationship_list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.torvera.chat.R
import com.jakewharton.rxbinding2.view.RxView
import com.sellevik.android.recipe.search.chat_detail.ChatActivity
import com.sellevik.android.recipe.search.chat_group_create.GroupChatCreateActivity
import com.sellevik.android.recipe.search.data.models.Chat
import com.sellevik.android.recipe.search.data.models.ChatRelationship
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.utils.ErrorMessages
import com.sellevik.android.recipe.search.utils.LocaleContextWrapper
import com.sellevik.android.recipe.search.utils.Navigators
import com.sellevik.android.recipe.search.views.dialogs.LoadingDialog
import com.sellevik.android.recipe.search.views.dialogs.Toaster
import com.sellevik.android.recipe.search.views.listeners.EndlessScrollListener
import com.sellevik.android.recipe.search.views.font.FontIcons
import com.squareup.phrase.Phrase
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.activity_chat_relationship_list.*

internal class ChatRelationshipListActivity : AppCompatActivity(), ChatRelationshipListPresenter.View2 {
  private val adapter = ChatRelationshipAdapter()
  private val loadingDialog = LoadingDialog()

  // Observable Subjects
  private val selectionSubject = PublishSubject.create<User>()
  // hide() exposes only the Observable side of each subject, so subscribers can listen but cannot
  // push values into it.
  private val selectionSignals = selectionSubject.hide()
  private val newChatSubject = PublishSubject.create<Unit>()
  private val newChatSignals = newChatSubject.hide()
  private val loadMoreSubject = PublishSubject.create<Unit>()
  private val loadMoreSignals = loadMoreSubject.hide()
  private val searchSubject = PublishSubject.create<String>()
  private val searchSignals = searchSubject.hide()
  // Lazy because the Activity context is not usable during construction; the same manager is
  // shared by the RecyclerView and the scroll listener.
  private val linearLayoutManager by lazy { LinearLayoutManager(this) }
  private val loadListener by lazy {
    // Each onLoadMore callback from the scroll listener becomes one load-more signal for the
    // presenter.
    object : EndlessScrollListener(linearLayoutManager) {
      override fun onLoadMore() {
        loadMoreSubject.onNext(Unit)
      }
    }
  }

  override fun createChatWithUserSignals(): Observable<User> = selectionSignals

  override fun createGroupChatSignals(): Observable<Unit> = newChatSignals

  override fun loadMoreSignals(): Observable<Unit> = loadMoreSignals

  override fun searchQuerySignals(): Observable<String> = searchSignals

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_chat_relationship_list)

    setupToolbar()
    setupSearch()
    setUpAdapter()
    // Added after the views, adapter and listeners are set up, so the presenter's lifecycle
    // callbacks run against a fully built screen.
    lifecycle.addObserver(ChatRelationshipListPresenter(this))
  }

  private fun setupToolbar() {
    headerToolbar.setStartIconViewClickListener(View.OnClickListener { onBackPressed() })
    headerToolbar.startIcon = FontIcons.IconFactory.create(this)
  }

  private fun setupSearch() {
    // Keyword changes feed the same subject as the adapter's query listener, so both inputs arrive
    // as one search stream.
    searchView.keywordChanges().subscribe { searchSubject.onNext(it) }
  }

  private fun setUpAdapter() {
    userListView.adapter = adapter
    userListView.layoutManager = linearLayoutManager
    userListView.addOnScrollListener(loadListener)
    // The click supplies the whole relationship, but only its user is emitted on the stream
    // returned by createChatWithUserSignals.
    adapter.setOnItemClickListener { _, friendship -> selectionSubject.onNext(friendship.user) }
    adapter.setOnNewChatClickListener { newChatSubject.onNext(Unit) }
    adapter.setOnQueryChangeListener { searchSubject.onNext(it.toString()) }
  }

  override fun inviteButtonClicks(): Observable<Any> {
    return RxView.clicks(inviteButton)
  }

  override fun showRelationships(chatRelationships: List<ChatRelationship>) {
    adapter.setRelationships(chatRelationships)
  }

  override fun hideProgress() {
    adapter.hideLoading()
  }

  // Accepts a response of any type; ErrorMessages builds the text from it, and the text is shown
  // through the Toaster message dialog.
  override fun <T : Any?> showError(response: ApiResponse<T>) {
    Toaster.MessageDialog.show(this, ErrorMessages.messageFor(this, response))
  }

  override fun showChatLoader() {
    loadingDialog.show(this, R.string.loading)
  }

  override fun hideChatLoader() {
    loadingDialog.dismiss()
  }

  override fun openGroupChat(chat: Chat) {
    Navigators.ChatNavigator.start(this, chat)
  }

  override fun showNoResultsFor(query: String) {
    // Phrase fills the query into the "query" placeholder of the no_results_found string.
    noResultsCaption.text = Phrase.from(this, R.string.no_results_found).put("query", query).format()
  }

  override fun setEmptyViewVisibility(visibility: Int) {
    emptyStateSearch.visibility = visibility
  }

  override fun setProgressVisibility(visibility: Int) {
    emptyState.visibility = visibility
  }

  // finish() removes this list from the back stack, so pressing back in the opened chat does not
  // return here.
  override fun openUserChat(chat: Chat) {
    ChatActivity.start(this, chat)
    finish()
  }

  override fun navigateToGroupChatCreation() {
    GroupChatCreateActivity.start(this)
    finish()
  }

  // The scroll listener is reset along with the adapter, so paging starts again from an empty list
  // for the new query.
  override fun clearSearchResults() {
    loadListener.reset()
    adapter.clear()
  }

  // The base context is wrapped before it is attached, so this Activity's resources resolve
  // through LocaleContextWrapper.
  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(LocaleContextWrapper.wrap(base))
  }

  override fun setClearButtonVisible(visible: Boolean) {
    adapter.setClearButtonVisible(visible)
  }

  // Named companion, so callers can write either ChatRelationshipListActivity.start or
  // ChatRelationshipListActivity.Navigator.start.
  internal companion object Navigator {
    fun start(activity: Activity) {
      activity.startActivity(Intent(activity, ChatRelationshipListActivity::class.java))
    }
  }
}
