/*
 * Connects a chat settings screen to its repository. On lifecycle creation it draws the first
 * view, starts loading the member list and subscribes to each click stream the view exposes. Each
 * click becomes a repository call, and the ApiResponse it returns decides which view method runs.
 * Every subscription, including member fetches, goes into one CompositeDisposable that is disposed
 * on lifecycle destruction, so the presenter must be registered as a lifecycle observer for its
 * streams to start and stop. The view's chat is read again each time it is needed rather than
 * cached.
 */
package com.sellevik.android.recipe.search.chat_settings

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.data.models.Chat
import com.sellevik.android.recipe.search.data.models.ChatMembership
import com.sellevik.android.recipe.search.data.models.ChatStatus
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.data.services.ChatService
import com.sellevik.android.recipe.search.events.ChatChangedEvent
import com.sellevik.android.recipe.search.events.EventBus
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.utils.extensions.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * The repository defaults to a new SearchRepository, so a caller passes one only to substitute it,
 * for example in tests.
 */
class ChatSettingsPresenter(private val view: ChatView,
                            private val repository: SearchRepository = SearchRepository()) : LifecycleObserver {

  /**
   * The screen gives the presenter input only as Observable click streams and receives results
   * only through these show and set methods.
   */
  interface ChatView {
    val chat: Chat
    val leaveChatClicks: Observable<ChatMembership>
    val addMemberClicks: Observable<Unit>
    val removeMemberClicks: Observable<String>
    val reportClicks: Observable<Pair<String, ChatService.ReportReason>>
    val userActionClicks: Observable<User>
    val unblockClicks: Observable<User>
    val refreshClicks: Observable<Unit>
    val editNameClicks: Observable<Unit>
    val reportStatusUpdates: Observable<Pair<ChatStatus, String?>>
    val dismissClicks: Observable<Unit>
    val blockToggles: Observable<Pair<String, Boolean>>
    fun showChatHeader()
    fun showLeaveConfirm()
    fun showMemberList()
    fun openAddMember()
    fun hideMemberProgress()
    fun hideLoading()
    fun showLeftChat()
    fun showLeaveError()
    fun showUser(user: User)
    fun showError(response: ApiResponse<*>)
    fun closeChat()
    fun setMuted(value: Boolean)
    fun showEditDialog()
    fun setChatName(name: String)
    fun bindChat(chat: Chat)
    fun setupToolbar()
    fun setReported(state: Boolean)
    fun showReportedState()
    fun showActiveState()
  }

  /**
   * Collects every subscription made in onCreate and refreshMembers. After onDestroy disposes it,
   * anything added to it is disposed at once.
   */
  private val disposables = CompositeDisposable()

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun onCreate() {
    view.setupToolbar()
    view.showLeaveConfirm()
    refreshMembers()
    view.showChatHeader()
    view.bindChat(view.chat)

    view.editNameClicks.subscribe {
      view.setChatName(view.chat.name ?: "")
    }.addTo(disposables)

    view.addMemberClicks.subscribe {
      view.openAddMember()
    }.addTo(disposables)

    // flatMap keeps every leave request in flight, so repeated clicks each start their own
    // leaveChat call. The chat is refreshed only after a successful response, and progress is
    // hidden whatever the outcome before the result is shown.
    view.leaveChatClicks.doOnNext {
      view.showLeaveConfirm()
    }.flatMap {
      repository.leaveChat(it.chatId)
    }.doOnNext {
      if (it.isSuccessful)
        repository.refreshChat(view.chat.id)
    }.doOnNext {
      view.hideMemberProgress()
    }.subscribe {
      if (it.isSuccessful)
        view.showLeftChat()
      else
        view.showError(it)
    }.addTo(disposables)

    view.reportStatusUpdates.subscribe {
      val (status, id) = it

      when (status) {
        ChatStatus.Blocked,
        ChatStatus.Reported -> repository.dismissStatus(id ?: "").subscribe {
          if (it.isSuccessful) view.setReported(false) else view.setReported(true)
        }.addTo(disposables)
        else -> {
          view.showActiveState()
        }
      }


    }.addTo(disposables)

    view.dismissClicks.subscribe {
      view.showReportedState()
    }.addTo(disposables)

    view.removeMemberClicks.flatMap {
      repository.removeMember(it)
    }.subscribe {
      if (it.isSuccessful) {
        view.setReported(true)
      } else {
        view.setReported(false)
        view.showError(it)
      }
    }.addTo(disposables)

    // A successful report posts a ChatChangedEvent before closing, so other listeners learn of the
    // change. A failure leaves the screen open and shows the error.
    view.reportClicks.flatMap {
      repository.reportMembership(it.first, it.second)
    }.subscribe {
      if (it.isSuccessful) {
        EventBus.post(ChatChangedEvent())
        view.showLeftChat()
        view.closeChat()
      } else {
        view.showError(it)
      }
    }.addTo(disposables)


    // isMember chooses the call: a member is removed and anyone else is added. Only failures reach
    // the subscriber, so success has no visible effect here.
    view.userActionClicks.flatMap {
      if (it.isMember)
        repository.removeUser(it)
      else
        repository.addMember(it)
    }.filter {
      !it.isSuccessful
    }.subscribe {
      view.showError(it)
    }.addTo(disposables)

    // Only a successful unblock that carries non-null data shows the returned user. Any other
    // response is dropped without feedback.
    view.unblockClicks.flatMap {
      repository.unblockUser(it.id)
    }.filter {
      it.isSuccessful
    }.subscribe {
      it.data?.let { user -> view.showUser(user) }
    }.addTo(disposables)

    // Each response is paired with the toggle's requested state so the subscriber can undo it. For
    // example, a failed block (checked true) calls setMuted(false).
    view.blockToggles.flatMap {
      val (id, checked)  = it

      if (checked)
        repository.blockMembership(id).map { Pair(checked, it)  }
      else
        repository.unblockMembership(id).map { Pair(checked, it) }
    }.filter {
      !it.second.isSuccessful
    }.subscribe {
      val (ok, response) = it
      view.showError(response)
      view.setMuted(!ok)
    }.addTo(disposables)


    view.refreshClicks.subscribe {
      refreshMembers()
    }.addTo(disposables)
  }

  /**
   * A member is marked active when its id equals some fetched user's linkedUserId, which costs
   * members times users comparisons. Nothing here marks a member inactive, so an earlier active
   * flag survives a refresh.
   */
  fun refreshMembers() {
    repository.fetchUsers(view.chat.members).subscribe {
      val apiUsers = it.data

      if (it.isSuccessful && apiUsers != null) {
        // flag every chat member that shows up in the fetched user list
        view.chat.members.forEach { member ->
          apiUsers.forEach { user ->
            if (member.id == user.linkedUserId) {
              member.markActive(true)
            }
          }
        }
      } else {
        view.showLeaveError()
      }
      // These run after any response, success or failure, so the loading indicators are cleared
      // either way.
      view.showMemberList()
      view.hideLoading()
      view.hideMemberProgress()
    }.addTo(disposables)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    disposables.dispose()
  }
}
