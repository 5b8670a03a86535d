package com.torvera.android.chat.chats

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvera.android.chat.chats.adapter.ChatListAdapter
import com.torvera.android.chat.details.ChatActivity
import com.torvera.android.chat.invitations.ChatInvitationListActivity
import com.torvera.android.chat.relationships.ChatRelationshipListActivity
import com.torvera.android.logger.SearchEventSource
import com.torvera.android.ui.commons.recyclerview.StableLinearLayoutManager
import com.torvera.android.ui.commons.utils.RtlRecognizer
import com.torvera.android.ui.commons.utils.extensions.fadeOut
import com.torvera.android.ui.commons.utils.extensions.gone
import com.torvera.android.ui.commons.utils.extensions.visible
import com.torvera.android.ui.commons.views.helpers.ProgressDialogHelper
import com.torvera.android.ui.commons.views.helpers.ToastHelper
import com.jakewharton.rxbinding3.appcompat.queryTextChanges
import app.modules.chat.R
import app.modules.core.common.rx.extensions.disposedBy
import app.modules.core.entity.Chat
import app.modules.core.entity.ChatMembership
import app.modules.core.ui.paging.state.PagedListState
import app.modules.core.ui.views.drawables.icons.IconDrawable
import app.modules.core.ui.views.drawables.icons.IconDrawableFactory
import app.modules.core.ui.views.drawables.icons.IconType
import app.modules.core.widgets.decoration.ChatDivider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_chat_list.*

class ChatListFragment : Fragment(), ChatListPresenter.View {

