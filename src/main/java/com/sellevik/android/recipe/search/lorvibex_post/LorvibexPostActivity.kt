/*
 * A screen for composing a post from a photo, an optional recipe and a message, started through
 * the companion's two launchers. Launchers put every value in the intent as a JSON string, and
 * lazy properties decode those extras on first access. onCreate builds a LorvibexPostPresenter
 * with this activity in both its view and input roles. The presenter then drives the screen
 * through the view methods and reads clicks, text changes and cancel signals from the observable
 * properties. A cancel reaches it only after the user confirms the back-press dialog, which
 * finishes the activity and then emits on the cancel subject.
 */
package com.sellevik.android.recipe.search.lorvibex_post

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.text.SpannableStringBuilder
import android.view.View
import com.torvera.lorvibex.R
import com.google.gson.reflect.TypeToken
import com.sellevik.android.recipe.search.BookmarksTabFactory
import com.sellevik.android.recipe.search.ScreenTracker
import com.sellevik.android.recipe.search.data.JsonConverter
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.data.models.RecipeAttachment
import com.sellevik.android.recipe.search.dialogs.LorvibexThanksDialog
import com.sellevik.android.recipe.search.events.CommentEvent
import com.sellevik.android.recipe.search.events.EventBus
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.images.ImageLoader
import com.sellevik.android.recipe.search.puree.logs.LorvibexLog
import com.sellevik.android.recipe.search.utils.ErrorMessages
import com.sellevik.android.recipe.search.utils.KeyboardUtils
import com.sellevik.android.recipe.search.utils.LocaleContextWrapper
import com.sellevik.android.recipe.search.utils.extensions.applyBold
import com.sellevik.android.recipe.search.utils.extensions.fromHtml
import com.sellevik.android.recipe.search.view_components.image.Transition
import com.sellevik.android.recipe.search.view_components.image.chooser.ImageChooserActivity
import com.sellevik.android.recipe.search.views.alerts.LoadingDialog
import com.sellevik.android.recipe.search.views.alerts.Toaster
import com.sellevik.android.recipe.search.views.components.ActionWithTextButton
import com.sellevik.android.recipe.search.views.dialogs.ConfirmDialogs2
import com.sellevik.android.recipe.search.views.font.FontIcons
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.net.URI
import kotlinx.android.synthetic.main.activity_lorvibex_post.*
import rx_activity_result2.Result
import rx_activity_result2.RxActivityResult
import tourguide.tourguide.Overlay
import tourguide.tourguide.TourGuide

