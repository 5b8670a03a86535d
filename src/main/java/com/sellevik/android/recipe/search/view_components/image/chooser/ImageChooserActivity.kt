/*
 * Lets the user pick an image from a thumbnail grid, the camera or the system picker, and hands it
 * back to the calling activity as a JSON-encoded file Uri. The launcher functions write each
 * option into the intent extras as a JSON string, and lazy properties decode those extras on first
 * read. onCreate builds an ImageChooserPresenter with this activity and an interactor and passes
 * it to the lifecycle. The presenter then drives the screen through the View2 callbacks and reads
 * the observables exposed here, which Android callbacks feed through PublishSubjects. Every finish
 * runs the exit transition.
 */
package com.sellevik.android.recipe.search.view_components.image.chooser

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.view.MenuItem
import android.view.View

import com.torvera.view_components.R
import com.google.gson.reflect.TypeToken
import com.sellevik.android.recipe.search.data.JsonConverter
import com.sellevik.android.recipe.search.utils.ContextWrapperHelper
import com.sellevik.android.recipe.search.utils.ImageFiles
import com.sellevik.android.recipe.search.view_components.image.GalleryThumbnail
import com.sellevik.android.recipe.search.view_components.image.MediaCursorAdapter
import com.sellevik.android.recipe.search.view_components.image.Transition
import com.sellevik.android.recipe.search.views.components.CustomizableToolbar
import com.sellevik.android.recipe.search.views.dialogs.ConfirmDialogs2
import com.sellevik.android.recipe.search.views.font.FontIcons
import com.sellevik.android.recipe.search.views.toasts.Toaster

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.activity_image_chooser.*

class ImageChooserActivity : AppCompatActivity(), ImageChooserPresenter.View2 {

    // Extra keys shared by the launchers and the lazy readers below. resultOk (1) and
    // resultCancelled (2) differ from Activity.RESULT_OK (-1) and RESULT_CANCELED (0), yet
    // finishWithImage can also return RESULT_CANCELED. A caller can therefore receive 0, 1 or 2.
    companion object Launcher {
        val transitionKey = "transitionKey"
        val shouldShowLorvibexHeaderKey = "shouldShowLorvibexHeaderKey"
        val deletableKey = "deletableKey"
        val titleHeaderKey = "titleHeaderKey"
        val uriKey = "uriKey"
        @JvmField val resultOk = 1
        @JvmField val resultCancelled = 2

        /**
         * Always uses the STACK transition. Each value is serialized with its own TypeToken so
         * that the lazy readers can decode it with the matching type. transition.enter runs only
         * after startActivityForResult.
         */
        fun startDeletable(activity: Activity, requestCode: Int, deletable: Boolean) {
            val transition = Transition.STACK
            with(Intent(activity, ImageChooserActivity::class.java)) {
                putExtra(transitionKey, JsonConverter.ChatJsonSerializer.toJson(transition, StartDeletableTransitionToken().type))
                putExtra(deletableKey, JsonConverter.ChatJsonSerializer.toJson(deletable, StartDeletableFlagToken().type))
                activity.startActivityForResult(this, requestCode)
                transition.enter(activity)
            }
        }

        /**
         * Each TypeToken subclass captures its generic argument, so Gson-style serialization gets
         * the full type at runtime.
         */
        class StartDeletableTransitionToken : TypeToken<Transition>()
        class StartDeletableFlagToken : TypeToken<Boolean>()

        /**
         * The deletable argument is written under shouldShowLorvibexHeaderKey, and deletableKey is
         * not written at all. On this path the activity's deletable therefore falls back to false.
         * With the default title "", setupViews shows the plain toolbar title.
         */
        fun startWithTitle(activity: Activity, requestCode: Int, titleHeader: String = "", deletable: Boolean = false) {
            val transition = Transition.STACK
            with(Intent(activity, ImageChooserActivity::class.java)) {
                putExtra(transitionKey, JsonConverter.ChatJsonSerializer.toJson(transition, StartWithTitleTransitionToken().type))
                putExtra(shouldShowLorvibexHeaderKey, JsonConverter.ChatJsonSerializer.toJson(deletable, StartWithTitleFlagToken().type))
                putExtra(titleHeaderKey, JsonConverter.ChatJsonSerializer.toJson(titleHeader, StartWithTitleStringToken().type))
                activity.startActivityForResult(this, requestCode)
                transition.enter(activity)
            }
        }

        class StartWithTitleTransitionToken : TypeToken<Transition>()
        class StartWithTitleFlagToken : TypeToken<Boolean>()
        class StartWithTitleStringToken : TypeToken<String>()
    }

