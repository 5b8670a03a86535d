/*
 * Builds a taste-mood carousel feed item by casting the generic payload, copying its texts and
 * mapping each keyword through FeedKeywordMapper.
 */
package app.mapper

import com.torvera.android.entity.feed.FeedTasteMoodCarousel
import com.torvera.android.openapi.data.FeedItemExtraDTO
import com.torvera.android.openapi.data.FeedTasteMoodCarouselDTO

class FeedTasteMoodCarouselMapper(
    private val feedKeywordMapper: FeedKeywordMapper,
) {

    /**
     * The id comes from composeId. A null or wrongly typed dataDto makes the cast throw.
     */
    fun mapToFeedTasteMoodCarousel(
        dataDto: FeedItemExtraDTO?,
        composeId: String,
    ) = (dataDto as FeedTasteMoodCarouselDTO).let {
        FeedTasteMoodCarousel(
            id = composeId,
            title = it.title,
            subtitle = it.subtitle,
            keywords = it.keywords.map(feedKeywordMapper::toTasteMoodKeyword),
            buttonTitle = it.buttonTitle
        )
    }

}
