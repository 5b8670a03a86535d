/*
 * Copies an image DTO into the Image entity, turning its URL into a string and its focus option
 * into Image.FocusOption.
 */
package app.mapper

import com.torvera.android.entity.Image
import com.torvera.android.openapi.data.ImageDTO

class ImageMapper {

    fun mapImage(dto: ImageDTO): Image =
        Image(
            id = dto.id,
            url = dto.url.toString(),
            focusOption = dto.focusOption.let {
                // A missing focus option stays null rather than getting default values.
                it?.let { fo ->
                    Image.FocusOption(
                        relativeCenterPointX = fo.relativeCenterPointX,
                        relativeCenterPointY = fo.relativeCenterPointY,
                        zoomRatio = fo.zoomRatio
                    )
                }
            }
        )
}
