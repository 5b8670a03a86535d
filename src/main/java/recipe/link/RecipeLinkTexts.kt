package recipe.link

import android.os.Parcelable
import com.torvera.android.entity.RecipeBasicInfo
import com.torvera.android.entity.RecipeWithAuthorPreview
import com.torvera.android.entity.Text
import com.torvera.android.entity.asResource
import com.torvera.android.entity.midenor.CookingTip
import com.torvera.android.entity.talvilia.RecipeLinkData
import resources.R

/**
 * Recipe-type links share one label and cooking tips get another; any other payload yields
 * Text.Empty rather than failing.
 */
fun <T : Parcelable> RecipeLinkData<out T>.linkText(): Text {
    return when (val parcelable = data) {
        is RecipeWithAuthorPreview, is RecipeBasicInfo -> {
            R.string.cooking_step_recipe_link_text.asResource()
        }

        is CookingTip -> {
            R.string.cooking_step_tip_link_text.asResource()
        }

        else -> Text.Empty
    }
}
