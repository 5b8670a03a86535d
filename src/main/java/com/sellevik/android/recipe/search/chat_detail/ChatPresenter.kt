/*
 * Presents a single chat screen by turning one shared chat response stream and the view's
 * user-input streams into Rx pipelines that drive a ChatView and call a ChatRepository. onCreate
 * publishes the chat stream, attaches every subscriber and only then connects, so each successful
 * chat response fans out to read marking, header rendering, membership banners, paging of messages
 * and filtering of bus events. Bus events arrive through an Otto listener that pushes them into
 * eventSubject, where they are paired with the latest chat to drop those meant for other chats.
 * All subscriptions share one CompositeDisposable, and onDestroy unregisters the listener and
 * disposes it.
 */
package com.sellevik.android.recipe.search.chat_detail

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.net.Uri

import com.sellevik.android.recipe.search.data.models.ChatMessage
import com.sellevik.android.recipe.search.data.models.ChatStatus
import com.sellevik.android.recipe.search.data.models.Chat
import com.sellevik.android.recipe.search.data.models.ChatMembership
import com.sellevik.android.recipe.search.data.models.Image
import com.sellevik.android.recipe.search.data.models.RecipeInteraction
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.events.ChatChangedEvent
import com.sellevik.android.recipe.search.events.ChatDeletedEvent
import com.sellevik.android.recipe.search.events.ChatLoadedEvent
import com.sellevik.android.recipe.search.events.ChatMessageReceivedEvent
import com.sellevik.android.recipe.search.events.EventBus
import com.sellevik.android.recipe.search.events.RecipeInteractionNotificationEvent
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.utils.Paginator
import com.sellevik.android.recipe.search.utils.extensions.addTo
import com.sellevik.android.recipe.search.utils.extensions.withLatestFrom
import com.sellevik.android.recipe.search.utils.safeLet

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject

import com.squareup.otto.Subscribe

/**
 * Subclasses can override loadMessages and onChatIdChanged; the constructor streams and the view
 * must be ready before the ON_CREATE callback runs, because onCreate subscribes to all of them at
 * once.
 */