    // The !! makes a launch with no extras bundle throw the first time this is read, which happens
    // in finish().
    private val transition by lazy {
        intent.extras?.let {
            JsonConverter.ChatJsonSerializer.fromJson<Transition>(it.getString(transitionKey), TransitionLookupToken().type)
        }!!
    }

    class TransitionLookupToken : TypeToken<Transition>()

    // The false fallback applies only when the extras bundle itself is missing. A missing key is
    // passed on to fromJson as a null string.
    override val shouldShowLorvibexHeader: Boolean by lazy {
        intent.extras?.let {
            JsonConverter.ChatJsonSerializer.fromJson<Boolean>(it.getString(shouldShowLorvibexHeaderKey), ShouldShowLorvibexHeaderLookupToken().type)
        } ?: false
    }

    class ShouldShowLorvibexHeaderLookupToken : TypeToken<Boolean>()

    private val deletable: Boolean by lazy {
        intent.extras?.let {
            JsonConverter.ChatJsonSerializer.fromJson<Boolean>(it.getString(deletableKey), DeletableLookupToken().type)
        } ?: false
    }

    class DeletableLookupToken : TypeToken<Boolean>()

    private val titleHeader: String by lazy {
        intent.extras?.let {
            JsonConverter.ChatJsonSerializer.fromJson<String>(it.getString(titleHeaderKey), TitleHeaderLookupToken().type)
        } ?: ""
    }

    class TitleHeaderLookupToken : TypeToken<String>()

    // Created on first access, either in openCamera or in onActivityResult. A gallery result
    // therefore still creates this Uri, and resolveResultUri then cleans it up.
    val tmpImageUri: Uri by lazy {
        ImageFiles.createTmpImageUri(this)
    }

    class ImageUriTypeToken : TypeToken<Uri>()

    // Binds to galleryGridView through the synthetic view lookup, so it must not be read before
    // setContentView in onCreate.
    val mediaCursorAdapter by lazy {
        MediaCursorAdapter(galleryGridView)
    }
    // Evaluated once and then cached, so the answer from the first read holds for the rest of the
    // activity's life.
    override val shouldShowRequestPermissionRationale: Boolean by lazy {
        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    // PublishSubjects deliver only to current subscribers. Any event emitted before the presenter
    // subscribes is lost.
    val configurationChangedSubject = PublishSubject.create<Unit>()
    override val onConfigurationChanged: Observable<Unit> by lazy { configurationChangedSubject.j() }
    val permissionAcceptedSubject = PublishSubject.create<Unit>()
    override val onPermissionAccepted: Observable<Unit> by lazy { permissionAcceptedSubject.j() }
    val showDeniedForStoragePermissionSubject by lazy { PublishSubject.create<Unit>() }
    override val onPermissionDenied: Observable<Unit> by lazy { showDeniedForStoragePermissionSubject.j() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_image_chooser)

        // The presenter is created after setContentView, so the views it sets up through
        // setupViews already exist.
        lifecycle.a(ImageChooserPresenter(this, ImageChooserInteractor(this, deletable)))
    }

