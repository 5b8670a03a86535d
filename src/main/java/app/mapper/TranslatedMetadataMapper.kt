package app.mapper

import com.torvera.android.entity.recipe.TranslatedMetadata
import com.torvera.android.openapi.data.TranslatedMetadataDTO

class TranslatedMetadataMapper {

    /**
     * Copies every field as it is, one to one. No value is defaulted or converted here.
     */
    fun map(dto: TranslatedMetadataDTO) = TranslatedMetadata(
        originalCountry = dto.originalCountry,
        originalLanguage = dto.originalLanguage,
        bannerMessage = dto.bannerMessage,
        originalHref = dto.originalHref,
        regionMessage = dto.regionMessage,
        originalTitle = dto.originalTitle
    )
}
