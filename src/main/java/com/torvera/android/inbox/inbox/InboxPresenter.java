/*
 * Loads inbox items page by page through InboxProxy and reacts to clicks coming from its View. On
 * ON_CREATE it binds the page states to the view, shows an error toast whenever a new state
 * carries one, and subscribes to row and sender-image clicks. Each click first logs an unread item
 * as read, then opens the matching screen. ON_START refreshes the paginator and ON_DESTROY
 * disposes every subscription in the shared CompositeDisposable.
 */
package com.torvera.android.inbox.inbox;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;

import androidx.lifecycle.Transformations;

import com.shared.android.core.extensions.rx.DisposableExtensions;
import com.torvera.android.entity.Comment;
import com.torvera.android.entity.inbox.InboxItem;
import app.modules.core.entity.RecipeTarget;
import com.torvera.android.entity.User;
import core.shared.app.presentation.utils.paging.PagedResults;
import core.shared.app.presentation.utils.paging.PagedResultsImpl;
import core.shared.app.presentation.utils.paging.PagingState;

import android.util.Log;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.torvera.android.logger.SearchEventSource;
import com.torvera.android.ui.views.image.Transition;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InboxPresenter implements LifecycleObserver {
    /**
     * Owns every subscription the presenter makes, including the mark-as-read network calls.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Lifecycle lifecycle;
    private final PagedResults<InboxItem> paginator;
    private final InboxProxy proxy;
    private final View view;

    public interface View {
        void bindPageStates(LiveData<PagingState<InboxItem>> pageStates);

        Observable<Triple<InboxItem, Integer, User>> getSenderImageClicks();

        Observable<Pair<InboxItem, Integer>> getInboxItemClicks();

        void openComment(Comment comment);

        void openProfile(String meId);

        void openPrivateMessage(Comment comment);

        void openRecipe(String recipeId, Transition transition, SearchEventSource searchEventSource);

        void openRecipeFromTarget(String recipeId, RecipeTarget target, SearchEventSource findMethod);

        void openUser(User user);

        void openUserProfile(String meId);

        void showError(Throwable error);

        void updateItemAt(int i);
    }

    public InboxPresenter(View view, InboxProxy inboxProxy, InboxActivity.Mode mode, Lifecycle lifecycle, PagedResults<InboxItem> pagedResults) {
        this.view = view;
        this.proxy = inboxProxy;
        this.lifecycle = lifecycle;
        this.paginator = pagedResults;
    }

    public /* synthetic */ InboxPresenter(View view, InboxProxy inboxProxy, InboxActivity.Mode mode, Lifecycle lifecycle, PagedResults pagedResults, int i, DefaultConstructorMarker marker) {
        // Bit 16 of i means no paginator was passed, so a PagedResultsImpl is built whose page
        // loader calls proxy.getInboxItems with this mode; InboxActivity passes null and 16, so it
        // always gets this default.
        this(view, inboxProxy, mode, lifecycle, (i & 16) != 0 ? PagedResultsImpl.Companion.create(page -> inboxProxy.getInboxItems(mode, page)) : pagedResults);
    }

    /**
     * Static accessors that let code outside the class reach private state and the mark-as-read
     * call.
     */
    public static final CompositeDisposable getDisposables(InboxPresenter presenter) {
        return presenter.disposables;
    }

    public static final InboxProxy getProxy(InboxPresenter presenter) {
        return presenter.proxy;
    }

    public static final void markItemAsRead(InboxPresenter presenter, String id) {
        presenter.logInboxItemAsRead(id);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        View view = this.view;
        LiveData<PagingState<InboxItem>> pageStates = this.paginator.getResults();
        // distinctUntilChanged keeps an identical state from being delivered twice, so the same
        // error toast is not shown twice in a row.
        LiveData<PagingState<InboxItem>> transformed = Transformations.distinctUntilChanged(pageStates);
        Lifecycle lifecycle = this.lifecycle;
        transformed.observe(() -> lifecycle, state -> {
            if (state.getError() != null) view.showError(state.getError());
        });
        // The view gets the unfiltered LiveData, so the list itself sees every emitted state.
        view.bindPageStates(pageStates);
        // doOnNext runs before subscribe, so an item is logged as read before its screen opens.
        Disposable inboxItemClicksDisposable = view.getInboxItemClicks().doOnNext(click -> markRead(click.getFirst())).subscribe(click -> open(click.getFirst()));
        DisposableExtensions.addTo(inboxItemClicksDisposable, this.disposables);
        // A sender-image tap also marks the item read but opens the sender from the Triple's third
        // element.
        Disposable senderImageClicksDisposable = view.getSenderImageClicks().doOnNext(click -> markRead(click.getFirst())).subscribe(click -> view.openUser(click.getThird()));
        DisposableExtensions.addTo(senderImageClicksDisposable, this.disposables);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Once disposed, the CompositeDisposable disposes anything added later at once, so a
        // mark-as-read started after destroy does not keep running.
        this.disposables.dispose();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        // Refreshes on every start, so coming back to the screen reloads the list.
        this.paginator.refresh();
    }

    public final View getView() {
        return this.view;
    }

    private void markRead(InboxItem item) {
        // Only items with no readAt are logged, so tapping an already-read item makes no network
        // call.
        if (item.getReadAt() == null) logInboxItemAsRead(String.valueOf(item.getId().getValue()));
    }

    /** An item opens what it is about: a comment, the cook who follows, the cooksnaps of a recipe, a recipe. */
    private void open(InboxItem item) {
        // The checks run in order and the first match wins; an item that matches none of them and
        // has no recipe opens nothing.
        if (item.isComment() && item.getContent() instanceof Comment) view.openComment((Comment) item.getContent());
        else if (item.getInboxItemType() == InboxItem.InboxItemType.NEW_FOLLOWER) view.openUser(item.getSender());
        else if (item.getRecipe() != null && item.isLorvibexRecipeEvent()) view.openRecipeFromTarget(item.getRecipe().getId().getValue(), RecipeTarget.LORVIBEX, SearchEventSource.INBOX);
        else if (item.getRecipe() != null) view.openRecipe(item.getRecipe().getId().getValue(), Transition.PUSH_RIGHT_TO_LEFT, SearchEventSource.INBOX);
    }

    private final void logInboxItemAsRead(String id) {
        // The call runs on the io scheduler and reports back on the main thread; success is only
        // logged, while a failure goes to the view as an error toast.
        Disposable disposable = this.proxy.logInboxItemAsRead(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> Log.d("Inbox", "inbox item " + id + " read"), view::showError);
        DisposableExtensions.addTo(disposable, this.disposables);
    }
}
