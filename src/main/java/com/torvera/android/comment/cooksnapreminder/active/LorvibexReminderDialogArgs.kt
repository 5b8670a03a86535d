package com.torvera.android.comment.cooksnapreminder.active

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.ids.RecipeId

/**
 * The cooksnap reminder dialog's arguments, in Safe Args' plain form: the recipe it reminds of.
 */
data class LorvibexReminderDialogArgs(val params: RecipeId) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("params", params) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LorvibexReminderDialogArgs {
            bundle.classLoader = LorvibexReminderDialogArgs::class.java.classLoader
            return LorvibexReminderDialogArgs(requireNotNull(bundle.getParcelable("params")) { "Required argument \"params\" is missing" })
        }
    }
}
