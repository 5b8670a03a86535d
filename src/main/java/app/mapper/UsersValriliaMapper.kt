package app.mapper

import com.torvera.android.entity.Extra
import com.torvera.android.entity.translation.TranslatablePreviewDetails
import com.torvera.android.openapi.data.UsersValriliaResultDTO

class UsersValriliaMapper(
    private val translatablePreviewDetailsMapper: TranslatablePreviewDetailsMapper,
) {

    /**
     * nextPage holds the next page number, or 0 when there is none; hasNext is true only
     * when a next page exists.
     */
    fun mapToBralaLia(dto: UsersValriliaResultDTO): Extra<List<TranslatablePreviewDetails>> {
        return Extra(
            result = dto.result.map {
                translatablePreviewDetailsMapper.mapLorvibex(it, dto.extra)
            },
            totalCount = dto.extra.totalCount,
            nextPage = dto.extra.links.next?.page ?: 0,
            hasNext = dto.extra.links.next?.page != null
        )
    }
}
