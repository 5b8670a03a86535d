package com.torvera.android.chat.contactsearch;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.torvera.android.core.rx.DisposableExtensions;
import com.torvera.android.entity.Chat;
import com.torvera.android.entity.Contact;
import com.torvera.android.entity.User;
import com.torvera.android.ui.paging.livedata.PagedLiveData;
import com.torvera.android.ui.paging.state.PageState;
import com.torvera.android.ui.paging.state.PagedResults;
import com.torvera.android.ui.paging.state.PagedResultsFactory;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Every subscription goes into disposables, which are disposed at ON_DESTROY, so nothing outlives
 * the screen.
 */
public final class ChatContactSearchPresenter implements LifecycleObserver {
    private final View view;
    private final Lifecycle lifecycle;
    private final PresenterProxy proxy;
    private final PagedResults<Contact> paginator;
    private final CompositeDisposable disposables;

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.disposables.dispose();
    }

    /**
     * Each selected user is turned into a chat through the listener classes. The outcome goes to
     * SearchSuccess or SearchError, and the subscription is tied to this presenter's disposables.
     */
    private final void searchUsers(List<User> selectedUsers) {
        Disposable disposable = Observable.fromIterable(selectedUsers)
                .c(new UserToChatMapper(this))
                .a(new ChatFilter(this))
                .e(new ChatPredicate(this))
                .b(new ChatCollector(this))
                .p()
                .subscribe(new SearchSuccess(this), new SearchError(this));
        DisposableExtensions.addTo(disposable, this.disposables);
    }

    public ChatContactSearchPresenter(View view, Lifecycle lifecycle, PresenterProxy proxy, PagedResults<Contact> paginator) {
        super();
        this.view = view;
        this.lifecycle = lifecycle;
        this.proxy = proxy;
        this.paginator = paginator;
        this.disposables = new CompositeDisposable();
    }

    // Kotlin default-argument constructor: bit 4 supplies a new proxy, bit 8 a paginator built on that proxy.
    public ChatContactSearchPresenter(View view, Lifecycle lifecycle, PresenterProxy proxy, PagedResults paginator, int mask, DefaultConstructorMarker marker) {
        // The proxy is reassigned before the paginator argument is evaluated, so with mask 12
        // PaginatorFactory gets the newly created proxy instead of the null passed in.
        this(view, lifecycle,
                proxy = (mask & 4) != 0 ? new PresenterProxy() : proxy,
                (mask & 8) != 0 ? PagedResultsFactory.INSTANCE.create(new PaginatorFactory(view, proxy)) : paginator);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        View view = this.view;
        Disposable selectionDisposable = view.getUserSelectionConfirmed().subscribe(new UserSelectionConsumer(this));
        DisposableExtensions.addTo(selectionDisposable, this.disposables);
        // The query source is a BehaviorSubject, so a query typed before ON_CREATE is replayed to
        // this subscriber.
        Disposable queryDisposable = view.getSearchQuerySubject().a(300L, TimeUnit.MILLISECONDS).d().subscribe(new SearchQueryConsumer(view, this));
        DisposableExtensions.addTo(queryDisposable, this.disposables);
        LiveData<PageState<Contact>> pageState = this.paginator.getPageState();
        LiveData pageStates = PagedLiveData.toLiveData(pageState);
        Lifecycle lifecycle = this.lifecycle;
        // Observation is bound to the presenter's lifecycle, so LiveData stops delivering once it
        // is destroyed.
        pageStates.observe(new LifecycleOwnerAdapter(lifecycle), new PageStateObserver(view, this));
        // The view gets the raw page state for its list adapter.
        view.showUserPages(pageState);
    }

    // Accessors used by the listener classes of this presenter.
    public static final void access$searchUsers(ChatContactSearchPresenter presenter, List list) {
        presenter.searchUsers(list);
    }

    public static final PresenterProxy access$getProxy$p(ChatContactSearchPresenter presenter) {
        return presenter.proxy;
    }

    public static final View access$getView$p(ChatContactSearchPresenter presenter) {
        return presenter.view;
    }

    public static final PagedResults access$getPaginator$p(ChatContactSearchPresenter presenter) {
        return presenter.paginator;
    }

    public interface View {

        void showNoResults(String query);

        void returnSelectedChats(List<Chat> chats);

        void showError(Throwable error);

        void finish();

        void showLoading();

        void showInfoMessage(int resId);

        void showErrorMessage(int message);

        void showUserPages(LiveData<PageState<Contact>> pageState);

        Observable<List<User>> getUserSelectionConfirmed();

        BehaviorSubject<String> getSearchQuerySubject();
    }
}
