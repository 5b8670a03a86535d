package app.mapper

import com.torvera.android.entity.Mention
import com.torvera.android.entity.ids.UserId
import com.torvera.android.openapi.data.MentionDTO

class MentionMapper {
    /**
     * Wraps the DTO id in UserId and copies torveraId as it is.
     */
    fun mapMention(dto: MentionDTO): Mention {
        return Mention(
            torveraId = dto.torveraId,
            userId = UserId(value = dto.id.toLong())
        )
    }
}