abstract class ChatPresenter(private val chatStream: Observable<ApiResponse<Chat>>,
                             val view: ChatPresenter.ChatView,
                             val repository: ChatRepository) : LifecycleObserver {
    /**
     * Bridges Otto bus callbacks into Rx; the listener below pushes each received event here, and
     * onCreate pairs every item with the current chat before acting on it.
     */
    val eventSubject = PublishSubject.create<Any>()

    /**
     * Starts as a placeholder whose page source is empty, and is replaced with a real one each
     * time a successful chat response arrives.
     */
    protected var paginator: Paginator<ChatMessage> = Paginator<ChatMessage>({ Observable.empty() })
    /**
     * Set true once a successful page has been shown; onDestroy requires it before updating the
     * last-seen marker.
     */
    private var messagesLoaded = false

    fun setMessagesLoaded(messagesLoaded: Boolean) {
        this.messagesLoaded = messagesLoaded
    }

    val isMessagesLoaded: Boolean
        get() = messagesLoaded

    private val eventListener = object {
        @Subscribe
        fun onChatMessageReceivedEvent(event: ChatMessageReceivedEvent) {
            eventSubject.onNext(event)
        }

        @Subscribe
        fun onChatNameChangedEvent(event: ChatLoadedEvent) {
            eventSubject.onNext(event)
        }

        @Subscribe
        fun onChatDeletedEvent(event: ChatDeletedEvent) {
            eventSubject.onNext(event)
        }

        @Subscribe
        fun onRecipeInteractionNotificationEvent(event: RecipeInteractionNotificationEvent) {
            eventSubject.onNext(event)
        }
    }

    /**
     * Upper bound used by validateText: a 1999-character text passes, while one of exactly 2000
     * characters disables sending.
     */
    private val maxMessageLength = 2000

    protected val disposables = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Shared chat stream; every subscriber is attached before connect() is called at the end
        val chatConnectables = chatStream.publish()

        // Marks the chat as read on every successful response that has a chat id; a response
        // without a body or id maps to an empty stream, so nothing is sent.
        chatConnectables.filter { it.isSuccessful }
                .filter { it.body() != null }
                .flatMap { it.body()?.id?.let { chatId -> repository.markChatAsRead(chatId) } ?: Observable.empty<ApiResponse<Void>>() }
                .subscribe()

        // For logged-in private chats with at least one member, fetches the first member's recipe
        // interactions and shows only the last entry; empty or failed responses show nothing.
        chatConnectables.filter { it.isSuccessful }
                .filter { repository.isLoggedIn }
                .filter { it.body() != null }
                .map { it.body()!! }
                .filter { it.isPrivate }
                .filter { it.members.isNotEmpty() }
                .flatMap { repository.fetchInteractions(it.members[0].id) }
                .filter { it.isSuccessful }
                .map { it.body()!! }
                .filter { it.isNotEmpty() }
                .map { it.last() }
                .subscribe { lastRecipeInteraction -> view.showRecipeInteraction(lastRecipeInteraction) }
                .addTo(disposables)

        // Each successful chat builds a new paginator keyed on that chat's id, so later pages
        // always come from the current chat; error output is wired up and the page subscription
        // made before start() is called.
        chatConnectables.filter { it.isSuccessful }
                .map { it.body()!! }
                .subscribe { chat ->
                    paginator = Paginator<ChatMessage>({ page -> repository.fetchMessages(chat.id, page) })
                    paginator.errors()
                            .subscribe { response -> view.displayError(response) }
                            .addTo(disposables)
                    loadMessages()
                    paginator.start()
                }
                .addTo(disposables)

        // doOnNext runs before the subscriber, so subclasses see the new id through
        // onChatIdChanged before the view renders the chat; a successful response with no body
        // passes an empty string.
        chatConnectables
                .doOnNext {
                    if (it.isSuccessful) {
                        onChatIdChanged(it.body()?.id ?: "")
                    }
                }
                .subscribe { response ->
                    if (response.isSuccessful) {
                        val chat = response.body()
                        if (chat != null) {
                            with(view) {
                                showChat(chat)
                                showChatHeader()
                                showChatDetails()
                                showChatInfo(chat)
                                updateToolbar()
                            }
                            // The bus listener is registered only after a successful, non-null
                            // chat has been shown, so bus events cannot reach eventSubject before
                            // a chat exists.
                            repository.registerEventListener(eventListener)
                        }
                    } else {
                        view.displayError(response)
                    }
                }
                .addTo(disposables)

        // Loads the follow state of the first member, then the membership of this chat, carrying
        // both responses along as a pair so banner decisions can use them together.
        chatConnectables.filter { it.isSuccessful }
                .doOnNext { view.showLoading() }
                .flatMap { chatResponse ->
                    val member = chatResponse.body()?.members?.firstOrNull()
                    // A chat without members asks for the follow state of an empty id.
                    repository.fetchFollowState(member?.id ?: "").map { chatResponse to it }
                }
                .flatMap { (chatResponse, followStateResponse) ->
                    repository.fetchChatMembership(chatResponse.body()?.id ?: "").map { it to followStateResponse }
                }
                .subscribe { (membershipResponse, followStateResponse) ->
                    val membership = membershipResponse.body()
                    if (membership != null) {
                        view.showChatMembership(membership)
                        // Pending or Dismissed members see the invite banner without a message
                        // input; Accepted or Left members see the follow banner only for a private
                        // chat whose member they do not follow. Other statuses just show the
                        // membership.
                        if (membership.status == ChatStatus.Pending || membership.status == ChatStatus.Dismissed) {
                            view.showInviteBanner()
                            view.hideMessageInput()
                        } else if (membership.status == ChatStatus.Accepted || membership.status == ChatStatus.Left) {
                            val followState = followStateResponse.body()
                            if (followState != null && !followState.isFollowing && membership.chat.isPrivate) {
                                view.showFollowBanner()
                            }
                        }
                    }
                    // Called whether or not the membership body was present, so the loader started
                    // above is always cleared on any emission.
                    view.hideLoading()
                }
                .addTo(disposables)

        // Tags each bus event with the id of the latest chat response, using an empty string when
        // that response has no body.
        val eventAndChatId = eventSubject.hide()
                .withLatestFrom(chatConnectables)
                .map { (event, chatResponse) -> event to (chatResponse.body()?.id ?: "") }

        // Handles only incoming messages for this chat: the repository is told first, then the
        // full message is fetched, the chat is marked read again and the message is inserted;
        // failed fetches are dropped.
        eventAndChatId.filter { (event, _) -> event is ChatMessageReceivedEvent }
                .map { (event, chatId) -> (event as ChatMessageReceivedEvent) to chatId }
                .filter { (event, chatId) -> event.chatId == chatId }
                .doOnNext { (event, _) -> repository.handleMessageReceived(event) }
                .flatMap { (event, chatId) ->
                    repository.fetchMessage(chatId, event.messageId)
                            .filter { it.isSuccessful }
                            .map { it.body()!! }
                            .map { message -> event.chatId to message }
                }
                .doOnNext { (chatId, _) -> repository.markChatAsRead(chatId).subscribe() }
                .subscribe { (_, message) -> view.insertMessage(message) }
                .addTo(disposables)

        // A ChatLoadedEvent for this chat only refreshes the toolbar title.
        eventAndChatId.filter { (event, _) -> event is ChatLoadedEvent }
                .map { (event, chatId) -> (event as ChatLoadedEvent) to chatId }
                .filter { (event, chatId) -> event.chat.id == chatId }
                .map { (event, _) -> event.chat }
                .subscribe(view::updateToolbarTitle)
                .addTo(disposables)

        // Deleting the chat being shown closes the screen; deletions of other chats are ignored.
        eventAndChatId.filter { (event, _) -> event is ChatDeletedEvent }
                .map { (event, chatId) -> (event as ChatDeletedEvent) to chatId }
                .filter { (event, chatId) -> event.chatId == chatId }
                .subscribe { view.finish() }
                .addTo(disposables)

        // Same pairing as above, but keeps the whole chat, which may be null, because the
        // interaction refresh needs its privacy flag and members.
        val eventAndChat = eventSubject.hide()
                .withLatestFrom(chatConnectables)
                .map { (event, chatResponse) -> event to chatResponse.body() }

        // On an interaction notification, re-fetches the first member's interactions for a private
        // chat with members and shows the latest one, as the load path does.
        eventAndChat.filter { (event, _) -> event is RecipeInteractionNotificationEvent }
                .map { (event, chat) -> (event as RecipeInteractionNotificationEvent) to chat }
                .filter { (_, chat) -> chat != null }
                .filter { (_, chat) -> chat!!.isPrivate }
                .filter { (_, chat) -> chat!!.members.isNotEmpty() }
                .map { (_, chat) -> chat!!.members[0].id }
                .flatMap { repository.fetchInteractions(it) }
                .filter { it.isSuccessful }
                .map { it.body()!! }
                .filter { it.isNotEmpty() }
                .map { it.last() }
                .subscribe { lastRecipeInteraction -> view.showRecipeInteraction(lastRecipeInteraction) }
                .addTo(disposables)

        // Shows the picked photo, asks for confirmation through uploadPhoto one request at a time
        // (concatMap), inserts a local message for the current user, then uploads to the current
        // chat; success gives the local message its server id, failure marks it failed and shows
        // the error.
        view.onPhotoSelected()
                .doOnNext { image -> view.showPhoto(image) }
                .concatMap { view.uploadPhoto() }
                .filter { (confirmed, _) -> confirmed }
                .flatMap { (_, image) -> repository.currentUser().map { me -> me to image } }
                .map { (me, image) -> ChatMessage(user = me, image = image) to image.uri }
                .doOnNext { (message, _) -> view.insertMessage(message) }
                .withLatestFrom(chatConnectables,
                        BiFunction<Pair<ChatMessage, Uri>, ApiResponse<Chat>, Triple<ChatMessage, Uri, ApiResponse<Chat>>> { pair, chatResponse ->
                            Triple(pair.first, pair.second, chatResponse)
                        })
                .flatMap { (message, uri, chatResponse) ->
                    repository.uploadPhoto(chatResponse.body()?.id ?: "", uri).map { message to it }
                }
                .doOnNext { (message, response) ->
                    if (response.isSuccessful) {
                        view.updateMessage(message, response.body()?.id ?: "")
                    }
                }
                .filter { (_, response) -> !response.isSuccessful }
                .subscribe { (message, response) ->
                    view.markMessageFailed(message)
                    view.displayError(response)
                }
                .addTo(disposables)

        // Each click takes the latest typed text; Blocked or Reported members get the blocked
        // notice, and only Accepted, Dismissed or Left members with non-blank text go on to a
        // local message that is inserted before the server call.
        val sentMessages = view.onSendMessageButtonClick()
                .withLatestFrom(view.onTextMessageChanged())
                .doOnNext {
                    if (view.membership?.status == ChatStatus.Blocked || view.membership?.status == ChatStatus.Reported) {
                        view.showBlockedMessage()
                    }
                }
                .filter {
                    view.membership?.status == ChatStatus.Accepted
                            || view.membership?.status == ChatStatus.Dismissed
                            || view.membership?.status == ChatStatus.Left
                }
                .filter { (_, text) -> text.isNotBlank() }
                .map { (_, text) -> ChatMessage(text = text) }
                .flatMap { chatMessage -> repository.currentUser().map { me -> chatMessage.copy(user = me) } }
                .doOnNext { view.insertMessage(it) }

        // Sends the text to the current chat id; a successful response with an id replaces the
        // local message's id, otherwise the message is marked failed and either the rejection
        // notice or the generic error is shown.
        sentMessages.withLatestFrom(chatConnectables)
                .flatMap { (chatMessage, chatResponse) ->
                    repository.sendMessage(chatResponse.body()?.id ?: "", chatMessage.text ?: "").map { chatMessage to it }
                }
                .subscribe { (chatMessage, response) ->
                    if (response.isSuccessful) {
                        response.body()?.id?.let { view.updateMessage(chatMessage, it) }
                    } else {
                        view.markMessageFailed(chatMessage)
                        // 422: the server rejected the message content
                        if (response.code() == 422) {
                            view.showMessageRejected()
                        } else {
                            view.displayError(response)
                        }
                    }
                }
                .addTo(disposables)

        // Keeps the send button state in step with every text change through validateText.
        view.onTextMessageChanged()
                .map(::validateText)
                .subscribe(view::enableSendMessageButton)
                .addTo(disposables)

        view.onLoadMore()
                .subscribe { loadMoreMessages() }
                .addTo(disposables)

        // Empty invite ids are ignored; on success other screens are told through a
        // ChatChangedEvent, and the follow banner appears for a private chat whose first member is
        // missing or not followed, judged from the view's membership instead of a new follow-state
        // fetch.
        view.onAcceptInvite()
                .filter { it.isNotEmpty() }
                .doOnNext { view.showLoading() }
                .flatMap { repository.acceptInvite(it) }
                .subscribe { response ->
                    view.hideLoading()
                    if (response.isSuccessful) {
                        EventBus.post(ChatChangedEvent())
                        view.hideInviteBanner()
                        view.updateToolbar()
                        val chat = view.membership?.chat
                        if (chat != null && chat.isPrivate) {
                            val member = chat.members.firstOrNull()
                            if (member == null || !member.isFollowed) {
                                view.showFollowBanner()
                            }
                        }
                    } else {
                        view.displayError(response)
                    }
                }
                .addTo(disposables)

        // Dismissing an invite tells other screens the chat changed and closes this one.
        view.onDismissInvite()
                .filter { it.isNotEmpty() }
                .doOnNext { view.showLoading() }
                .flatMap { repository.dismissInvite(it) }
                .subscribe { response ->
                    view.hideLoading()
                    if (response.isSuccessful) {
                        EventBus.post(ChatChangedEvent())
                        view.finish()
                    } else {
                        view.displayError(response)
                    }
                }
                .addTo(disposables)

        // Re-fetches membership for the given chat and shows it only when the response has a body.
        view.onRefreshMembership()
                .flatMap { chat -> repository.fetchChatMembership(chat.id) }
                .subscribe { response ->
                    response.body()?.let { view.showChatMembership(it) }
                }
                .addTo(disposables)

        // Rejoins using the view's current membership id; on success the view's own membership is
        // copied locally with status Accepted instead of being fetched again.
        view.onRejoinChat()
                .doOnNext { view.showLoading() }
                .flatMap { repository.rejoinChat(view.membership?.id ?: "") }
                .subscribe { response ->
                    view.hideLoading()
                    if (response.isSuccessful) {
                        view.showChatMembership(view.membership?.copy(status = ChatStatus.Accepted))
                    } else {
                        view.displayError(response)
                    }
                }
                .addTo(disposables)

        // The banner is hidden on every click, users already followed cause no request, and only a
        // failed follow brings the banner back along with the error.
        view.onFollowUser()
                .doOnNext { view.hideFollowBanner() }
                .filter { !it.isFollowed }
                .flatMap { user -> repository.followUser(user) }
                .filter { !it.isSuccessful }
                .subscribe { response ->
                    view.showFollowBanner()
                    view.displayError(response)
                }
                .addTo(disposables)

        // Refreshes the view with a newly selected chat; failed fetches or empty bodies change
        // nothing.
        view.onChatSelected()
                .flatMap { chatId -> repository.fetchChat(chatId) }
                .filter { it.isSuccessful }
                .subscribe { response ->
                    response.body()?.let { view.showChatUpdated(it) }
                }
                .addTo(disposables)

        // Connecting last ensures every subscriber above receives the first chat response;
        // disposing the connection with the rest ends the shared subscription.
        chatConnectables.connect().addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        view.resume()

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        view.pause()
    }

    /**
     * Pairs each page with the latest response from chatStream itself; the page is reversed before
     * display, so a page [a, b, c] shows as [c, b, a], and a failure in either response shows the
     * messages response's error.
     */
    open fun loadMessages() {
        paginator.pages()
                .withLatestFrom(chatStream)
                .subscribe { (messagesResponse, chatResponse) ->
                    if (messagesResponse.isSuccessful && chatResponse.isSuccessful) {
                        setMessagesLoaded(true)
                        view.showMessages(messagesResponse.body()?.reversed() ?: emptyList())
                    } else {
                        view.displayError(messagesResponse)
                    }
                }
                .addTo(disposables)
    }

    /**
     * Hook called with each successful chat's id before it is rendered; does nothing here.
     */
    open fun onChatIdChanged(id: String) {

    }

    fun loadMoreMessages() {
        paginator.loadMore()
    }

    /**
     * Both conditions must hold: whitespace-only text fails even when short.
     */
    private fun validateText(text: String): Boolean {
        return text.isNotBlank() && text.length < maxMessageLength
    }

    /**
     * The last-seen update runs only when safeLet receives a membership and the current user's
     * value, the member is not Pending, messages were shown and the view is active; teardown then
     * unregisters the listener before disposing streams, the paginator and eventSubject.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        safeLet(view.membership, repository.currentUser().value) { membership, _ ->
            if (membership.status != ChatStatus.Pending && isMessagesLoaded && view.isActive) {
                repository.updateLastSeen(membership.id).subscribe()
            }
        }
        repository.unregisterEventListener(eventListener)
        disposables.dispose()
        paginator.dispose()
        eventSubject.onComplete()
    }

    /**
     * The presenter both renders through these methods and reads input from the
     * Observable-returning ones, all subscribed in onCreate.
     */
    interface ChatView {

        /**
         * Read at click time for send gating, accept, rejoin and onDestroy, so it must reflect the
         * latest membership shown.
         */
        val membership: ChatMembership?

        fun hideInviteBanner()

        fun showLoading()

        fun hideLoading()

        fun showBlockedMessage()

        fun showFollowBanner()

        fun hideFollowBanner()

        fun showMessageRejected()

        fun insertMessage(message: ChatMessage)

        fun updateMessage(message: ChatMessage, id: String)

        fun showRecipeInteraction(recipeInteraction: RecipeInteraction)

        fun showChat(chat: Chat)

        fun showChatMembership(membership: ChatMembership?)

        fun showPhoto(image: Image)

        fun displayError(response: ApiResponse<*>)

        fun showMessages(messages: List<ChatMessage>)

        fun enableSendMessageButton(enable: Boolean)

        fun markMessageFailed(chatMessage: ChatMessage)

        fun showChatInfo(chat: Chat)

        fun showChatUpdated(chat: Chat)

        fun updateToolbarTitle(chat: Chat)

        fun finish()

        fun onTextMessageChanged(): Observable<String>

        fun onSendMessageButtonClick(): Observable<Unit>

        fun onLoadMore(): Observable<Unit>

        fun onFollowUser(): Observable<User>

        fun onChatSelected(): Observable<String>

        fun onPhotoSelected(): Observable<Image>

        /**
         * The Boolean is the user's confirmation; only true results reach the upload.
         */
        fun uploadPhoto(): Observable<Pair<Boolean, Image>>

        fun onRefreshMembership(): Observable<Chat>

        fun onRejoinChat(): Observable<Unit>

        fun onAcceptInvite(): Observable<String>

        fun onDismissInvite(): Observable<String>

        fun resume()

        fun pause()

        /**
         * Checked in onDestroy before the last-seen marker is updated.
         */
        val isActive: Boolean

        fun showChatHeader()

        fun showChatDetails()

        fun updateToolbar()

        fun hideMessageInput()

        fun showInviteBanner()
    }
}
