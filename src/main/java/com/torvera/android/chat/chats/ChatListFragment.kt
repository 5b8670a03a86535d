/*
 * Runs the chat list screen as the passive view of ChatListPresenter. User actions (search text,
 * chat taps, leave, new chat, invitations and notification-settings taps) are pushed into Rx
 * subjects, and the View interface getters hand them out as read-only observables. The presenter
 * calls back into the show, hide, bind and navigate methods. The presenter is attached once, to
 * the fragment's lifecycle, while views, the search subscription and the adapter are rebuilt each
 * time the view is created. The LiveData that was last bound is kept so a recreated view can show
 * the same list again.
 */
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
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.entity.FindMethod
import com.torvera.android.ui.commons.recyclerview.StableLinearLayoutManager
import com.torvera.android.ui.views.helpers.ProgressDialogHelper
import com.torvera.android.ui.commons.views.helpers.ToastHelper
import com.jakewharton.rxbinding3.appcompat.queryTextChanges
import app.modules.chat.R
import com.torvera.android.entity.Chat
import com.torvera.android.entity.ChatMembership
import core.shared.app.presentation.utils.paging.PagingState
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class ChatListFragment : Fragment(), ChatListPresenter.View {
    /**
     * Each getter looks the view up again on every access, so it always hits the current view
     * hierarchy. Reading one before onViewCreated or after onDestroyView makes requireView throw
     * IllegalStateException.
     */
    private val headerToolbar get() = requireView().findViewById<Toolbar>(R.id.headerToolbar)
    private val chatListView get() = requireView().findViewById<RecyclerView>(R.id.chatListView)
    private val chatRequestArrow get() = requireView().findViewById<TextView>(R.id.chatRequestArrow)
    private val chatRequestCount get() = requireView().findViewById<TextView>(R.id.chatRequestCount)
    private val chatRequests get() = requireView().findViewById<View>(R.id.chatRequests)
    private val notificationsWarning get() = requireView().findViewById<View>(R.id.notificationsWarning)
    private val emptyState get() = requireView().findViewById<View>(R.id.emptyState)

    private val disposables = CompositeDisposable()
    /**
     * A BehaviorSubject keeps the latest query, so a subscriber that arrives after the user has
     * typed still gets the current text first.
     */
    private val searchQuerySubject = BehaviorSubject.create<String>()
    private val onShowInvitationsSubject = PublishSubject.create<Unit>()
    /**
     * hide() exposes only the Observable side, so holders of these streams can subscribe but
     * cannot emit into the subjects.
     */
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
    /**
     * These two fields belong to the fragment instance, so they outlive view destruction. This is
     * what lets onViewCreated tell a first creation from a recreation.
     */
    private var presenterAdded = false
    /**
     * This holds the last page-state LiveData passed to bindChats, so a recreated view can get a
     * fresh adapter without the presenter binding again.
     */
    private var boundPageStates: LiveData<PagingState<ChatMembership>>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_chat_list, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The helper observes the view's lifecycle, not the fragment's, so it gets the events of
        // each view instance.
        viewLifecycleOwner.lifecycle.addObserver(progressDialogHelper)
        setupToolbar()
        chatListView.layoutManager = StableLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The arrow glyph follows layout direction: right-to-left layouts get the left-pointing
        // one, so it still points toward the end of the row.
        chatRequestArrow.text = if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) "‹" else "›"
        notificationsWarning.setOnClickListener { onOpenNotificationSettingsSubject.onNext(Unit) }
        chatRequests.setOnClickListener { onShowInvitationsSubject.onNext(Unit) }
        // The presenter follows the fragment's lifecycle rather than the view's, so it is created
        // once per fragment instance and outlives view recreation; it binds the list, so it comes once the view is.
        if (!presenterAdded) {
            presenterAdded = true
            lifecycle.addObserver(ChatListPresenter(this, lifecycle))
        } else {
            // This runs on view recreation and rebinds the saved stream. If the presenter has not
            // bound anything yet, the field is null and the list stays without an adapter.
            boundPageStates?.let { bindChats(it) }
        }
    }

    private fun setupToolbar() {
        headerToolbar.inflateMenu(R.menu.menu_chat_list_fragment)
        headerToolbar.menu.findItem(R.id.menu_search)?.let { menuItem ->
            menuItem.setIcon(android.R.drawable.ic_menu_search)
            (menuItem.actionView as? SearchView)?.let { searchView ->
                searchView.maxWidth = Int.MAX_VALUE
                searchView.queryHint = getString(R.string.search_conversations)
                // RxBinding's queryTextChanges emits the current query on subscribe and then every
                // change. Each value is turned into a String copy and forwarded to the search
                // subject, and the subscription is tied to this view through disposables.
                searchView.queryTextChanges()
                    .map { it.toString() }
                    .subscribe { getSearchQuerySignals().onNext(it) }.let { disposables.add(it) }
            }
        }
        // The menu is inflated into a standalone Toolbar, not the activity's options menu, so its
        // clicks have to be routed to onOptionsItemSelected by hand.
        headerToolbar.setOnMenuItemClickListener { onOptionsItemSelected(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the new-conversation item is consumed here. Any other item, including search, falls
        // through to the Fragment default.
        return if (item.itemId == R.id.menu_new_conversation) {
            newChatClicksSubject.onNext(Unit)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun getSearchQuerySignals(): BehaviorSubject<String> = searchQuerySubject

    override fun getShowInvitationsClicks() = showInvitationsClicks

    override fun getChatClicks() = chatClicks

    /**
     * Each emission is a one-element list, built in bindChats when the adapter reports a leave
     * action on a row.
     */
    override fun getSelectedChats(): Observable<List<ChatMembership>> = leaveClicks

    override fun getNewChatClicks(): Observable<Unit> = newChatClicks

    override fun setChatRequestsVisible(visible: Boolean) {
        if (visible) {
            chatRequests.isVisible = true
        } else {
            chatRequests.isVisible = false
        }
    }

    /**
     * This reports false when the fragment is not attached to a context, as well as when
     * notifications are actually blocked.
     */
    override fun areNotificationsEnabled(): Boolean = context?.let { NotificationManagerCompat.from(it) }?.areNotificationsEnabled() ?: false

    override fun setNotificationsWarningVisible(visible: Boolean) {
        if (visible) {
            notificationsWarning.isVisible = true
        } else {
            notificationsWarning.isVisible = false
        }
    }

    override fun navigateToNotificationSettings() {
        Intent().apply {
            // Both the android.provider.extra.APP_PACKAGE key and the app_package/app_uid pair are
            // set, so the package can be found under either set of keys.
            action = "android.settings.APP_NOTIFICATION_SETTINGS"
            putExtra("app_package", context?.packageName)
            putExtra("app_uid", context?.applicationInfo?.uid)
            putExtra("android.provider.extra.APP_PACKAGE", context?.packageName)
        }.also {
            startActivity(it)
        }
    }

    override fun showLoadingIndicator() {
        progressDialogHelper.showOrDefer(requireContext(), R.string.loading)
    }

    override fun hideLoadingIndicator() {
        progressDialogHelper.dismissDialog()
    }

    override fun hideEmptyState() {
        emptyState.isVisible = false
        chatListView.isVisible = true
    }

    override fun showUnreadCount(count: Int) {
        // Showing writes the number and reveals the badge. hideUnreadCount only hides it and
        // leaves the old text in place.
        chatRequestCount.text = count.toString()
        chatRequestCount.isVisible = true
    }

    override fun navigateToChatRelationships() {
        ChatRelationshipListActivity.companion.start(requireActivity())
    }

    override fun getNotificationSettingsClicks(): Observable<Unit> = openNotificationSettingsClicks

    override fun showEmptyState() {
        emptyState.isVisible = true
        chatListView.isVisible = false
    }

    override fun bindChats(pageStates: LiveData<PagingState<ChatMembership>>) {
        // The stream is saved before the attachment check, so it is kept for the next view even if
        // no adapter can be built now.
        boundPageStates = pageStates
        context?.let {
            // A new adapter is made on every call. Its two callbacks feed chat taps and leave
            // actions into the subjects, and it gets the fragment's lifecycle, not the view's.
            chatListView.adapter = ChatListAdapter(
                { chat -> onClickChatSubject.onNext(chat) },
                { chatMembership -> onLeaveSubject.onNext(listOf(chatMembership)) },
                DividerItemDecoration(it, LinearLayoutManager.VERTICAL),
                activity as AppCompatActivity,
                lifecycle,
                pageStates
            )
        }
    }

    override fun fadeOutChatList() {
        // A zero duration applies the 0.3 alpha at once. The list stays dimmed until something
        // sets its alpha again.
        chatListView.animate().alpha(0.3f).setDuration(0).start()
    }

    override fun navigateToChatInvitations() {
        ChatInvitationListActivity.companion.start(activity!!)
    }

    override fun launchChatActivity(chat: Chat) {
        ChatActivity.companion.start(requireActivity(), chat, FindMethod.CHAT)
    }

    override fun hideUnreadCount() {
        chatRequestCount.isVisible = false
    }

    override fun showError() {
        // The toast is shown only while attached, and always with the leave-error message.
        context?.let { ToastHelper.show(it, R.string.chat_leave_error) }
    }

    override fun onDestroyView() {
        // clear() disposes the search subscription but leaves the composite usable, so the next
        // onViewCreated can add a new one.
        disposables.clear()
        super.onDestroyView()
    }
}
