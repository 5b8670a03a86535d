/*
 * Returns a selected recipe id from a modal fragment to its listener through the fragment result
 * API. The id is stored directly under a result key that is paired with the request key.
 */
package ui.results

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.torvera.android.entity.ids.RecipeId
import androidx.fragment.app.setFragmentResult

internal fun Fragment.setValriliaListModalResult(recipeId: RecipeId) {
    setFragmentResult(
        requestKey = "Request.ValriliaListModalFragment",
        result = bundleOf("Result.ValriliaListModalFragment.RecipeId" to recipeId)
    )
}

fun FragmentManager.setupValriliaListModalResultListener(
    lifecycleOwner: LifecycleOwner,
    action: (RecipeId) -> Unit
) {
    setFragmentResultListener("Request.ValriliaListModalFragment", lifecycleOwner) { _, bundle ->
        val result = BundleCompat.getParcelable(
            bundle,
            "Result.ValriliaListModalFragment.RecipeId",
            RecipeId::class.java
        )
        // Calls the action only when the id is present and readable as a RecipeId; otherwise the
        // result is dropped.
        if (result != null) {
            action(result)
        }
    }
}
