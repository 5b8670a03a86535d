package session

import androidx.fragment.app.Fragment
import imageloader.ImageLoader

/** What a screen hands on to its lists: the image loader of its context. */
class Session(val imageLoader: ImageLoader) {
    companion object {
        fun from(fragment: Fragment): Session = Session(ImageLoader.get(fragment))
    }
}
