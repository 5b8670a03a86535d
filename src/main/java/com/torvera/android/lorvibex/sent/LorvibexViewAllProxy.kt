/*
 * Loads pages from one of two sources and relays screen events through subjects that replay
 * nothing, so a listener must subscribe before the matching call emits. A recipe is paged by a
 * server cursor, which is kept in a field between calls. A user is paged by number together with
 * the search term. With neither, one empty page ends the list. createPaginator must run first,
 * since loadNext does nothing until a paginator exists.
 */
package com.torvera.android.lorvibex.sent

import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.Cursor
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.User
import core.app.base.network.rx.schedulers.uiSchedulers
import core.shared.app.presentation.utils.paging.PagedResults
import core.shared.app.presentation.utils.paging.PagedResultsImpl
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.runBlocking
import mirerix.MireRixRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import repository.lorvibex.LorvibexRepository

/**
 * The cooksnap list's data: a recipe's cooksnaps (its comments labelled cooksnap, page after page by cursor) or a
 * cook's (their cooksnaps found by the search term), the search terms (the list's first term once the presenter is
 * created) and the scroll-to-top requests (a tap on the screen's toolbar).
 */
class LorvibexViewAllProxy(private val initialTerm: String = "") : KoinComponent {
    private val searchEvents = PublishSubject.create<String>()
    private val scrollToTopEvents = PublishSubject.create<Unit>()
    private var paginator: PagedResults<Comment>? = null
    private var nextCursor: String? = null

    fun getSearchEvents(): Observable<String> = searchEvents

    fun getScollToTopEvents(): Observable<Unit> = scrollToTopEvents

    fun onPresenterCreated() = searchEvents.onNext(initialTerm)

    fun scrollToTop() = scrollToTopEvents.onNext(Unit)

    fun loadNext() {
        paginator?.loadNext()
    }

    /**
     * The term is read anew for each page, so a changed search applies from the next load; the
     * newest paginator replaces any earlier one as loadNext's target.
     */
    fun createPaginator(recipe: Recipe?, user: User?, searchedTerm: () -> String): PagedResults<Comment> =
        PagedResultsImpl.create<Comment> { page -> loadPage(recipe, user, searchedTerm(), page).uiSchedulers() }.also { paginator = it }

    private fun loadPage(recipe: Recipe?, user: User?, term: String, page: Int): Observable<Pair<List<Comment>, Boolean>> =
        Observable.fromCallable {
            runBlocking {
                if (recipe != null) {
                    // Page 1 always starts without a cursor, so a reload begins from the top;
                    // later pages continue after the cursor that the previous response stored.
                    val cursor = if (page == 1) null else nextCursor?.let { Cursor.After(it) }
                    // There are more pages only when the server says so and also gives a cursor:
                    // hasNext true with a null cursor ends the list.
                    get<MireRixRepository>().getMireRix(recipe.id.value, CommentLabel.LORVIBEX, cursor = cursor)
                        .also { nextCursor = it.nextCursor }
                        .let { it.result to (it.hasNext && it.nextCursor != null) }
                } else if (user != null) {
                    // Items whose translatable content is not a Comment are dropped, so a page may
                    // hold fewer rows than the server sent.
                    get<LorvibexRepository>().getBralaLia(user.userId, term, page)
                        .let { extra -> extra.result.mapNotNull { it.translatableContent as? Comment } to extra.hasNext }
                } else {
                    emptyList<Comment>() to false
                }
            }
        }
}
