/*
 * Shows one Image full screen in a zoomable view. The caller passes the Image through launch,
 * which stores it as JSON in the intent extras, and imageLazy reads it back from there. onCreate
 * only inflates the layout and registers an ImageViewerPresenter as a lifecycle observer; that
 * presenter then calls setupViews, the progress methods and loadImageObservable. The image view
 * stays invisible until showImage is called after a successful load.
 */
package com.sellevik.android.recipe.search.view_components.image.viewer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.torvera.view_components.R
import com.google.gson.reflect.TypeToken
import com.sellevik.android.recipe.search.data.JsonConverter
import com.sellevik.android.recipe.search.data.models.Image
import com.sellevik.android.recipe.search.images.ImageLoaderProvider
import com.sellevik.android.recipe.search.utils.ContextWrapperHelper
import com.sellevik.android.recipe.search.utils.ErrorMessages
import com.sellevik.android.recipe.search.views.dialogs.LoadingDialog
import com.sellevik.android.recipe.search.views.dialogs.Toaster
import com.sellevik.android.recipe.search.views.font.IconFactory

import com.squareup.picasso.Callback

import io.reactivex.Observable

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase

import kotlinx.android.synthetic.main.activity_image_viewer.*

class ImageViewerActivity : AppCompatActivity(), ImageViewerPresenter.ImageViewerView {

    // A single dialog instance is kept so that hideProgress closes the same dialog that
    // showProgress opened.
    private val loadingDialog = LoadingDialog()

    companion object ImageViewerLauncher {
        // launch writes the extra under this key and imageLazy reads it back under the same key,
        // so both must use this value.
        private var imageKey = "imageKey"
        fun getImageKey() = imageKey
        fun launch(context: Context, image: Image) {
            val intent = Intent(context, ImageViewerActivity::class.java)
            val key = getImageKey()
            // A freshly built Intent normally has no extras bundle, so a new Bundle is created to
            // hold the JSON.
            val extras = intent.extras ?: Bundle()
            // The Image is written with the same TypeToken<Image> type that imageLazy passes to
            // fromJson.
            extras.putString(key, JsonConverter.toJson(image, object : TypeToken<Image>() {}.type))
            intent.putExtras(extras)
            context.startActivity(intent)
        }
    }

    // Evaluated only on first use (through loadImage inside loadImageObservable), by which time
    // the activity's intent is available; if the intent has no extras, an empty Image() is used
    // instead.
    private val imageLazy = lazy {
        val newIntent = intent
        val key = ImageViewerActivity.getImageKey()
        val image = newIntent.extras?.let {
            JsonConverter.fromJson<Image>(it.getString(key), object : TypeToken<Image>() {}.type)
        }
        image ?: Image()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_viewer)
        // setContentView has to run first, because the presenter's ON_CREATE handler uses
        // imageView and toolbar.
        val presenter = ImageViewerPresenter(this, ImageRepository())
        lifecycle.addObserver(presenter)
    }

    override fun setupViews() {
        imageView.apply {
            setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN)
            // Kept hidden until the presenter calls showImage after a successful load.
            visibility = View.INVISIBLE
        }
        toolbar.run {
            // The X icon closes the screen the same way a back press does.
            setStartIconViewClickListener(View.OnClickListener { onBackPressed() })
            setStartIcon(IconFactory.XMARK.toDrawable(this@ImageViewerActivity))
        }
    }

    override fun showImage() {
        imageView.visibility = View.VISIBLE
    }

    override fun loadImageObservable(): Observable<Boolean> {
        // Nothing is loaded until something subscribes; each subscription starts its own load into
        // imageView.
        return Observable.create<Boolean> {
            val target = ImageLoaderProvider.getImageLoader(this)
                    .from(loadImage())
                    .fit()
                    .centerInside()
                    .onlyScaleDown()

            // Emits whether the image could be loaded, then completes
            target.into(imageView, object : Callback {
                // Both callbacks send exactly one value and then complete, so the presenter's
                // subscriber runs once per load.
                override fun onSuccess() {
                    it.onNext(true)
                    it.onComplete()
                }

                override fun onError() {
                    it.onNext(false)
                    it.onComplete()
                }
            })
        }
    }

    override fun showProgress() {
        // The listener handed to the dialog leaves the screen through onBackPressed.
        loadingDialog.show(this, R.string.loading, { _ -> onBackPressed() })
    }

    override fun hideProgress() {
        loadingDialog.hide()
    }

    override fun showImageError() {
        // No ApiResponse is available here, so the error message is looked up from the context
        // alone.
        Toaster.show(this, ErrorMessages[this])
    }

    override fun attachBaseContext(base: Context) {
        // Every base context is wrapped by ContextWrapperHelper before it is attached.
        super.attachBaseContext(ContextWrapperHelper.wrap(base))
    }

    private fun loadImage(): Image {
        return imageLazy.value
    }
}
