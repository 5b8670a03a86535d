/*
 * Chat detail screen that acts as the passive view of a chat presenter. It picks the presenter
 * from the launch intent (a passed chat, a chat id or an invitation key) and registers it as a
 * lifecycle observer. It exposes user input through the view interface as RxJava streams of two
 * kinds: lazily built bindings over views (typing, send clicks, scroll-to-end, invite buttons) and
 * PublishSubjects fed from menu taps, dialogs and activity results. The presenter drives the
 * screen back through showChat, showMessages, addMessage and the invitation and follow methods.
 * showChat must run before any method that uses the adapter, because only showChat creates it.
 */
package com.torvera.android.chat.details;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.modules.chat.R;
import com.torvera.android.chat.ChatAction;
import com.torvera.android.chat.ChatActions;
import imageloader.ImageLoader;
import com.torvera.android.entity.Chat;
import com.torvera.android.entity.ChatMembership;
import com.torvera.android.entity.ChatMessage;
import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Image;
import com.torvera.android.entity.MembershipStatus;
import com.torvera.android.entity.Relationship;
import com.torvera.android.entity.User;
import decorations.SpacingItemDecoration;

import com.torvera.android.chat.settings.ChatSettingsActivity;
import com.torvera.android.logger.ActivityBugLogger;
import com.torvera.android.logger.events.screens.ChatScreenLog;
import com.torvera.android.network.http.HttpErrorMessages;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;
import com.torvera.android.ui.views.helpers.ProgressDialogHelper;
import com.torvera.android.ui.commons.views.helpers.ToastHelper;
import com.torvera.android.ui.views.follow.FollowPresenter;
import com.jakewharton.rxbinding3.recyclerview.RxRecyclerView;
import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Implements both the chat view and the follow view, so one activity serves as the callback target
 * for the chat presenter and for the FollowPresenter built in showChat.
 */
