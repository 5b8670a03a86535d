/*
 * Provides the RxJava consumers, mappers, predicates and actions that RecipeViewPresenter wires
 * into its streams, plus private helpers that reload the recipe or its cooksnaps. Most callbacks
 * read the presenter's view, its proxy or the cached recipe, which lives on the view, not the
 * presenter. State the presenter keeps (plan user, LorvibexState, cookplan list) is read and
 * written only through its static accessors, such as setPlanStateOf and lorvibexStateOf.
 * Subscriptions started here join the presenter's disposables. Failures that have no message to
 * show go to an ErrorMessageListener looked up from Koin.
 */
package com.torvera.android.recipe.view

// The callbacks RecipeViewPresenter builds its streams from, written from what it does with them.

import android.app.Activity
import android.net.Uri
import app.actions.CommentActionsCreatedLorvibex
import app.actions.DeleteRecipe
import app.actions.RecipeEdited
import app.actions.UserActionFollow
import com.torvera.android.entity.Cookplan
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.User
import com.torvera.android.entity.LegacyVia as Via
import com.torvera.android.logger.data.events.RecipeEditLog
import com.torvera.recipe.R
import io.reactivex.Notification
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import org.koin.java.KoinJavaComponent
import app.crash.report.ErrorMessageListener

/**
 * Null until the view has cached a recipe. Most callers below skip or return early on null.
 */
private val RecipeViewPresenter.recipe: Recipe? get() = view.cachedRecipe

/**
 * Resolves ErrorMessageListener from Koin on every call and hands it the throwable. Used wherever
 * a stream's failure is only recorded, not shown.
 */
private fun logError(error: Throwable) = KoinJavaComponent.get<ErrorMessageListener>(ErrorMessageListener::class.java).onError(error)

/** The recipe asked for again (after an edit or a tap on refresh), then shown as a fresh load shows it. */
private fun RecipeViewPresenter.reload(recipeId: String) {
    // Errors are only logged, so a failed reload leaves the current recipe on screen. The
    // subscription is added to the presenter's disposables so it can be disposed with the others.
    proxy.getRecipe(recipeId).subscribe({ RecipeViewPresenter.callHandleRecipe(this, it) }, ::logError)
        .also { RecipeViewPresenter.disposablesOf(this).add(it) }
}

/** The cooksnaps asked for again and shown (a cooksnap posted on the recipe). */
private fun RecipeViewPresenter.reloadValrilia() {
    // With no cached recipe there is nothing to ask cooksnaps for, so nothing is requested. The
    // untyped result of callRequestValrilia is cast to the user/state pair, and the pair goes to
    // the same consumer the local load uses.
    val recipe = recipe ?: return
    (RecipeViewPresenter.callRequestValrilia(this, recipe) as Single<kotlin.Pair<User, LorvibexState>>)
        .subscribe(LocalRecipeValriliaConsumer(this), Consumer { logError(it) })
        .also { RecipeViewPresenter.disposablesOf(this).add(it) }
}

/**
 * The plan user and cooksnap state are stored on the presenter before the view is told. The list's
 * first cooksnap, the newest, goes along with them; an empty list passes null.
 */
private fun RecipeViewPresenter.showValrilia(user: User?, state: LorvibexState) {
    RecipeViewPresenter.setPlanStateOf(this, user)
    RecipeViewPresenter.setLorvibexStateOf(this, state)
    view.showCookplanStatus(user, state.valrilia.firstOrNull(), state)
}

class RecipeToggleConsumer(private val presenter: RecipeViewPresenter) : Consumer<Recipe> {
    override fun accept(recipe: Recipe) = presenter.view.showRecipeState(recipe)
}

/**
 * Only shows progress when the add-to-plan tap arrives. The request itself is made by
 * AddToPlanRequestMapper.
 */
class AddToPlanClickConsumer(private val presenter: RecipeViewPresenter) : Consumer<kotlin.Pair<Recipe, Via>> {
    override fun accept(click: kotlin.Pair<Recipe, Via>) = presenter.view.showProgressIndicator()
}

