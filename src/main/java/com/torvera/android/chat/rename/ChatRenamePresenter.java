/*
 * Drives the chat rename screen through its view interface, with a 30-character limit on the name.
 * On ON_CREATE it fills the title, the editable field, the remaining count and the save state from
 * the old name, then subscribes to save clicks and text edits; ON_DESTROY disposes both
 * subscriptions. Saving calls the proxy's renameChat with the chat id and the trimmed name and
 * returns the resulting title to the view.
 */
package com.torvera.android.chat.rename;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.DefaultConstructorMarker;


public final class ChatRenamePresenter implements LifecycleObserver {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final int maxLength = 30;
    private final ChatRenameProxy proxy;
    private final View view;

    public interface View {
        String getChatId();

        Observable<String> getOnSaveButtonClick();

        Observable<String> getOnUpdateText();

        String getOldName();

        void hideLoading();

        void returnResult(String newTitle);

        void setChatName(String title);

        void setEditableName(String title);

        void setSaveButtonEnabled(boolean enabled);

        void showError(Throwable error);

        void showLoading();

        void updateCharacterCount(int count);
    }

    public static final int maxLengthOf(ChatRenamePresenter presenter) {
        return presenter.maxLength;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        this.view.setChatName(this.view.getOldName());
        this.view.setEditableName(this.view.getOldName());
        // Counts characters left from the untrimmed name: "Team" gives 26, a 35-character name
        // gives -5 and disables saving, and exactly 30 still enables it.
        this.view.updateCharacterCount(this.maxLength - this.view.getOldName().length());
        this.view.setSaveButtonEnabled(this.view.getOldName().length() <= this.maxLength);
        // Save clicks pass through a consumer and a mapper, then split into success and error
        // handlers. The whole chain is one subscription held in disposables.
        // The name is saved trimmed; the new title goes back to the caller.
        Disposable saveSubscription = this.view.getOnSaveButtonClick().doOnNext(name -> this.view.showLoading())
                .flatMap(name -> this.proxy.renameChat(this.view.getChatId(), name.trim())
                        .doOnError(error -> {
                            this.view.hideLoading();
                            this.view.showError(error);
                        })
                        .onErrorResumeNext(Observable.empty()))
                .subscribe(title -> {
                    this.view.hideLoading();
                    this.view.returnResult(title);
                }, error -> {
                    this.view.hideLoading();
                    this.view.showError(error);
                });
        this.disposables.add(saveSubscription);
        Disposable textUpdatesSubscription = this.view.getOnUpdateText().subscribe(text -> {
            // Each edit recomputes the remaining count and the save state with the same rule as
            // the initial values.
            this.view.updateCharacterCount(this.maxLength - text.length());
            this.view.setSaveButtonEnabled(text.length() <= this.maxLength);
        });
        this.disposables.add(textUpdatesSubscription);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.disposables.dispose();
    }

    public ChatRenamePresenter(View view, ChatRenameProxy proxy) {
        this.view = view;
        this.proxy = proxy;
    }

    public ChatRenamePresenter(View view, ChatRenameProxy proxy, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of the mask swaps in a new ChatRenameProxy for the passed one.
        this(view, (mask & 2) != 0 ? new ChatRenameProxy() : proxy);
    }

    public final ChatRenameProxy getProxy() {
        return this.proxy;
    }
}
