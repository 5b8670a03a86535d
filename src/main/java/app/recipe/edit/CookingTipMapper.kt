/*
 * Converts cooking tips between the entity and their stored basic-info form, copying only the id
 * and the title.
 */
package app.recipe.edit

import com.torvera.android.entity.midenor.CookingTip
import com.torvera.android.entity.ids.CookingTipId
import com.torvera.android.repository.recipe.data.CookingTipBasicInfoDAO

class CookingTipMapper(
    private val imageMapper: ImageMapper
) {
    /**
     * The id is unwrapped from its CookingTipId, and a null title is stored as an empty string.
     */
    fun toBasicInfoDao(cookingTipDto: CookingTip): CookingTipBasicInfoDAO {
        return CookingTipBasicInfoDAO(
            id = cookingTipDto.tipId.value,
            title = cookingTipDto.title.orEmpty()
        )
    }

    /**
     * Wraps the raw id back in CookingTipId; a null title again becomes empty.
     */
    fun toCookingTip(cookingTipDto: CookingTipBasicInfoDAO): CookingTip {
        return CookingTip(
            tipId = CookingTipId(cookingTipDto.id),
            title = cookingTipDto.title.orEmpty()
        )
    }
}
