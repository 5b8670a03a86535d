/*
 * Drives one chat screen by turning the view's event streams and the proxy's chat, membership and
 * message calls into view updates. In onCreate, which runs on the create event, one published chat
 * stream is shared by several subscribers and connected last. A new chat id clears the message
 * list and swaps in a fresh paginator, whose pages are added to the end of the list. Text and
 * photos the user sends go to the front of the list under a local id, and the proxy's sent message
 * later replaces them. The subscriptions made in onCreate and subscribeToResults are held in one
 * CompositeDisposable, which onDestroy disposes after it may leave an emptied chat.
 */
package com.torvera.android.chat.details;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import com.torvera.android.chat.ChatAction;
import com.torvera.android.chat.ChatActions;
import com.torvera.android.chat.details.paging.Paginator;
import com.torvera.android.entity.Chat;
import com.torvera.android.entity.ChatMembership;
import com.torvera.android.entity.ChatMessage;
import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Image;
import com.torvera.android.entity.MembershipStatus;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observables.ConnectableObservable;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public abstract class ChatPresenter implements LifecycleObserver {
    /**
     * Starts as a paginator whose page source emits nothing, so reload and destroy have something
     * to act on until onCreate swaps in one bound to the chat.
     */
    private Paginator<List<ChatMessage>> paginator;
    /** The messages loaded so far, newest first. */
    private final List<ChatMessage> messages = new ArrayList<>();
    /**
     * Counter shared by text and photo messages. It is pre-incremented, so the first local id is
     * "local-1" and the second is "local-2".
     */
    private int localIds;
    /**
     * Null until the first chat arrives, so that chat always counts as new, since an id never
     * equals null.
     */
    private String loadedChatId;
    private final Observable<Chat> chats;
    private final ChatPresenter.View view;
    private final ChatProxy proxy;
    /**
     * Set by showMembership once any membership arrives. onDestroy leaves the chat only while it
     * is true.
     */
    private boolean member;
    /**
     * The limit is strict: a text of 1999 characters passes isValidMessage and one of 2000 does
     * not.
     */
    private final int maxMessageLength = 2000;
    /**
     * Holds the subscriptions made in onCreate and subscribeToResults, and is disposed in
     * onDestroy.
     */
    private final CompositeDisposable disposables;

    /**
     * Supplied by the screen: display callbacks, the chat and membership it stores for the
     * presenter, and the event streams that onCreate subscribes to.
     */
    public interface View {
        void initViews();

        Chat getChat();

        void setChat(Chat chat);

        void showChat(Chat chat);

        void showTitle(Chat chat);

        void updateTitle();

        ChatMembership getMembership();

        void setMembership(ChatMembership membership);

        void showInvitationBanner();

        void onInvitationAccepted();

        void showMessages(List<ChatMessage> messages);

        void addMessage(ChatMessage message);

        /**
         * Called with the message the proxy returned and the local id of the placeholder it
         * replaces.
         */
        void updateMessage(ChatMessage message, String id);

        void refreshMessage(ChatMessage message);

        void clearMessages();

        void refreshAdapter();

        boolean isEmpty();

        void setSendEnabled(boolean enabled);

        void showLoading();

        void hideLoading();

        void showError(Throwable throwable);

        void showErrorToast(Throwable throwable);

        void showBlockedDialog();

        void showConfirmDialog();

        void showPhotoDialog(Image photo);

        void openSettings(Chat chat);

        void finish();

        void startListening();

        void stopListening();

        FindMethod getFindMethod();

        void setCallback(Function0<Unit> callback);

        Observable<String> onTextMessageChanged();

        Observable<Unit> onSendMessageClicked();

        Observable<Unit> onLoadMore();

        Observable<ChatAction> chatActionStream();

        Observable<String> onAcceptInvite();

        Observable<String> onDismissInvite();

        Observable<Image> getPhotoSelected();

        Observable<Pair<Boolean, Image>> getPhotoConfirmed();

        Observable<Chat> onRefreshMembership();

        Observable<String> onOpenSettings();

        Observable<Pair<Chat, ChatMessage>> onRecipeAttachmentClicked();

        Observable<Unit> onUnblock();
    }
    
    /**
     * The chats stream may emit more than once. It is only subscribed to in onCreate, through one
     * shared publish.
     */
    public ChatPresenter(Observable<Chat> chats, ChatPresenter.View view, ChatProxy proxy) {
        this.chats = chats;
        this.view = view;
        this.proxy = proxy;
        this.paginator = new Paginator<>(page -> Observable.empty());
        this.disposables = new CompositeDisposable();
    }

    // Gives the bound method reference used in onCreate access to the private validation.
    static boolean accessIsValidMessage(ChatPresenter presenter, String message) {
        return presenter.isValidMessage(message);
    }

    protected final Paginator<List<ChatMessage>> getPaginator() {
        return this.paginator;
    }

    /**
     * Hook called with each chat emitted, before its title is shown. It does nothing here.
     */
    public void onChatIdChanged(String id) {
    }

    public final ChatProxy getProxy() {
        return this.proxy;
    }

    public final ChatPresenter.View getView() {
        return this.view;
    }

    /**
     * Results arrive through the subscriptions that subscribeToResults made on the current
     * paginator.
     */
    public final void reload() {
        this.paginator.loadNextPage();
    }

    /**
     * Must follow each setPaginator, because it subscribes to that paginator's own streams. Each
     * page goes to the end of messages, and the whole list is shown again.
     */
    public void subscribeToResults() {
        // each page holds older messages than the ones shown
        this.disposables.add(this.paginator.getResults().subscribe(page -> {
            this.messages.addAll(page);
            // A copy, so later addMessage and replaceMessage calls do not change the list the view
            // holds.
            this.view.showMessages(new ArrayList<>(this.messages));
        }));
        this.disposables.add(this.paginator.getErrors().subscribe(this.view::showError));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        this.view.initViews();
        // publish gives every subscriber below one shared subscription to chats. Nothing flows
        // until connect at the end, so no subscriber misses the first chat.
        ConnectableObservable<Chat> connectables = this.chats.publish();

        // the chat's messages are read once it opens
        this.disposables.add(connectables.take(1).flatMapCompletable(chat -> this.proxy.markAsRead(chat).onErrorComplete())
                .subscribe(() -> { }, error -> { }));

        // the chat is shown (again when it changes); its messages are paged in once
        this.disposables.add(connectables.subscribe(chat -> {
            // True for the first chat and whenever the id changes. A later emission of the same
            // chat only refreshes the stored chat and the title.
            boolean first = !chat.getId().equals(this.loadedChatId);
            this.view.setChat(chat);
            this.onChatIdChanged(chat.getId());
            this.view.showTitle(chat);
            if (first) {
                this.loadedChatId = chat.getId();
                this.view.showChat(chat);
                // Order matters here: the old list is cleared and the old paginator destroyed
                // before the new one is subscribed and asked for page one, so the first page lands
                // in an empty list.
                this.messages.clear();
                this.paginator.destroy();
                this.setPaginator(new Paginator<>(page -> this.proxy.getMessages(chat, page)));
                this.subscribeToResults();
                this.reload();
            }
        }, this.view::showError));

        // the signed-in user's membership: an invitation shows its banner
        this.disposables.add(connectables.take(1).doOnNext(chat -> this.view.showLoading())
                .flatMap(chat -> this.proxy.getMembership(chat))
                .subscribe(this::showMembership, error -> {
                    // Hides the loading shown when the first chat arrived.
                    this.view.hideLoading();
                    this.view.showError(error);
                }));

        // Shared by the photo and text sending pipelines below.
        Ref.ObjectRef<ChatMessage> pendingMessage = new Ref.ObjectRef<>();
        pendingMessage.element = null;
        // a picked photo is shown for confirmation, then added and sent
        Observable<Pair<ChatMessage, Image>> photoMessages = this.view.getPhotoSelected()
                .doOnNext(this.view::showPhotoDialog)
                .switchMap(photo -> this.view.getPhotoConfirmed().take(1))
                .filter(Pair::getFirst)
                .filter(confirmed -> this.canSend())
                .map(confirmed -> {
                    // Reached only when the dialog returned true and canSend passed. Because of
                    // switchMap, picking a newer photo drops a confirmation still pending for the
                    // older one.
                    Image photo = confirmed.getSecond();
                    ChatMessage message = new ChatMessage("local-" + (++this.localIds), "", this.proxy.me(), null, photo);
                    pendingMessage.element = message;
                    return new Pair<>(message, photo);
                })
                .doOnNext(pair -> this.addMessage(pair.getFirst()));

        // withLatestFrom pairs each message with the current chat, and concatMap sends one at a
        // time in order. A failed send shows a toast and is swallowed, so the pipeline stays alive
        // and the local message stays as shown.
        this.disposables.add(photoMessages.withLatestFrom(connectables, Pair::new)
                .concatMap(pair -> this.proxy.sendPhoto(pair.getSecond(), android.net.Uri.parse(pair.getFirst().getSecond().getUri()))
                        .map(sent -> new Pair<>(pair.getFirst().getFirst(), sent))
                        .doOnError(this.view::showErrorToast)
                        .onErrorResumeNext(Observable.empty()))
                .subscribe(pair -> this.replaceMessage(pair.getSecond(), pair.getFirst().getId()), this.view::showError));

        // a click sends the text typed (a click before any text is dropped)
        Observable<ChatMessage> sendMessages = this.view.onSendMessageClicked()
                .withLatestFrom(this.view.onTextMessageChanged(), (click, text) -> text)
                .filter(text -> this.canSend())
                .filter(this::isValidMessage)
                .map(text -> new ChatMessage("local-" + (++this.localIds), text.trim(), this.proxy.me(), null, null))
                .doOnNext(message -> {
                    // Shown at once under its local id, before the send below completes; the
                    // trimmed body means "  hi " is sent as "hi".
                    pendingMessage.element = message;
                    this.addMessage(message);
                });

        // Works like the photo pipeline: one send at a time, a failure is toasted and skipped, and
        // a result replaces the local message by its id.
        this.disposables.add(sendMessages.withLatestFrom(connectables, Pair::new)
                .concatMap(pair -> this.proxy.sendMessage(pair.getSecond(), pair.getFirst().getBody())
                        .map(sent -> new Pair<>(pair.getFirst(), sent))
                        .doOnError(this.view::showErrorToast)
                        .onErrorResumeNext(Observable.empty()))
                .subscribe(pair -> this.replaceMessage(pair.getSecond(), pair.getFirst().getId()), this.view::showError));

        // The send button is enabled only for a non-blank text under the length limit.
        this.disposables.add(this.view.onTextMessageChanged().map(this::isValidMessage).subscribe(this.view::setSendEnabled));

        this.disposables.add(this.view.onLoadMore().subscribe(unit -> this.reload()));

        // An empty invitation id is ignored. A failed accept hides the loading, shows the error
        // and ends only that attempt.
        this.disposables.add(this.view.onAcceptInvite()
                .filter(id -> !id.isEmpty())
                .doOnNext(id -> this.view.showLoading())
                .flatMap(id -> this.proxy.acceptInvitation(id).doOnError(this::hideLoadingAndShow).onErrorResumeNext(Observable.empty()))
                .subscribe(membership -> {
                    this.view.hideLoading();
                    this.view.onInvitationAccepted();
                    ChatActions.send(new ChatAction.UpdateChat(this.view.getChat()));
                }, this.view::showError));

        this.disposables.add(this.view.onDismissInvite()
                .filter(id -> !id.isEmpty())
                .doOnNext(id -> this.view.showLoading())
                .flatMap(id -> this.proxy.dismissInvitation(id).doOnError(this::hideLoadingAndShow).onErrorResumeNext(Observable.empty()))
                .subscribe(membership -> {
                    this.view.hideLoading();
                    ChatActions.send(new ChatAction.FinishChat(this.view.getChat().getId()));
                    this.view.finish();
                }, this.view::showError));

        // Each failed refresh is shown and then swallowed, so later refreshes still run.
        this.disposables.add(this.view.onRefreshMembership()
                .flatMap(chat -> this.proxy.getMembership(chat).doOnError(this.view::showError).onErrorResumeNext(Observable.empty()))
                .subscribe(this::showMembership, this.view::showError));

        // Needs a membership to unblock, and reads its id again when the request is made.
        this.disposables.add(this.view.onUnblock()
                .filter(unit -> this.view.getMembership() != null)
                .doOnNext(unit -> this.view.showLoading())
                .flatMap(unit -> this.proxy.unblock(this.view.getMembership().getId()).doOnError(this::hideLoadingAndShow).onErrorResumeNext(Observable.empty()))
                .subscribe(this::showMembership, this.view::showError));

        this.disposables.add(this.view.onOpenSettings()
                .filter(chatId -> this.view.getChat() != null)
                .subscribe(chatId -> this.view.openSettings(this.view.getChat()), this.view::showError));

        // A FinishChat action for the open chat closes this screen. Actions for other chats, or
        // those arriving before a chat is set, are ignored.
        this.disposables.add(this.view.chatActionStream()
                .ofType(ChatAction.FinishChat.class)
                .filter(action -> this.view.getChat() != null && action.getChatId().equals(this.view.getChat().getId()))
                .subscribe(action -> this.view.finish()));
        // An UpdateChat action with the same id replaces the stored chat and refreshes the title.
        this.disposables.add(this.view.chatActionStream()
                .ofType(ChatAction.UpdateChat.class)
                .filter(action -> this.view.getChat() != null && action.getChat().getId().equals(this.view.getChat().getId()))
                .subscribe(action -> {
                    this.view.setChat(action.getChat());
                    this.view.updateTitle();
                }));
        this.disposables.add(this.view.chatActionStream()
                .ofType(ChatAction.ChatTitleChanged.class)
                .filter(action -> this.view.getChat() != null && action.getChat().getId().equals(this.view.getChat().getId()))
                .subscribe(action -> this.view.showTitle(action.getChat())));

        // Connected last so every subscriber above is attached before the first chat is delivered.
        Disposable connection = connectables.connect();
        this.disposables.add(connection);
    }

    /** A message of the user's, shown (newest first) before it is sent. */
    private void addMessage(ChatMessage message) {
        // Index 0, because the list runs newest first.
        this.messages.add(0, message);
        this.view.addMessage(message);
    }

    /** The message sent in the place of the one shown under [id]. */
    private void replaceMessage(ChatMessage message, String id) {
        // Scans the whole list and replaces every entry with that id. If none matches, for example
        // after the list was cleared for another chat, only the view is updated.
        for (int i = 0; i < this.messages.size(); i++) {
            if (this.messages.get(i).getId().equals(id)) {
                this.messages.set(i, message);
            }
        }
        this.view.updateMessage(message, id);
    }

    private void hideLoadingAndShow(Throwable error) {
        this.view.hideLoading();
        this.view.showError(error);
    }

    /**
     * The membership shown: a pending invitation shows its banner (and no input); a blocked chat tells so.
     */
    private void showMembership(ChatMembership membership) {
        this.view.hideLoading();
        // Any membership that arrives marks the user a member for onDestroy.
        this.setMember(true);
        this.view.setMembership(membership);
        if (membership.getStatus() == MembershipStatus.Pending) {
            this.view.showInvitationBanner();
        } else if (membership.getStatus() == MembershipStatus.Blocked) {
            this.view.showConfirmDialog();
        }
    }

    /** Only an accepted member writes; a blocked one is told so, and may unblock the chat. */
    private boolean canSend() {
        // With no membership yet the status is null and sending is refused. A blocked status shows
        // the blocked dialog on every send attempt.
        ChatMembership membership = this.view.getMembership();
        MembershipStatus status = membership != null ? membership.getStatus() : null;
        if (status == MembershipStatus.Blocked) {
            this.view.showBlockedDialog();
        }
        return status == MembershipStatus.Accepted;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // The chat is left only when all of these hold: it is not a pending invitation, the user
        // is signed in, a membership was seen, the view has no messages, and a membership id
        // exists.
        String membershipId;
        ChatMembership membership = this.view.getMembership();
        if (membership != null) {
            membershipId = membership.getId();
        } else {
            membershipId = null;
        }

        ChatMembership currentMembership = this.view.getMembership();
        MembershipStatus status = currentMembership != null ? currentMembership.getStatus() : null;
        if (status != MembershipStatus.Pending
                && this.proxy.isSignedIn()
                && this.member
                && this.view.isEmpty() && membershipId != null) {
            // a chat left empty is left; the call outlives the screen
            this.proxy.leaveChat(membershipId).subscribe(() -> { }, error -> { });
        }

        // Stops every pipeline from onCreate and subscribeToResults, then destroys the current
        // paginator.
        this.disposables.dispose();
        this.paginator.destroy();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        // Paired with onResume: the view stops listening while paused and starts again on resume.
        this.view.stopListening();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        this.view.startListening();
    }

    private final boolean isValidMessage(String message) {
        // Blank covers empty or whitespace-only text, so "   " fails.
        return !StringsKt.isBlank((CharSequence) message) && message.length() < this.maxMessageLength;
    }

    /**
     * Replacing the paginator does not subscribe to it; call subscribeToResults afterwards, as
     * onCreate does.
     */
    protected final void setPaginator(Paginator<List<ChatMessage>> paginator) {
        this.paginator = paginator;
    }

    public final void setMember(boolean member) {
        this.member = member;
    }

    protected final CompositeDisposable getDisposables() {
        return this.disposables;
    }
}
