/*
 * An Android screen that edits a user's name, location, biography and photo, and implements
 * UserEditPresenter.UserEditView for a UserEditPresenter registered on its lifecycle. The
 * companion launches it with the user and a focus flag stored as JSON strings in the intent
 * extras, and lazy properties parse them back on first read. User input leaves the activity
 * through observables: save clicks, the three text fields, and image events pushed from
 * clearFields and from the image chooser's result. Intent extras are copied into the saved state
 * and merged back into the intent, so those lazy reads see the same values after the activity is
 * recreated.
 */
package com.sellevik.android.recipe.search.user_edit

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.torvera.user.R
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.textChanges
import com.makeramen.RoundedImageView
import com.sellevik.android.recipe.search.data.JsonConverter
import com.sellevik.android.recipe.search.data.models.Image
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.images.ImageLoader
import com.sellevik.android.recipe.search.user_edit.UserEditPresenter.ImageChangeEvent
import com.sellevik.android.recipe.search.utils.ErrorMessages
import com.sellevik.android.recipe.search.utils.LocaleContextWrapper
import com.sellevik.android.recipe.search.utils.extensions.setHintWithLabel
import com.sellevik.android.recipe.search.view_components.image.chooser.ImageChooserActivity
import com.sellevik.android.recipe.search.views.feedback.LoadingDialog
import com.sellevik.android.recipe.search.views.feedback.Toaster
import com.sellevik.android.recipe.search.views.components.ActionWithTextButton
import com.sellevik.android.recipe.search.views.components.CustomizableToolbar
import com.sellevik.android.recipe.search.views.dialogs.ConfirmDialogs
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class UserEditActivity : AppCompatActivity(), UserEditPresenter.UserEditView {

    /**
     * Bundle keys whose values are JSON strings made by JsonConverter, not raw Parcelable or
     * Boolean extras, so readers must parse them with the matching TypeToken.
     */
    companion object {
        val userKey = "userKey"
        val shouldFocusAtNameKey = "shouldFocusAtNameKey"
        val shouldFocusAtLocationKey = "shouldFocusAtLocationKey"
        val shouldFocusAtBiographyKey = "shouldFocusAtBiography"

        /**
         * Adds no extras, so user resolves to null and all three focus flags resolve to false.
         */
        fun start(context: Context) {
            val intent = Intent(context, UserEditActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Only the name flag is set here, so the location and biography flags stay false.
         * putExtras merges each bundle into the intent, so the second block keeps userKey.
         */
        fun startWithUser(context: Context, user: User) {
            val intent = Intent(context, UserEditActivity::class.java)

            val userData = JsonConverter.ChatJsonSerializer.toJson(user, object : TypeToken<User?>() {}.type)
            intent.extras
                    .let { it ?: Bundle() }
                    .apply { putString(userKey, userData) }.let { intent.putExtras(it) }

            val shouldFocusData = JsonConverter.ChatJsonSerializer.toJson(true, object : TypeToken<Boolean?>() {}.type)
            intent.extras
                    .let { it ?: Bundle() }
                    .apply { putString(shouldFocusAtNameKey, shouldFocusData) }
                    .let { intent.putExtras(it) }

            context.startActivity(intent)
        }
    }

    /**
     * Lazy lookup: the first access must come after setContentView in onCreate, or findViewById
     * finds no toolbar.
     */
    val endActionButton: ActionWithTextButton by lazy {
        findViewById<CustomizableToolbar>(R.id.headerToolbar).findViewById<ActionWithTextButton>(R.id.endActionButton)
    }

    /**
     * Null when the intent carries no extras, as after start().
     */
    val user: User? by lazy {
            intent.extras?.let {
                JsonConverter.ChatJsonSerializer.fromJson(it.getString(userKey), object : TypeToken<User?>() {}.type) as User?
        }
    }

    /**
     * False when there are no extras or the stored value parses to null; the location and
     * biography flags below follow the same rule with their own keys.
     */
    override val shouldFocusAtName: Boolean by lazy {
        intent.extras?.let {
            JsonConverter.ChatJsonSerializer.fromJson(
                    it.getString(shouldFocusAtNameKey),
                    object : TypeToken<Boolean?>() {}.type
            ) as Boolean?
        } ?: false
    }

    override val shouldFocusAtLocation: Boolean by lazy {
        intent.extras?.let {
            JsonConverter.ChatJsonSerializer.fromJson(
                    it.getString(shouldFocusAtLocationKey),
                    object : TypeToken<Boolean?>() {}.type
            ) as Boolean?
        } ?: false
    }

    override val shouldFocusAtBiography: Boolean by lazy {
        intent.extras?.let {
            JsonConverter.ChatJsonSerializer.fromJson(
                    it.getString(shouldFocusAtBiographyKey),
                    object : TypeToken<Boolean?>() {}.type
            ) as Boolean?
        } ?: false
    }

    /**
     * One dialog instance, so showSavingDialog and hideSavingDialog act on the same dialog.
     */
    private val loadingDialog = LoadingDialog()

    /**
     * Each toolbar button click becomes one Unit event; disableSaveButton stops these because a
     * disabled view receives no clicks.
     */
    override val onSaveChanges: Observable<Unit> by lazy {
        RxView.clicks(endActionButton).map { }
    }

    /**
     * RxBinding's textChanges emits the field's current text as soon as it is subscribed, then one
     * value per edit.
     */
    override val onNameTextChanges: Observable<CharSequence> by lazy {
        findViewById<EditText>(R.id.nameEdit).textChanges()
    }

    override val onLocationTextChanges: Observable<CharSequence> by lazy {
        findViewById<EditText>(R.id.locationEdit).textChanges()
    }

    override val onBiographyTextChanges: Observable<CharSequence> by lazy {
        findViewById<EditText>(R.id.bioEdit).textChanges()
    }

    /**
     * A PublishSubject keeps no history, so an event is delivered only to subscribers already
     * attached when it is pushed; hide() exposes it read-only.
     */
    private val onImageChangesSubject = PublishSubject.create<ImageChangeEvent>()
    override val imageChanges: Observable<ImageChangeEvent> = onImageChangesSubject.hide()

    /**
     * Besides setting hints, this wires the toolbar's start icon to finish() and emits
     * ImageUnchanged as the starting image state.
     */
    override fun clearFields() {
        val backAction = View.OnClickListener { this.finish() }
        findViewById<CustomizableToolbar>(R.id.headerToolbar).setStartIconViewClickListener(backAction)

        findViewById<TextInputLayout>(R.id.nameEditLayout).setHintWithLabel(getString(
                R.string.profile_edit_name_hint),
                getString(R.string.profile_edit_name_label)
        )
        findViewById<TextInputLayout>(R.id.locationEditLayout).setHintWithLabel(getString(
                R.string.profile_edit_location_hint),
                getString(R.string.profile_edit_location_label)
        )
        findViewById<TextInputLayout>(R.id.bioEditLayout).setHintWithLabel(getString(
                R.string.profile_edit_bio_hint),
                getString(R.string.profile_edit_bio_label)
        )

        onImageChangesSubject.onNext(ImageChangeEvent.ImageUnchanged)
    }

    /**
     * setContentView must come before the presenter is added, because the lazy view properties
     * call findViewById.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_edit_user)

        // Puts back the extras saved in onSaveInstanceState, so the lazy user and focus reads
        // match the first launch.
        savedInstanceState?.let {
            intent.putExtras(savedInstanceState)
        }

        // The presenter receives the parsed user, which is null when the screen was opened through
        // start().
        lifecycle.addObserver(UserEditPresenter(user, this))
    }

    /**
     * The base context is replaced by LocaleContextWrapper's wrapped context before the activity
     * uses it.
     */
    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(LocaleContextWrapper.ContextWrapperHelper.wrap(context))
    }

    /**
     * For "Oslo", setSelection(4) places the cursor after the last character.
     */
    override fun showName(name: String) {
        findViewById<EditText>(R.id.nameEdit).setText(name)
        // focus cursor at end of text
        findViewById<EditText>(R.id.nameEdit).setSelection(name.length)
    }

    /**
     * Only moves focus to the name field.
     */
    override fun showAddUser() {
        findViewById<EditText>(R.id.nameEdit).requestFocus()
    }

    override fun showLocation(location: String) {
        findViewById<EditText>(R.id.locationEdit).setText(location)
        // focus cursor at end of text
        findViewById<EditText>(R.id.locationEdit).setSelection(location.length)
    }

    /**
     * Only moves focus to the location field.
     */
    override fun showEditUser() {
        findViewById<EditText>(R.id.locationEdit).requestFocus()
    }

    override fun showBiography(bio: String) {
        findViewById<EditText>(R.id.bioEdit).setText(bio)
        // focus cursor at end of text
        findViewById<EditText>(R.id.bioEdit).setSelection(bio.length)
    }

    /**
     * Only moves focus to the biography field.
     */
    override fun showViewUser() {
        findViewById<EditText>(R.id.bioEdit).requestFocus()
    }

    override fun showImage(image: Image) {
        // An empty image shows the placeholder and leaves the border untouched.
        if (image.isEmpty()) {
            findViewById<RoundedImageView>(R.id.userImage).setImageResource(R.drawable.placeholder_avatar)
            return
        }

        // The border is cleared before loading a real image; the empty-image branch never sets it
        // back.
        findViewById<RoundedImageView>(R.id.userImage).borderWidth = 0f
        ImageLoader.ImageLoaderProvider
                .with(this)
                .load(image)
                .placeholder(R.drawable.placeholder_avatar)
                .centerCrop()
                .into(findViewById<RoundedImageView>(R.id.userImage))
    }

    /**
     * Only installs the photo button's click handler, passing request code 6 and whether an image
     * is already present.
     */
    override fun showThumbnail(image: Image) {
        findViewById<LinearLayout>(R.id.photoEditButton).setOnClickListener {
            ImageChooserActivity.ExtraKeys.startForResult(this, 6, !image.isEmpty())
        }
    }

    /**
     * Chooses the "change" label when an image exists, otherwise the "add" label.
     */
    override fun setPhotoEditLabel(hasImage: Boolean) {
        findViewById<TextView>(R.id.photoEditButtonLabelTextView).setText(
                if (hasImage)
                    getString(R.string.profile_edit_photo_change)
                else
                    getString(R.string.profile_edit_photo_add)
        )
    }

    override fun enableSaveButton() {
        endActionButton.isEnabled = true
    }

    override fun disableSaveButton() {
        endActionButton.isEnabled = false
    }

    /**
     * Results for any request code other than 6 are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // request code used when opening the image chooser
            6 -> {
                handleImageResult(resultCode, data)
            }
        }
    }

    /**
     * A successful pick parses a Uri from the result extras; a missing or null Uri only shows an
     * error and emits nothing. A cancelled result is treated as removing the photo. Any other
     * result code does nothing.
     */
    private fun handleImageResult(resultCode: Int, intent: Intent?) {
        when (resultCode) {
            ImageChooserActivity.resultOk -> {
                val imageUri = intent?.extras?.let {
                    JsonConverter.ChatJsonSerializer.fromJson(
                            it.getString(ImageChooserActivity.ExtraKeys.imageUriKey()),
                            object : TypeToken<Uri?>() {}.type
                    ) as Uri?
                }
                if (imageUri == null) {
                    Toaster.MessageDialog.showMessage(this, ErrorMessages.errorMessage(this))
                } else {
                    // The new image is emitted before it is displayed, so subscribers see the
                    // selection even if loading it fails.
                    val image = Image()
                    image.setUri(imageUri)
                    onImageChangesSubject.onNext(ImageChangeEvent.ImageSelected(image))
                    showImage(image)
                }
            }
            ImageChooserActivity.resultCancelled -> {
                // Emits ImageRemoved, then shows an empty Image, which brings back the
                // placeholder.
                onImageChangesSubject.onNext(ImageChangeEvent.ImageRemoved)
                showImage(Image())
            }
        }
    }

    /**
     * Extras are copied before super so they are stored in the same bundle that onCreate later
     * merges back into the intent.
     */
    override fun onSaveInstanceState(outState: Bundle?) {
        if (intent.extras != null && outState != null) {
            outState.putAll(intent.extras)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Shows the save message, then closes the screen.
     */
    override fun showSuccessMessage() {
        Toaster.MessageDialog.show(this, R.string.save)
        finish()
    }

    /**
     * The screen stays open after a failed save, so the user can retry.
     */
    override fun showErrorMessage() {
        ConfirmDialogs.show(this, R.string.failed_to_save_changes)
    }

    override fun showSavingDialog() {
        loadingDialog.show(this, R.string.saving)
    }

    override fun hideSavingDialog() {
        loadingDialog.dismiss()
    }
}
