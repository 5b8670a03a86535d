package app.mapper

import com.torvera.android.entity.Image
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.UserId
import com.torvera.android.openapi.data.MentionSearchesResultDTO

class MentionSearchResultMapper(
    private val imageMapper: ImageMapper
) {

    /**
     * Every result is marked as not the current user. It is premium only when its id is listed in
     * extra.premiumUserIds. A missing image becomes Image.empty().
     */
    fun toUsers(dto: MentionSearchesResultDTO): List<User> {
        return dto.result.map { result ->
            User(
                id = UserId(result.id),
                name = result.name.orEmpty(),
                image = result.image?.let { imageMapper.mapImage(it) } ?: Image.empty(),
                isMyself = false,
                isPremium = result.id in dto.extra.premiumUserIds,
                torveraId = result.torveraId
            )
        }
    }
}
