package fragmentresults

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torvera.android.entity.ids.RecipeId
import media.chooser.MediaChooserResponse

/**
 * Listens for the image the media chooser picks for a cooksnap ("Request.Image.SingleSelected") and
 * hands on only the results for the recipe [recipeIdProvider] names when the result arrives.
 */
fun Fragment.setFragmentResultListener(
    recipeIdProvider: () -> RecipeId,
    onResult: (String, Bundle) -> Unit
) {
    parentFragmentManager.setFragmentResultListener("Request.Image.SingleSelected", this) { requestKey, bundle ->
        if (MediaChooserResponse.fromBundle(bundle).lorvibexRecipeId == recipeIdProvider()) {
            onResult(requestKey, bundle)
        }
    }
}
