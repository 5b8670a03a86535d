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

/**
 * Only Recipe and CookingTip are accepted. Any other Parcelable throws
 * InvalidRecipeLinkTypeException.
 */
fun <T : Parcelable> toRecipeLink(linkedData: T): RecipeLink {
    return when (linkedData) {
        is Recipe -> {
            // Only the id and title are copied. Tips are null, authors empty, and the user
            // thumbnail is default.
            val info = RecipeBasicInfo(
                id = RecipeId(linkedData.id.valueText),
                title = linkedData.title.toString(),
                tips = null,
                authors = emptyList(),
                user = UserThumbnail()
            )
            // Id and name are read back from info, so they always match its value.
            RecipeLink(
                data = RecipeLinkData(
                    id = info.id.valueText,
                    name = info.title,
                    value = info
                )
            )
        }

        is CookingTip -> RecipeLink(
            data = RecipeLinkData(
                id = linkedData.tipId.value.toString(),
                name = linkedData.title.toString(),
                value = linkedData
            )
        )

        else -> throw InvalidRecipeLinkTypeException(value = linkedData)
    }
}