class LorvibexPostActivity : AppCompatActivity(), LorvibexPostPresenter.View2,
    LorvibexPostContract.Input {

    companion object Navigator {
        val recipeKey = "recipeKey"
        val photoReportImageUriKey = "photoReportImageUriKey"
        val disablePhotoClickKey = "disablePhotoClickKey"
        val recipeAttachmentKey = "recipeAttachmentKey"
        val fromGalleryKey = "fromGallery"

        /**
         * Converts the Android Uri to java.net.URI through its string form, and that constructor
         * throws URISyntaxException when the string is not valid URI syntax.
         */
        fun startWithRecipe(activity: Activity,
                            recipe: Recipe,
                            photoReportImageUri: Uri,
                            fromFab: Boolean) {
            val intent = Intent(activity, LorvibexPostActivity::class.java)
            // Extras are passed as JSON strings
            val recipeExtras = intent.extras ?: Bundle()
            recipeExtras.putString(recipeKey, JsonConverter.toJson(recipe, object : TypeToken<Recipe>() {}.type))
            intent.putExtras(recipeExtras)
            val uriExtras = intent.extras ?: Bundle()
            uriExtras.putString(photoReportImageUriKey, JsonConverter.toJson(URI(photoReportImageUri.toString()), object : TypeToken<URI>() {}.type))
            intent.putExtras(uriExtras)
            // The log event is attached to the intent before startActivity so that it travels with
            // the launch.
            if(fromFab) {
                LorvibexLog(LorvibexLog.Event.FAB_SENT).putEventExtra(intent)
            }
            activity.startActivity(intent)
        }

        /**
         * Adds no recipe, so the started screen's recipe stays null unless a recipe attachment
         * extra is present; each flag is stored as JSON text, for example true becomes "true".
         */
        fun startWithPhoto(activity: Activity,
                           photoReportImageUri: Uri,
                           disablePhotoClick: Boolean,
                           fromGallery: Boolean) {
            val intent = Intent(activity, LorvibexPostActivity::class.java)
            val uriExtras = intent.extras ?: Bundle()
            uriExtras.putString(photoReportImageUriKey, JsonConverter.toJson(URI(photoReportImageUri.toString()), object : TypeToken<URI>() {}.type))
            intent.putExtras(uriExtras)
            val disablePhotoClickExtras = intent.extras ?: Bundle()
            disablePhotoClickExtras.putString(disablePhotoClickKey, JsonConverter.toJson(disablePhotoClick, object : TypeToken<Boolean>() {}.type))
            intent.putExtras(disablePhotoClickExtras)
            val fromGalleryExtras = intent.extras ?: Bundle()
            fromGalleryExtras.putString(fromGalleryKey, JsonConverter.toJson(fromGallery, object : TypeToken<Boolean>() {}.type))
            intent.putExtras(fromGalleryExtras)
            activity.startActivity(intent)
        }
    }

    private var tourGuide: TourGuide? = null

    /**
     * Looked up lazily in the toolbar's root view, so the first access must come after
     * setContentView has inflated headerToolbar.
     */
    val endActionButton: ActionWithTextButton by lazy {
        headerToolbar.rootView.findViewById(R.id.endActionButton) as ActionWithTextButton
    }

    /**
     * Falls back to the recipe inside recipeAttachment when there is no extras bundle or the
     * recipeKey decode yields null.
     */
    val recipe: Recipe? by lazy {
        var recipe = intent.extras?.let {
            JsonConverter.fromJson<Recipe>(it.getString(recipeKey), object : TypeToken<Recipe>() {}.type)
        }
        if (recipe == null) {
            recipe = recipeAttachment?.recipe
        }
        recipe
    }

    /**
     * Null when there is no extras bundle or the decode yields null; getPostRequest then returns
     * null as well.
     */
    private val photoReportImageUri: URI? by lazy {
        intent.extras?.let {
            JsonConverter.fromJson<URI>(it.getString(photoReportImageUriKey), object : TypeToken<URI>() {}.type)
        }
    }

    /**
     * A null here is read as false by isPhotoClickDisabled.
     */
    private val disablePhotoClick: Boolean? by lazy {
        intent.extras?.let {
            JsonConverter.fromJson<Boolean>(it.getString(disablePhotoClickKey), object : TypeToken<Boolean>() {}.type)
        }
    }

    private val recipeAttachment: RecipeAttachment? by lazy {
        intent.extras?.let {
            JsonConverter.fromJson<RecipeAttachment>(it.getString(recipeAttachmentKey), object : TypeToken<RecipeAttachment>() {}.type)
        }
    }

    /**
     * Defaults to false when there is no extras bundle or the decode yields null.
     */
    override val fromGallery: Boolean by lazy {
        intent.extras?.let {
            JsonConverter.fromJson<Boolean>(it.getString(fromGalleryKey), object : TypeToken<Boolean>() {}.type)
        } ?: false
    }

    /**
     * onBackPressed is the only place that emits on this subject; hide() hands subscribers only
     * the Observable side, so they cannot push values into it.
     */
    private val onLorviBexPostCancelledSignalsSubject: PublishSubject<Unit> = PublishSubject.create()
    private val cancelSignals: Observable<Unit> = onLorviBexPostCancelledSignalsSubject.hide()

    /**
     * One dialog instance is reused: showSubmitting shows it and hideError hides it.
     */
    private val loadingDialog = LoadingDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lorvibex_post)

        // The activity is passed twice, once as the view and once as the input; no field of the
        // activity keeps the presenter.
        val presenter = LorvibexPostPresenter(
                this,
                this,
                LorvibexPostRepository()
                                             )

        lifecycle.a(presenter)
    }

    /**
     * Hides the keyboard first; the tour is built only while getCurrentRecipe is null, so
     * tourGuide otherwise stays null.
     */
    override fun showLoading() {
        KeyboardUtils.hideKeyboard(window.decorView)

        // Point the user at the recipe picker while no recipe is chosen
        if(getCurrentRecipe() == null) {
            tourGuide = TourGuide
                    .a(this)
                    .a(TourGuide.Technique.CLICK)
                    .a(tourguide.tourguide.b())
                    .a(Overlay().a(Overlay.Style.RECTANGLE))
                    .a(recipeTitleContainer)
        }
    }

    override fun showGalleryPicker() {
        // post queues the focus request on the UI thread, so it runs after work already queued,
        // such as the pending layout pass.
        lorvibexBodyEditText.post {
            lorvibexBodyEditText.requestFocus()
        }
    }

    override fun showSubmitButton() {
        // A disabled, non-clickable view does not perform clicks, so taps on the image do nothing
        // after this.
        with(lorvibexImage) {
            isEnabled = false
            isClickable = false
        }
    }

    override fun showRecipeSection() {
        // Locks the recipe container the same way and hides the arrow that hints the recipe can be
        // changed.
        with(lorvibexRecipeContainer) {
            isEnabled = false
            isClickable = false
        }
        dropDownArrow.visibility = View.GONE
    }

    override fun getRecipeClicks(): Observable<Result<LorvibexPostActivity>> {
        // The log is sent each time this method is called, not when the returned Observable is
        // subscribed.
        LorvibexLog(LorvibexLog.Event.GALLERY_LORVIBEX_OPEN_RECIPE_LIST).send()
        return BookmarksTabFactory.pickRecipe(this)
    }

    /**
     * This opens ImageChooserActivity with a STACK transition, no lorvibex header and the given
     * title. The result comes back as an Observable.
     */
    override fun pickRecipe(recipeTitle: String): Observable<Result<LorvibexPostActivity>> {
        val intent = Intent(this, ImageChooserActivity::class.java)
        val transitionExtras = intent.extras ?: Bundle()
        transitionExtras.putString(ImageChooserActivity.ExtraKeys.transitionKey,
                JsonConverter.toJson(Transition.STACK, object : TypeToken<Transition>() {}.type))
        intent.putExtras(transitionExtras)
        val headerExtras = intent.extras ?: Bundle()
        headerExtras.putString(ImageChooserActivity.ExtraKeys.shouldShowLorvibexHeaderKey,
                JsonConverter.toJson(false, object : TypeToken<Boolean>() {}.type))
        intent.putExtras(headerExtras)
        val titleExtras = intent.extras ?: Bundle()
        titleExtras.putString(ImageChooserActivity.ExtraKeys.titleHeaderKey,
                JsonConverter.toJson(recipeTitle, object : TypeToken<String>() {}.type))
        intent.putExtras(titleExtras)
        return RxActivityResult.on(this).startIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, for example after the chooser closes, so
        // the screen is tracked each time.
        ScreenTracker.track(LorvibexPostActivity::class.java)
    }

    private val disposables = io.reactivex.disposables.a()

    override fun onDestroy() {
        disposables.a()
        super.onDestroy()
    }

    override fun initializeViews() {
        // The toolbar's back icon goes through onBackPressed, so it shows the same confirm dialog
        // as the system back button.
        headerToolbar.setStartIconViewClickListener(View.OnClickListener { onBackPressed(); })
        headerToolbar.setEndActionTitle(getString(R.string.share))
        headerToolbar.setStartIcon(FontIcons.IconFactory.create(this))
    }

    override fun showRecipe(recipe: Recipe) {
        recipeTitleTextView.text = recipe.title
        recipeTitleTextView.setTextColor(ContextCompat.getColor(this, R.color.recipe_title))

        // Uses summary when description is null. For author "Ana" and description "Quick soup",
        // the text becomes "Ana: Quick soup" with characters 0 to 3 in bold; a null or blank
        // description shows only the author name, parsed as HTML.
        val description = recipe.description ?: recipe.summary
        recipeDescriptionTextView.visibility = View.VISIBLE
        if (description.isNullOrBlank()) {
            recipeDescriptionTextView.text = recipe.author.name.fromHtml()
        } else {
            val text = recipe.author.name + ": " + description
            val spannableText = SpannableStringBuilder(text)
            // The bold span length is zero when the author name is null.
            recipeDescriptionTextView.text = spannableText.applyBold(0, recipe.author.name?.length ?: 0)
        }

        // The safe call makes this a no-op when showLoading built no tour.
        tourGuide?.a()
    }

    override fun enableSubmit() {
        endActionButton.isEnabled = true
    }

    override fun disableSubmit() {
        endActionButton.isEnabled = false
    }

    override fun showLorvibexImage(lorvibexImageUri: URI) {
        // Converts the java.net.URI back to an Android Uri through its string; the placeholder
        // shows until the image loads.
        val parsed = Uri.parse(lorvibexImageUri.toString())
        ImageLoader.get(this)
                .load(parsed)
                .placeholder(R.drawable.placeholder_recipe_square)
                .into(lorvibexImage)
    }

    /**
     * super is not called, so back never closes the screen directly; it closes only through the
     * confirm dialog's callback.
     */
    override fun onBackPressed() {
        ConfirmDialogs2.show(this) {
            // finish does not destroy the activity synchronously, so the cancel signal emitted
            // below still reaches subscribers.
            finish()
            if (fromGallery) {
                LorvibexLog(LorvibexLog.Event.GALLERY_LORVIBEX_CANCEL).send()
            }
            onLorviBexPostCancelledSignalsSubject.onNext(Unit)
        }
    }

    override fun showSubmitting() {
        loadingDialog.show(this, R.string.loading)
    }

    override fun hideError() {
        loadingDialog.hide()
    }

    override fun <T> showError(response: ApiResponse<T>) {
        // ErrorMessages turns the API response into the message text shown in the dialog.
        Toaster.MessageDialog.show(
                this,
                ErrorMessages.fromResponse(this, response)
                                  )
    }

    override fun showSubmitSuccess() {
        KeyboardUtils.hideKeyboard(window.decorView)
        val dialog = LorvibexThanksDialog()
        // When the thanks dialog is done, it runs showSubmitFailure, which posts the recipe event
        // and finishes the activity.
        dialog.setOnDone {
            showSubmitFailure()
        }
        dialog.show(supportFragmentManager, LorvibexThanksDialog.TAG)
    }

    override fun showSubmitFailure() {
        // The CommentEvent, carrying the recipe and true, is posted only when a recipe exists;
        // finish runs either way.
        recipe?.let { EventBus.instance.post(CommentEvent(it, true)) }
        finish()
    }

    override fun attachBaseContext(base: Context) {
        // The base is wrapped before super, so the activity's resources come from the wrapped
        // context.
        super.attachBaseContext(LocaleContextWrapper.wrap(base))
    }

    override fun getCancelClicks(): Observable<Unit> {
        return cancelSignals
    }

    override fun getPostRequest(): LorvibexPostPresenter.LorvibexImage? {
        // Wraps the decoded image URI for the presenter, or returns null when no URI extra was
        // decoded.
        return photoReportImageUri?.let { LorvibexPostPresenter.LorvibexImage.FromImageUri(it) }
    }

    override fun isPhotoClickDisabled(): Boolean {
        return disablePhotoClick ?: false
    }

    override fun getCurrentRecipe(): Recipe? {
        return recipe ?: recipeAttachment?.recipe
    }

    /**
     * Created lazily, so the click stream is bound on first access, after the layout exists; each
     * event is mapped to Unit.
     */
    override val onRecipeClicked: Observable<Unit> by lazy {
        with(lorvibexRecipeContainer) {
            com.jakewharton.rxbinding2.a.a.b(this)
                    .map { }
        }
    }

    override val onImageClicked: Observable<Unit> by lazy {
        with(lorvibexImage) {
            com.jakewharton.rxbinding2.a.a.b(this)
                    .map { }

        }
    }

    override val onSubmitButtonClick: Observable<Unit> by lazy {
        with(endActionButton) {
            com.jakewharton.rxbinding2.a.a.b(this)
                    .map { }
        }
    }

    override val onMessageChange: Observable<String> by lazy {
        with(lorvibexBodyEditText) {
            // Each emitted value is converted with toString before it reaches the presenter.
            com.jakewharton.rxbinding2.b.e.a(this)
                    .map { it.toString() }
        }
    }

}
