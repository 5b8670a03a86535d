/*
 * Connects the chat settings screen's event streams to ChatSettingsProxy requests and turns the
 * results back into view calls. Everything is subscribed in onCreate, which the lifecycle
 * triggers, and each subscription goes into one CompositeDisposable that onDestroy disposes. The
 * member list is rebuilt from view.getChat() after the first load, after onChatUpdated and after
 * each UserFollowAction. Mute toggles share a holder for the last requested value, so the result
 * callbacks can apply it or set its opposite back.
 */
package com.torvera.android.chat.settings;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.torvera.android.chat.settings.adapter.ChatSettingsItem;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref;

import com.torvera.android.entity.Chat;
import com.torvera.android.entity.MembershipStatus;
import com.torvera.android.entity.ReportReason;
import com.torvera.android.entity.User;
import com.torvera.android.shared.actions.UserAction;
import com.torvera.android.shared.actions.UserFollowAction;

public final class ChatSettingsPresenter implements LifecycleObserver {

    /**
     * Owns every subscription made here, including those from loadFollowees and each resubscribe
     * in observeProfileClicks; once onDestroy disposes it, RxJava disposes anything added
     * afterwards at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final View view;
    private final ChatSettingsProxy proxy;

    /**
     * Interface for the view of chat settings
     */
    public interface View {
        Observable<Unit> onBlockButtonClicks();

        void launchAddMembersActivity();

        Observable<Pair<String, ReportReason>> onReportSubmitted();

        Observable<Unit> onLeaveConfirmClicks();

        void showLeaveDialog();

        void showBlockDialog();

        Observable<Unit> onReportButtonClicks();

        void showLoading();

        Observable<Unit> onEditButtonClicks();

        void showReportDialog();

        String getChatName();

        void showMemberDetails(User member);

        void setMuted(Boolean value);

        Observable<Boolean> onMuteToggled();

        Observable<User> onShowProfile();

        void showError(Throwable t);

        Observable<Unit> deleteChatConfirmClicks();

        void dismissLoading();

        void setFollowing(boolean isFollowing);

        void showChatInfo(Chat chat);

        void navigateBack();

        Observable<Unit> leaveChatClicks();

        void showItems(List<ChatSettingsItem> memberItems);

        void showBlockSuccess();

        /**
         * Read by the mute filter and by the header item; a null here never equals a toggled
         * value, so every toggle then passes the filter.
         */
        Boolean isMuted();

        Observable<Unit> onAddMemberClicks();

        void showChatName(String initialValue);

        void showEditDialog();

        void hideContent();

        Observable<Unit> onChatUpdated();

        void showContent();

        Observable<UserAction> onUserActions();

        void initView();

        Observable<String> onBlockClicks();

        /**
         * Called again at every event instead of being cached, so each request and each rebuilt
         * list uses the chat the view holds at that moment.
         */
        Chat getChat();

        MembershipStatus getChatStatus();

        void showLoadingError();
    }

    // Bit 2 of the mask selects the default proxy
    public ChatSettingsPresenter(View view, ChatSettingsProxy proxy, int defaultsMask, DefaultConstructorMarker marker) {
        // For example, a mask of 2 discards the proxy argument and builds a new ChatSettingsProxy,
        // while a mask of 0 keeps the one passed in.
        this(view, (defaultsMask & 2) != 0 ? new ChatSettingsProxy() : proxy);
    }

