/*
 * Runs a chat picker for sharing: it pages the user's chats into the View, updates send
 * availability from the selected chat ids, and on each send click sends the latest message text.
 * onCreate wires every view stream once into a shared CompositeDisposable, and onDestroy disposes
 * it. The synthetic constructors read a bitmask to fill in a default proxy and a paginator built
 * on that proxy. Companion.loadChats supplies the pages, serving chats picked from search as one
 * page instead of asking the proxy.
 */
package com.torvera.android.chat.bottomsheet;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.torvera.android.logger.model.events.share.ShareEvent;

import core.shared.app.common.helpers.rx.DisposableExtensions;
import core.shared.app.entity.Chat;
import core.shared.app.entity.ChatPage;
import core.shared.app.entity.Recipe;
import core.shared.app.presentation.utils.extensions.LiveDataExtensions;
import core.shared.app.presentation.utils.paging.PagedResults;
import core.shared.app.presentation.utils.paging.PagedResultsImpl;
import core.shared.app.presentation.utils.paging.PagingState;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChatShareDialogPresenter implements LifecycleObserver {
    public static final Companion Companion = new Companion(null);
    private final CompositeDisposable disposables;
    private final Lifecycle lifecycle;
    private final PagedResults<Chat> paginator;
    private final ChatShareProxy proxy;
    private final View view;

    public interface View {
        ShareEvent.EventRef getEventRef();

        Observable<String> getMessageText();

        Observable<Unit> getDismissClicks();

        Observable<List<String>> getSendButtonClicks();

        BehaviorSubject<List<Chat>> getSelectedChatsFromSearch();

        Observable<List<String>> getSelectedChatIds();

        Recipe getShareRecipe();

        void bindChats(LiveData<PagingState<Chat>> liveData);

        void dismiss();

        void dismissLoading();

        void setSendEnabled(boolean enabled);

        void showEmptyState();
    }

    public ChatShareDialogPresenter(View view, Lifecycle lifecycle, ChatShareProxy chatShareProxy, PagedResults<Chat> pagedResults) {
        this.view = view;
        this.lifecycle = lifecycle;
        this.proxy = chatShareProxy;
        this.paginator = pagedResults;
        this.disposables = new CompositeDisposable();
    }

    // Applies the default proxy (bit 4) before the default paginator is built from it.
    public ChatShareDialogPresenter(View view, Lifecycle lifecycle, ChatShareProxy chatShareProxy, PagedResults pagedResults, int mask,
            DefaultConstructorMarker marker) {
        // Example: mask 12 sets bits 4 and 8, so a new ChatShareProxy is made here and the
        // paginator is then built on it. With mask 4 alone, the passed paginator is kept.
        this(view, lifecycle, (mask & 4) != 0 ? new ChatShareProxy() : chatShareProxy, pagedResults, mask);
    }

    // Applies the default paginator (bit 8) using the resolved proxy.
    private ChatShareDialogPresenter(View view, Lifecycle lifecycle, ChatShareProxy chatShareProxy, PagedResults pagedResults, int mask) {
        // The default loader is built from the proxy already resolved above, so both defaults
        // share one proxy.
        this(view, lifecycle, chatShareProxy,
                (mask & 8) != 0 ? PagedResultsImpl.Companion.create(new ChatsPageLoader(view, chatShareProxy)) : pagedResults);
    }

    /**
     * Gives code outside the class read access to the private paginator.
     */
    public static final PagedResults access$getPaginator$p(ChatShareDialogPresenter presenter) {
        return presenter.paginator;
    }

    public static final ChatShareProxy access$getProxy$p(ChatShareDialogPresenter presenter) {
        return presenter.proxy;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        LiveData<PagingState<Chat>> results = this.paginator.getResults();
        LiveData distinctResults = LiveDataExtensions.distinctUntilChanged(results);
        // Distinct paging states go to ShareChatsObserver through an owner wrapping the given
        // lifecycle. The view binds the raw LiveData below, so it can still receive repeated
        // states.
        distinctResults.observe(new ChatsLifecycleOwner(this.lifecycle), new ShareChatsObserver(this));
        this.view.bindChats(results);
        // Selected chat ids pass through SelectedChatIdsFunction before SendEnabledConsumer acts
        // on the view.
        Disposable subscribe = this.view.getSelectedChatIds().f(SelectedChatIdsFunction.INSTANCE).subscribe(new SendEnabledConsumer(this.view));
        DisposableExtensions.addTo(subscribe, this.disposables);
        subscribe = this.view.getDismissClicks().subscribe(new DismissConsumer(this.view));
        DisposableExtensions.addTo(subscribe, this.disposables);
        // Send clicks are prepared here and then paired with the latest message text in the next
        // statement.
        Observable<List<String>> sendClicks = this.view.getSendButtonClicks().b(new ShowLoadingConsumer(this.view));
        // A failed send goes to SendErrorConsumer, then the stream subscribes again, so later send
        // clicks are still handled.
        subscribe = DisposableExtensions.withLatestFrom(sendClicks, this.view.getMessageText()).b(new SendChatConsumer(this.view, this))
                .e(new SendChatFunction(this.view, this)).doOnError(new SendErrorConsumer(this.view, this)).retry()
                .subscribe(new SendSuccessConsumer(this.view, this));
        // Adding it to the composite lets onDestroy end the retried stream, which retry keeps
        // alive through errors.
        DisposableExtensions.addTo(subscribe, this.disposables);
        // Chats picked from search go to SearchChatsConsumer until the dialog is destroyed.
        subscribe = this.view.getSelectedChatsFromSearch().subscribe(new SearchChatsConsumer(this));
        DisposableExtensions.addTo(subscribe, this.disposables);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Disposing ends every subscription made in onCreate. The paging LiveData observer is tied
        // to the lifecycle instead.
        this.disposables.dispose();
    }

    public static final class Companion {
        private Companion() {}

        /**
         * The page number is used only when the search subject holds no list.
         */
        public final Single<ChatPage<List<Chat>>> loadChats(View view, ChatShareProxy proxy, int page) {
            List list = (List) view.getSelectedChatsFromSearch().s();
            Single single;
            if (list != null) {
                // Example: three chats picked from search give one page holding them with a count
                // of 3, and the proxy is not called.
                single = Single.just(new ChatPage(list, Integer.valueOf(list.size()), null, 0, null, false, 0, 124, null));
                if (single != null) {
                    return single;
                }
            }
            single = proxy.loadChats(page);
            return single;
        }

        /**
         * Used by the static Companion field, which passes null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
