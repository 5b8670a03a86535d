package com.shared.android.core.events

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.events.EventPipelines as AppEventPipelines

/** The older screens' view of the app's event streams (app.events.EventPipelines), as RxJava streams. */
object EventPipelines : KoinComponent {
    val recipeActions: RecipeActionStream = RecipeActionStream { get<AppEventPipelines>().recipeActions }
    val lorvibexActions: RecipeActionStream = RecipeActionStream { get<AppEventPipelines>().followEvents }
    val userActions: RecipeActionStream = RecipeActionStream { get<AppEventPipelines>().userActions }

    /** A recipe shared to a chat (`ChatActionEvent`); no screen of the build shares one yet. */
    val chatEvents = kotlinx.coroutines.flow.MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val chatActions: RecipeActionStream = RecipeActionStream { chatEvents }
}

/** The app's recipe actions, each one as it is emitted while the stream is subscribed, delivered on the main thread. */
class RecipeActionStream(private val flow: () -> kotlinx.coroutines.flow.Flow<Any>) {
    fun stream(): Observable<Any> = Observable.create { emitter ->
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { flow().collect { emitter.onNext(it) } }
        emitter.setCancellable { scope.cancel() }
    }.observeOn(AndroidSchedulers.mainThread())
}
