/*
 * Drives the private-message screen. On create it checks login, then loads the comment by id or
 * uses the parceled one, and renders it. Rendering wires up reply posting and the user's avatar.
 * Subscriptions go into one CompositeDisposable that onDestroy disposes after clearing the comment
 * list. onStart logs a screen view each time the screen starts.
 */
package com.torvera.android.lorvibex.privatemessage;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.shared.android.core.extensions.rx.DisposableExtensions;
import com.torvera.android.entity.Comment;
import com.torvera.android.entity.Image;
import core.app.base.network.rx.schedulers.RxSchedulerExtensions;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class PrivateMessagePresenter implements LifecycleObserver {

    private final View view;
    private final PrivateMessageProxy proxy;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PrivateMessagePresenter(View view, PrivateMessageProxy proxy) {
        this.view = view;
        this.proxy = proxy;
    }

    public static final PrivateMessageProxy getProxy(PrivateMessagePresenter presenter) {
        return presenter.proxy;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        // A logged-out user is sent back and nothing is loaded.
        if (!proxy.isLoggedIn()) {
            view.navigateBack();
            return;
        }

        // With an empty id and no parceled comment there is nothing to show, so the screen shows
        // an error and closes.
        if (view.getCommentId().length() == 0 && view.getComment() == null) {
            view.showConnectionError();
            view.closeScreen();
            return;
        }

        // A non-empty id wins over a parceled comment. A failed load shows the error and closes
        // the screen.
        if (view.getCommentId().length() != 0) {
            Disposable subscription = RxSchedulerExtensions.uiSchedulers(proxy.getPrivateMessage(view.getCommentId()))
                    .subscribe(this::renderComment, error -> { view.showError(error); view.closeScreen(); });
            DisposableExtensions.addTo(subscription, disposables);
        } else {
            Comment comment = view.getComment();
            if (comment != null) {
                renderComment(comment);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // The list is cleared before the streams are disposed.
        view.clearComments();
        disposables.dispose();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        proxy.logScreenView();
    }

    public static final void renderComment(PrivateMessagePresenter presenter, Comment comment) {
        presenter.renderComment(comment);
    }

    /**
     * showComment runs before setupViews so the adapter exists when the list attaches it. The
     * reply stream is subscribed before the send button is wired. The title depends on whether the
     * comment is a recipe discussion, and the avatar comes from a separate getMe request.
     */
    private void renderComment(Comment comment) {
        View view = this.view;
        view.showComment(comment);
        observePostReplyClicks(comment);
        view.setupViews();
        view.setTitle(comment.isRecipeDiscussion() ? view.getRecipeDiscussionTitle() : view.getPrivateMessageTitle());
        Disposable userImage = RxSchedulerExtensions.uiSchedulers(proxy.getMe()).subscribe(me -> view.showUserImage(me.getImage()), view::showError);
        DisposableExtensions.addTo(userImage, disposables);
    }

    private void observePostReplyClicks(Comment comment) {
        View view = this.view;
        // Each non-blank reply shows progress and is posted. On success the text is cleared, the
        // keyboard hidden and the reply appended. An error ends this whole stream, so the error
        // handler subscribes again with the same comment to keep replies working. Each failure
        // adds one more Disposable to the composite.
        Disposable replies = view.observeReplyClicks()
                .flatMap(text -> { view.showProgress(); return RxSchedulerExtensions.uiSchedulers(proxy.postReply(comment, text)); })
                .subscribe(reply -> { view.hideProgress(); view.setReplyText(""); view.hideKeyboard(); view.addComment(reply); },
                        error -> { view.hideProgress(); view.showError(error); observePostReplyClicks(comment); });
        DisposableExtensions.addTo(replies, disposables);
    }

    public final View getView() {
        return this.view;
    }

    public static interface View {
        void setupViews();

        void showUserImage(Image image);

        Observable<String> observeReplyClicks();

        void setReplyText(String text);

        void showProgress();

        void setTitle(String title);

        void navigateBack();

        void setComment(Comment comment);

        void showConnectionError();

        String getRecipeDiscussionTitle();

        String getPrivateMessageTitle();

        Comment getComment();

        String getCommentId();

        void showComment(Comment comment);

        void addComment(Comment comment);

        void hideKeyboard();

        void hideProgress();

        void showError(Throwable error);

        void closeScreen();

        void clearComments();
    }
}
