package com.torvera.android.inbox.inbox;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;

import app.modules.core.common.rx.extensions.DisposableExtensions;
import app.modules.core.entity.Comment;
import app.modules.core.entity.InboxItem;
import app.modules.core.entity.RecipeTarget;
import app.modules.core.entity.User;
import app.modules.core.presentation.common.extensions.LiveDataExtensions;
import app.modules.core.presentation.common.extensions.RxExtensions;
import app.modules.core.presentation.common.paging.PageState;
import app.modules.core.presentation.common.paging.PagedResults;
import app.modules.core.presentation.common.paging.PaginatorFactory;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.torvera.android.logger.SearchEventSource;
import com.torvera.android.ui.views.image.Transition;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Wires the paged inbox list and the click streams to the view, and tracks every subscription so
 * one dispose at ON_DESTROY ends them all.
 */
public final class InboxPresenter implements LifecycleObserver {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Lifecycle lifecycle;
    private final PagedResults<InboxItem> paginator;
    private final InboxProxy proxy;
    private final View view;

    public interface View {
        void bindPageStates(LiveData<PageState<InboxItem>> pageStates);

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

    /**
     * mode is not kept here; it only matters when the paginator is built by the flag-based
     * constructor.
     */
    public InboxPresenter(View view, InboxProxy inboxProxy, InboxActivity.Mode mode, Lifecycle lifecycle, PagedResults<InboxItem> pagedResults) {
        this.view = view;
        this.proxy = inboxProxy;
        this.lifecycle = lifecycle;
        this.paginator = pagedResults;
    }

    public /* synthetic */ InboxPresenter(View view, InboxProxy inboxProxy, InboxActivity.Mode mode, Lifecycle lifecycle, PagedResults pagedResults, int i, DefaultConstructorMarker marker) {
        // Bit 16 set means the given pagedResults is discarded and a default paginator is created.
        this(view, inboxProxy, mode, lifecycle, (i & 16) != 0 ? PaginatorFactory.INSTANCE.create(new InboxPresenter$1(mode, inboxProxy)) : pagedResults);
    }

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
        LiveData<PageState<InboxItem>> pageStates = this.paginator.getPageStates();
        LiveData transformed = LiveDataExtensions.transform(pageStates);
        Lifecycle lifecycle = this.lifecycle;
        // The transformed states are observed with an owner built on this lifecycle, while the
        // view gets the untransformed LiveData.
        transformed.observe(new InboxPresenter$onCreate$owner$1(lifecycle), new InboxPresenter$onCreate$1(this));
        view.bindPageStates(pageStates);
        // The doOnNext step runs before the subscriber, for every click.
        Disposable inboxItemClicksDisposable = view.getInboxItemClicks().doOnNext(new InboxPresenter$onCreate$2(this)).subscribe(new InboxPresenter$onCreate$3(view, this));
        DisposableExtensions.addTo(inboxItemClicksDisposable, this.disposables);
        Disposable senderImageClicksDisposable = view.getSenderImageClicks().doOnNext(new InboxPresenter$onCreate$4(this)).subscribe(new InboxPresenter$onCreate$5(view));
        DisposableExtensions.addTo(senderImageClicksDisposable, this.disposables);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // A disposed CompositeDisposable disposes anything added afterwards at once, so read logs
        // started after destroy never run.
        this.disposables.dispose();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        // Runs on every start, so the list loads again each time the screen comes back to the
        // foreground.
        this.proxy.load();
    }

    public final View getView() {
        return this.view;
    }

    private final void logInboxItemAsRead(String id) {
        // Success is ignored; failures go to a handler bound to this presenter.
        Disposable disposable = RxExtensions.withSchedulers(this.proxy.logInboxItemAsRead(id)).subscribe(InboxPresenter$logInboxItemAsRead$1.INSTANCE, new InboxPresenter$logInboxItemAsRead$2(this));
        DisposableExtensions.addTo(disposable, this.disposables);
    }
}
