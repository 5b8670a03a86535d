// Stand-in for Compose UI's AndroidViewBinding (the ui-viewbinding artifact, which no registry reached here serves):
// shows a view binding's root in a composition through AndroidView, with the binding as the receiver of its callbacks.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.viewbinding.ViewBinding

@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    onReset: (T.() -> Unit)? = null,
    onRelease: T.() -> Unit = {},
    update: T.() -> Unit = {}
) {
    AndroidView(
        factory = { context ->
            // The binding's root goes into a holder that keeps the binding for the callbacks.
            val holder = FrameLayout(context)
            val binding = factory(LayoutInflater.from(context), holder, false)
            holder.addView(binding.root)
            holder.tag = binding
            holder
        },
        modifier = modifier,
        onReset = onReset?.let { reset -> { holder -> @Suppress("UNCHECKED_CAST") (holder.tag as T).reset() } },
        onRelease = { holder -> @Suppress("UNCHECKED_CAST") (holder.tag as T).onRelease() },
        update = { holder -> @Suppress("UNCHECKED_CAST") (holder.tag as T).update() }
    )
}
