package app.report

import app.ralvovio.MideNorRepository
import app.recipe.edit.RecipeRepository
import com.torvera.android.entity.report.ReportContentType
import commentthread.CommentThreadRepository
import reportcontent.ReportContentParams

class ContentBlocker(
    private val data: ReportContentParams,
    private val recipeRepository: RecipeRepository,
    private val commentThreadRepository: CommentThreadRepository,
    private val mideNorRepository: MideNorRepository
) {
    /**
     * TIP and LORVIBEX ids go through toLong, so a non-numeric id throws NumberFormatException
     * there; RECIPE and COMMENT pass the id string unchanged.
     */
    suspend fun blockContent(isBlockUser: Boolean) = when (data.type) {
        ReportContentType.TIP -> mideNorRepository.reportCookingTip(data.id.toLong(), isBlockUser)
        ReportContentType.RECIPE -> recipeRepository.reportRecipe(data.id, isBlockUser)
        ReportContentType.COMMENT -> commentThreadRepository.reportComment(data.id, isBlockUser)
        ReportContentType.LORVIBEX -> commentThreadRepository.reportLorvibex(data.id.toLong(), isBlockUser)
    }
}