    public ChatSettingsPresenter(View view, ChatSettingsProxy proxy) {
        this.view = view;
        this.proxy = proxy;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        // Loading is shown first; either callback of loadFollowees dismisses it.
        view.showLoading();
        view.showEditDialog();
        view.initView();
        loadFollowees();
        // Content is hidden after the load has started, and only the success callback of
        // loadFollowees shows it again.
        view.hideContent();

        view.showChatInfo(view.getChat());

        Disposable disposable = view.onEditButtonClicks()
                .subscribe(__ -> view.showChatName(view.getChat().getCustomName() != null ? view.getChat().getCustomName() : ""));
        disposables.add(disposable);

        disposable = view.onAddMemberClicks()
                .subscribe(__ -> view.launchAddMembersActivity());
        disposables.add(disposable);

        // An emission from either stream opens the same leave dialog.
        disposable = Observable.merge(view.leaveChatClicks(), view.onLeaveConfirmClicks())
                .subscribe(__ -> view.showLeaveDialog());
        disposables.add(disposable);

        // Each confirm shows loading and then deletes the chat the view holds, and success leaves
        // the screen; as in the other chains here with an error callback, apart from
        // observeProfileClicks, an error terminates this subscription.
        disposable = view.deleteChatConfirmClicks()
                .doOnNext(__ -> view.showLoading())
                .flatMapSingle(it -> proxy.deleteChat(view.getChat()))
                .subscribe(body -> {
                    view.navigateBack();
                    view.dismissLoading();
                }, e -> {
                    view.showLoadingError();
                    view.dismissLoading();
                });
        disposables.add(disposable);

        disposable = view.onBlockButtonClicks()
                .subscribe(__ -> {
                    // Show the BlockDialog
                    view.showBlockDialog();
                });
        disposables.add(disposable);

        disposable = view.onReportButtonClicks()
                .subscribe(__ -> {
                    // Show the ReportDialog
                    view.showReportDialog();
                });
        disposables.add(disposable);

        // The emitted string goes to blockUser together with the current chat.
        disposable = view.onBlockClicks()
                .flatMapSingle(reason -> proxy.blockUser(view.getChat(), reason))
                .subscribe(response -> {
                    view.showBlockSuccess();
                }, error -> {
                    view.showError(error);
                });
        disposables.add(disposable);

        disposable = view.onReportSubmitted()
                .flatMapSingle(report -> proxy.reportUser(view.getChat(), report.getFirst(), report.getSecond()))
                .subscribe(response -> {
                    view.navigateBack();
                }, error -> {
                    view.showError(error);
                });
        disposables.add(disposable);

        observeProfileClicks();

        // Holds the mute state that was last requested
        final Ref.ObjectRef<Boolean> isMutedRef = new Ref.ObjectRef<>();
        // Stays null until a first toggle passes the filter.
        isMutedRef.element = null;

        disposable = view.onMuteToggled()
                .filter(isMuted -> !isMuted.equals(view.isMuted()))
                .doOnNext(muted -> view.showLoading())
                .flatMapSingle(muted -> {
                    // Stored before the request, so both callbacks know which value was asked for.
                    isMutedRef.element = muted;
                    return proxy.setMuted(view.getChat(), muted);
                })
                .subscribe(response -> {
                    view.setMuted(isMutedRef.element);
                    view.dismissLoading();
                }, error -> {
                    view.dismissLoading();
                    view.showError(error);
                    // Sets the switch back: a failed request for true sets false, and if no
                    // request was made yet, null is passed.
                    view.setMuted(isMutedRef.element != null ? !isMutedRef.element : null);
                });
        disposables.add(disposable);

        // An edited chat may have a different member list, so the list is reloaded.
        disposable = view.onChatUpdated()
                .subscribe(__ -> {
                    loadFollowees();
                });
        disposables.add(disposable);

        // Only follow actions reload the list; every other UserAction type is filtered out.
        disposable = view.onUserActions()
                .ofType(UserFollowAction.class)
                .subscribe(__ -> loadFollowees());
        disposables.add(disposable);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Ends every stream, including proxy requests still pending.
        disposables.dispose();
    }

    private void loadFollowees() {
        // Each call adds a new subscription; on failure the error is shown and the screen is left.
        Disposable disposable = proxy.getMyFollowees(view.getChat().getMembers())
                .subscribe(followees -> {
                    view.showItems(buildMemberItems());
                    view.showContent();
                    view.dismissLoading();
                }, throwable -> {
                    view.dismissLoading();
                    view.showError(throwable);
                    view.navigateBack();
                });
        disposables.add(disposable);
    }

    /**
     * Builds one HEADER item carrying the mute state, then one MEMBERS item per member, so a chat
     * with three members yields four items.
     */
    private List<ChatSettingsItem> buildMemberItems() {
        List<ChatSettingsItem> items = new ArrayList<>();

        items.add(new ChatSettingsItem(ChatSettingsItem.Type.HEADER, view.getChat(), view.isMuted(), null));
        List<User> members = view.getChat().getMembers();
        for (User member : members) {
            items.add(new ChatSettingsItem(ChatSettingsItem.Type.MEMBERS, view.getChat(), null, member));
        }
        return items;
    }

    private void observeProfileClicks() {
        Disposable disposable = view.onShowProfile()
                .flatMapSingle(member -> Single.fromCallable(() -> {
                    view.showMemberDetails(member);
                    return member;
                }))
                .subscribe(member -> {
                    //do nothing
                }, error -> {
                    view.showError(error);
                    // The error ended the stream, so listen again
                    observeProfileClicks();
                });
        // Each resubscribe adds another disposable to the shared composite.
        disposables.add(disposable);
    }
}