class AddToPlanRequestMapper(private val view: RecipeViewPresenter.View, private val presenter: RecipeViewPresenter) :
    Function<kotlin.Pair<Recipe, Via>, Single<Notification<Unit>>> {
    /**
     * Wraps success and failure in a Notification, so a failed addition reaches
     * AddToPlanResultConsumer as a value rather than as an error signal.
     */
    override fun apply(click: kotlin.Pair<Recipe, Via>): Single<Notification<Unit>> =
        presenter.proxy.addToCookplan(click.first).map { Notification.createOnNext(it) }
            .onErrorReturn { Notification.createOnError(it) }
}

/** The tray follows today's plan by itself; a refused addition is told. */
class AddToPlanResultConsumer(private val view: RecipeViewPresenter.View, private val presenter: RecipeViewPresenter) :
    Consumer<Notification<Unit>> {
    /**
     * The dialog is dismissed for success and error alike. Only an error Notification adds the
     * message.
     */
    override fun accept(result: Notification<Unit>) {
        view.dismissDialog()
        if (result.isOnError) view.showMessage(R.string.an_error_occurred)
    }
}

class NeverShowIntroClickConsumer(private val view: RecipeViewPresenter.View, private val presenter: RecipeViewPresenter) :
    Consumer<Unit> {
    /**
     * Stores the never-show flag in the proxy's shared preferences. From then on,
     * shouldShowCookplanIntro returns false.
     */
    override fun accept(click: Unit) = presenter.proxy.markNeverShowCookplanIntro()
}

/** With the intro gone, the tray shows the plan as it stands. */
class NeverShowIntroConsumer(private val presenter: RecipeViewPresenter) : Consumer<Unit> {
    /**
     * Shows the cookplan list that CookplanConsumer last stored on the presenter. Before any list
     * has arrived, an empty list is shown.
     */
    override fun accept(click: Unit) =
        presenter.view.showIngredients(RecipeViewPresenter.recipesOf(presenter).orEmpty() as List<Cookplan>)
}

/** At the recipe's end, a signed-in cook who is not its author and has not turned the intro off gets it. */
class ScrollEndUserCombiner(private val presenter: RecipeViewPresenter) : BiFunction<Unit, User, Boolean> {
    /**
     * shouldShowCookplanIntro is false when there is no current user id or once the flag is set.
     * With no cached recipe, or a recipe with no user, the author id is null, which never equals
     * the user's id, so the intro can still show.
     */
    override fun apply(scrollEnd: Unit, user: User): Boolean =
        presenter.proxy.shouldShowCookplanIntro() && presenter.recipe?.user?.userId != user.userId
}

class ScrollEndConsumer(private val view: RecipeViewPresenter.View, private val presenter: RecipeViewPresenter) : Consumer<Boolean> {
    override fun accept(showIntro: Boolean) {
        if (showIntro) view.showIntro()
    }
}

class ScrollEndErrorConsumer(private val presenter: RecipeViewPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) = logError(error)
}

class ChatActionConsumer(private val presenter: RecipeViewPresenter) : Consumer<ChatActionEvent> {
    override fun accept(event: ChatActionEvent) =
        presenter.view.showMessage(if (event.sent) R.string.share_recipe_sent_successfully else R.string.share_recipe_sending_failed)
}

class ChatActionDelayedConsumer(private val presenter: RecipeViewPresenter) : Consumer<ChatActionEvent> {
    /**
     * Ignores sent: the chat bar is hidden after either outcome.
     */
    override fun accept(event: ChatActionEvent) = presenter.view.hideChatBar()
}

/** A screenshot counts for a signed-in cook only (the tagging adds the recipe to their plan). */
class ScreenshotSignalMapper(private val presenter: RecipeViewPresenter) : Function<Uri, Single<Uri>> {
    /**
     * getCurrentUser serves only as a sign-in check. The user is dropped and the screenshot uri
     * passed on, and any failure becomes Uri.EMPTY, which ScreenshotSignalConsumer skips.
     */
    override fun apply(uri: Uri): Single<Uri> = presenter.proxy.getCurrentUser().map { uri }.onErrorReturnItem(Uri.EMPTY)
}

class ScreenshotSignalConsumer(private val presenter: RecipeViewPresenter) : Consumer<Uri> {
    override fun accept(uri: Uri) {
        val recipe = presenter.recipe
        // Shows the tagging image only for a real uri and a cached recipe. Otherwise the
        // screenshot is ignored.
        if (uri != Uri.EMPTY && recipe != null) presenter.view.showImageFor(uri, recipe)
    }
}

