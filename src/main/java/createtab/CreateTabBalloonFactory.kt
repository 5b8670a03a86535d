/*
 * Builds the tooltip balloon shown under the create tab's cookbook button.
 */
package createtab

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.torvera.android.recipe.R

/** The create tab's balloon under the cookbook button: tapped, it is dismissed and [onDismissClicked] is told. */
object CreateTabBalloonFactory {
    /**
     * Tied to the lifecycle owner, the balloon goes away with the screen; onDismissClicked runs
     * only when the balloon itself is clicked, not when it is dismissed any other way.
     */
    fun create(context: Context, lifecycleOwner: LifecycleOwner, onDismissClicked: () -> Unit): Balloon =
        Balloon.Builder(context)
            .setTextResource(R.string.create_tab_cookbook_balloon)
            .setTextColorResource(R.color.create_tab_balloon_text)
            .setBackgroundColorResource(R.color.create_tab_balloon_background)
            .setPadding(8)
            .setArrowOrientation(ArrowOrientation.TOP)
            .setLifecycleOwner(lifecycleOwner)
            .setDismissWhenClicked(true)
            .setOnBalloonClickListener { onDismissClicked() }
            .build()
}
