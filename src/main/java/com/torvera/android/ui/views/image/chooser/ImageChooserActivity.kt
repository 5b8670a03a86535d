/*
 * Runs a screen where the user picks one image, from the system picker or the camera, and returns
 * it to the caller as a file uri. ImageChooserPresenter is added as a lifecycle observer and
 * drives the screen through the View methods here. It receives events through observables backed
 * by PublishSubjects for configuration changes, permission accepted, permission denied and
 * thumbnail clicks. Picker and camera results arrive in onActivityResult and pass through
 * getResultUri and handleResultUri, which set the result and call finish. finish plays the exit
 * transition that the launch helpers put in the intent.
 */
package com.torvera.android.ui.views.image.chooser

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shared.base.core.files.UriFiles
import app.shared.resources.R
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper
import com.torvera.android.ui.commons.utils.text.applyColorSpan
import com.torvera.android.ui.commons.views.helpers.ToastHelper
import com.torvera.android.ui.views.image.MediaCursorAdapter
import com.torvera.android.ui.views.image.MediaItem
import com.torvera.android.ui.views.image.Transition
import com.torvera.android.widgets.dialogs.common.confirm.PermissionDialogs
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.io.File

class ImageChooserActivity : AppCompatActivity(), ImageChooserPresenter.View {

    /**
     * Result codes are custom: 1 carries an image and 2 is a cancel from finishCancelled.
     * handleResultUri can also return Activity.RESULT_CANCELED, which is 0, so a caller that
     * checks only one cancel code misses the other.
     */
    companion object {
        const val resultCancelled: Int = 2
        const val resultWithImage: Int = 1
        private val positionSelectedKey = "positionSelected"
        private val attachmentPositionKey = "attchamentPositionKey"
        private val transitionKey = "transitionKey"
        private val deletableKey = "deletableKey"
        private val titleHeaderKey = "titleHeaderKey"
        private val shouldShowLorvibexHeaderKey = "shouldShowLorvibexHeaderKey"
        private val uriKey = "uriKey"

        /**
         * Getters let callers read the extras of the result intent that handleResultUri builds,
         * since the keys themselves are private.
         */
        fun getPositionSelectedKey() = ImageChooserActivity.positionSelectedKey

        fun getAttachmentPositionKey() = ImageChooserActivity.attachmentPositionKey

        fun getTransitionKey() = ImageChooserActivity.transitionKey

        fun getShouldShowLorvibexHeaderKey() = ImageChooserActivity.shouldShowLorvibexHeaderKey

        fun getDeletableKey() = ImageChooserActivity.deletableKey

        fun getTitleHeaderKey() = ImageChooserActivity.titleHeaderKey

        fun getUriKey() = ImageChooserActivity.uriKey


        /**
         * Puts only the transition and the deletable flag in the intent, so the title falls back
         * to select_photo, the header group stays hidden and both positions come back as -1.
         */
        fun launch(activity: Activity, requestCode: Int, deletable: Boolean) {
            val transition = Transition.STACK
            val context = activity as Context
            activity.startActivityForResult(Intent(context, ImageChooserActivity::class.java)
                    .putExtra(transitionKey, transition)
                    .putExtra(deletableKey, deletable), requestCode)
            transition.applyEnterTransition(context)
        }

        /**
         * Puts no deletable extra, so deletableDelegate reads false and the presenter's proxy is
         * built as not deletable.
         */
        fun launchWithTitle(
                activity: Activity,
                requestCode: Int,
                titleHeader: String = "",
                shouldShowLorvibexHeader: Boolean = false
        ) {
            val transition = Transition.STACK
            val context = activity as Context
            activity.startActivityForResult(Intent(context, ImageChooserActivity::class.java)
                    .putExtra(transitionKey, transition)
                    .putExtra(shouldShowLorvibexHeaderKey, shouldShowLorvibexHeader)
                    .putExtra(titleHeaderKey, titleHeader), requestCode)
            transition.applyEnterTransition(context)
        }

        /**
         * The two positions are not used for picking; handleResultUri copies them unchanged into
         * the result so the caller can tell which slot the image is for.
         */
        fun launchWithPositions(
                activity: Activity,
                requestCode: Int,
                deletable: Boolean,
                positionSelected: Int,
                attachmentPosition: Int
        ) {
            val transition = Transition.STACK
            val context = activity as Context
            activity.startActivityForResult(Intent(context, ImageChooserActivity::class.java)
                    .putExtra(transitionKey, transition)
                    .putExtra(deletableKey, deletable)
                    .putExtra(positionSelectedKey, positionSelected)
                    .putExtra(attachmentPositionKey, attachmentPosition), requestCode)
            transition.applyEnterTransition(context)
        }
    }