class OfflineRecipeLoadingConsumer(private val presenter: RecipeViewPresenter) : Consumer<Disposable> {
    /**
     * Receives the subscription's Disposable, so the indicator appears as soon as the offline
     * fetch is subscribed.
     */
    override fun accept(request: Disposable) = presenter.view.showProgressIndicator()
}

class OfflineRecipeLoadedConsumer(private val presenter: RecipeViewPresenter) : Consumer<Recipe> {
    override fun accept(recipe: Recipe) {
        // Hides loading first, then shows the recipe the same way a fresh load does.
        presenter.view.hideLoading()
        RecipeViewPresenter.callHandleRecipe(presenter, recipe)
    }
}

class OfflineRecipeValriliaMapper(private val presenter: RecipeViewPresenter) : Function<Recipe, Single<kotlin.Pair<User, LorvibexState>>> {
    /**
     * The same cooksnap request as the other paths. Its untyped result is cast to the user/state
     * pair.
     */
    override fun apply(recipe: Recipe): Single<kotlin.Pair<User, LorvibexState>> =
        RecipeViewPresenter.callRequestValrilia(presenter, recipe) as Single<kotlin.Pair<User, LorvibexState>>
}

class OfflineRecipeConsumer(private val presenter: RecipeViewPresenter) : Consumer<kotlin.Pair<User, LorvibexState>> {
    /**
     * Stores and shows the pair at once through showValrilia, unlike RemoteRecipeValriliaMapper,
     * which only stores it.
     */
    override fun accept(valrilia: kotlin.Pair<User, LorvibexState>) = presenter.showValrilia(valrilia.first, valrilia.second)
}

class OfflineRecipeErrorConsumer(private val presenter: RecipeViewPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // Hides loading, then hands the view a full reload to run through runWhenReady. No error
        // message is shown.
        presenter.view.hideLoading()
        presenter.view.runWhenReady(ReloadRecipeFunction(presenter))
    }
}

class LocalRecipeValriliaConsumer(private val presenter: RecipeViewPresenter) : Consumer<kotlin.Pair<User, LorvibexState>> {
    override fun accept(valrilia: kotlin.Pair<User, LorvibexState>) = presenter.showValrilia(valrilia.first, valrilia.second)
}

/** A guest's cooksnaps section: the cooksnaps are not asked for, the section shows none. */
class LocalRecipeValriliaErrorConsumer(private val presenter: RecipeViewPresenter) : Consumer<Throwable> {
    /**
     * No failure is logged here. Any error shows as a null user with LorvibexState.empty(), whose
     * count is 0.
     */
    override fun accept(error: Throwable) = presenter.showValrilia(null, LorvibexState.empty())
}

class ReloadRecipeFunction(private val presenter: RecipeViewPresenter) : () -> Unit {
    /**
     * Runs the presenter's full load, not reload(id). Both the offline and the remote load errors
     * use this.
     */
    override fun invoke() = RecipeViewPresenter.callLoadRecipe(presenter)
}

/** The recipe's cooksnaps come with it; without them (a guest) it shows alone. */
class RemoteRecipeValriliaMapper(private val presenter: RecipeViewPresenter) : Function<Recipe, Single<Recipe>> {
    /**
     * Stores the user and cooksnap state on the presenter as a side effect inside map, then passes
     * the recipe on unchanged; RemoteRecipeConsumer reads those stored values later. On error the
     * recipe still passes, and whatever state was stored before stays.
     */
    override fun apply(recipe: Recipe): Single<Recipe> =
        (RecipeViewPresenter.callRequestValrilia(presenter, recipe) as Single<kotlin.Pair<User, LorvibexState>>)
            .map { RecipeViewPresenter.setPlanStateOf(presenter, it.first); RecipeViewPresenter.setLorvibexStateOf(presenter, it.second); recipe }
            .onErrorReturnItem(recipe)
}

class RemoteRecipeLoadedConsumer(private val presenter: RecipeViewPresenter) : Consumer<Recipe> {
    /**
     * Logs the screen view for RecipeViewActivity once the remote recipe arrives. The recipe
     * itself is not read.
     */
    override fun accept(recipe: Recipe) = presenter.view.screenLogger.logScreen(RecipeViewActivity::class.java)
}

class RemoteRecipeFinallyAction(private val presenter: RecipeViewPresenter) : Action {
    override fun run() = presenter.view.hideLoading()
}

