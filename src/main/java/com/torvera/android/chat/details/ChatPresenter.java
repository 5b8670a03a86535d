package com.torvera.android.chat.details;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import com.torvera.android.chat.details.paging.Paginator;
import com.torvera.android.logger.LoggingContext;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observables.ConnectableObservable;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import shared.base.app.core.actions.ChatAction;
import shared.base.app.core.actions.ChatTitleChanged;
import shared.base.app.core.actions.FinishChat;
import shared.base.app.core.actions.UpdateChat;
import shared.base.app.core.helpers.rx.DisposableExtensions;
import shared.base.app.entity.Chat;
import shared.base.app.entity.ChatMembership;
import shared.base.app.entity.MembershipStatus;
import shared.base.app.entity.Message;
import shared.base.app.entity.Recipe;
import shared.base.app.entity.RecipeImage;
import shared.base.app.util.rx.schedulers.SchedulerExtensions;

/**
 * Base presenter for a chat screen that observes the view's lifecycle. Subclasses supply only the
 * chat stream. Every subscription made in onCreate goes into disposables, and onDestroy disposes
 * them.
 */
public abstract class ChatPresenter implements LifecycleObserver {
    private Paginator<List<Message>> paginator;
    private final Observable<Chat> chats;
    private final ChatPresenter.View view;
    private final ChatProxy proxy;
    /**
     * Set from outside through setMember. It is one of the conditions for leaving the chat in
     * onDestroy.
     */
    private boolean member;
    /**
     * The limit is exclusive, so a 1999-character message is valid and a 2000-character one is
     * not.
     */
    private final int maxMessageLength = 2000;
    private final CompositeDisposable disposables;

    public interface View {
        void showLoading();

        void startListening();

        Observable<Unit> onUnblock();

        Observable<String> onAcceptInvite();

        void stopListening();

        void hideLoading();

        Observable<Pair<Chat, Message>> onRecipeAttachmentClicked();

        Observable<Unit> onSendMessageClicked();

        ChatMembership getMembership();

        Observable<String> onDismissInvite();

        Observable<Chat> onRefreshMembership();

        Observable<String> onTextMessageChanged();

        void setMembership(ChatMembership membership);

        void showMessage(Message message);

        void updateMessage(Message message, String text);

        Observable<String> onOpenSettings();

        void clearInput();

        void showPhoto(RecipeImage image);

        void removeMessage(Message message);

        void showError(Throwable throwable);

        void hideKeyboard();

        void showChat(Chat chat);

        void dismissDialog();

        void showInvite(Chat chat);

        void hideInviteBanner();

        void showBlockedBanner();

        void hideBlockedBanner();

        void finish();

        LoggingContext getLoggingContext();

        void openChatSettings(Chat chat);

        void showMessages(List<Message> messages);

        void enableSendMessageButton(boolean enabled);

        void showInviteBanner();

        void updateToolbarTitle(Chat chat);

        boolean isEmpty();

        Observable<RecipeImage> onPhotoSelected();

        void openRecipe(Recipe recipe);

        void scrollToBottom();

        Observable<ChatAction> chatActionStream();

        Chat getChat();

        Observable<Unit> onLoadMore();

        Observable<Pair<Boolean, RecipeImage>> onPhotoConfirmed();

        void showEmptyState();
    }
    
    /**
     * Only stores the chat stream here. Nothing subscribes to it until onCreate connects the
     * published copy.
     */
    public ChatPresenter(Observable<Chat> chats, ChatPresenter.View view, ChatProxy proxy) {
        this.chats = chats;
        this.view = view;
        this.proxy = proxy;
        this.paginator = new Paginator<>(jb.b);
        this.disposables = new CompositeDisposable();
    }

    // Gives the bound method reference used in onCreate access to the private validation.
    public static final boolean accessIsValidMessage(ChatPresenter presenter, String message) {
        return presenter.isValidMessage(message);
    }

    protected final Paginator<List<Message>> getPaginator() {
        return this.paginator;
    }

    /**
     * Hook that does nothing by default.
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
     * Loads the next page; it does not restart from the first page.
     */
    public final void reload() {
        this.paginator.loadNextPage();
    }

