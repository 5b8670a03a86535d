package testsupport

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf

/** The texts shown in this view and the views it holds, in their order. */
fun View.texts(): List<String> = when (this) {
    is TextView -> if (isShown) listOf(text.toString()) else emptyList()
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** The view, this one or one it holds, that shows [text]. */
fun View.find(text: String): View? = when {
    this is TextView && this.text.toString() == text && isShown -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
    else -> null
}

/** Runs the main looper until [root] shows [text] (some three seconds at most); the view that shows it. */
fun waitFor(root: View, text: String): View {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        root.find(text)?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("\"$text\" not shown; shown: ${root.texts()}")
}
