package com.torvera.android.ui.views.follow

import app.follow2.FollowRepository
import com.torvera.android.entity.Relationship
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.UserId
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The follow button of a screen about one [user]: it loads whether the signed-in user follows him and follows him on
 * [follow]. The signed-in user himself, or no user, gets no button.
 */
class FollowPresenter(private val view: View, private val user: User) : KoinComponent {
    private val repository: FollowRepository = get()
    private val disposables = CompositeDisposable()
    private var isMyFollower = false

    interface View {
        fun setRelationship(relationship: Relationship)

        /** The screen may offer following (the button shows once the relationship says he is not followed). */
        fun enableFollow()

        fun hideFollow()

        fun showFollowButton()
    }

    fun bind(canFollow: Boolean) {
        if (user.isMyself || user.userId == UserId()) {
            view.hideFollow()
            return
        }
        if (canFollow) view.enableFollow()
        disposables.add(io { repository.getRelationship(user.userId.value) }.subscribe({
            isMyFollower = it.isMyFollower
            view.setRelationship(it)
        }) { })
    }

    fun follow() {
        view.hideFollow()
        disposables.add(io { repository.followUser(user.userId) }.subscribe({
            view.setRelationship(Relationship(isFollowedByMe = true, isMyFollower = isMyFollower))
        }, { view.showFollowButton() }))
    }

    fun dispose() = disposables.dispose()

    private fun <T : Any> io(call: suspend () -> T): Observable<T> =
        Observable.fromCallable { runBlocking { call() } }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