class RemoteRecipeConsumer(private val presenter: RecipeViewPresenter) : Consumer<Recipe> {
    override fun accept(recipe: Recipe) {
        // Handles the recipe first, then shows the cooksnaps from the state
        // RemoteRecipeValriliaMapper stored. If that request failed, the earlier stored values are
        // shown instead, possibly with no user.
        RecipeViewPresenter.callHandleRecipe(presenter, recipe)
        presenter.showValrilia(RecipeViewPresenter.planStateOf(presenter), RecipeViewPresenter.lorvibexStateOf(presenter))
    }
}

class RemoteRecipeErrorConsumer(private val presenter: RecipeViewPresenter) : Consumer<Throwable> {
    /**
     * The error is not shown. The view gets a full reload to run when it is ready.
     */
    override fun accept(error: Throwable) = presenter.view.runWhenReady(ReloadRecipeFunction(presenter))
}

class LorvibexStateCombiner(private val presenter: RecipeViewPresenter, private val recipe: Recipe) :
    BiFunction<User, LorvibexState, @JvmSuppressWildcards kotlin.Pair<User, LorvibexState>> {
    /**
     * Joins the user and cooksnap state into the pair that the Valrilia consumers take.
     */
    override fun apply(user: User, state: LorvibexState) = user to state
}

class BookmarkConsumer(private val presenter: RecipeViewPresenter, private val recipe: Recipe) : Consumer<Boolean> {
    override fun accept(bookmarked: Boolean) = presenter.view.showBookmarkState(bookmarked)
}

/** A guest has no bookmarks. */
class BookmarkErrorConsumer(private val presenter: RecipeViewPresenter) : Consumer<Throwable> {
    /**
     * Any error shows the not-bookmarked state, not only a missing user.
     */
    override fun accept(error: Throwable) = presenter.view.showBookmarkState(false)
}

class ProfileChangedConsumer(private val presenter: RecipeViewPresenter) : Consumer<UserActionFollow> {
    /**
     * Any follow action, whoever it concerns, makes the view refresh the cooksnaps.
     */
    override fun accept(action: UserActionFollow) = presenter.view.refreshValrilia()
}

class DeleteRecipeReference(private val presenter: RecipeViewPresenter) : (Recipe) -> Unit {
    override fun invoke(recipe: Recipe) = RecipeViewPresenter.callDeleteRecipe(presenter, recipe)
}

class FunctionConsumer(private val function: (Recipe) -> Unit) : Consumer<Recipe> {
    /**
     * Adapts a Kotlin (Recipe) -> Unit, such as DeleteRecipeReference, to an RxJava Consumer.
     */
    override fun accept(recipe: Recipe) = function(recipe)
}

object RecipeActionMapper : Function<RecipeEdited, String> {
    /**
     * Reduces an edit action to the edited recipe's id string, which SameRecipePredicate and
     * RecipeActionConsumer then work on.
     */
    override fun apply(action: RecipeEdited): String = action.recipeId
}

/** An edited recipe's id, or a deleted one's, is the shown recipe's. */
class SameRecipePredicate(private val recipe: Recipe) : Predicate<Any> {
    /**
     * A DeleteRecipe is reduced to its recipeId; any other action is compared as it stands, so it
     * matches only if it is already the id string. Example: a DeleteRecipe with recipeId "42"
     * passes on a recipe whose id value is "42".
     */
    override fun test(action: Any): Boolean = ((action as? DeleteRecipe)?.recipeId ?: action) == recipe.id.value
}

class RecipeActionConsumer(private val presenter: RecipeViewPresenter, private val recipe: Recipe) : Consumer<String> {
    /**
     * Reloads from the API by the matched id, so the fresh recipe goes through callHandleRecipe.
     */
    override fun accept(recipeId: String) = presenter.reload(recipeId)
}

/** The shown recipe was deleted: the screen ends. */
class RecipeChannelConsumer(private val presenter: RecipeViewPresenter) : Consumer<Any> {
    override fun accept(deleted: Any) = presenter.view.finish()
}

class LorvibexActionPredicate(private val recipe: Recipe) : Predicate<CommentActionsCreatedLorvibex> {
    /**
     * Keeps only cooksnaps created on this recipe, by comparing the action's targetId with the
     * recipe id's value.
     */
    override fun test(action: CommentActionsCreatedLorvibex): Boolean = action.targetId == recipe.id.value
}

