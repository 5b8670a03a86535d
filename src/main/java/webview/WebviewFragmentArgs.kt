/*
 * Converts webview screen arguments to and from a Bundle under the keys "url" and "title". The url
 * is required and must be non-null; the title is optional.
 */
package webview

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebviewFragmentArgs(
  val url: String,
  val title: String? = null,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("url", this.url)
    // A null title is still written, so the key exists, and fromBundle reads it back as null.
    result.putString("title", this.title)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WebviewFragmentArgs {
      bundle.setClassLoader(WebviewFragmentArgs::class.java.classLoader)
      val __url : String?
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url")
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (bundle.containsKey("title")) {
        // The same key holding null gives a null title, just like an absent key.
        __title = bundle.getString("title")
      } else {
        __title = null
      }
      return WebviewFragmentArgs(__url, __title)
    }
  }
}
