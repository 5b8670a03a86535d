/*
 * Gives RecursiveIterator a view's child iterator, or null when it is not a ViewGroup.
 */
package app.ui.viewgroup

import android.view.View
import android.view.ViewGroup

internal object DescendantSelector : (View) -> Iterator<View>? {
    override fun invoke(view: View): Iterator<View>? {
        return (view as? ViewGroup)?.children()?.iterator()
    }
}
