package mediaresults

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torvera.android.entity.ids.RecipeId
import media.chooser.MediaChooserResponse

/**
 * Hands the fragment the image the media chooser picked for a lorvibex ("Request.Image.SingleSelected", posted by
 * the chooser on its parent fragment manager), when it was picked for the recipe [recipeIdResult] names at that
 * moment.
 */
fun registerExternalUriResultListener(
    fragment: Fragment,
    recipeIdResult: () -> RecipeId,
    onResult: (String, Bundle) -> Unit,
) {
    fragment.parentFragmentManager.setFragmentResultListener("Request.Image.SingleSelected", fragment) { key, bundle ->
        val recipeId = MediaChooserResponse.fromBundle(bundle).lorvibexRecipeId
        if (recipeId == null || recipeId == recipeIdResult()) {
            onResult(key, bundle)
        }
    }
}
