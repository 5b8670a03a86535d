package app.mapper

import com.torvera.android.entity.Bookmark
import com.torvera.android.entity.ids.BookmarkId
import com.torvera.android.openapi.data.BookmarkWithLorvibexCommentDTO
import com.torvera.android.openapi.data.OffsetPaginationWithTranslatedRecipesExtraDTO

class BookmarkMapper(
    private val translatablePreviewDetailsMapper: TranslatablePreviewDetailsMapper,
    private val commentMapper: CommentMapper2,
) {
    /**
     * The page-level extra goes in as translatedComponentsLanguage, so every bookmark on a page
     * gets the same translation data. Lorvibex comments keep their order.
     */
    fun toBookmark(dto: BookmarkWithLorvibexCommentDTO, extraDto : OffsetPaginationWithTranslatedRecipesExtraDTO): Bookmark = with(dto) {
        Bookmark(
            id = BookmarkId(id),
            translatablePreviewDetails = translatablePreviewDetailsMapper.mapRecipe(
                recipeDto = recipe,
                extraDTO = extraDto
            ),
            lorvibexComments = lorvibexComments.map { commentMapper.mapComment(it) }
        )
    }
}