    /**
     * Each access calls findViewById again, so these are usable only after setContentView in
     * onCreate.
     */
    private val headerToolbar: Toolbar get() = findViewById(R.id.headerToolbar)
    private val galleryGridView: RecyclerView get() = findViewById(R.id.galleryGridView)
    private val lorvibexPromotionHeaderGroup: View get() = findViewById(R.id.lorvibexPromotionHeaderGroup)

    /**
     * Each intent extra is read once, on first access; missing positions read as -1.
     */
    private val positionSelectedDelegate: Int by lazy { intent.getIntExtra(ImageChooserActivity.getPositionSelectedKey(), -1) }
    private val attachmentPositionDelegate: Int by lazy { intent.getIntExtra(ImageChooserActivity.getAttachmentPositionKey(), -1) }
    /**
     * The unchecked cast throws if the intent has no transition extra, and finish reads this
     * value, so any intent that starts this screen must carry one.
     */
    private val transitionDelegate: Transition by lazy { intent.getSerializableExtra(ImageChooserActivity.getTransitionKey()) as Transition }
    private val lorvibexHeaderDelegate: Boolean by lazy { intent.getBooleanExtra(ImageChooserActivity.getShouldShowLorvibexHeaderKey(), false) }
    private val deletableDelegate: Boolean by lazy { intent.getBooleanExtra(ImageChooserActivity.getDeletableKey(), false) }
    private val titleHeaderDelegate: String by lazy { intent.getStringExtra(ImageChooserActivity.getTitleHeaderKey()) ?: "" }
    // The uri the camera writes to: the caller's, else a new file in the cache, as no launch helper
    // puts one. It is also the result when the returned intent carries no data.
    val tmpImageUriDelegate: Uri by lazy { intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT) ?: Uri.fromFile(File(cacheDir, "camera_${System.currentTimeMillis()}.jpg")) }
    /**
     * Built on first use, with the grid's layout manager height divided by the column count as the
     * second argument; for example, a height of 1200 with 3 columns gives 400. The height is 0 if
     * the grid has not been laid out yet, and the !! throws if the grid has no layout manager.
     */
    val mediaCursorAdapterDelegate: MediaCursorAdapter by lazy {
        MediaCursorAdapter(
                this,
                galleryGridView.layoutManager!!.height / resources.getInteger(R.integer.image_chooser_grid_num_columns)
        )
    }
    // Read on every call, so a refusal with "don't ask again" is seen. isPermissionGranted
    // returns this value: whether the system may still ask (PermissionDeniedConsumer).
    private val permissionRationaleDelegate: Boolean get() =
        ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
        )
    /**
     * PublishSubjects replay nothing, so an event emitted before the presenter subscribes is lost.
     */
    val configurationChangedSubject = PublishSubject.create<Unit>()
    private val onConfigurationChangedDelegate = configurationChangedSubject as Observable<Unit>
    val permissionAcceptedSubject = PublishSubject.create<Unit>()
    private val onPermissionAcceptedDelegate: Observable<Unit> = permissionAcceptedSubject
    val showDeniedSubjectDelegate = PublishSubject.create<Unit>()
    /**
     * The same subject object as showDeniedSubjectDelegate, handed out through permissionDenied as
     * an Observable.
     */
    private val onPermissionDeniedDelegate = showDeniedSubjectDelegate
    /**
     * Lazy, so the first call to thumbnailClicks also creates the adapter and fixes its size
     * argument.
     */
    private val onThumbnailClickDelegate: Observable<MediaItem> by lazy { mediaCursorAdapterDelegate.getItemClicks() }

    /**
     * Emits on the stream that permissionAccepted returns to the presenter.
     */
    fun notifyPermissionAccepted() {
        permissionAcceptedSubject.onNext(Unit)
    }

    /**
     * Sets result code 2; finish then plays the exit transition.
     */
    private fun finishCancelled() {
        setResult(ImageChooserActivity.resultCancelled)
        finish()
    }

    /**
     * Shows the storage rationale dialog: positive does nothing, negative requests
     * READ_EXTERNAL_STORAGE with request code 0, and neutral emits on the denied stream. The grant
     * outcome comes back through onRequestPermissionsResult.
     */
    override fun hideProgress() {
        PermissionDialogs.show(
                this,
                R.string.storage_permission_rationale_hint,
                positive = {},
                negative = {
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 0)
                },
                neutral = { notifyShowDeniedForStoragePermission() }
        )
    }

    override fun showError() {
        finishCancelled()
    }

    /**
     * Reads the column count resource at call time, so the span count follows the resource value
     * for the current configuration.
     */
    override fun showProgress() {
        galleryGridView.apply { (layoutManager as GridLayoutManager).spanCount = this@ImageChooserActivity.resources.getInteger(R.integer.image_chooser_grid_num_columns) }
    }

    @TargetApi(23)
    fun notifyShowDeniedForStoragePermission() {
        showDeniedSubjectDelegate.onNext(Unit)
    }

    /**
     * Both branches use request code 10. From KitKat on, the picker is limited to openable JPEG
     * and PNG items; older versions use ACTION_PICK with any image type.
     */
    override fun showGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).also { intent ->
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "image/*"
                intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
                startActivityForResult(intent, 10)
            }

        } else {
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).also { intent ->
                intent.type = "image/*"
                startActivityForResult(intent, 10)
            }
        }
    }

    /**
     * Shows the never-ask-again dialog. Positive requests the permission again on API 18 and above
     * and opens this app's settings page below that. Negative always opens the settings page, and
     * neutral emits on the denied stream.
     */
    override fun showCamera() {
        PermissionDialogs.show(
                this,
                R.string.never_ask_again_storage_permission_rationale,
                positive = {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 0)
                    } else {
                        val intentSettings = Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:$packageName")
                        )
                        startActivity(intentSettings)
                    }
                },
                negative = {
                    startActivity(
                            Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:$packageName")
                            )
                    )
                },
                neutral = { notifyShowDeniedForStoragePermission() }
        )
    }

    /**
     * handleResultUri always ends with finish, so the screen closes after this call.
     */
    override fun showImage(uri: Uri) {
        handleResultUri(uri)
    }

    /**
     * Wrapping happens before super so that resources and strings resolve through the locale
     * wrapper.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ContextLocaleWrapper.wrap(base))
    }

    override fun showThumbnails(images: List<MediaItem>) {
        mediaCursorAdapterDelegate.updateItems(images)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * The exit transition is applied after super.finish so it animates this screen's close; it
     * reads transitionDelegate, which throws if the extra is missing.
     */
    override fun finish() {
        super.finish()
        transitionDelegate.applyExitTransition(this)
    }

    /**
     * The request code is ignored, so camera (9) and picker (10) results take the same path. Only
     * RESULT_OK is handled; any other result leaves this screen open. A camera result usually has
     * no data and falls back to the temporary uri.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            getResultUri(data, tmpImageUriDelegate)?.let(::handleResultUri)
        }
    }

    /**
     * Android calls this only for changes the activity declares it handles itself; otherwise the
     * activity is recreated and this does not run.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configurationChangedSubject.onNext(Unit)
    }

    /**
     * The layout is set before the presenter is added, so the view getters work when the presenter
     * reacts to lifecycle events. The proxy gets the deletable flag read from the intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_chooser)
        lifecycle.addObserver(
                ImageChooserPresenter(
                        this,
                        ImageChooserProxy(this, deletableDelegate)
                )
        )
    }

    /**
     * Home does the same as onSupportNavigateUp: a back press.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Forwards only the request code and grant results; the permissions array is not passed on.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        ActivityHelper.onRequestPermissionsResult(
                this,
                requestCode,
                grantResults
        )
    }

    /**
     * With a title extra, the bar shows the select_photo_of text, a space and the title, and only
     * the title part is colored green. For example, with a 10-char resource and a 4-char title the
     * full text is 15 chars, so the span runs from 11 to 15.
     */
    override fun setupView() {
        setSupportActionBar(headerToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        if (titleHeaderDelegate.isNotEmpty()) {
            supportActionBar?.title =
                    "${getString(R.string.select_photo_of)} $titleHeaderDelegate".let { title ->
                        SpannableStringBuilder(title).also {
                            it.applyColorSpan(
                                    startIndex = (title.length) - titleHeaderDelegate.length,
                                    endIndex = (title.length),
                                    color = ContextCompat.getColor(this, R.color.green)
                            )
                        }
                    }
        } else {
            supportActionBar?.setTitle(R.string.select_photo)
        }

        // hasImages() returns the shouldShowLorvibexHeader extra, so this group is visible only
        // when the caller asked for it.
        lorvibexPromotionHeaderGroup.visibility = if (!hasImages()) View.GONE else View.VISIBLE

        // Called last, after the title and the header visibility are set.
        ActivityHelper.onHeaderUpdated(this)
    }

    override fun configurationChanges(): Observable<Unit> {
        return onConfigurationChangedDelegate
    }

    override fun permissionDenied(): Observable<Unit> {
        return onPermissionDeniedDelegate
    }

    override fun isPermissionGranted(): Boolean {
        return permissionRationaleDelegate
    }

    override fun hasImages(): Boolean {
        return lorvibexHeaderDelegate
    }

    override fun thumbnailClicks(): Observable<MediaItem> {
        return onThumbnailClickDelegate
    }

    /**
     * Starts the camera with request code 9 only if the device reports any camera. From Lollipop
     * on, the output uri is also set as clip data with read and write grant flags so the camera
     * app may write to it. Any Throwable while starting is shown as a toast with its message.
     */
    override fun hideGallery() {
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Intent(MediaStore.ACTION_IMAGE_CAPTURE).also {
                        it.putExtra(MediaStore.EXTRA_OUTPUT, tmpImageUriDelegate as Parcelable)
                        it.clipData = ClipData.newRawUri(null, tmpImageUriDelegate)
                        it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        startActivityForResult(it, 9)
                    }
                } else {
                    Intent(MediaStore.ACTION_IMAGE_CAPTURE).also {
                        it.putExtra(MediaStore.EXTRA_OUTPUT, tmpImageUriDelegate as Parcelable)
                        startActivityForResult(it, 9)
                    }
                }
            } catch (t: Throwable) {
                ToastHelper.show(this, t.localizedMessage)
            }
        } else {
            ToastHelper.show(this, R.string.camera_not_available)
        }
    }

    override fun permissionAccepted(): Observable<Unit> {
        return onPermissionAcceptedDelegate
    }

    // A result without data means the image was written to the temporary uri.
    private fun getResultUri(data: Intent?, tmpImageUri: Uri): Uri? {
        return if (data == null || data.data == null) {
            tmpImageUri
        } else {
            UriFiles.takePersistableUriPermission(this, data.data!!)
            return data.data
        }
    }

    /**
     * UriFiles.toFile returning null gives a toast and Activity.RESULT_CANCELED, not
     * resultCancelled. Otherwise the result holds the resolved file as a file uri plus both
     * positions, which are -1 unless the screen was started with launchWithPositions. Both paths
     * finish.
     */
    private fun handleResultUri(uri: Uri) {
        val resultIntent = Intent()
        val bitmapFile = UriFiles.toFile(uri)
        if (bitmapFile == null) {
            ToastHelper.show(this, R.string.file_type_not_supported)
            setResult(Activity.RESULT_CANCELED)
        } else {
            resultIntent.putExtra(
                    getUriKey(),
                    Uri.fromFile(bitmapFile) as Parcelable
            )
            resultIntent.putExtra(
                    getPositionSelectedKey(),
                    positionSelectedDelegate
            )
            resultIntent.putExtra(
                    getAttachmentPositionKey(),
                    attachmentPositionDelegate
            )
            setResult(ImageChooserActivity.resultWithImage, resultIntent)
        }
        finish()
    }
}
