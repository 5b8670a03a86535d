/*
 * Wires a bookmark list screen to its data. At ON_CREATE, onCreate sets the View's loading, list,
 * welcome and refresh state, then turns each View signal, the proxy's scroll-to-top event and the
 * shared recipe action pipeline into a Disposable held in one CompositeDisposable. The bookmark
 * click chain hands each bookmark to loadBookmarkImages, which asks the proxy for that bookmark's
 * images and yields a pair of a Boolean and a bookmark. The listener classes reach the view, the
 * proxy and the private methods through the static accessors, and onDestroyView ends every
 * subscription at once.
 */
package com.torvera.android.recipe.bookmarks;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import core.shared.app.common.events.RecipeActionEvent;
import core.shared.app.common.events.pipelines.EventPipelines;
import core.shared.app.common.helpers.rx.RxExtensions;
import core.shared.app.entity.Bookmark;
import core.shared.app.entity.Recipe;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BookmarkListPresenter implements LifecycleObserver {
    /**
     * Collects every subscription made in onCreate so onDestroyView can end them together; once
     * disposed, a CompositeDisposable also disposes anything added later, so one presenter
     * instance can be wired only once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final BookmarkListProxy proxy;
    private final View view;

    /**
     * The screen's side of the contract: the Observable methods supply the signals onCreate
     * listens on, and the other methods let the presenter set what the screen shows.
     */
    public interface View {
        boolean hasCachedBookmarks();

        Observable<Bookmark> onBookmarkClicks();

        Observable<Unit> onGetDownloadedBookmarkLimit();

        Observable<Pair<Bookmark, Bookmark.DownloadEvent>> onDownloadClicks();

        Observable<Triple<Recipe, Integer, Integer>> onRecipeClicks();

        Observable<Unit> onViewDestroyed();

        Observable<Bookmark> onRemoveBookmarkClicks();

        Observable<String> searchQuerySignals();

        Observable<Unit> searchFocusSignals();

        void dismissDialog();

        void hideBookmarkList();

        void hideKeyboard();

        void hideProgress();

        boolean isSearchFocused();

        void removeBookmark(Bookmark bookmark);

        void setRefreshing(boolean refreshing);

        void showBookmark(Bookmark bookmark);

        void showBookmarkCount(Recipe recipe);

        void showBookmarkList();

        void showEmptyMessage(String message);

        void showEmptyView();

        void showError(String message);

        void showLoading();

        void showMessage(CharSequence message);

        void showNetworkError();

        void showProgress();

        void showTitleWithCount(String title, int count);

        void showWelcome();
    }

    public BookmarkListPresenter(View view, BookmarkListProxy proxy) {
        this.view = view;
        this.proxy = proxy;
    }

    // Uses a new proxy when bit 2 of the mask is set.
    public BookmarkListPresenter(View view, BookmarkListProxy proxy, int mask, DefaultConstructorMarker marker) {
        // Only bit 2 is tested: a mask of 2 or 3 drops the given proxy for a new one, while 0 or 1
        // keeps it; the marker is never read.
        this(view, (mask & 2) != 0 ? new BookmarkListProxy() : proxy);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        view.showLoading();
        // The list shows only when the View has nothing cached and the proxy reports the list
        // available; if cached bookmarks exist, it is hidden whatever the proxy says.
        if (!view.hasCachedBookmarks() && proxy.isBookmarkListAvailable()) {
            view.showBookmarkList();
        } else {
            view.hideBookmarkList();
        }
        // The flag is written before showWelcome, so a later onCreate that reads the same flag
        // skips the welcome.
        if (!proxy.isWelcomeShown() && proxy.shouldShowWelcome()) {
            proxy.setWelcomeShown(true);
            view.showWelcome();
        }
        // Mirrors the proxy's refresh state, so a refresh already under way when the screen is
        // created shows as such.
        view.setRefreshing(proxy.isRefreshing());
        Disposable querySubscription = view.searchQuerySignals().f(new SamFunctionAdapter(SearchQueryTransform.INSTANCE))
                .d(new SamConsumerAdapter(new UpdateWithQueryReference(view)));
        RxExtensions.addTo(querySubscription, disposables);
        Disposable focusSubscription = view.searchFocusSignals().d(new SearchFocusConsumer(this));
        RxExtensions.addTo(focusSubscription, disposables);
        // Recipe clicks are paired with the search query stream through
        // RxExtensions.withLatestFrom before RecipeClickConsumer gets them.
        Disposable recipeClickSubscription = RxExtensions.withLatestFrom(view.onRecipeClicks(), view.searchQuerySignals())
                .d(new RecipeClickConsumer(this));
        RxExtensions.addTo(recipeClickSubscription, disposables);
        Disposable viewDestroyedSubscription = view.onViewDestroyed().d(new ViewDestroyedConsumer(this));
        RxExtensions.addTo(viewDestroyedSubscription, disposables);
        Disposable limitSubscription = view.onGetDownloadedBookmarkLimit().d(new DownloadedBookmarkLimitConsumer(this));
        RxExtensions.addTo(limitSubscription, disposables);
        Disposable downloadSubscription = view.onDownloadClicks().d(new DownloadClickConsumer(this));
        RxExtensions.addTo(downloadSubscription, disposables);
        // Bookmark clicks pass the save side effect, filter and action listeners in that order;
        // only then does each bookmark reach loadBookmarkImages, and the resulting pair goes to
        // SaveBookmarkResultConsumer.
        Observable<Bookmark> bookmarksToSave = view.onBookmarkClicks().b(new SaveBookmarkSideEffect(this))
                .a(new SaveBookmarkFilter(this)).b(SaveBookmarkAction.INSTANCE);
        Disposable saveSubscription = bookmarksToSave.c(new SamFunctionAdapter(new LoadBookmarkImagesReference(this)))
                .d(new SaveBookmarkResultConsumer(this));
        RxExtensions.addTo(saveSubscription, disposables);
        Disposable removeSubscription = view.onRemoveBookmarkClicks().b(new RemoveBookmarkSideEffect(this))
                .f(new RemoveBookmarkMapper(this)).d(new RemoveBookmarkResultConsumer(this));
        RxExtensions.addTo(removeSubscription, disposables);
        Disposable scrollSubscription = proxy.getScollToTopEvent().d(new ScrollToTopConsumer(this));
        RxExtensions.addTo(scrollSubscription, disposables);
        // Also listens on the shared recipe action pipeline from EventPipelines, narrowed by
        // RecipeActionEvent.class, so actions raised outside this screen reach it.
        Disposable recipeActionSubscription = EventPipelines.getRecipeActions().getStream().b(RecipeActionEvent.class)
                .d(new RecipeActionConsumer(this));
        RxExtensions.addTo(recipeActionSubscription, disposables);
    }

    /**
     * Asks the proxy for the bookmark's images, then runs a mapper chain whose steps hold either
     * the bookmark or this presenter; LoadImagesErrorFallback is the last step and is built with
     * the bookmark.
     */
    private final Observable<Pair<Boolean, Bookmark>> loadBookmarkImages(Bookmark bookmark) {
        Observable<Pair<Boolean, Bookmark>> result = proxy.loadImagesFromBookmark(bookmark).f(new BookmarkImagesMapper(bookmark))
                .c(new ImageDownloadMapper(this)).f(DownloadResultMapper.INSTANCE)
                .c(new BookmarkSaveMapper(this)).g(new LoadImagesErrorFallback(bookmark));
        return result;
    }

    private final void onDestroyView() {
        // The lifecycle adapter forwards no destroy event, so this is the only teardown; it is
        // reached from outside through access$onDestroyView.
        disposables.dispose();
    }

    // Accessors used by this presenter's listener classes.
    public static final Observable access$loadBookmarkImages(BookmarkListPresenter presenter, Bookmark bookmark) {
        return presenter.loadBookmarkImages(bookmark);
    }

    public static final View access$getView$p(BookmarkListPresenter presenter) {
        return presenter.view;
    }

    public static final void access$onDestroyView(BookmarkListPresenter presenter) {
        presenter.onDestroyView();
    }

    public static final BookmarkListProxy access$getProxy$p(BookmarkListPresenter presenter) {
        return presenter.proxy;
    }
}
