/*
 * Copies translation metadata from the server DTO into TranslatedMetadata field by field, renaming
 * country, href and title to their original-recipe names, with no defaults or checks.
 */
package app.mapper

import com.torvera.android.entity.recipe.TranslatedMetadata
import com.torvera.android.openapi.data.TranslatedMetadataDTO

class TranslatedMetadataMapper {

    fun map(dto: TranslatedMetadataDTO) = TranslatedMetadata(
        originalCountryCode = dto.originalCountry,
        originalLanguage = dto.originalLanguage,
        bannerMessage = dto.bannerMessage,
        originalRecipeUrl = dto.originalHref,
        regionMessage = dto.regionMessage,
        originalRecipeTitle = dto.originalTitle
    )
}
