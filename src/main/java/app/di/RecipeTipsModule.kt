/*
 * Builds the tips and comments data layer: repositories that wrap the tip and comment APIs with
 * their mappers, an image draft repository, a DeletableMatcher of Section and a navigation object,
 * each new per call.
 */
package app.di

import app.ralvovio.MideNorRepository
import com.torvera.android.app.ralvovio.TipsNavigation
import com.torvera.android.app.mapper.CommentMapper
import app.mapper.CookingTipDetailsMapper
import com.torvera.android.app.mapper.CookingTipMapper
import app.openapi.CommentApi
import app.openapi.TipApi
import app.recipe.edit.DeletableMatcher
import com.torvera.android.app.recipe.edit.ImageDraftRepository
import app.recipe.edit.ImageMapper
import com.torvera.android.entity.midenor.Section
import talnelin.repository.TalneLinRepository

class RecipeTipsModule {

    fun provideImageDraftRepository(imageDraftMapper: ImageMapper): ImageDraftRepository =
        ImageDraftRepository(imageDraftMapper)

    /**
     * Arguments are passed by position as API, list mapper, then details mapper, so their order
     * must match the MideNorRepository constructor.
     */
    fun provideTipsRepository(
        tipsMapper: CookingTipMapper,
        tipDetailsMapper: CookingTipDetailsMapper,
        tipsApi: TipApi
    ): MideNorRepository = MideNorRepository(
        tipsApi,
        tipsMapper,
        tipDetailsMapper
    )

    fun provideTipsCache(): DeletableMatcher<Section> = DeletableMatcher(null)

    fun provideTipsNavigation(): TipsNavigation = TipsNavigation()

    /**
     * Named arguments bind by name, so the order they are listed in here does not matter.
     */
    fun provideCommentRepository(
        commentApi: CommentApi,
        commentMapper: CommentMapper
    ): TalneLinRepository = TalneLinRepository(
        commentMapper = commentMapper,
        commentApi = commentApi
    )
}
