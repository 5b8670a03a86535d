/*
 * Builds a FeedCookingToolCarousel from a feed item's extra data, using the caller's composeId as
 * its id and FeedKeywordMapper to turn each tool into a cooking-tool keyword.
 */
package app.mapper

import com.torvera.android.entity.feed.FeedCookingToolCarousel
import com.torvera.android.openapi.data.FeedCookingToolsCarouselDTO
import com.torvera.android.openapi.data.FeedItemExtraDTO

class FeedCookingToolCarouselMapper(
    private val feedKeywordMapper: FeedKeywordMapper
) {
    fun toFeedCookingToolCarousel(
        dataDto: FeedItemExtraDTO?,
        composeId: String
    ): FeedCookingToolCarousel {
        // Unchecked cast: a null or differently typed dataDto throws here instead of producing a
        // carousel.
        val cookingToolsCarousel = dataDto as FeedCookingToolsCarouselDTO
        return cookingToolsCarousel.run {
            FeedCookingToolCarousel(
                id = composeId,
                title = title,
                tools = tools.map(feedKeywordMapper::toCookingToolKeyword),
                variationsTitle = variationsTitle,
                ctaTitle = ctaTitle
            )
        }
    }
}
