/*
 * Maps four kinds of feed keyword DTOs (fridge ingredient, taste mood, cooking tool and
 * repertoire) to one FeedKeyword shape. Each sets a title and query and passes false as the
 * fourth, positional argument. Only the repertoire keyword gets a subtitle and a timestamp.
 */
package app.mapper

import com.torvera.android.entity.TextDateFormat
import com.torvera.android.entity.dateToText
import com.torvera.android.entity.feed.FeedKeyword
import com.torvera.android.openapi.data.FeedCookingToolDTO
import com.torvera.android.openapi.data.FeedFridgeIngredientDTO
import com.torvera.android.openapi.data.FeedMyRepertoireKeywordDTO
import com.torvera.android.openapi.data.FeedTasteMoodKeywordDTO
import org.joda.time.DateTime

class FeedKeywordMapper(
    private val imageMapper: ImageMapper,
) {
    /**
     * The ingredient name serves as both title and search query, and the image is mapped directly,
     * unlike the taste mood and repertoire images, which may be null.
     */
    fun toFridgeIngredientKeyword(feedFridgeIngredientDTO: FeedFridgeIngredientDTO) = with(feedFridgeIngredientDTO) {
        FeedKeyword(
            image = imageMapper.mapImage(image),
            title = name,
            query = name,
            false,
            subtitle = null,
        )
    }

    fun toTasteMoodKeyword(feedTasteMoodKeywordDTO: FeedTasteMoodKeywordDTO) = with(feedTasteMoodKeywordDTO) {
        FeedKeyword(
            image = image?.let(imageMapper::mapImage),
            title = name,
            query = query,
            false,
            subtitle = null,
        )
    }

    fun toCookingToolKeyword(feedCookingToolDTO: FeedCookingToolDTO) = with(feedCookingToolDTO) {
        FeedKeyword(
            image = imageMapper.mapImage(image),
            title = query,
            query = query,
            false,
            subtitle = null,
        )
    }

    /**
     * The occurrence time becomes a short relative-time subtitle and is also kept as a DateTime;
     * each of these parses occurredAt separately.
     */
    fun toRepertoireKeyword(feedMyRepertoireKeywordDTO: FeedMyRepertoireKeywordDTO) = with(feedMyRepertoireKeywordDTO) {
        FeedKeyword(
            image = image?.let(imageMapper::mapImage),
            title = query,
            query = query,
            false,
            subtitle = DateTime(occurredAt).dateToText(TextDateFormat.SHORT_RELATIVE_TIME_SPAN),
            occurredAt = DateTime(occurredAt),
        )
    }
}
