/*
 * Turns tip responses from the API into CookingTip objects, singly or as an offset-paginated list.
 * Each tip's sections are mapped first, and that same section list feeds both the tip's sections
 * and its combined media attachments. Images, videos, users and pagination are delegated to the
 * injected mappers. The signed-in user is read through myselfId at the moment each tip is mapped,
 * so ownership reflects whoever is signed in then.
 */
package app.mapper

import com.torvera.android.entity.Extra
import com.torvera.android.entity.Image
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.midenor.CookingTip
import com.torvera.android.entity.midenor.Section
import com.torvera.android.entity.ids.CookingTipId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.openapi.data.TipDTO
import com.torvera.android.openapi.data.TipSectionDTO
import com.torvera.android.openapi.data.TipsResultDTO
import org.joda.time.DateTime

class CookingTipMapper(
    private val offsetPaginationExtraMapper: OffsetPaginationExtraMapper,
    private val imageMapper: ImageMapper,
    private val userMapper: UserMapper2,
    private val videoMapper: VideoMapper,
    private val myselfId: () -> UserId?,
) {

    /**
     * The when is exhaustive over the two DTO media types, so adding one on the server side
     * requires a branch here.
     */
    private fun mapMediaType(mediaType: TipSectionDTO.MediaType): Section.SectionMediaType {
        return when (mediaType) {
            TipSectionDTO.MediaType.IMAGE -> Section.SectionMediaType.IMAGE
            TipSectionDTO.MediaType.VIDEO -> Section.SectionMediaType.VIDEO
        }
    }

    /**
     * Keeps section order, dropping sections with no attachment and attachments that report
     * themselves empty.
     */
    private fun collectMediaAttachments(sections: List<Section>): List<MediaAttachment> {
        return sections
            .mapNotNull { it.mediaAttachment }
            .filter { !it.isEmpty() }
    }

    /**
     * A missing description becomes "" and a missing image becomes an empty Image, so neither is
     * null. video and mediaType stay null when absent.
     */
    private fun mapSections(sections: List<TipSectionDTO>): List<Section> {
        // Numeric section ids become string LocalIds, and the section type is kept in its string
        // form.
        return sections.map { tipSectionDTO ->
            Section(
                id = LocalId(tipSectionDTO.id.toString()),
                description = tipSectionDTO.description.orEmpty(),
                type = tipSectionDTO.type.toString(),
                image = tipSectionDTO.image?.let { imageMapper.mapImage(it) } ?: Image(),
                video = tipSectionDTO.video?.let { videoMapper.mapToVideo(it) },
                mediaType = tipSectionDTO.mediaType?.let { mapMediaType(it) }
            )
        }
    }

    /**
     * Each tip goes through mapCookingTip, then the list is wrapped with paging data from the
     * offset pagination mapper.
     */
    fun mapTipsResult(dto: TipsResultDTO): Extra<List<CookingTip>> {
        val mideNor = dto.result.map { mapCookingTip(it) }
        return offsetPaginationExtraMapper.toOffsetPaginationExtra(mideNor, dto.extra)
    }

    /**
     * isOwner is false when nobody is signed in, because null never equals the author's id.
     */
    fun mapCookingTip(cookingTipDto: TipDTO): CookingTip {
        // Mapped once and reused below, so sections and allMediaAttachments come from the same
        // objects.
        val sections = mapSections(cookingTipDto.sections)
        return CookingTip(
            tipId = CookingTipId(cookingTipDto.id.toLong()),
            title = cookingTipDto.title,
            description = cookingTipDto.mainDescription.orEmpty(),
            sections = sections,
            coverImage = cookingTipDto.coverImage?.let { imageMapper.mapImage(it) },
            createdAt = DateTime(cookingTipDto.createdAt),
            updatedAt = DateTime(cookingTipDto.updatedAt),
            editedAt = DateTime(cookingTipDto.editedAt),
            publishedAt = DateTime(cookingTipDto.publishedAt),
            isOwner = myselfId()?.value?.toInt() == cookingTipDto.user.id,
            user = userMapper.mapUser(cookingTipDto.user),
            allMediaAttachments = collectMediaAttachments(sections),
        )
    }
}
