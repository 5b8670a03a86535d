package imageloader

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.torvera.android.core.image.glide.TorveraGlideModule
import com.torvera.android.entity.Image

/**
 * The app's image loader for views: Glide requests tied to the lifecycle of the fragment or activity
 * that shows them (`ImageLoader.get(this)`), for the API's images (an [Image] loads from its URL
 * through [TorveraGlideModule]'s loader, a local one from its URI) and drawables. A fragment's loader may be made
 * before the fragment is attached (a property of it): its requests are made at the first load.
 */
class ImageLoader private constructor(
    requestManager: () -> RequestManager,
    private val fragment: Fragment? = null,
    private val activity: Activity? = null,
) {
    private val requests by lazy(requestManager)

    /** The fragment the requests belong to, if any. */
    fun fragment(): Fragment? = fragment

    /** The activity the requests belong to (the fragment's, for a fragment). */
    fun activity(): Activity? = activity ?: fragment?.activity

    /** A request for [image]; one without a URL loads from its URI, and none shows only the placeholder. */
    fun load(image: Image?): RequestBuilder<Drawable> =
        requests.load(if (image?.hasUrl() == true) image else image?.uri)

    /** A request for a URL, URI or file path. */
    fun load(url: String?): RequestBuilder<Drawable> = requests.load(url)

    fun loadDrawable(@DrawableRes resId: Int): RequestBuilder<Drawable> = requests.load(resId)

    companion object {
        private var registeredIn: Glide? = null

        /** Glide of this process, with the app's module ([TorveraGlideModule]) registered once. */
        @Synchronized
        private fun glide(context: Context): Glide = Glide.get(context).also { glide ->
            if (registeredIn !== glide) {
                TorveraGlideModule().registerComponents(context.applicationContext, glide, glide.registry)
                registeredIn = glide
            }
        }

        @JvmStatic
        fun get(fragment: Fragment): ImageLoader {
            return ImageLoader({ glide(fragment.requireContext()); Glide.with(fragment) }, fragment = fragment)
        }

        @JvmStatic
        fun get(activity: FragmentActivity): ImageLoader {
            glide(activity)
            return ImageLoader({ Glide.with(activity) }, activity = activity)
        }

        @JvmStatic
        fun get(context: Context): ImageLoader {
            glide(context)
            return ImageLoader({ Glide.with(context) }, activity = context as? Activity)
        }

        @JvmStatic
        fun get(view: View): ImageLoader {
            glide(view.context)
            return ImageLoader({ Glide.with(view) }, activity = view.context as? Activity)
        }
    }
}