    // Runs after every finish, including those triggered by the permission dialogs, which set no
    // result.
    override fun finish() {
        super.finish()
        transition.exit(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The inner return true leaves the function directly, bypassing the when expression's
            // value.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    // If titleHeader is "Pasta", the toolbar gets a one-line title "select photo of" style header
    // with "Pasta" as a green subtitle. An empty header uses only select_photo. The storage
    // permission check comes last, after the views are configured.
    override fun setupViews() {
        if (titleHeader.length > 0) {
            headerToolbar.setConfiguration(
                    CustomizableToolbar.ToolbarConfiguration(
                            titleMaxLines = 1,
                            titleText = this.getString(R.string.select_photo_of),
                            titleTextSize = resources.getDimension(R.dimen.text_size_xsmall),
                            subtitleText = titleHeader,
                            subtitleTextColor = ContextCompat.getColor(this, R.color.green),
                            subtitleTextSize = resources.getDimension(R.dimen.text_size_small)))
        } else {
            headerToolbar.setTitleText(R.string.select_photo)
        }
        lorvibexPromotionHeaderGroup.visibility =
                if (shouldShowLorvibexHeader) View.VISIBLE else View.GONE
        headerToolbar.setStartIcon(FontIcons.IconFactory.createBackIcon(this))
        headerToolbar.setStartIconViewClickListener(View.OnClickListener {
            onBackPressed()
        })
        ChooserHelper.checkStoragePermission(this)
    }

    // The first callback does nothing and leaves the screen open. The other two close it without
    // setting a result.
    override fun explainStoragePermission() {
        ConfirmDialogs2.show(this,
                R.string.storage_permission_rationale_hint,
                {},
                { finish() },
                { finish() })
    }

    override fun explainManualStoragePermission() {
        ConfirmDialogs2.show(this,
                R.string.never_ask_again_storage_permission_rationale,
                {
                    // Opens this app's system details page, addressed by a "package:" Uri built
                    // from packageName, so that the user can grant the permission by hand.
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.parse("package:" + packageName)
                        startActivity(this)
                    }
                },
                { finish() },
                { finish() })
    }

    // Request code 9. The camera writes to tmpImageUri through EXTRA_OUTPUT. On API 21 and later
    // the same Uri is also attached as ClipData.
    override fun openCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                putExtra(MediaStore.EXTRA_OUTPUT, tmpImageUri)
                clipData = ClipData.newRawUri(null, tmpImageUri)
                startActivityForResult(this, 9)
            }

        } else {
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                putExtra(MediaStore.EXTRA_OUTPUT, tmpImageUri)
                startActivityForResult(this, 9)
            }
        }
    }

    // Request code 10. On API 19 and later, GET_CONTENT limits openable picks to JPEG and PNG.
    // Older versions use ACTION_PICK with any image type.
    override fun openGallery() {
        if (Build.VERSION.SDK_INT >= 19) {
            Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "image/*"
                putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
                startActivityForResult(this, 10)
            }
        } else {
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                type = "image/*"
                startActivityForResult(this, 10)
            }
        }
    }

    override fun cancelSelection() {
        finishCancelled()
    }
    override fun showImage(uri: Uri) {
        finishWithImage(uri)
    }

    override fun showThumbnails(images: List<GalleryThumbnail>) {
        mediaCursorAdapter.showThumbnails(images)
    }

    // Reads the column count from resources for the current configuration, so the value can
    // differ, for example, between orientations.
    override fun updateGridColumns() {
        (galleryGridView.layoutManager as GridLayoutManager).spanCount = resources.getInteger(R.integer.image_chooser_grid_num_columns)
    }

    private fun finishWithImage(uri: Uri) {
        Intent().let { resultIntent ->
            ImageFiles.getFile(uri)?.let {
                val resultUri = Uri.fromFile(it)
                resultIntent.putExtra(uriKey,
                        JsonConverter.ChatJsonSerializer.toJson(resultUri, ImageUriTypeToken().type))
                setResult(resultOk, resultIntent)
            } ?: run {
                Toaster.MessageDialog.show(this, R.string.file_type_not_supported)
                setResult(Activity.RESULT_CANCELED)
            }
            finish()
        }
    }

    private fun finishCancelled() {
        setResult(resultCancelled)
        finish()
    }

    // Public so that permission-handling code outside this class can push the grant into the
    // presenter's stream.
    fun emitPermissionAccepted() {
        permissionAcceptedSubject.onNext(Unit)
    }

    @TargetApi(23)
    fun emitPermissionDenied() {
        showDeniedForStoragePermissionSubject.onNext(Unit)
    }

    // Only requestCode and grantResults are forwarded. The permissions array is dropped.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        ChooserHelper.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configurationChangedSubject.onNext(Unit)
    }

    // requestCode is ignored, so camera (9) and gallery (10) results take the same path. A result
    // other than RESULT_OK leaves the chooser open.
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            val imageUri = resolveResultUri(intent, tmpImageUri)
            if (imageUri != null) {
                finishWithImage(imageUri)
            }
        }
    }

    private fun resolveResultUri(intent: Intent?, tempFile: Uri): Uri? {
        return if (intent == null || intent.data == null) {
            tempFile
        } else {
            ImageFiles.cleanUpTmpImage(this, tempFile)
            intent.data
        }
    }

    // The base context is wrapped before the activity attaches to it, so resources and strings
    // resolve through the wrapper.
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ContextWrapperHelper.wrap(base))
    }

    // Lazy, so the first subscription also creates mediaCursorAdapter and binds it to the grid.
    override val onThumbnailClick: Observable<GalleryThumbnail> by lazy { mediaCursorAdapter.thumbnailClicks() }
}