public final class ChatActivity extends AppCompatActivity implements ChatPresenter.View, FollowPresenter.View {
    // Metadata of the delegated properties, indexed by their getters below.
    static final KProperty[] properties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatActivity.class), "chatId", "getChatId()Ljava/lang/String;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatActivity.class), "invitationKey", "getInvitationKey()Ljava/lang/String;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatActivity.class), "findMethod", "getFindMethod()Lcom/torvera/android/entity/FindMethod;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatActivity.class), "onTextMessageChange", "getOnTextMessageChange()Lio/reactivex/Observable;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatActivity.class), "onSendMessageButtonClick", "getOnSendMessageButtonClick()Lio/reactivex/Observable;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatActivity.class), "onLoadMore", "getOnLoadMore()Lio/reactivex/Observable;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatActivity.class), "chatActionStream", "getChatActionStream()Lio/reactivex/Observable;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatActivity.class), "onAcceptInvite", "getOnAcceptInvite()Lio/reactivex/Observable;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatActivity.class), "onDismissInvite", "getOnDismissInvite()Lio/reactivex/Observable;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatActivity.class), "presenter", "getPresenter()Lcom/torvera/android/chat/details/ChatPresenter;"))};
    /**
     * Holds the static launch helpers; the marker-taking constructor is the public route to the
     * private one.
     */
    public static final Companion companion = new Companion(null);
    private Function0<Unit> callback;
    /**
     * Null until showChat runs. The scroll filters check for null, but addMessage, isEmpty,
     * showMessages and the other adapter calls dereference it directly.
     */
    private ChatMessagesAdapter adapter;
    private Chat chat;
    /**
     * Stays false until enableFollow, and gates the follow button in setRelationship even when a
     * relationship has already arrived.
     */
    private boolean canFollow;
    private FollowPresenter followPresenter;
    private ChatMembership membership;
    /**
     * Cached so that enableFollow can reapply it once following becomes allowed.
     */
    private Relationship relationship;
    /**
     * Reads the intent only once, on first access, so later intent changes are not seen here; the
     * key matches the one written by Companion.createIntent.
     */
    private final Lazy chatIdDelegate = LazyKt.lazy(() -> getIntent().getStringExtra("chatIdKey"));
    private final Lazy invitationKeyDelegate = LazyKt.lazy(() -> getIntent().getStringExtra("invitationKey"));
    /**
     * Null when the screen was started with the two-argument start, which writes no find method.
     */
    private final Lazy findMethodDelegate = LazyKt.lazy(() -> (FindMethod) getIntent().getSerializableExtra("findMethod"));
    /**
     * share() lets every subscriber use one underlying text listener instead of each attaching its
     * own.
     */
    private final Lazy onTextMessageChangeDelegate = LazyKt.lazy(() -> RxTextView.textChanges((EditText) _$_findCachedViewById(R.id.messageEditText)).map(CharSequence::toString).share());
    private final Lazy onSendMessageButtonClickDelegate = LazyKt.lazy(() -> RxView.clicks(_$_findCachedViewById(R.id.sendMessageButton)).share());
    /**
     * With the reversed layout, the last adapter index is the oldest message, at the top of the
     * screen. With 30 items, a scroll that leaves position 29 visible emits a Unit. The stream
     * emits on every scroll event while that holds, so it can fire repeatedly at the same spot.
     */
    private final Lazy onLoadMoreDelegate = LazyKt.lazy(() -> RxRecyclerView.scrollEvents((RecyclerView) _$_findCachedViewById(R.id.chatMessageRecyclerView))
            .filter(event -> adapter != null && !adapter.isEmpty() && ((LinearLayoutManager) event.getView().getLayoutManager()).findLastVisibleItemPosition() == adapter.getItemCount() - 1)
            .map(event -> Unit.INSTANCE));
    private final Lazy chatActionStreamDelegate = LazyKt.lazy(ChatActions::stream);
    /**
     * Each PublishSubject below is paired with a hide() view, so consumers of the interface can
     * observe the stream but cannot push into it. Only this activity and its static accessors feed
     * the subjects.
     */
    private final PublishSubject<String> settingsClickSubject;
    private final Observable<String> settingsClicks;
    private final PublishSubject<Image> photoSelectedSubject;
    private final Observable<Image> photoSelected;
    private final PublishSubject<Pair<Boolean, Image>> photoConfirmedSubject;
    private final Observable<Pair<Boolean, Image>> photoConfirmed;
    private final PublishSubject<Chat> membershipRefreshSubject;
    private final Observable<Chat> membershipRefresh;
    private final PublishSubject<Unit> unblockSubject;
    private final Observable<Unit> unblockEvents;
    private final Lazy onAcceptInviteDelegate;
    private final Lazy onDismissInviteDelegate;
    /**
     * Handed to the adapter in showChat, so attachment taps in message rows reach
     * onRecipeAttachmentClicked.
     */
    private final Subject<Pair<Chat, ChatMessage>> recipeAttachmentSubject;
    private final Observable<Pair<Chat, ChatMessage>> recipeAttachmentClicks;
    private final ChatScreenLog logger;
    /**
     * Added as a lifecycle observer in the constructor, so it sees lifecycle events before any
     * loading dialog is requested.
     */
    private final ProgressDialogHelper progressDialogHelper;
    private final Lazy presenterDelegate;
    private final CompositeDisposable disposables;
    /**
     * Created on first lookup; see _$_findCachedViewById for how misses are handled.
     */
    private HashMap _$_findViewCache;

    /**
     * The subjects are built eagerly because callbacks may fire at any time. The view-based
     * streams are lazy because their views exist only after setContentView in onCreate.
     */
    public ChatActivity() {
        final PublishSubject<String> settingsClickSubject = PublishSubject.create();
        this.settingsClickSubject = settingsClickSubject;
        final Observable<String> hide = this.settingsClickSubject.hide();
        this.settingsClicks = hide;
        final PublishSubject<Image> photoSelectedSubject = PublishSubject.create();
        this.photoSelectedSubject = photoSelectedSubject;
        final Observable<Image> photoSelected = this.photoSelectedSubject.hide();
        this.photoSelected = photoSelected;
        final PublishSubject<Pair<Boolean, Image>> photoConfirmedSubject = PublishSubject.create();
        this.photoConfirmedSubject = photoConfirmedSubject;
        final Observable<Pair<Boolean, Image>> photoConfirmed = this.photoConfirmedSubject.hide();
        this.photoConfirmed = photoConfirmed;
        final PublishSubject<Chat> membershipRefreshSubject = PublishSubject.create();
        this.membershipRefreshSubject = membershipRefreshSubject;
        final Observable<Chat> membershipRefresh = this.membershipRefreshSubject.hide();
        this.membershipRefresh = membershipRefresh;
        final PublishSubject<Unit> unblockSubject = PublishSubject.create();
        this.unblockSubject = unblockSubject;
        final Observable<Unit> unblockEvents = this.unblockSubject.hide();
        this.unblockEvents = unblockEvents;
        // The membership is read at click time, not when the stream is built. A click made while
        // no membership is set emits an empty string.
        this.onAcceptInviteDelegate = LazyKt.lazy(() -> RxView.clicks(_$_findCachedViewById(R.id.acceptInviteButton)).map(click -> getMembership() != null ? getMembership().getId() : ""));
        this.onDismissInviteDelegate = LazyKt.lazy(() -> RxView.clicks(_$_findCachedViewById(R.id.dismissInviteButton)).map(click -> getMembership() != null ? getMembership().getId() : ""));
        final PublishSubject<Pair<Chat, ChatMessage>> recipeAttachmentSubject = PublishSubject.create();
        this.recipeAttachmentSubject = recipeAttachmentSubject;
        final Observable<Pair<Chat, ChatMessage>> recipeAttachmentClicks = this.recipeAttachmentSubject.hide();
        this.recipeAttachmentClicks = recipeAttachmentClicks;
        final ChatScreenLog logger = new ChatScreenLog();
        this.logger = logger;
        final ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper();
        this.getLifecycle().addObserver(progressDialogHelper);
        this.progressDialogHelper = progressDialogHelper;
        // First accessed in onCreate after setChat, so getChat already reflects the chatKey extra.
        // An intent with only chatIdKey gives ChatWithIdPresenterImpl. An intent with neither
        // gives the invitation-key presenter, with an empty key when that extra is missing too.
        this.presenterDelegate = LazyKt.lazy(() -> {
            // a chat handed in, else the chat of an id (a notification), else of an invitation link's key
            ChatProxy proxy = new ChatProxy();
            if (getChat() != null) {
                return new ChatPresenterImpl(getChat(), this, proxy);
            }
            if (getChatId() != null) {
                return new ChatWithIdPresenterImpl(getChatId(), this, proxy);
            }
            return new ChatWithInvitationKeyPresenterImpl(getInvitationKey() == null ? "" : getInvitationKey(), this, proxy);
        });
        final CompositeDisposable disposables = new CompositeDisposable();
        this.disposables = disposables;
    }

    // Accessors used by the listener and initializer classes of this screen.
    public static final ChatMessagesAdapter adapterOf(final ChatActivity activity) {
        return activity.adapter;
    }

    /**
     * Returns the raw intent extra, which is null unless the screen was launched with a chat id.
     */
    public static final String chatIdOf(final ChatActivity activity) {
        return activity.getChatId();
    }

    public static final String invitationKeyOf(final ChatActivity activity) {
        return activity.getInvitationKey();
    }

    /**
     * Exposes the subject itself, not its hidden view, so the caller can emit confirmations
     * directly.
     */
    public static PublishSubject photoConfirmedSubjectOf(final ChatActivity activity) {
        return activity.photoConfirmedSubject;
    }

    /**
     * Like photoConfirmedSubjectOf, hands out the subject itself so outside code can trigger
     * unblock events.
     */
    public static final PublishSubject unblockSubjectOf(final ChatActivity activity) {
        return activity.unblockSubject;
    }

    @Override
    public FindMethod getFindMethod() {
        final Lazy value = this.findMethodDelegate;
        final KProperty property = ChatActivity.properties[2];
        return (FindMethod) value.getValue();
    }

    /**
     * The first call builds the presenter through the lazy chooser in the constructor; every later
     * call returns the same instance.
     */
    public final ChatPresenter getPresenter() {
        final Lazy value = this.presenterDelegate;
        final KProperty property = ChatActivity.properties[9];
        return (ChatPresenter) value.getValue();
    }

    /**
     * A reversed layout puts adapter position 0 at the bottom, so the newest message lives at
     * index 0 and addMessage scrolls there. The spacing is 4dp converted to pixels: at density
     * 2.75 that is Math.round(11.0) = 11.
     */
    private final void setupRecyclerView() {
        final RecyclerView chatMessageRecyclerView = (RecyclerView) this._$_findCachedViewById(R.id.chatMessageRecyclerView);
        final Context context = this;
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        chatMessageRecyclerView.setLayoutManager(linearLayoutManager);
        chatMessageRecyclerView.setItemAnimator(new DefaultItemAnimator());
        final int spacing = Math.round(4 * getResources().getDisplayMetrics().density);
        chatMessageRecyclerView.addItemDecoration(new SpacingItemDecoration(0, spacing, spacing));
    }

    /**
     * Enabling home-as-up routes the toolbar arrow to onSupportNavigateUp, which acts as back.
     */
    private final void setupToolbar() {
        this.setSupportActionBar((Toolbar) this._$_findCachedViewById(R.id.headerToolbar));
        final ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Each call adds fresh subscriptions to the composite, so running it twice would double every
     * handler. It is reached only through initViews.
     */
    private final void bindEvents() {
        final RecyclerView chatMessageRecyclerView = (RecyclerView) this._$_findCachedViewById(R.id.chatMessageRecyclerView);
        // The label takes the first ten characters of the last visible message's createdAt. A
        // value shorter than ten characters, or null, gives an empty label. Positions outside the
        // adapter are filtered out first, so getItem is never asked for an invalid index.
        final Disposable scrollEventsDisposable = RxRecyclerView.scrollEvents(chatMessageRecyclerView).map(event -> ((LinearLayoutManager) event.getView().getLayoutManager()).findLastVisibleItemPosition())
                .filter(position -> adapter != null && position != RecyclerView.NO_POSITION && position < adapter.getItemCount())
                .map(position -> adapter.getItem(position))
                .map(message -> message.getCreatedAt() != null && message.getCreatedAt().length() >= 10 ? message.getCreatedAt().substring(0, 10) : "")
                .subscribe(label -> ((TextView) _$_findCachedViewById(R.id.chatDateLabel)).setText(label));
        this.disposables.add(scrollEventsDisposable);
        final RecyclerView chatMessageRecyclerView2 = (RecyclerView) this._$_findCachedViewById(R.id.chatMessageRecyclerView);
        // Both subscriptions below share one scroll state source, connected after they are set up.
        final ConnectableObservable<Integer> scrollStateChanges = RxRecyclerView.scrollStateChanges(chatMessageRecyclerView2).publish();
        // The label appears only when a drag starts on a non-empty list and hides again when
        // scrolling settles to idle.
        final Disposable scrollStateDisposable = scrollStateChanges.filter(state -> state == RecyclerView.SCROLL_STATE_DRAGGING)
                .filter(state -> adapter != null && !adapter.isEmpty())
                .subscribe(state -> _$_findCachedViewById(R.id.chatDateLabel).setVisibility(View.VISIBLE));
        this.disposables.add(scrollStateDisposable);
        final Disposable scrollLabelDisposable = scrollStateChanges.filter(state -> state == RecyclerView.SCROLL_STATE_IDLE)
                .subscribe(state -> _$_findCachedViewById(R.id.chatDateLabel).setVisibility(View.GONE));
        this.disposables.add(scrollLabelDisposable);
        final Disposable connection = scrollStateChanges.connect();
        this.disposables.add(connection);
        final TextView attachmentSelectionButton = (TextView) this._$_findCachedViewById(R.id.attachmentSelectionButton);
        // The request code 16 here is the one onActivityResult routes to handleImageResult.
        final Disposable attachmentClicksDisposable = RxView.clicks(attachmentSelectionButton).subscribe(click ->
                // the photo picker of the system (the legacy chooser is out of the build)
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 16));
        this.disposables.add(attachmentClicksDisposable);
        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            // Mirrors the send icon for right-to-left layouts.
            final TextView sendMessageButton = (TextView) this._$_findCachedViewById(R.id.sendMessageButton);
            sendMessageButton.setScaleX(-1.0f);
        }
    }

    private final String getChatId() {
        final Lazy chatIdDelegate = this.chatIdDelegate;
        final KProperty property = ChatActivity.properties[0];
        return (String) chatIdDelegate.getValue();
    }

    private final String getInvitationKey() {
        final Lazy invitationKeyDelegate = this.invitationKeyDelegate;
        final KProperty property = ChatActivity.properties[1];
        return (String) invitationKeyDelegate.getValue();
    }

    /**
     * Only RESULT_OK with a non-null data URI emits. A cancelled pick, or a result with no data,
     * produces nothing on photoSelected.
     */
    private final void handleImageResult(final int resultCode, final Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            final Uri uri = intent != null ? intent.getData() : null;
            if (uri != null) {
                final Image recipeImage = new Image();
                recipeImage.setUri(uri.toString());
                this.photoSelectedSubject.onNext(recipeImage);
            }
        }
    }

    @Override
    public void addMessage(final ChatMessage message) {
        this.adapter.add(message);
        ((RecyclerView) this._$_findCachedViewById(R.id.chatMessageRecyclerView)).scrollToPosition(0);
        final User user = message.getUser();
        if (user != null && user.isMyself()) {
            ((EditText) this._$_findCachedViewById(R.id.messageEditText)).setText("");
        }
    }

    @Override
    public void refreshMessage(final ChatMessage message) {
        this.adapter.update(message);
    }

    @Override
    public void clearMessages() {
        this.adapter.clear();
    }

    @Override
    public void enableFollow() {
        this.canFollow = true;
        final Relationship relationship = this.relationship;
        if (relationship != null) {
            this.setRelationship(relationship);
        }
    }

    @Override
    public boolean isEmpty() {
        return this.adapter.isEmpty();
    }

    @Override
    public void hideFollow() {
        _$_findCachedViewById(R.id.followButtonContainer).setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        this.progressDialogHelper.dismissDialog();
    }

    @Override
    public void initViews() {
        setupToolbar();
        bindEvents();
    }

    @Override
    public void onInvitationAccepted() {
        final ChatMembership membership = this.getMembership();
        this.setMembership(membership != null ? new ChatMembership(membership.getId(), membership.getUnreadCount(), membership.getChat(), MembershipStatus.Accepted, membership.getMuted()) : null);
        final LinearLayout acceptDismissButtons = (LinearLayout) this._$_findCachedViewById(R.id.acceptDismissButtons);
        acceptDismissButtons.setVisibility(View.GONE);
        final LinearLayout chatBottomContainer = (LinearLayout) this._$_findCachedViewById(R.id.chatBottomContainer);
        chatBottomContainer.setVisibility(View.VISIBLE);
        final LinearLayout invitationBanner = (LinearLayout) this._$_findCachedViewById(R.id.invitationBanner);
        invitationBanner.setVisibility(View.GONE);
        this.invalidateOptionsMenu();
        this.updateTitle();
    }

    @Override
    public boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;
    }

    @Override
    public void openSettings(final Chat chat) {
        ChatSettingsActivity.Companion.start(this, chat, this.getMembership());
    }

    @Override
    public void setCallback(final Function0<Unit> callback) {
        this.callback = callback;
    }

    public Function0<Unit> getCallback() {
        return this.callback;
    }

    @Override
    public ChatMembership getMembership() {
        return this.membership;
    }

    /**
     * Invalidating the menu makes onCreateOptionsMenu re-check the status, so the settings item
     * tracks membership changes.
     */
    @Override
    public void setMembership(final ChatMembership membership) {
        this.membership = membership;
        this.invalidateOptionsMenu();
    }

    @Override
    public void setRelationship(final Relationship relationship) {
        this.relationship = relationship;
        final LinearLayout followButtonContainer = (LinearLayout) this._$_findCachedViewById(R.id.followButtonContainer);
        followButtonContainer.setVisibility(this.canFollow && !relationship.isFollowedByMe() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSendEnabled(final boolean enabled) {
        final TextView sendMessageButton = (TextView) this._$_findCachedViewById(R.id.sendMessageButton);
        sendMessageButton.setEnabled(enabled);
    }

    @Override
    public void showBlockedDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.dialog_blocked_title).setMessage(R.string.dialog_blocked_message).setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void showChat(final Chat chat) {
        this.adapter = new ChatMessagesAdapter(chat, message -> {
            // a photo message's photo, large
            final ImageView photoView = new ImageView(this);
            photoView.setAdjustViewBounds(true);
            ImageLoader.Companion.get(this).load(message.getImage()).into(photoView);
            new AlertDialog.Builder(this).setView(photoView).setCancelable(true).show();
            return Unit.INSTANCE;
        }, this.recipeAttachmentSubject);
        final RecyclerView chatMessageRecyclerView = (RecyclerView) this._$_findCachedViewById(R.id.chatMessageRecyclerView);
        chatMessageRecyclerView.setAdapter(this.adapter);
        if (this.followPresenter != null) {
            this.followPresenter.dispose();
        }
        // Follows the first member of the chat, or an empty user when there is none.
        final FollowPresenter followPresenter = new FollowPresenter(this, !chat.getMembers().isEmpty() ? chat.getMembers().get(0) : new User());
        // The one-on-one flag is passed to the follow presenter, which decides from it how the
        // follow view behaves.
        followPresenter.bind(chat.isOneOnOne());
        this.followPresenter = followPresenter;
    }

    @Override
    public void showConfirmDialog() {
        final Chat chat = this.getChat();
        List<User> members;
        User user;
        if (chat != null && (members = chat.getMembers()) != null) {
            user = CollectionsKt.firstOrNull(members);
        }
        else {
            user = null;
        }
        String name;
        if (user == null || (name = user.getName()) == null) {
            name = "";
        }
        new AlertDialog.Builder(this).setMessage(getString(R.string.chat_unblock_message, name))
                .setPositiveButton(R.string.chat_unblock, (dialog, which) -> this.unblockSubject.onNext(Unit.INSTANCE))
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Resolves the same localized message as showErrorToast but routes it through ToastHelper;
     * showErrorToast uses a plain Toast with duration 1, which is Toast.LENGTH_LONG.
     */
    @Override
    public void showError(final Throwable error) {
        final ToastHelper toastHelper = ToastHelper.INSTANCE;
        final Context context = this;
        final HttpErrorMessages.Companion errorMessages = HttpErrorMessages.Companion;
        final Resources resources = this.getResources();
        toastHelper.show(context, errorMessages.getErrorMessage(resources, error));
    }

    @Override
    public void showErrorToast(final Throwable throwable) {
        final Context context = this;
        final HttpErrorMessages.Companion errorMessages = HttpErrorMessages.Companion;
        final Resources resources = this.getResources();
        Toast.makeText(context, errorMessages.getErrorMessage(resources, throwable), 1).show();
    }

    @Override
    public void showFollowButton() {
        final LinearLayout followButtonContainer = (LinearLayout) this._$_findCachedViewById(R.id.followButtonContainer);
        followButtonContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInvitationBanner() {
        // This is the reverse of onInvitationAccepted: it shows the accept and dismiss buttons and
        // the banner and hides the message input.
        final LinearLayout acceptDismissButtons = (LinearLayout) this._$_findCachedViewById(R.id.acceptDismissButtons);
        acceptDismissButtons.setVisibility(View.VISIBLE);
        final LinearLayout chatBottomContainer = (LinearLayout) this._$_findCachedViewById(R.id.chatBottomContainer);
        chatBottomContainer.setVisibility(View.GONE);
        final LinearLayout invitationBanner = (LinearLayout) this._$_findCachedViewById(R.id.invitationBanner);
        invitationBanner.setVisibility(View.VISIBLE);
        final Chat chat = this.getChat();
        List<User> members;
        User user;
        if (chat != null && (members = chat.getMembers()) != null) {
            user = CollectionsKt.firstOrNull(members);
        }
        else {
            user = null;
        }
        // With no first member, a null is loaded, so the placeholder avatar is shown.
        ImageLoader.Companion.get(this).load(user != null ? user.getImage() : null).placeholder(R.drawable.img_avatar_placeholder).into((RoundedImageView) this._$_findCachedViewById(R.id.invitationUserImage));
        final TextView invitationUserName = (TextView) this._$_findCachedViewById(R.id.invitationUserName);
        invitationUserName.setText(user != null ? user.getName() : null);
        final ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle("");
        }
        this.invalidateOptionsMenu();
    }

    @Override
    public void showLoading() {
        this.progressDialogHelper.showOrDefer(this, R.string.loading);
    }

    @Override
    public void showMessages(final List<ChatMessage> messages) {
        this.adapter.clear();
        this.adapter.addAll(messages);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void showPhotoDialog(final Image photo) {
        final Context context = this;
        final ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.Companion.get(context).load(photo).into(imageView);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A one-element array lets the button lambda change a value that the dismiss lambda later
        // reads.
        final boolean[] confirmed = {false};
        builder.setView(imageView);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.share, (dialog, which) -> confirmed[0] = true);
        builder.setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener) null);
        // Every way of closing the dialog (share, cancel, back, tapping outside) ends in dismiss,
        // so each dialog emits exactly one pair. The share listener runs before the dismiss, so
        // Share gives (true, photo) and any other close gives (false, photo).
        builder.setOnDismissListener(dialog -> this.photoConfirmedSubject.onNext(new Pair<>(confirmed[0], photo)));
        builder.show();
    }

    @Override
    public void showTitle(final Chat chat) {
        final ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(chat.getTitle());
        }
    }

    @Override
    public void updateTitle() {
        final ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            String title;
            final Chat chat = this.getChat();
            if (chat != null) {
                title = chat.getTitle();
            }
            else {
                title = null;
            }
            String s;
            if (title != null) {
                s = title;
            }
            else {
                s = "";
            }
            supportActionBar.setTitle(s);
        }
    }

    @Override
    public void updateMessage(final ChatMessage message, final String id) {
        this.adapter.replace(message, id);
    }

    @Override
    protected void attachBaseContext(final Context base) {
        super.attachBaseContext(ContextLocaleWrapper.INSTANCE.wrap(base));
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 15: {
                // RESULT_OK closes the chat; otherwise the returned chat replaces the current one.
                if (resultCode == -1) {
                    this.finish();
                    break;
                }
                Bundle extras;
                Chat returnedChat;
                if (intent != null && (extras = intent.getExtras()) != null) {
                    returnedChat = (Chat) extras.getParcelable("chat");
                }
                else {
                    returnedChat = null;
                }
                // A result without a chat extra sets the chat to null. The membership refresh then
                // emits only for a non-null chat.
                this.setChat(returnedChat);
                final Chat chat = this.getChat();
                if (chat != null) {
                    this.membershipRefreshSubject.onNext(chat);
                }
                break;
            }
            case 16:
                this.handleImageResult(resultCode, intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Intent intent = this.getIntent();
        Bundle extras;
        Parcelable parcelable;
        if (intent != null && (extras = intent.getExtras()) != null) {
            parcelable = extras.getParcelable("chatKey");
        }
        else {
            parcelable = null;
        }
        // The instanceof check yields null both when the extra is absent and when it holds some
        // other Parcelable type.
        this.setChat(parcelable instanceof Chat ? (Chat) parcelable : null);
        this.setContentView(R.layout.activity_chat);
        this.setupRecyclerView();
        ((Button) this._$_findCachedViewById(R.id.followButton)).setOnClickListener(view -> { if (this.followPresenter != null) this.followPresenter.follow(); });
        this.getLifecycle().addObserver(this.getPresenter());
        this.getLifecycle().addObserver(new ActivityBugLogger(this));
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // The settings item is visible only for an Accepted membership; a null membership or any
        // other status hides it.
        this.getMenuInflater().inflate(R.menu.menu_chat_activity, menu);
        final MenuItem item = menu.findItem(R.id.menu_chat_settings);
        if (item != null) {
            final ChatMembership membership = this.getMembership();
            item.setVisible((membership != null ? membership.getStatus() : null) == MembershipStatus.Accepted);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.disposables.dispose();
        if (this.followPresenter != null) {
            this.followPresenter.dispose();
        }
        this.followPresenter = null;
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        this.finish();
        this.startActivity(intent);
        this.overridePendingTransition(android.R.anim.fade_in, 0);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // Emits the current chat's id, or an empty string when no chat is set, on the settings
        // stream.
        if (menuItem.getItemId() == R.id.menu_chat_settings) {
            final PublishSubject<String> settingsClickSubject = this.settingsClickSubject;
            final Chat chat = this.getChat();
            String chatId;
            if (chat != null) {
                chatId = chat.getId();
            }
            else {
                chatId = null;
            }
            settingsClickSubject.onNext(chatId == null ? "" : chatId);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Null results are stored too, but a null counts as a miss, so the lookup is retried. A call
     * made before setContentView therefore does not leave a stale null behind.
     */
    public View _$_findCachedViewById(final int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View value = (View) this._$_findViewCache.get(id);
        if (value == null) {
            value = this.findViewById(id);
            this._$_findViewCache.put(id, value);
        }
        return value;
    }

    @Override
    public Observable<ChatAction> chatActionStream() {
        final Lazy value = this.chatActionStreamDelegate;
        final KProperty property = ChatActivity.properties[6];
        return (Observable<ChatAction>) value.getValue();
    }

    @Override
    public Observable<String> onAcceptInvite() {
        final Lazy value = this.onAcceptInviteDelegate;
        final KProperty property = ChatActivity.properties[7];
        return (Observable<String>) value.getValue();
    }

    @Override
    public Observable<String> onDismissInvite() {
        final Lazy value = this.onDismissInviteDelegate;
        final KProperty property = ChatActivity.properties[8];
        return (Observable<String>) value.getValue();
    }

    @Override
    public Observable<Unit> onLoadMore() {
        final Lazy value = this.onLoadMoreDelegate;
        final KProperty property = ChatActivity.properties[5];
        return (Observable<Unit>) value.getValue();
    }

    @Override
    public Observable<Unit> onSendMessageClicked() {
        final Lazy value = this.onSendMessageButtonClickDelegate;
        final KProperty property = ChatActivity.properties[4];
        return (Observable<Unit>) value.getValue();
    }

    @Override
    public Observable<String> onTextMessageChanged() {
        final Lazy value = this.onTextMessageChangeDelegate;
        final KProperty property = ChatActivity.properties[3];
        return (Observable<String>) value.getValue();
    }

    @Override
    public Observable<Image> getPhotoSelected() {
        return this.photoSelected;
    }

    @Override
    public Observable<Pair<Boolean, Image>> getPhotoConfirmed() {
        return this.photoConfirmed;
    }

    @Override
    public Observable<Chat> onRefreshMembership() {
        return this.membershipRefresh;
    }

    @Override
    public Observable<String> onOpenSettings() {
        return this.settingsClicks;
    }

    @Override
    public Observable<Pair<Chat, ChatMessage>> onRecipeAttachmentClicked() {
        return this.recipeAttachmentClicks;
    }

    @Override
    public Observable<Unit> onUnblock() {
        return this.unblockEvents;
    }

    @Override
    public Chat getChat() {
        return this.chat;
    }

    @Override
    public void setChat(final Chat chat) {
        this.chat = chat;
    }

    @Override
    public void startListening() {
        this.logger.start();
    }

    @Override
    public void stopListening() {
        final ChatScreenLog logger = this.logger;
        String chatId;
        if ((chatId = this.getChatId()) == null) {
            final Chat chat = this.getChat();
            if (chat != null) {
                chatId = chat.getId();
            }
            else {
                chatId = null;
            }
        }
        logger.setChatId(chatId);
        this.logger.stop();
        this.logger.send();
    }

    @Override
    public void refreshAdapter() {
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Its launchers cover two presenter branches: start passes a chat object, and createIntent
     * passes an id marked with the NOTIFICATION find method. It has no launcher for the
     * invitation-key branch.
     */
    public static final class Companion {
        private Companion() {
        }

        public final void start(final Context context, final Chat chat) {
            // Writes no findMethod extra, so getFindMethod returns null for screens started this
            // way.
            context.startActivity(new Intent(context, ChatActivity.class).putExtra("chatKey", (Parcelable) chat));
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        public final void start(final Context context, final Chat chat, final FindMethod findMethod) {
            context.startActivity(new Intent(context, ChatActivity.class).putExtra("chatKey", (Parcelable) chat)
                    .putExtra("findMethod", (Serializable) findMethod));
        }

        /**
         * Returns the intent instead of starting it, so the caller chooses how to launch it.
         */
        public final Intent createIntent(final Context context, final String chatId) {
            return new Intent(context, ChatActivity.class).putExtra("chatIdKey", chatId)
                    .putExtra("findMethod", (Serializable) FindMethod.NOTIFICATION);
        }
    }
}