    private val disposables = CompositeDisposable()
    // A BehaviorSubject replays the latest query, so a subscriber that attaches after the user has
    // typed still receives the current search text.
    private val searchQuerySubject = BehaviorSubject.create<String>()
    private val onShowInvitationsSubject = PublishSubject.create<Unit>()
    // hide() exposes only the Observable side, so callers can listen to these clicks but cannot
    // emit into the subjects.
    private val showInvitationsClicks: Observable<Unit> = onShowInvitationsSubject.hide()
    private val onOpenNotificationSettingsSubject = PublishSubject.create<Unit>()
    private val openNotificationSettingsClicks: Observable<Unit> = onOpenNotificationSettingsSubject.hide()
    private val onClickChatSubject = PublishSubject.create<Chat>()
    private val chatClicks: Observable<Chat> = onClickChatSubject.hide()
    private val onLeaveSubject = PublishSubject.create<List<ChatMembership>>()
    private val leaveClicks: Observable<List<ChatMembership>> = onLeaveSubject.hide()
    private val progressDialogHelper = ProgressDialogHelper()
    private val newChatClicksSubject = PublishSubject.create<Unit>()
    private val newChatClicks: Observable<Unit> = newChatClicksSubject.hide()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_chat_list, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter follows the fragment's lifecycle rather than the view's, so it is created
        // once per fragment instance and outlives view recreation.
        lifecycle.addObserver(ChatListPresenter(this, lifecycle))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress dialog is bound to the view lifecycle, so it follows the view rather than
        // the fragment.
        viewLifecycleOwner.lifecycle.addObserver(progressDialogHelper)
        setupToolbar()
        chatListView.layoutManager = StableLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The arrow points in the reading direction: left for right-to-left languages and right
        // otherwise.
        chatRequestArrow.text = if (RtlRecognizer.isRtlLanguage(requireContext())) "{arrow_left}" else "{arrow_right}"
        notificationsWarning.setOnClickListener { onOpenNotificationSettingsSubject.onNext(Unit) }
        chatRequests.setOnClickListener { onShowInvitationsSubject.onNext(Unit) }
    }

    private fun setupToolbar() {
        headerToolbar.inflateMenu(R.menu.menu_chat_list_fragment)
        headerToolbar.menu.findItem(R.id.menu_new_conversation).icon = IconDrawable(requireContext(), IconType.POST)
        headerToolbar.menu.findItem(R.id.menu_search)?.let { menuItem ->
            menuItem.icon = IconDrawableFactory.searchIcon(
                requireContext(),
                ContextCompat.getColor(requireContext(), R.color.gray)
            )
            (menuItem.actionView as? SearchView)?.let { searchView ->
                searchView.maxWidth = Int.MAX_VALUE
                searchView.queryHint = getString(R.string.search_conversations)
                // RxBinding's queryTextChanges emits the current text as soon as it is subscribed,
                // so an initial query reaches the subject before the user types.
                searchView.queryTextChanges()
                    .map { it.toString() }
                    .subscribe { getSearchQuerySignals().onNext(it) }.disposedBy(disposables)
            }
        }
        // This toolbar is not the activity's action bar, so its menu clicks are routed into
        // onOptionsItemSelected here.
        headerToolbar.setOnMenuItemClickListener { onOptionsItemSelected(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_new_conversation) {
            newChatClicksSubject.onNext(Unit)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    // This returns the subject itself rather than a hidden view of it, because the view pushes
    // queries into it.
    override fun getSearchQuerySignals(): BehaviorSubject<String> = searchQuerySubject

    override fun getShowInvitationsClicks() = showInvitationsClicks

    override fun getChatClicks() = chatClicks

    override fun getSelectedChats(): Observable<List<ChatMembership>> = leaveClicks

    override fun getNewChatClicks(): Observable<Unit> = newChatClicks

    override fun setChatRequestsVisible(visible: Boolean) {
        if (visible) {
            chatRequests.visible()
        } else {
            chatRequests.gone()
        }
    }

    // This reports false while the fragment is detached and has no context.
    override fun areNotificationsEnabled(): Boolean = context?.let { NotificationManagerCompat.from(it) }?.areNotificationsEnabled() ?: false

    override fun setNotificationsWarningVisible(visible: Boolean) {
        if (visible) {
            notificationsWarning.visible()
        } else {
            notificationsWarning.gone()
        }
    }

    override fun navigateToNotificationSettings() {
        Intent().apply {
            // The older "app_package"/"app_uid" extras and the platform's APP_PACKAGE extra are
            // both set, so the settings screen can find this app on either API level.
            action = "android.settings.APP_NOTIFICATION_SETTINGS"
            putExtra("app_package", context?.packageName)
            putExtra("app_uid", context?.applicationInfo?.uid)
            putExtra("android.provider.extra.APP_PACKAGE", context?.packageName)
        }.also {
            startActivity(it)
        }
    }

    override fun showLoadingIndicator() {
        progressDialogHelper.show(requireContext(), R.string.loading)
    }

    override fun hideLoadingIndicator() {
        progressDialogHelper.dismiss()
    }

    override fun hideEmptyState() {
        emptyState.gone()
        chatListView.visible()
    }

    override fun showUnreadCount(count: Int) {
        chatRequestCount.text = count.toString()
        chatRequestCount.visible()
    }

    override fun navigateToChatRelationships() {
        // activity!! throws if this is called while the fragment is detached.
        ChatRelationshipListActivity.start(activity!!)
    }

    override fun getNotificationSettingsClicks(): Observable<Unit> = openNotificationSettingsClicks

    override fun showEmptyState() {
        emptyState.visible()
        chatListView.gone()
    }

    override fun bindChats(pageStates: LiveData<PagedListState<ChatMembership>>) {
        // The adapter is only attached when a context exists. A leave action wraps the single
        // membership in a list to match getSelectedChats.
        context?.let {
            chatListView.adapter = ChatListAdapter(
                { chat -> onClickChatSubject.onNext(chat) },
                { chatMembership -> onLeaveSubject.onNext(listOf(chatMembership)) },
                ChatDivider(it),
                activity as AppCompatActivity,
                { newChatClicksSubject.onNext(Unit) },
                lifecycle,
                pageStates
            )
        }
    }

    override fun fadeOutChatList() {
        chatListView.fadeOut(0, 0.3f)
    }

    override fun navigateToChatInvitations() {
        ChatInvitationListActivity.start(activity!!)
    }

    override fun launchChatActivity(chat: Chat) {
        ChatActivity.startWithFindMethod(activity!!, chat, SearchEventSource.CHAT_LIST)
    }

    override fun hideUnreadCount() {
        chatRequestCount.gone()
    }

    override fun showError() {
        context?.let { ToastHelper.show(it, R.string.chat_leave_error) }
    }

    override fun onDestroyView() {
        // Disposing here ends the search-text subscription, which references this view's
        // SearchView.
        disposables.dispose()
        super.onDestroyView()
    }
}
