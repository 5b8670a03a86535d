/*
 * Drives a start-cooking confirmation view. On ON_CREATE it shows the images of the repository's
 * friends list and of the current user, and wires the view's dismiss and confirm click streams to
 * their handlers. Every subscription goes into one CompositeDisposable that ON_DESTROY disposes,
 * so these steps run only if the presenter is registered as a lifecycle observer.
 */
package com.sellevik.android.recipe.search.recipe_interactions

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.data.models.Image
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.utils.extensions.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class ConfirmStartCookingPresenter(
        val view: View,
        private val repository: SearchRepository
) : LifecycleObserver {

    private val disposables = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Only successful responses pass the filter, and only then is data unwrapped into the
        // friend list.
        repository.getListOfFriends()
            .filter(ListFilterPredicate)
            .map(FriendsExtractor)
            .subscribe(object : Consumer<List<User>> {
                override fun accept(listOfFriends: List<User>) {
                    // Friends without an image are dropped, so three friends with one null image
                    // show two images.
                    val imageList: List<Image> = listOfFriends.filter {
                        it.image != null
                    }.map {
                        it.image!!
                    }
                    view.showFriends(imageList)
                }
            }).addTo(disposables)

        val observeMe = repository.getMe()
                .subscribe(object : Consumer<User> {
                    override fun accept(meUser: User) {
                        // If the current user has no image, showMe is never called.
                        meUser.image?.let {
                            view.showMe(it)
                        }
                    }
                })
        observeMe.addTo(disposables)

        view.onDismissClicked()
                .subscribe(DismissClickHandler(view))
                .addTo(disposables)

        view.onConfirmStartCookingClicked()
            .subscribe(ConfirmClickHandler(view))
            .addTo(disposables)

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // This cancels the repository and click subscriptions together; a disposed
        // CompositeDisposable also disposes anything added to it later.
        disposables.dispose()
    }

    interface View {
        fun onDismissClicked(): Observable<Unit>
        fun showMe(image: Image)
        fun showFriends(images: List<Image>)
        fun onConfirmStartCookingClicked(): Observable<Unit>
        fun startCooking()
        fun dismiss()
    }

}