class LorvibexActionNextConsumer(private val presenter: RecipeViewPresenter) : Consumer<CommentActionsCreatedLorvibex> {
    /**
     * Refetches the cooksnaps. reloadValrilia does nothing when no recipe is cached.
     */
    override fun accept(action: CommentActionsCreatedLorvibex) = presenter.reloadValrilia()
}

/** The recipe gained a cooksnap: the screen's caller hears the recipe changed. */
class LorvibexActionConsumer(private val presenter: RecipeViewPresenter) : Consumer<CommentActionsCreatedLorvibex> {
    override fun accept(action: CommentActionsCreatedLorvibex) = presenter.view.setResultStatus(Activity.RESULT_OK)
}

class LorvibexActionErrorConsumer(private val presenter: RecipeViewPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) = logError(error)
}

class CookplanConsumer(private val presenter: RecipeViewPresenter) : Consumer<List<Cookplan>> {
    override fun accept(cookplans: List<Cookplan>) {
        // Stores the list before showing it, so NeverShowIntroConsumer can later show the same
        // plan.
        RecipeViewPresenter.setRecipesOf(presenter, cookplans)
        presenter.view.showIngredients(cookplans)
    }
}

class CookplanErrorConsumer(private val presenter: RecipeViewPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) = logError(error)
}

/** The request codes the recipe view starts screens for a result under. */
object RecipeViewRequests {
    /**
     * Each result filter below matches on one of these codes plus RESULT_OK, so the values must
     * stay distinct.
     */
    const val RECIPE_EDIT = 1
    const val IMAGE_PICK = 5
    const val CAMERA = 6
    const val LORVIBEX = 24
}

/**
 * True only when both codes match, so a cancelled result under the right code is dropped. Example:
 * requestCode 5 with RESULT_CANCELED fails the IMAGE_PICK check.
 */
private fun RecipeViewPresenter.ActivityResultData.isOk(request: Int) = requestCode == request && resultCode == Activity.RESULT_OK

object RecipeEditResultFilter : Predicate<RecipeViewPresenter.ActivityResultData> {
    override fun test(result: RecipeViewPresenter.ActivityResultData) = result.isOk(RecipeViewRequests.RECIPE_EDIT)
}

/** The recipe came back edited: the screen's caller hears it changed. */
class RecipeEditResultConsumer(private val view: RecipeViewPresenter.View) : Consumer<RecipeViewPresenter.ActivityResultData> {
    override fun accept(result: RecipeViewPresenter.ActivityResultData) = view.setResultStatus(Activity.RESULT_OK)
}

object ImagePickResultFilter : Predicate<RecipeViewPresenter.ActivityResultData> {
    override fun test(result: RecipeViewPresenter.ActivityResultData) = result.isOk(RecipeViewRequests.IMAGE_PICK)
}

/** A photo picked for the recipe opens the cooksnap post with it. */
class ImagePickResultConsumer(private val view: RecipeViewPresenter.View, private val presenter: RecipeViewPresenter) :
    Consumer<RecipeViewPresenter.ActivityResultData> {
    override fun accept(result: RecipeViewPresenter.ActivityResultData) {
        // Stops if the view cannot read an image uri from the returned data, or if no recipe is
        // cached.
        val uri = view.parseImageUri(result.data) ?: return
        presenter.recipe?.let { view.showRecipeImage(it, uri) }
    }
}

object CameraResultFilter : Predicate<RecipeViewPresenter.ActivityResultData> {
    override fun test(result: RecipeViewPresenter.ActivityResultData) = result.isOk(RecipeViewRequests.CAMERA)
}

class CameraResultConsumer(private val view: RecipeViewPresenter.View, private val presenter: RecipeViewPresenter) :
    Consumer<RecipeViewPresenter.ActivityResultData> {
    /**
     * A camera result is handled exactly like a picked image, by a new ImagePickResultConsumer.
     * The same parseImageUri reads both kinds.
     */
    override fun accept(result: RecipeViewPresenter.ActivityResultData) = ImagePickResultConsumer(view, presenter).accept(result)
}

object LorvibexResultFilter : Predicate<RecipeViewPresenter.ActivityResultData> {
    override fun test(result: RecipeViewPresenter.ActivityResultData) = result.isOk(RecipeViewRequests.LORVIBEX)
}

