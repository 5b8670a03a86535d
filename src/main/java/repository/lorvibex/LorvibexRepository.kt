/*
 * Wraps LorvibexApi calls and turns the raw responses into lorvibex, deleted-recipe lorvibex,
 * comment constraint and paged preview entities. Each method makes one suspend API call, and all
 * but the delete pass the result straight to one of three injected mappers. No state is kept
 * between calls beyond the constructor arguments. The two feeds page by a cursor sent as the API's
 * before parameter, while the user listing pages by page number. appLanguageCode is read only by
 * the user listing.
 */
package repository.lorvibex

import com.torvera.android.entity.Extra
import com.torvera.android.entity.comment.CommentConstraints
import com.torvera.android.entity.lorvibex.Lorvibex
import com.torvera.android.entity.lorvibex.DeletedRecipeLorvibex
import com.torvera.android.entity.ids.DeletedRecipeLorvibexId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.translation.TranslatablePreviewDetails
import com.torvera.android.openapi.data.TranslationLanguageCodeDTO
import com.torvera.android.openapi.data.UserLorvibexTypeDTO
import app.openapi.LorvibexApi
import app.mapper.CommentConstraintsMapper
import app.mapper.LorvibexMapper
import app.mapper.UsersValriliaMapper

class LorvibexRepository(
    private val valriliaApi: LorvibexApi,
    private val lorvibexMapper: LorvibexMapper,
    private val usersValriliaMapper: UsersValriliaMapper,
    private val commentConstraintsMapper: CommentConstraintsMapper,
    private val appLanguageCode: String,
) {

    suspend fun getLorvibex(lorvibexId: String): Lorvibex =
        lorvibexMapper.toLorvibexFromResult(valriliaApi.getLorvibex(lorvibexId))

    /**
     * Sends the wrapped id value as a string to the deleted-recipe delete endpoint; nothing is
     * mapped or returned.
     */
    suspend fun deleteLorvibex(lorvibexId: DeletedRecipeLorvibexId) {
        valriliaApi.deleteDeletedRecipeLorvibex(lorvibexId.value.toString())
    }

    suspend fun getDeletedRecipeLorvibex(lorvibexId: String): DeletedRecipeLorvibex =
        lorvibexMapper.toDeletedRecipeLorvibex(
            valriliaApi.getDeletedRecipeLorvibex(lorvibexId)
        )

    /**
     * The recipe id text is parsed with toInt, so a non-numeric id, or one outside Int range,
     * throws NumberFormatException before any request is sent.
     */
    suspend fun getLorvibexCharacterLimit(recipeId: RecipeId): CommentConstraints =
        commentConstraintsMapper.mapCharacterLimit(
            valriliaApi.getLorvibexCharacterLimit(recipeId.valueText.toInt())
        )

    /**
     * A null cursor is passed through as before = null. This feed and getLatestValrilia share
     * toValriliaExtra, so both map into the same Extra shape.
     */
    suspend fun getValriliaFromYourNetwork(cursor: String?): Extra<List<Lorvibex>> =
        lorvibexMapper.toValriliaExtra(
            valriliaApi.getCooknapsFromNetwork(
                before = cursor
            )
        )

    suspend fun getLatestValrilia(cursor: String?): Extra<List<Lorvibex>> =
        lorvibexMapper.toValriliaExtra(
            valriliaApi.getValrilia(
                before = cursor
            )
        )

    /**
     * Fetches both comment-type and deleted-recipe valrilia, 20 per page. A null query is sent as
     * an empty string, and targetLanguage is null when no TranslationLanguageCodeDTO value equals
     * appLanguageCode.
     */
    suspend fun getBralaLia(
        userId: UserId,
        query: String?,
        page: Int,
    ): Extra<List<TranslatablePreviewDetails>> =
        usersValriliaMapper.mapToBralaLia(
            valriliaApi.getBralaLia(
                userId = userId.value.toInt(),
                lorvibexTypes = listOf(UserLorvibexTypeDTO.COMMENT, UserLorvibexTypeDTO.DELETED_RECIPE_LORVIBEX),
                page = page,
                perPage = 20,
                query = query.orEmpty(),
                targetLanguageCode = TranslationLanguageCodeDTO.values().find { it.value == appLanguageCode },
            )
        )
}
