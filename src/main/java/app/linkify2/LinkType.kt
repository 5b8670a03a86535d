/*
 * Describes one kind of link: the regex that finds it, optional styling for a Spannable or a
 * Compose builder, and click handling.
 */
package app.linkify2

import android.content.Context
import android.text.Spannable
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavController
import java.util.regex.Pattern

interface LinkType {
    val pattern: Pattern
    /**
     * A null style hook means that kind gets no styling. onBeforeClick and navigate do nothing
     * unless they are overridden.
     */
    fun spanStyle(): ((textToStyle: Spannable, start: Int, end: Int) -> Unit)? = null
    fun builderStyle(): ((builder: AnnotatedString.Builder, start: Int, end: Int) -> Unit)? = null
    fun onBeforeClick(context: Context, linkClicked: String) = Unit
    fun navigate(context: Context, navController: NavController, linkClicked: String) = Unit
}
