package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.Comment

/**
 * The comment edit screen's arguments (Safe Args' plain form): the comment under "comment", as
 * `NavigationActions.toComment` writes it.
 */
data class CommentArgsViewModel(val comment: Comment) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("comment", comment) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CommentArgsViewModel {
            bundle.classLoader = CommentArgsViewModel::class.java.classLoader
            @Suppress("DEPRECATION")
            val comment = bundle.getParcelable<Comment>("comment")
                ?: throw IllegalArgumentException("Argument \"comment\" is missing and does not have an android:defaultValue")
            return CommentArgsViewModel(comment)
        }
    }
}