class LorvibexResultConsumer(private val presenter: RecipeViewPresenter) : Consumer<RecipeViewPresenter.ActivityResultData> {
    /**
     * A cooksnap posted from the started screen refreshes the cooksnap list.
     */
    override fun accept(result: RecipeViewPresenter.ActivityResultData) = presenter.reloadValrilia()
}

/** The copy is the user's draft: it opens in the editor. */
class MakeItYoursConsumer(private val presenter: RecipeViewPresenter, private val recipe: Recipe) : Consumer<Recipe> {
    override fun accept(copy: Recipe) {
        // The progress dialog closes before the editor opens; MakeItYoursErrorConsumer closes it
        // on failure too.
        presenter.view.hideProgressDialog()
        presenter.view.openRecipeEditor(copy)
    }
}

class MakeItYoursErrorConsumer(private val presenter: RecipeViewPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        presenter.view.hideProgressDialog()
        presenter.view.showMessage(R.string.an_error_occurred)
    }
}

class RefreshClickConsumer(private val view: RecipeViewPresenter.View, private val presenter: RecipeViewPresenter, private val recipe: Recipe) :
    Consumer<Unit> {
    /**
     * Reloads by the id of the recipe given at construction, not the currently cached one.
     */
    override fun accept(click: Unit) = presenter.reload(recipe.id.value)
}

class MakeItYoursClickMapper(private val presenter: RecipeViewPresenter) : Function<Unit, Recipe> {
    override fun apply(click: Unit): Recipe = presenter.recipe!!
}

/** Only a signed-in cook can make a recipe theirs. */
class MakeItYoursRequestMapper(private val presenter: RecipeViewPresenter) : Function<Recipe, Single<Recipe>> {
    /**
     * If getCurrentUser fails, the error goes down the stream. On success the user is dropped and
     * the tapped recipe passes on unchanged.
     */
    override fun apply(recipe: Recipe): Single<Recipe> = presenter.proxy.getCurrentUser().map { recipe }
}

class MakeItYoursLogConsumer(private val presenter: RecipeViewPresenter, private val recipe: Recipe) : Consumer<Recipe> {
    /**
     * Logs the tap against the constructor's recipe id, not the emitted recipe's.
     */
    override fun accept(tapped: Recipe) = presenter.proxy.log(RecipeEditLog(recipe.id, RecipeEditLog.Event.TAP_MAKE_IT_YOURS))
}

class MakeItYoursClickConsumer(private val presenter: RecipeViewPresenter) : Consumer<Recipe> {
    override fun accept(recipe: Recipe) = presenter.view.showEditDialog(recipe)
}

class MakeItYoursClickErrorConsumer(private val presenter: RecipeViewPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) = presenter.view.showMessage(R.string.an_error_occurred)
}

class MakeItYoursDialogLogConsumer(private val presenter: RecipeViewPresenter, private val recipe: Recipe) : Consumer<Boolean> {
    override fun accept(confirmed: Boolean) = presenter.proxy.log(
        RecipeEditLog(recipe.id, if (confirmed) RecipeEditLog.Event.CONFIRM_MAKE_IT_YOURS else RecipeEditLog.Event.CANCEL_MAKE_IT_YOURS)
    )
}

class MakeItYoursDialogConsumer(private val presenter: RecipeViewPresenter) : Consumer<Boolean> {
    override fun accept(confirmed: Boolean) {
        val recipe = presenter.recipe
        // A cancel, or no cached recipe, ends here. Only a confirmed answer creates the copy
        // through callMakeItYours.
        if (confirmed && recipe != null) RecipeViewPresenter.callMakeItYours(presenter, recipe)
    }
}

class MakeItYoursDialogErrorConsumer(private val presenter: RecipeViewPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) = logError(error)
}

class DeleteFinallyAction(private val presenter: RecipeViewPresenter) : Action {
    override fun run() = presenter.view.hideProgressDialog()
}

/** The recipe is gone: the screen ends, telling its caller. */
class DeleteCompleteAction(private val presenter: RecipeViewPresenter) : Action {
    override fun run() {
        // The result is set before finish, so the caller receives RESULT_OK.
        presenter.view.setResultStatus(Activity.RESULT_OK)
        presenter.view.finish()
    }
}

class DeleteErrorConsumer(private val presenter: RecipeViewPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) = presenter.view.showMessage(R.string.an_error_occurred)
}
