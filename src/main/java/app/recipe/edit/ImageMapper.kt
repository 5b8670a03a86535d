/*
 * Maps images field by field between the entity and its stored form.
 */
package app.recipe.edit

import com.torvera.android.entity.Image
import com.torvera.android.repository.recipe.data.ImageDAO

class ImageMapper {

    fun toImageDao(entity: Image): ImageDAO {
        return ImageDAO(
            id = entity.id,
            url = entity.url,
            uri = entity.uri,
            shouldLoadFromLocal = entity.shouldLoadFromLocal,
            isDeleted = entity.isDeleted
        )
    }

    /**
     * Null shouldLoadFromLocal or isDeleted flags read from storage default to false, so an image
     * stored without them reads as not local and not deleted.
     */
    fun toImage(dto: ImageDAO): Image {
        return Image(
            id = dto.id,
            url = dto.url,
            uri = dto.uri,
            shouldLoadFromLocal = dto.shouldLoadFromLocal ?: false,
            isDeleted = dto.isDeleted ?: false
        )
    }
}
