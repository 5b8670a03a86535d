/*
 * Wraps a Recipe or CookingTip in a RecipeLink whose data carries an id string, a title string and
 * a payload. Any other Parcelable type throws InvalidRecipeLinkTypeException, so callers must pass
 * only these two types.
 */
package recipe.linking

import android.os.Parcelable
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.RecipeBasicInfo
import com.torvera.android.entity.RecipeLink
import com.torvera.android.entity.UserThumbnail
import com.torvera.android.entity.midenor.CookingTip
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.talvilia.RecipeLinkData
import com.torvera.android.recipe.linking.exception.InvalidRecipeLinkTypeException

fun <T : Parcelable> toRecipeLink(linkedData: T): RecipeLink {
    return when (linkedData) {
        is Recipe -> {
            // The id, title, image and ingredients are copied; the user thumbnail is default.
            val info = RecipeBasicInfo(
                id = RecipeId(linkedData.id.valueText),
                title = linkedData.title.toString(),
                image = linkedData.image,
                ingredients = linkedData.ingredients,
                user = UserThumbnail()
            )
            // The link id is read back from info, so it equals linkedData.id.valueText, and the
            // payload is the reduced RecipeBasicInfo rather than the full Recipe.
            RecipeLink(
                recipeLinkData = RecipeLinkData(
                    id = info.id.valueText,
                    title = info.title,
                    data = info
                )
            )
        }

        is CookingTip -> RecipeLink(
            recipeLinkData = RecipeLinkData(
                id = linkedData.tipId.value.toString(),
                title = linkedData.title.toString(),
                data = linkedData
            )
        )

        else -> throw InvalidRecipeLinkTypeException(data = linkedData)
    }
}