    /**
     * Subscribes to whichever paginator is current at call time, so setPaginator must come first.
     * This subscription is disposed with the others in onDestroy.
     */
    public void subscribeToResults() {
        Disposable resultsSubscription = this.paginator.getResults().subscribe(new kb(this));
        DisposableExtensions.addTo(resultsSubscription, this.disposables);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        // Published so that every pipeline below shares one upstream subscription. Nothing is
        // emitted until connect() at the end of this method.
        ConnectableObservable<Chat> connectables = this.chats.publish();

        connectables.flatMapCompletable(new da(this))
                .subscribe(qa.a, new Ba(this));

        Disposable chatSubscription = connectables.subscribe(
                new Oa(this),
                new ab(this));
        DisposableExtensions.addTo(chatSubscription, this.disposables);

        Disposable loadingSubscription = connectables.doOnNext(new eb(this))
                .flatMap(new fb(this))
                .subscribe(new gb(this), new hb(this));

        DisposableExtensions.addTo(loadingSubscription, this.disposables);

        // Shared by the photo and text sending pipelines below.
        Ref.ObjectRef<Message> pendingMessage = new Ref.ObjectRef<>();
        pendingMessage.element = null;
        Observable photoMessages = this.view.onPhotoSelected()
                .doOnNext(new R(this))
                .switchMap(new S(this))
                .filter(T.a)
                .flatMap(new V(this))
                .map(new W(pendingMessage))
                .doOnNext(new X(this));

        // withLatestFrom drops any photo message produced before the first chat has arrived.
        Disposable photoSubscription = photoMessages.withLatestFrom(connectables, Y.a).flatMap(new aa(this))
                .subscribe(new ba(this),
                        new ca(this, pendingMessage)
                );

        DisposableExtensions.addTo(photoSubscription, this.disposables);
        Observable sendMessages = DisposableExtensions.withLatestFrom(this.view.onSendMessageClicked(), this.view.onTextMessageChanged())
                .doOnNext(new ea(this))
                .filter(new fa(this))
                .filter(ga.a)
                .map(ha.a)
                .flatMap(new ja(this))
                .doOnNext(new ka(this, pendingMessage));

        Disposable sendSubscription = DisposableExtensions.withLatestFrom(sendMessages, connectables).flatMap(new ma(this)).subscribe(
                new na(this),
                new oa(this, pendingMessage)
        );

        DisposableExtensions.addTo(sendSubscription, this.disposables);
        Observable<String> textChanges = this.view.onTextMessageChanged();
        Function1 isValidMessageFunction = new pa(this);
        // Each text change is mapped to its validity, which enables or disables the send button.
        Observable validMessageChanges = textChanges.map(new mb(isValidMessageFunction));
        Function1 enableSendMessageButtonFunction = new ra(this.view);
        Disposable textSubscription = validMessageChanges.subscribe(new lb(enableSendMessageButtonFunction));
        DisposableExtensions.addTo(textSubscription, this.disposables);

        // Each load-more event from the view requests another page.
        Disposable loadMoreSubscription = this.view.onLoadMore().subscribe(new sa(this));
        DisposableExtensions.addTo(loadMoreSubscription, this.disposables);

        Disposable acceptInviteSubscription = this.view.onAcceptInvite()
                .filter(ta.a)
                .doOnNext(new ua(this))
                .flatMap(new va(this))
                .subscribe(new wa(this), new xa(this));

        DisposableExtensions.addTo(acceptInviteSubscription, this.disposables);

        Disposable dismissInviteSubscription = this.view.onDismissInvite()
                .filter(ya.a)
                .doOnNext(new za(this))
                .flatMap(new Aa(this))
                .subscribe(new Ea(this), new Fa(this));
        DisposableExtensions.addTo(dismissInviteSubscription, this.disposables);

        Disposable refreshMembershipSubscription = this.view.onRefreshMembership()
                .flatMap(new Ga(this))
                .subscribe(new Ha(this), new Ia(this));
        DisposableExtensions.addTo(refreshMembershipSubscription, this.disposables);

        Disposable unblockSubscription = this.view.onUnblock()
                .doOnNext(new Ja(this))
                .flatMap(new Ka(this))
                .subscribe(new La(this), new Ma(this));

        DisposableExtensions.addTo(unblockSubscription, this.disposables);
        Disposable openSettingsSubscription = this.view.onOpenSettings()
                .concatMap(new Na(this))
                .subscribe(new Pa(this), new Qa(this));

        DisposableExtensions.addTo(openSettingsSubscription, this.disposables);
        // FinishChat, UpdateChat and ChatTitleChanged are filtered out of the same action stream
        // and handled in separate pipelines.
        Disposable finishSubscription = this.view.chatActionStream()
                .ofType(FinishChat.class)
                .subscribe(new Ra(this));
        DisposableExtensions.addTo(finishSubscription, this.disposables);
        Disposable updateChatSubscription = this.view.chatActionStream()
                .ofType(UpdateChat.class)
                .doOnNext(new Sa(this))
                .flatMap(new Ua(this))
                .doOnNext(new Wa(this))
                .subscribe(new Xa(this), new Ya(this));

        DisposableExtensions.addTo(updateChatSubscription, this.disposables);
        Observable titleChanges = this.view.chatActionStream()
                .ofType(ChatTitleChanged.class)
                .map(Za.a);
        Function1 updateToolbarTitleFunction = new _a(this.view);
        Disposable titleSubscription = titleChanges.subscribe(new lb(updateToolbarTitleFunction));
        DisposableExtensions.addTo(titleSubscription, this.disposables);
        Disposable recipeAttachmentSubscription = this.view.onRecipeAttachmentClicked()
                .flatMap(new bb(this))
                .subscribe(new cb(this), new db(this));

        DisposableExtensions.addTo(recipeAttachmentSubscription, this.disposables);
        // Connecting must stay last. That way every subscriber above is attached before the first
        // chat is emitted and none misses it. The connection is disposed with the rest, which ends
        // the upstream subscription.
        Disposable connection = connectables.connect();
        DisposableExtensions.addTo(connection, this.disposables);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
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
                && this.proxy.getSession().getCurrentUser() != null
                && this.member
                && this.view.isEmpty() && membershipId != null) {
            Disposable leaveSubscription = SchedulerExtensions.uiSchedulers(this.proxy.leaveChat(membershipId))
                    .subscribe(new ib(this));
            DisposableExtensions.addTo(leaveSubscription, this.disposables);
        }

        this.disposables.dispose();
        // The paginator is torn down after the subscriptions are disposed.
        this.paginator.destroy();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        this.view.stopListening();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        this.view.startListening();
    }

    /**
     * A message is valid when it is not blank (whitespace only counts as blank) and is shorter
     * than maxMessageLength.
     */
    private final boolean isValidMessage(String message) {
        return !StringsKt.isBlank((CharSequence) message) && message.length() < this.maxMessageLength;
    }

    /**
     * Replaces the paginator created in the constructor. A subscription made earlier by
     * subscribeToResults stays on the old instance.
     */
    protected final void setPaginator(Paginator<List<Message>> paginator) {
        this.paginator = paginator;
    }

    public final void setMember(boolean member) {
        this.member = member;
    }

    protected final CompositeDisposable getDisposables() {
        return this.disposables;
    }
}
