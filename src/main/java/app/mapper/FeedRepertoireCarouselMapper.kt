/*
 * Turns a feed item's extra payload into a FeedRepertoireCarousel keyed by the caller's composeId,
 * converting each keyword with FeedKeywordMapper.
 */
package app.mapper

import com.torvera.android.entity.feed.FeedRepertoireCarousel
import com.torvera.android.openapi.data.FeedItemExtraDTO
import com.torvera.android.openapi.data.FeedMyRepertoireCarouselDTO

class FeedRepertoireCarouselMapper(
    private val feedKeywordMapper: FeedKeywordMapper,
) {

    fun mapRepertoireCarousel(
        dataDto: FeedItemExtraDTO?,
        composeId: String
    ): FeedRepertoireCarousel {
        // This cast is a precondition: callers must pass a FeedMyRepertoireCarouselDTO, and a null
        // or any other subtype makes it throw.
        val repertoireCarouselDto = dataDto as FeedMyRepertoireCarouselDTO
        // The DTO's ctaTitle is exposed as buttonTitle.
        return FeedRepertoireCarousel(
            id = composeId,
            title = repertoireCarouselDto.title,
            subtitle = repertoireCarouselDto.subtitle,
            keywords = repertoireCarouselDto.keywords.map { keywordDto ->
                feedKeywordMapper.toRepertoireKeyword(keywordDto)
            },
            recipesTitle = repertoireCarouselDto.recipesTitle,
            buttonTitle = repertoireCarouselDto.ctaTitle
        )
    }
}
