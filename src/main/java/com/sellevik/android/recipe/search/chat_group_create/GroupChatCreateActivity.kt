/*
 * Screen for picking users from a paged, searchable list, either to create a new group chat or,
 * when launched with a JSON-serialized Chat extra, to add people to that chat. It acts as the view
 * for GroupChatCreatePresenter: it exposes Observables for create clicks, invite clicks, load-more
 * requests and search keywords, and the presenter calls back into it with results, errors and the
 * created or updated chat. The selectedUsers list is shared state: it is read by the create
 * signal, handed to the user adapter and kept in step with the member strip and toolbar by
 * updateSelection. The views, adapters and listeners are all wired in onCreate before the
 * presenter is created and attached to lifecycleRegistry.
 */
package com.sellevik.android.recipe.search.chat_group_create

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleRegistry
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.torvera.chat.R
import com.github.hotchpotch.iconicfontengine.widget.IconicFontTextView
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.view.RxView
import com.sellevik.android.recipe.search.chat_detail.ChatActivity
import com.sellevik.android.recipe.search.data.json.JsonConverter
import com.sellevik.android.recipe.search.data.models.ChatRelationship
import com.sellevik.android.recipe.search.data.models.Chat
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.utils.ChatNavigator
import com.sellevik.android.recipe.search.utils.ErrorMessages
import com.sellevik.android.recipe.search.utils.KeyboardUtils
import com.sellevik.android.recipe.search.utils.LocaleContextWrapper
import com.sellevik.android.recipe.search.views.dialogs.LoadingDialog
import com.sellevik.android.recipe.search.views.dialogs.Toaster
import com.sellevik.android.recipe.search.views.listeners.EndlessScrollListener
import com.sellevik.android.recipe.search.views.components.ActionWithTextButton
import com.sellevik.android.recipe.search.views.components.CustomizableToolbar
import com.sellevik.android.recipe.search.views.components.SearchView
import com.sellevik.android.recipe.search.views.font.FontIcons
import com.squareup.phrase.Phrase

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class GroupChatCreateActivity : AppCompatActivity(), GroupChatCreatePresenter.GroupChatCreateView {
    /**
     * Returns the activity's own registry, which is the one the presenter is added to as an
     * observer in onCreate.
     */
    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    companion object {
        /**
         * startWithChat (writer) and the chat property (reader) both get this key through
         * getChatExtraKey, so the two always use the same key.
         */
        private var chatExtraKey = "chatKey"
        fun getChatExtraKey(): String {
            return chatExtraKey
        }
        /**
         * Launches with no extras, so chat stays null and the screen runs in create-new-group
         * mode.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, GroupChatCreateActivity::class.java)
            activity.startActivity(intent)
        }
        /**
         * Serializes the chat to JSON under the extra key, which switches the screen to add-people
         * mode, where onChatUpdated sets the result.
         */
        fun startWithChat(activity: Activity, chat: Chat) {
            val intent = Intent(activity, GroupChatCreateActivity::class.java)
            val key = getChatExtraKey()
            // A fresh Intent has no extras, so a new Bundle is normally created here; putExtras
            // then copies its entries into the intent.
            val extras = intent.extras ?: Bundle()
            val jsonSerialized = JsonConverter.toJson(chat, StartChatTypeToken().type)
            extras.putString(key, jsonSerialized)
            intent.putExtras(extras)
            // Request code under which the caller receives the updated chat
            activity.startActivityForResult(intent, 20)
        }
    }
    /**
     * Each of these three subclasses captures Chat as a generic type for Gson; each is used at one
     * site: startWithChat, onChatUpdated and the chat property.
     */
    class StartChatTypeToken : TypeToken<Chat>()
    class ChatTypeToken : TypeToken<Chat>()
    class ExtrasChatTypeToken : TypeToken<Chat>()

    /**
     * Lazy because findViewById only works after setContentView; the first access is in
     * setupToolbar during onCreate.
     */
    val headerToolbar: CustomizableToolbar by lazy {
        findViewById(R.id.headerToolbar) as CustomizableToolbar
    }
    val endActionButton: ActionWithTextButton by lazy {
        headerToolbar.findViewById(R.id.endActionButton) as ActionWithTextButton
    }

    private val userAdapter = UserAdapter()
    private val memberAdapter = MemberAdapter()

    private val searchState = LoadingDialog()

    /**
     * Each click emits the same mutable selectedUsers object, so the subscriber sees whatever the
     * list holds at that moment.
     */
    override val createGroupChatSignals: Observable<List<User>> by lazy {
        RxView.clicks(endActionButton).map {
            selectedUsers
        }
    }

    /**
     * Fed by loadListener.onLoadMore when the user list scrolls near its end.
     */
    private val loadSubject = PublishSubject.create<Unit>()
    private val loadSignals = loadSubject.j()
    override fun loadMoreSignals() : Observable<Unit> {
        return loadSignals
    }
    /**
     * Fed by bindSearchView with each keyword change from the search view.
     */
    private val querySubject = PublishSubject.create<String>()
    private val querySignals = querySubject.j()
    override fun searchQuerySignals(): Observable<String> {
        return querySignals
    }

    /**
     * Read once, on first access. A non-null value means add-people mode, which changes the title,
     * shows and excludes existing members, and lowers the selection threshold in updateSelection.
     */
    override val chat: Chat? by lazy {
        val key = getChatExtraKey()
        val extras = intent.extras
        if (extras != null) {
            JsonConverter.fromJson(extras.getString(key), ExtrasChatTypeToken().type)
        } else {
            null
        }
    }

    /**
     * This manager is shared with loadListener, which uses it to track scroll position in the user
     * list.
     */
    private val userLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this@GroupChatCreateActivity)
    }
    private val memberLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this@GroupChatCreateActivity, LinearLayoutManager.HORIZONTAL, false)
    }
    /**
     * Emits into loadSubject on scroll. hideResults resets it whenever the list is cleared, so
     * paging starts over for a new query.
     */
    private val loadListener: EndlessScrollListener by lazy {
        object: EndlessScrollListener(userLayoutManager) {
            override fun onLoadMore() {
                loadSubject.onNext(Unit)
            }
        }
    }

    /**
     * Holds users chosen in this session, in selection order. Existing chat members are never
     * added here; they are only placed in the member strip.
     */
    val selectedUsers = mutableListOf<User>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_chat_create)
        setupToolbar()
        bindSearchView()
        setupRecyclerViews()
        // The presenter is created only after the toolbar, search view and lists are wired.
        val presenter = GroupChatCreatePresenter(this);
        lifecycleRegistry.addObserver(presenter)
        // In add-people mode the subtitle is cleared, and updateSelection never sets it again
        // because it only writes the subtitle when chat is null.
        if (chat != null) {
            headerToolbar.subtitleText = null
            headerToolbar.titleText = getString(R.string.add_people_title)
        }
    }

    val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    private fun bindSearchView() {
        val searchView: SearchView = findViewById(R.id.searchView) as SearchView
        searchView.keywordChanges().e {
            querySubject.onNext(it)
        }
    }

    private fun setupToolbar() {
        headerToolbar.setStartIconViewClickListener(View.OnClickListener { onBackPressed() })
        headerToolbar.setStartIcon(FontIcons.IconFactory.create(this))
        // The create action starts disabled and dimmed; only updateSelection enables it.
        endActionButton.isEnabled = false
        endActionButton.setBackgroundResource(R.drawable.button_orange)
        endActionButton.alpha = 0.3f
    }

    private fun setupRecyclerViews() {
        findViewById(R.id.userListView)
                .let {
                    it as RecyclerView
                }
                .apply {
                    adapter = userAdapter
                    layoutManager = userLayoutManager
                    addOnScrollListener(loadListener)
                }
        findViewById(R.id.membersListView)
                .let {
                    it as RecyclerView
                }
                .apply {
                    adapter = memberAdapter
                    layoutManager = memberLayoutManager
                }
        // Existing members appear in the strip right away, before any relationships load.
        chat?.let {
            memberAdapter.addMembers(it.members)
        }
        // Removing a member from the strip goes through updateSelection, so the list, strip,
        // toolbar and banner stay consistent.
        memberAdapter.setOnRemoveListener { _, user ->
            updateSelection(user, false)
        }
        // Hides the keyboard after each toggle so it does not cover the list.
        userAdapter.setOnItemToggleListener { _, relationship, checked ->
            val user = relationship.user
            updateSelection(user, checked)
            KeyboardUtils.hideKeyboard( findViewById(R.id.userListView) )
        }
    }

    /**
     * Central sync point: it updates selectedUsers, the member strip, the list's check state, the
     * toolbar button and subtitle, and the invitation banner.
     */
    private fun updateSelection(user: User, checked: Boolean) {
        if (checked) {
            // When the count goes from 0 to 1, the member group becomes visible.
            if (selectedUsers.size == 0) {
                findViewById(R.id.memberListGroup).visibility = View.VISIBLE
            }

            selectedUsers.add(user)
            memberAdapter.addMembers(listOf(user))
            userAdapter.notifyDataSetChanged()
        } else {
            selectedUsers.removeAt(selectedUsers.indexOfFirst { it.id == user.id })
            memberAdapter.removeMember(user)
            userAdapter.notifyDataSetChanged()

            // The group hides only when nothing is selected and the chat has no members, so in
            // add-people mode existing members keep it shown.
            if (selectedUsers.size + (chat?.members?.size ?: 0) == 0) {
                val memberListGroup = findViewById(R.id.memberListGroup)
                memberListGroup.visibility = View.GONE
            }
        }

        // Create mode needs at least 2 users and add-people mode needs at least 1. For example,
        // with chat null and 1 selected, 1<2 is true and chat==null is true, so the button is
        // disabled; with a chat and 1 selected, 1<1 is false, so it is enabled.
        if (selectedUsers.size < 2 && (chat == null || selectedUsers.size < 1)) {
            if (chat == null) {
                headerToolbar.subtitleText = getString(R.string.you_need_to_select_2_people)
            }
            headerToolbar.setEndActionTitleColor(ContextCompat.getColor(this, R.color.v2_darkgrey))
            endActionButton.isEnabled = false
            endActionButton.alpha = 0.3f
        } else {
            if (chat == null) {
                // With 3 users selected, "{count}" becomes "3".
                headerToolbar.subtitleText = getString(R.string.people_selected).replace("{count}", "${selectedUsers.size}")
            }
            headerToolbar.setEndActionTitleColor(ContextCompat.getColor(this, R.color.white))
            endActionButton.isEnabled = true
            endActionButton.alpha = 1.0f
        }

        // Slide the invitation banner back in when nothing is selected, out otherwise
        if (selectedUsers.isEmpty() && findViewById(R.id.invitationBanner).translationY > 0.0f) {
            (findViewById(R.id.invitationBanner)).visibility = View.VISIBLE
            (findViewById(R.id.invitationBanner)).animate()
                    .translationY(0f)
                    .start()
        } else if (!selectedUsers.isEmpty() && findViewById(R.id.invitationBanner).translationY == 0.0f){
            (findViewById(R.id.invitationBanner)).animate()
                    .translationY(300.0f)
                    .withEndAction(Runnable {
                        (findViewById(R.id.invitationBanner)).visibility = View.GONE
                    })
                    .start()
        }
    }
    /**
     * Clicks on the invite button, passed to the presenter as an Observable.
     */
    override fun inviteButtonClicks(): Observable<Any> {
        return (findViewById(R.id.inviteButton)  as IconicFontTextView)
                .let {
                    RxView.clicks(it)
                }
    }

    /**
     * The adapter gets the same selectedUsers list so it can render check marks. In add-people
     * mode the strip is reset to the chat's members plus a copy of the current selections, so
     * selections survive each reload or new search.
     */
    override fun showRelationships(chatRelationships: MutableList<ChatRelationship>) {
        userAdapter.selectedUsers = selectedUsers
        chat?.let {
            userAdapter.excludeMembers(it.members)
            memberAdapter.setMembers(it.members)
            memberAdapter.addMembers(selectedUsers.toList())
            if (it.members.size > 0) {
                findViewById(R.id.membersListView).visibility = View.VISIBLE
            }
        }
        userAdapter.setRelationships(chatRelationships)
    }

    /**
     * Removes the adapter's loading row once a page arrives.
     */
    override fun finishLoading() {
        userAdapter.hideLoader()
    }

    /**
     * Converts the API response into a user-facing message and shows it in a dialog.
     */
    override fun <T> showError(response: ApiResponse<T>) {
        val message = ErrorMessages.getMessage(this, response)
        Toaster.MessageDialog.show(this, message)
    }

    override fun resetLoader() {
        searchState.show(this, R.string.loading)
    }

    override fun showLoader() {
        searchState.dismiss()
    }

    override fun showChat(chat: Chat) {
        ChatNavigator.openChat(this, chat)
    }

    /**
     * Fills the "query" placeholder of the no-results caption with the searched text.
     */
    override fun showSearchQuery(query: String) {
        (findViewById(R.id.noResultsCaption) as TextView)
                .let {
                    val caption = it
                    caption.text = Phrase.from(this, R.string.no_results_found).put("query", query).format()
                }
    }

    /**
     * runOnUiThread lets the presenter call this from a background thread; the argument is a View
     * visibility constant applied to the search empty state.
     */
    override fun setResultCount(visibility: Int) {
        runOnUiThread(Runnable {
            findViewById(R.id.emptyStateSearch).visibility = visibility
        })
    }

    /**
     * Same threading as above, but applied to the general empty state.
     */
    override fun setLoadingVisibility(visibility: Int) {
        runOnUiThread(Runnable {
            findViewById(R.id.emptyState).visibility = visibility
        })
    }

    /**
     * Opens the new chat and finishes, so pressing Back does not return to this picker.
     */
    override fun onChatCreated(chat: Chat) {
        val chatActivityNavigator = ChatActivity.navigator
        chatActivityNavigator.start(this, chat)
        finish()
    }

    /**
     * The listener is reset before clearing, so the next page count starts fresh for the new
     * query.
     */
    override fun hideResults() {
        loadListener.reset()
        runOnUiThread(Runnable {
            userAdapter.clear()
        })
    }

    /**
     * Wraps the base context before any resources are loaded, so strings and layouts use the
     * wrapped locale.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper.ContextWrapperHelper.wrap(newBase))
    }

    override fun setClearVisible(visible: Boolean) {
        userAdapter.setClearVisible(visible)
    }

    /**
     * Stores the updated chat as JSON under "chat" with RESULT_OK. It does not finish, so the
     * caller receives the result only when this activity closes.
     */
    override fun onChatUpdated(chat: Chat) {
        val resultIntent = Intent()
        val extras = resultIntent.extras ?: Bundle()
        val chatSerialized = JsonConverter.toJson(chat, ChatTypeToken().type)
        extras.putString("chat", chatSerialized)
        resultIntent.putExtras(extras)
        setResult(Activity.RESULT_OK, resultIntent)
    }

    /**
     * Shown when the presenter reports that the member limit has been reached.
     */
    override fun showMemberLimitReached() {
        Toaster.MessageDialog.show(this, getString(R.string.chat_limit_warning))
    }
}
