/*
 * Registers Koin factories, each building a fresh instance per request, for the two comment thread
 * view models and the comments section delegate. The thread factory takes its initial data, id and
 * logging context as caller parameters, while the compose factory rebuilds them from navigation
 * arguments in the saved state. Each view model gets analytics data built from the id and logging
 * context, and hands parameter holders from the helpers below to its logger and delegate.
 */
package comment

import androidx.lifecycle.SavedStateHandle
import app.comment.thread.CommentsAnalyticsData
import comment.almerex.AlmeRexCommentThreadViewModel
import comment.ui.CommentThreadComposeFragmentArgs
import comment.ui.CommentThreadComposeViewModel
import com.torvera.android.entity.CommentThreadInitialData
import com.torvera.android.entity.CommentableModelType
import com.torvera.android.entity.LoggingContext
import commentssection.CommentsSectionDelegate
import di.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

private val commentThreadModule: Module = module {
    // Callers pass these three values with parametersOf in this order, because Koin destructures
    // them by position.
    factory { (initialData: CommentThreadInitialData, commentableId: String, loggingContext: LoggingContext) ->
        val savedStateHandle: SavedStateHandle = get()
        // Built once so the view model and the logger's parameters share one instance.
        val commentsAnalyticsData = CommentsAnalyticsData(commentableId, loggingContext)
        AlmeRexCommentThreadViewModel(
            initialData = initialData,
            savedStateHandle = savedStateHandle,
            commentsAnalyticsData = commentsAnalyticsData,
            commentThreadRepository = get(),
            currentUserRepository = get(),
            analyticsLogger = get { createThreadParams(initialData, commentsAnalyticsData) },
            messageErrorListener = get(),
            eventPipelines = get(),
            lorvibexThreadBoxViewModelDelegate = get { createThreadParamsWithId(savedStateHandle, initialData) },
            fetchCommentsUseCase = get(),
            mentionSuggestionsViewModelDelegate = get(),
            reactionsViewModelDelegate = get()
        )
    }

    factory {
        // The compose screen reads its arguments from the saved state.
        val savedStateHandle: SavedStateHandle = get()
        // The id, logging context and initial data all come from the bundle, so this factory needs
        // no caller parameters.
        val args = CommentThreadComposeFragmentArgs.fromSavedStateHandle(savedStateHandle)
        val commentsAnalyticsData = CommentsAnalyticsData(args.bundle.commentableId, args.bundle.loggingContext)
        CommentThreadComposeViewModel(
            initialData = args.bundle.initialData,
            savedStateHandle = savedStateHandle,
            commentsAnalyticsData = commentsAnalyticsData,
            commentThreadRepository = get(),
            currentUserRepository = get(),
            analyticsLogger = get { createDetailParams(args, commentsAnalyticsData) },
            messageErrorListener = get(),
            eventPipelines = get(),
            commentThreadViewModelDelegate = get { createDetailParamsWithId(savedStateHandle, args) },
            fetchCommentsUseCase = get(),
            mentionSuggestionsViewModelDelegate = get(),
            reactionsDelegate = get()
        )
    }

    // The id reaches only the use case, as its sole parameter, while the delegate itself keeps
    // just the type.
    factory { (commentableId: String, commentableType: CommentableModelType) -> CommentsSectionDelegate(commentableType = commentableType, fetchMostRecentCommentUseCase = get { createStringParams(commentableId) }) }
}

fun getCommentThreadModule() = commentThreadModule

/**
 * Order matters: the receiving definition gets the commentable first and the analytics data
 * second.
 */
private fun createThreadParams(
    initialData: CommentThreadInitialData,
    commentsAnalyticsData: CommentsAnalyticsData
): ParametersHolder {
    return parametersOf(
        initialData.commentable,
        commentsAnalyticsData
    )
}

/**
 * Passes only the commentable's id with the handle, not the whole initial data.
 */
private fun createThreadParamsWithId(
    savedStateHandle: SavedStateHandle,
    initialData: CommentThreadInitialData
): ParametersHolder {
    return parametersOf(savedStateHandle, initialData.commentable.id)
}

/**
 * Same values as createThreadParams, taken from the navigation arguments' bundle.
 */
private fun createDetailParams(
    args: CommentThreadComposeFragmentArgs,
    commentsAnalyticsData: CommentsAnalyticsData
): ParametersHolder {
    return parametersOf(
        args.bundle.initialData.commentable,
        commentsAnalyticsData
    )
}

/**
 * Reads the id from the bundle rather than from caller parameters.
 */
private fun createDetailParamsWithId(
    savedStateHandle: SavedStateHandle,
    args: CommentThreadComposeFragmentArgs
): ParametersHolder {
    return parametersOf(savedStateHandle, args.bundle.initialData.commentable.id)
}

private fun createStringParams(commentableId: String): ParametersHolder {
    return parametersOf(commentableId)
}
