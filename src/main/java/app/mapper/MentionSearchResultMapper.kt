/*
 * Turns a mention search response into User entities, one per result and in the same order, with
 * image mapping handed to ImageMapper.
 */
package app.mapper

import com.torvera.android.entity.Image
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.UserId
import com.torvera.android.openapi.data.MentionSearchesResultDTO

class MentionSearchResultMapper(
    private val imageMapper: ImageMapper
) {

    /**
     * Every result is marked as not the current user. A missing image becomes Image.empty().
     */
    fun toUsers(dto: MentionSearchesResultDTO): List<User> {
        // A null name becomes an empty string, and each id is widened to Long for UserId.
        return dto.result.map { result ->
            User(
                userId = UserId(result.id.toLong()),
                name = result.name.orEmpty(),
                image = result.image?.let { imageMapper.mapImage(it) } ?: Image.empty(),
                isMyself = false,
                torveraId = result.torveraId
            )
        }
    }
}
