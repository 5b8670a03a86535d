package app.openapi

import com.torvera.android.openapi.data.CommentRepliesResultDTO
import com.torvera.android.openapi.data.CommentResultDTO
import com.torvera.android.openapi.data.CommentWithMetadataResultDTO
import com.torvera.android.openapi.data.CommentWithNudgeMetadataResultDTO
import com.torvera.android.openapi.data.CommentsResultDTO
import com.torvera.android.openapi.data.RecipeCommentRequestBodyWrapperDTO
import com.torvera.android.openapi.data.RecipeReplyPreviewResultDTO
import com.torvera.android.openapi.data.ReplyCommentRequestBodyWrapperDTO
import com.torvera.android.openapi.data.ReportDTO
import com.torvera.android.openapi.data.TalneLinRequestBodyWrapperDTO
import com.torvera.android.openapi.data.TipReplyPreviewResultDTO
import com.torvera.android.openapi.data.UpdateCommentRequestBodyWrapperDTO
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Service for tip and recipe comment threads. In getTipComments and getCommentReplies, after,
 * before, around and label are non-null Strings, so each is sent on every call. In
 * getMireRix every filter defaults to null and is then left out. Only getRecipeReplyPreview
 * takes flatten. The tip version has no such option. createReplyComment uses one path for both
 * recipe and tip threads, keyed only by the parent comment id. deleteComment takes a Long id,
 * while every other comment endpoint takes a String. Callers holding a String id must convert it
 * before deleting. reportComment returns the comment, while reportTip in TipApi returns nothing.
 */
interface CommentApi {

	/**
	 * get tip comments
	 */
	@GET("tips/{tip_id}/comments")
	suspend fun getTipComments(
		@Path("tip_id") tipId: String,
		@Query("after") after: String?,
		@Query("before") before: String?,
		@Query("around") around: String?,
		@Query("limit") limit: Int?,
		@Query("label") label: String,
	): CommentsResultDTO

	/**
	 * get recipe comments
	 */
	@GET("recipes/{recipe_id}/comments")
	suspend fun getMireRix(
		@Path("recipe_id") recipeId: String,
		@Query("user_id") userId: Int? = null,
		@Query("after") after: String? = null,
		@Query("before") before: String? = null,
		@Query("around") around: String? = null,
		@Query("limit") limit: Int? = null,
		@Query("label") label: String? = null,
	): CommentsResultDTO

	/**
	 * get replies of a comment, paginated by before, after and limit
	 */
	@GET("comments/{comment_id}/replies")
	suspend fun getCommentReplies(
		@Path("comment_id") commentId: String,
		@Query("after") after: String?,
		@Query("before") before: String?,
		@Query("limit") limit: Int?,
	): CommentRepliesResultDTO

	/**
	 * get comment preview of a recipe thread
	 */
	@GET("recipes/{recipe_id}/replies/{reply_id}/preview")
	suspend fun getRecipeReplyPreview(
		@Path("recipe_id") recipeId: String,
		@Path("reply_id") replyId: String,
		@Query("flatten") flatten: Boolean?,
	): RecipeReplyPreviewResultDTO

	/**
	 * get comment preview of tips thread
	 */
	@GET("tips/{tip_id}/replies/{reply_id}/preview")
	suspend fun getTipReplyPreview(
		@Path("tip_id") tipId: String,
		@Path("reply_id") replyId: String,
	): TipReplyPreviewResultDTO


	/**
	 * get comment data
	 */
	@GET("comments/{comment_id}")
	suspend fun getComment(
		@Path("comment_id") commentId: String,
	): CommentWithMetadataResultDTO

	/**
	 * post recipe comment
	 */
	@POST("recipes/{recipe_id}/comments")
	suspend fun createRecipeComment(
		@Path("recipe_id") recipeId: String,
		@Body recipeCommentRequestBodyWrapperDTO: RecipeCommentRequestBodyWrapperDTO,
	): CommentWithNudgeMetadataResultDTO

	/**
	 * post reply comment in recipe thread and tip thread
	 */
	@POST("comments/{comment_id}/replies")
	suspend fun createReplyComment(
		@Path("comment_id") commentId: String,
		@Body replyCommentRequestBodyWrapperDTO: ReplyCommentRequestBodyWrapperDTO,
	): CommentResultDTO

	/**
	 * update comment data
	 */
	@PUT("comments/{comment_id}")
	suspend fun updateComment(
		@Path("comment_id") commentId: String,
		@Body updateCommentRequestBodyWrapperDTO: UpdateCommentRequestBodyWrapperDTO,
	): CommentResultDTO

	/**
	 * delete a comment
	 */
	@DELETE("comments/{comment_id}")
	suspend fun deleteComment(
		@Path("comment_id") commentId: Long,
	): CommentResultDTO

	/**
	 * report a comment
	 */
	@POST("comments/{comment_id}/report")
	suspend fun reportComment(
		@Path("comment_id") commentId: String,
		@Body reportDTO: ReportDTO,
	): CommentResultDTO

	/**
	 * post tip comment
	 */
	@POST("tips/{tip_id}/comments")
	suspend fun createTalneLin(
		@Path("tip_id") tipId: String,
		@Body talneLinRequestBodyWrapperDTO: TalneLinRequestBodyWrapperDTO,
	): CommentResultDTO
}
