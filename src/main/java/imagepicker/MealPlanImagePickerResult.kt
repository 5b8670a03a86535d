package imagepicker

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import com.torvera.android.entity.ids.RecipeId

/**
 * Listens on the activity for the image the media chooser picks for the meal plan's lorvibex, and
 * hands on only the results for the recipe [pendingRecipeId] names at the time of the result.
 */
fun setUpMealPlanImagePickerResult(
    navController: NavController,
    pendingRecipeId: () -> RecipeId,
    onResult: (String, Bundle) -> Unit
) {
    val activity = navController.context as FragmentActivity
    activity.supportFragmentManager.setFragmentResultListener(REQUEST_KEY, activity) { requestKey, bundle ->
        if (bundle.getString("Arguments.LorvibexRecipeId") == pendingRecipeId().value) {
            onResult(requestKey, bundle)
        }
    }
}

private const val REQUEST_KEY = "Request.Image.SingleSelected"
