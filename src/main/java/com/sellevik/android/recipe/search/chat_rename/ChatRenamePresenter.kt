/*
 * Holds the rename logic, with names limited to 30 characters. When the view's lifecycle reaches
 * ON_CREATE, onCreate fills in the view from oldName and then subscribes to the save-click and
 * text-change streams. A save click shows loading, calls the repository with the chat id, hides
 * loading, and then either returns the new name or shows the error. Text changes update the
 * remaining-character count and the save state. Both subscriptions sit in one CompositeDisposable
 * that is cleared on ON_DESTROY.
 */
package com.sellevik.android.recipe.search.chat_rename

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.utils.extensions.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class ChatRenamePresenter(
        private val view: ChatRenameView,
        val repository: ChatRenameRepository = ChatRenameRepository()) : LifecycleObserver {

    private val disposables = CompositeDisposable()
    private val maxLength = 30

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

        view.showTitle(view.oldName)
        view.showEditTitle(view.oldName)
        // Sets the initial state directly from oldName. For example, an 8-character name shows 22
        // and enables save.
        view.showCharacterCount(maxLength - view.oldName.length)
        view.setSaveEnabled(view.oldName.length <= maxLength)


        // flatMap does not cancel earlier requests, so repeated clicks each start their own
        // updateName call.
        view.onSaveButtonClick
                .doOnNext { view.showLoading() }
                .flatMap { newName ->
                    repository.updateName(view.chatId, newName)
                }
                .doOnNext { view.hideLoading() }
                .subscribe { response ->
                    if (response.hasSucceeded) {
                        // A successful response without a name returns an empty string to the
                        // caller.
                        val newName = response.value()?.name() ?: ""
                        view.returnResult(newName)
                    } else {
                        view.showError(response)
                    }
                }

                .addTo(disposables)

        view.onUpdateText
                .subscribe { newName ->
                    view.showCharacterCount(maxLength - newName.length)
                    // The limit is inclusive: 30 characters gives 0 and stays enabled, while 31
                    // gives -1 and disables save.
                    view.setSaveEnabled(newName.length <= maxLength)
                }
                .addTo(disposables)


    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Disposing both subscriptions stops them from calling back into the activity after it is
        // destroyed.
        disposables.clear()
    }

    /**
     * ChatRenameActivity implements this contract. oldName and chatId must be readable when
     * ON_CREATE fires.
     */
    interface ChatRenameView {

        val oldName: String

        val chatId: String

        val onSaveButtonClick: Observable<String>

        val onUpdateText: Observable<String>

        fun showTitle(title: String)
        fun showEditTitle(title: String)
        fun showCharacterCount(count: Int)
        fun showError(response: ApiResponse<*>)
        fun returnResult(newTitle: String)
        fun showLoading()
        fun hideLoading()
        fun setSaveEnabled(enabled: Boolean)
    }
}
