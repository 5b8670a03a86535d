package app.openapi.adapters

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.torvera.android.openapi.data.TrendingContentInfoBannerDTO
import com.torvera.android.openapi.data.TrendingContentItemDTO
import com.torvera.android.openapi.data.TrendingContentItemTypeDTO
import com.torvera.android.openapi.data.TrendingContentRecipesCarouselDTO
import com.torvera.android.openapi.data.TrendingContentRecipesPerGroupDTO
import com.torvera.android.openapi.data.TrendingContentRecipesPerObjectDTO
import com.torvera.android.openapi.data.TrendingContentRegionsCarouselDTO

/** A trending content item's DTO by its `type`, one subtype per `TrendingContentItemTypeDTO` value. */
internal fun trendingContentItemFactory(): PolymorphicJsonAdapterFactory<TrendingContentItemDTO> =
    PolymorphicJsonAdapterFactory.of(TrendingContentItemDTO::class.java, "type")
        .withSubtype(TrendingContentInfoBannerDTO::class.java, TrendingContentItemTypeDTO.TRENDING_CONTENT_SLASH_INFO_BANNER.value)
        .withSubtype(TrendingContentRecipesCarouselDTO::class.java, TrendingContentItemTypeDTO.TRENDING_CONTENT_SLASH_RECIPES_CAROUSEL.value)
        .withSubtype(TrendingContentRecipesPerGroupDTO::class.java, TrendingContentItemTypeDTO.TRENDING_CONTENT_SLASH_RECIPES_PER_GROUP.value)
        .withSubtype(TrendingContentRecipesPerObjectDTO::class.java, TrendingContentItemTypeDTO.TRENDING_CONTENT_SLASH_RECIPES_PER_OBJECT.value)
        .withSubtype(TrendingContentRegionsCarouselDTO::class.java, TrendingContentItemTypeDTO.TRENDING_CONTENT_SLASH_REGIONS_CAROUSEL.value)
