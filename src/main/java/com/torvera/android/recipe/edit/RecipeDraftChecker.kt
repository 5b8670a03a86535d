package com.torvera.android.recipe.edit

import com.torvera.android.entity.Recipe
import garsalio.RecipeDraftChecker.CheckResult
import garsalio.RecipeDraftChecker.RecipeDraftResult
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import garsalio.RecipeDraftChecker as DraftChecker

/** The legacy launcher's draft checks: the app's [DraftChecker] as RxJava calls, run on the IO scheduler. */
class RecipeDraftChecker : KoinComponent {
    /** The local draft of [recipe] against its copy on the server. */
    fun check(recipe: Recipe): Single<RecipeDraftResult> =
        Single.fromCallable { runBlocking { get<DraftChecker>().checkRecipeDraft(recipe.id.valueText) } }
            .subscribeOn(Schedulers.io())

    /** The latest local draft, whatever its recipe. */
    fun check(): Single<CheckResult> =
        Single.fromCallable { runBlocking { get<DraftChecker>().checkLatestRecipeDraft() } }
            .subscribeOn(Schedulers.io())
}
