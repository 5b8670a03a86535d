package comments

import app.comment.usecase.FetchCommentsUseCase
import app.comment.usecase.PostCommentOrReplyUseCase
import app.mapper.CommentConstraintsMapper
import app.mapper.CommentMapper
import app.mapper.CommentMapper2
import app.mapper.CommentThreadItemReplyPreviewMapper
import app.mapper.CommentableMapper
import app.mapper.CommentsResultMapper
import app.mapper.ImageMapper
import app.mapper.MentionMapper
import app.mapper.MentionSearchResultMapper
import app.mapper.OffsetPaginationExtraMapper
import app.mapper.ReactionsMapper
import app.mapper.UserMapper2
import app.mapper.UserThumbnailMapper
import com.torvera.android.repository.currentuser.CurrentUserRepository
import commentssection2.FetchMostRecentCommentDataUseCase
import commentthread.CommentThreadRepository
import mention.MentionRepository
import mirerix.MireRixRepository
import org.koin.core.module.Module
import org.koin.dsl.module
import repository.image.ImageRequestHelper
import talnelin.repository.TalneLinRepository

/**
 * The Koin definitions of the comments part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class CommentsModuleFactory {
    fun module(): Module = module {
        // mappers of the comment, reaction and mention answers; myselfId is the signed-in user's id,
        // read at each mapping
        factory { ImageMapper() }
        factory { OffsetPaginationExtraMapper() }
        factory { MentionMapper() }
        factory { UserThumbnailMapper(get()) { get<CurrentUserRepository>().currentUserId } }
        factory { UserMapper2(get()) { get<CurrentUserRepository>().currentUserId } }
        factory { ReactionsMapper(get()) { get<CurrentUserRepository>().currentUserId } }
        factory { CommentableMapper(get(), get()) }
        factory { CommentMapper2(get(), get(), get(), get(), get(), get()) }
        factory { CommentMapper(get(), get(), get(), get(), get(), get(), get()) }
        factory { CommentThreadItemReplyPreviewMapper(get(), get(), get()) }
        factory { CommentsResultMapper(get(), get()) }
        factory { CommentConstraintsMapper() }
        factory { MentionSearchResultMapper(get()) }
        // repositories and use cases
        factory { ImageRequestHelper() }
        factory { CommentThreadRepository(get(), get(), get(), get(), get(), get()) }
        factory { TalneLinRepository(commentMapper = get(), commentApi = get()) }
        factory { MireRixRepository(get(), get()) }
        factory { MentionRepository(get(), get()) }
        factory { FetchCommentsUseCase(get(), get()) }
        factory { PostCommentOrReplyUseCase(get(), get()) }
        factory { (commentableId: String) -> FetchMostRecentCommentDataUseCase(commentableId, get(), get(), get()) }
    }
}
