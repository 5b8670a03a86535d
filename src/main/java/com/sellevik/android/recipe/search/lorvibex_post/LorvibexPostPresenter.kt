/*
 * Drives a screen that posts an image, a recipe and a message. At ON_CREATE it wires view events
 * and input streams into Rx subscriptions, and at ON_DESTROY it disposes all of them. Two
 * BehaviorSubjects hold the current image and recipe. These combine with message changes into a
 * ViewState stream that enables or disables submit. Submit clicks take the latest ViewState, post
 * it through the repository and send the response to the success, failure or error views. Activity
 * results from recipe and image pickers feed the subjects.
 */
package com.sellevik.android.recipe.search.lorvibex_post

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.puree.logs.LorvibexLog
import com.sellevik.android.recipe.search.utils.extensions.addTo
import com.sellevik.android.recipe.search.utils.extensions.withLatestFromAsPair
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import rx_activity_result2.e
import java.net.URI

class LorvibexPostPresenter(
        val view: View,
        private val input: LorvibexPostContract.Input,
        val repository: LorvibexPostRepository) : LifecycleObserver {

    /**
     * Holds every subscription made in onCreate and getRecipeById, so a single dispose in
     * onDestroy ends them all.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * A BehaviorSubject replays its latest value, so the setRecipeUi subscription made later in
     * onCreate still receives the recipe pushed from input just before it.
     */
    private val recipeSubject: BehaviorSubject<Recipe> = BehaviorSubject.create()
    /**
     * Replays the latest image for the same reason, because input.lorvibexImage is pushed before
     * the display subscription is made.
     */
    private val onLorvibexImageReadySubject: BehaviorSubject<LorvibexImage> = BehaviorSubject.create()

    /**
     * The submit filter and the image display both check for FromImageUri, so they act only on
     * values of that subtype.
     */
    sealed class LorvibexImage {
        class FromImageUri(val imageUri: URI) : LorvibexImage()
    }

    /**
     * A snapshot of the newest image, recipe and message; one is built each time any of the three
     * changes.
     */
    class ViewState(
            val lorvibexImage: LorvibexImage,
            val recipe: Recipe,
            val message: String
    )

    interface View {
        /**
         * General views initialization
         */
        fun initializeViews()
        fun showLorvibexImage(uri: URI)
        fun setRecipeUi(recipe: Recipe)
        /**
         * Show submitting indicator
         */
        fun showSubmitting()

        /**
         * Show a error alert to notify there is an error on submit
         */
        fun <T> showSubmitError(response: ApiResponse<T>)

        /**
         * Show and alert to notify that the Lorvibex has been submitted successfully
         */
        fun showSubmitSuccess()

        fun showSubmitFailure()

        /**
         * Hide any alert error if any has been opened
         */
        fun hideError()
        fun disableSubmit()
        fun enableSubmit()
        fun showLoading()
        fun showRecipeSection()
        fun disablePhotoClick()
        fun pickRecipe(recipeId: String): Observable<e<LorvibexPostActivity>>

        fun getRecipeClicks(): Observable<e<LorvibexPostActivity>>

        fun showGalleryPicker()

        fun getCancelClicks(): Observable<Unit>
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        with(view) {
            initializeViews()
            showLoading()

            // flatMap subscribes a fresh getRecipeClicks stream on every recipe click, and each
            // result goes to handleRecipeResult.
            val recipeClickDisposable = input.onRecipeClicked.flatMap {
                getRecipeClicks()
            }.subscribe {
                handleRecipeResult(it)
            }
            recipeClickDisposable.addTo(disposables)

            val onSubmitClick = input.onSubmitClicked.share()

            // combineLatest emits nothing until the image, the recipe and the message have each
            // emitted once. For example, with an image and a recipe but no message event, no
            // ViewState exists, so submit stays disabled.
            val viewStateObs = Observable.combineLatest(
                    onLorvibexImageReadySubject,
                    recipeSubject,
                    input.onMessageChanged,
                    Function3<LorvibexImage, Recipe, String, ViewState> { lorvibexImage, recipe, message ->
                        ViewState(lorvibexImage, recipe, message)
                    })
            .doOnNext {
                // Postability depends only on the message: "a" enables submit and "" disables it,
                // whatever the image and recipe are.
                if (it.isPostable()) {
                    view.enableSubmit()
                } else {
                    view.disableSubmit()
                }
            }
            .share()

            // Each submit click is paired with the newest ViewState. Once a request starts, the
            // button is disabled and is re-enabled only in the error branch of onLorvibexPosted.
            val submitDisposable = onSubmitClick.withLatestFromAsPair(viewStateObs)
                .filter { (_, viewState) -> viewState.lorvibexImage is LorvibexImage.FromImageUri }
                .doOnNext { showSubmitting() }
                .doOnNext { view.disableSubmit() }
                .flatMap { (_, viewState) ->
                    val imageUri = (viewState.lorvibexImage as LorvibexImage.FromImageUri).imageUri
                    // flatMap lets each click's request run on its own, and every response reaches
                    // onLorvibexPosted.
                    repository.postComment(viewState.recipe, viewState.message, imageUri)
                }
                .subscribe { r -> onLorvibexPosted(r) }
            submitDisposable.addTo(disposables)

            // Initial values from input are pushed only after the submit and ViewState chains are
            // built, so they flow into those chains.
            input.lorvibexImage?.let {
                onLorvibexImageReadySubject.onNext(it)
            }
            input.recipe?.let {
                showRecipeSection()
                recipeSubject.onNext(it)
            }

            if (input.isPhotoClickDisabled()) {
                disablePhotoClick()
            }

            recipeSubject.subscribe {
                setRecipeUi(it)
            }.addTo(disposables)

            onLorvibexImageReadySubject
                .ofType(LorvibexImage.FromImageUri::class.java)
                .map {
                    it.imageUri
                }
                .subscribe {
                    showLorvibexImage(it)
                }
                .addTo(disposables)

            // An image click passes the current recipe's title to pickRecipe, or "" when the title
            // is null, and hands the result to handleImageChooserResult.
            val imageClickDisposable = input.onImageClicked.withLatestFromAsPair(viewStateObs).flatMap {
                    pickRecipe(it.second.recipe.title ?: "")
                }
                .subscribe {
                    handleImageChooserResult(it)
                }
            imageClickDisposable.addTo(disposables)

            getCancelClicks().subscribe {
                repository.sendLog(LorvibexLog(LorvibexLog.Event.CANCEL))
            }.addTo(disposables)

            // Submit starts disabled until the first ViewState decides its state.
            disableSubmit()
            // On the gallery path only a tracking event is recorded; otherwise the gallery picker
            // opens at once.
            if (input.isFromGallery()) {
                repository.tracker.track(LorvibexLog.Event.GALLERY_LORVIBEX_POSTED)
            } else {
                view.showGalleryPicker()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // After dispose, the CompositeDisposable also disposes anything added later, such as a
        // recipe fetch that is still in flight.
        disposables.dispose()
    }

    /**
     * Hides any open error first, then reports the response. Only a failed response re-enables
     * submit, so the user can try again.
     */
    private fun <T> onLorvibexPosted(r: ApiResponse<T>) {
        with (view) {
            hideError()
            if (r.isSuccessful()) {
                repository.tracker.onPosted()
                repository.sendLog(LorvibexLog(LorvibexLog.Event.SUBMIT))
                // The success alert shows only while the repository reports a submission, and the
                // flag is cleared so the alert shows once.
                val shouldShow = repository.hasSubmitted()
                if (shouldShow) {
                    repository.clearSubmitted()
                    showSubmitSuccess()
                } else {
                    showSubmitFailure()
                }
            } else {
                view.enableSubmit()
                showSubmitError(r)
            }
        }
    }

    private fun handleRecipeResult(
            result: e<LorvibexPostActivity>) {
        // Any result other than Activity.RESULT_OK is ignored.
        when (result.a()) {
            Activity.RESULT_OK -> {
                // Bookmark and history extras are checked independently. If both names are
                // present, two fetches run and each pushes its recipe into the subject.
                val bookmarkName = result.b().extras.get(repository.recipeNameKey) as String?
                bookmarkName?.let {
                    val bookmarkPosition = result.b().extras.get(repository.recipePositionKey) as Int

                    val lorvibex = LorvibexLog(LorvibexLog.Event.GALLERY_LORVIBEX_SELECT_RECIPE_FROM_BOOKMARK)
                    lorvibex.order = bookmarkPosition.toString()
                    lorvibex.send()

                    getRecipeById(it)
                }

                val historyName = result.b().extras.get(repository.historyNameKey) as String?
                historyName?.let {
                    val historyPosition = result.b().extras.get(repository.historyPositionKey) as Int

                    val lorvibex = LorvibexLog(LorvibexLog.Event.GALLERY_LORVIBEX_SELECT_RECIPE_FROM_HISTORY)
                    lorvibex.order = historyPosition.toString()
                    lorvibex.send()

                    getRecipeById(it)
                }
            }
        }
    }

    /**
     * Non-successful responses are dropped by the filter. A successful response without a result
     * throws inside map.
     */
    private fun getRecipeById(recipeId: String) {
        repository
            .getRecipe(recipeId)
            .filter { it.isSuccessful() }
                .map { it.result ?: throw IllegalStateException("the endpoint 'GET /recipes/<id>' gives successful response without a 'result'") }
                .subscribe(recipeSubject::onNext)
                .addTo(disposables)
    }

    private fun handleImageChooserResult(
            result: e<LorvibexPostActivity>) {
        when (result.a()) {
            // Results with any other result code are ignored.
            Activity.RESULT_OK -> {
                // When no URI can be extracted, the image subject keeps its previous value.
                val imageUri = repository.extractImageUri(result.b())

                // get log information
                LorvibexLog.handleIntent(result.b())

                imageUri?.let {
                    onLorvibexImageReadySubject.onNext(LorvibexImage.FromImageUri(imageUri))
                }
            }
        }
    }

    /**
     * isPostable resolves through hasMessage and isMessageEmpty to a non-empty message check.
     */
    private fun ViewState.isPostable()
            = this.hasMessage()

    private fun ViewState.hasMessage()
            = this.isMessageEmpty().not()

    private fun ViewState.isMessageEmpty()
            = this.message.isEmpty()
}
