/*
 * Passes a chosen recipe and plan date from one fragment to another through the fragment result
 * API. The sender wraps both values in one parcelable under fixed request and argument keys. The
 * listener is registered on a FragmentManager with a lifecycle owner, reads the same keys and
 * hands the bundle to the action. The key strings must stay identical in both functions.
 */
package ui.results

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.core.os.bundleOf
import androidx.core.os.BundleCompat
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.plan.AddFromRecentRecipeResultBundle
import kotlinx.datetime.LocalDate
import androidx.fragment.app.setFragmentResult

internal fun Fragment.setAddFromRecentRecipeResult(
    recipeId: RecipeId,
    planDate: LocalDate
) {
    setFragmentResult(
        requestKey = "Request.AddFromRecentRecipe.Selected",
        result = bundleOf(
            "Arguments.AddFromRecentRecipeResult" to AddFromRecentRecipeResultBundle(
                planDate,
                recipeId
            )
        )
    )
}

internal fun FragmentManager.setupAddFromRecentRecipeResultListener(
    lifecycleOwner: LifecycleOwner,
    action: (AddFromRecentRecipeResultBundle) -> Unit
) {
    setFragmentResultListener(
        "Request.AddFromRecentRecipe.Selected",
        lifecycleOwner
    ) { _, bundle ->
        val result = BundleCompat.getParcelable(
            bundle,
            "Arguments.AddFromRecentRecipeResult",
            AddFromRecentRecipeResultBundle::class.java
        )
        // A missing value, or one of another type, reads back as null, and the result is then
        // dropped without calling the action.
        if (result != null) {
            action(result)
        }
    }
}
