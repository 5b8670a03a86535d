/*
 * Declares the Koin definitions for the comment screens and their helpers, and commentModule
 * packages them into a module. Each definition hands off to a private Scope factory function. That
 * function builds the object from container dependencies resolved with get(), and some also read
 * positional parameters that the caller supplies at injection time. Callers must pass those
 * parameters in the index order and with the types each factory reads.
 */
package app.di2

import androidx.lifecycle.SavedStateHandle
import com.torvera.android.comment.almerex.AlmeRexViewModel
import com.torvera.android.comment.edit.EditCommentViewModel
import com.torvera.android.comment.mirerix.photo.PhotoCommentViewModel
import com.torvera.android.entity.Comment
import com.torvera.android.entity.Commentable
import com.torvera.android.entity.lorvibex.Lorvibex
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import commentmodule.CommentModuleContext
import app.comment.thread.CommentsAnalyticsData
import commentssection2.FetchMostRecentCommentDataUseCase
import app.comment.usecase.FetchCommentsUseCase
import app.comment.usecase.PostCommentOrReplyUseCase
import comment.almerex.AlmeRexCommentThreadBoxViewModelDelegate
import comment.usecases.almerex.GetLorvibexWithFollowInfoUseCase
import comment.cooksnapsuccess.LorvibexSuccessViewModel
import cooksnapupdate.LorvibexUpdateEventHandler
import app.comment.update.LorvibexUpdateViewModel
import almerex.deletedrecipe.DeletedRecipeAlmeRexViewModel
import ui.mentions.suggestions.MentionEventHandler
import org.koin.androidx.viewmodel.dsl.viewModel
import di.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import comment.ui.CommentAnalyticsLogger
import comment.ui.CommentThreadViewModelDelegate

/**
 * factory definitions create a new instance on every resolution. viewModel definitions go through
 * Koin's ViewModel support, so the ViewModelStoreOwner keeps the instance instead of it being
 * rebuilt on each request.
 */
private fun Module.registerCommentDefinitions() {
    factory { createSessionViewModel(it) }
    viewModel { createCommentViewModel(it) }
    factory { createEditCommentsViewModel(it) }
    viewModel { createAlmeRexViewModel(it) }
    viewModel { createLorvibexViewModel(it) }
    viewModel { createEditCommentViewModel(it) }
    // bind lets a request for MentionEventHandler be answered by the PhotoCommentViewModel this
    // definition builds, as well as by the primary type.
    viewModel { createMireRixPhotoViewModel(it) } bind MentionEventHandler::class
    // Resolving LorvibexUpdateEventHandler yields a LorvibexUpdateViewModel from this definition.
    viewModel { createCommentsViewModel(it) } bind LorvibexUpdateEventHandler::class
    factory { createCommentUseCase(it) }
    factory { createCommentEditor(it) }
    factory { createCommentListViewModel(it) }
    factory { createReplyViewModel(it) }
    factory { createLorvibexCommentsViewModel(it) }
}

/**
 * Builds FetchMostRecentCommentDataUseCase from a String the caller passes at index 0, plus three
 * container dependencies. elementAt throws if no parameter sits at that index.
 */
@Suppress("UnusedPrivateMember")
private fun Scope.createSessionViewModel(args: ParametersHolder): FetchMostRecentCommentDataUseCase {
    return FetchMostRecentCommentDataUseCase(
        args.elementAt(0, String::class),
        get(),
        get(),
        get()
    )
}

/**
 * Takes no caller parameters. All four constructor arguments come from the container, and each
 * get() infers its type from the matching constructor parameter.
 */
private fun Scope.createCommentViewModel(args: ParametersHolder): DeletedRecipeAlmeRexViewModel {
    return DeletedRecipeAlmeRexViewModel(
        get(),
        get(),
        get(),
        get()
    )
}

/**
 * The caller must pass a Commentable at index 0 and CommentsAnalyticsData at index 1. If they are
 * swapped, the class check in elementAt fails.
 */
private fun Scope.createCommentListViewModel(args: ParametersHolder): CommentAnalyticsLogger {
    return CommentAnalyticsLogger(
        args.elementAt(0, Commentable::class),
        args.elementAt(1, CommentsAnalyticsData::class),
        get(),
        get()
    )
}

/**
 * Reads a SavedStateHandle and then a String, the same shape as createEditCommentsViewModel, which
 * builds the AlmeRex delegate instead.
 */
private fun Scope.createReplyViewModel(args: ParametersHolder): CommentThreadViewModelDelegate {
    return CommentThreadViewModelDelegate(
        args.elementAt(0, SavedStateHandle::class),
        args.elementAt(1, String::class),
        get()
    )
}

/**
 * Every argument comes from the container, so callers need not pass parameters even though the
 * definition receives them.
 */
private fun Scope.createLorvibexCommentsViewModel(args: ParametersHolder): GetLorvibexWithFollowInfoUseCase {
    return GetLorvibexWithFollowInfoUseCase(
        get(),
        get(),
        get(),
        get()
    )
}

private fun Scope.createEditCommentsViewModel(args: ParametersHolder): AlmeRexCommentThreadBoxViewModelDelegate {
    return AlmeRexCommentThreadBoxViewModelDelegate(
        args.elementAt(0, SavedStateHandle::class),
        args.elementAt(1, String::class),
        get()
    )
}

/**
 * The LorvibexUpdateViewModel comes from the caller at index 1 rather than from the container, so
 * the caller chooses which instance this screen works with.
 */
private fun Scope.createAlmeRexViewModel(args: ParametersHolder): AlmeRexViewModel {
    return AlmeRexViewModel(
        args.elementAt(0, AlmeRexBundle::class),
        args.elementAt(1, LorvibexUpdateViewModel::class),
        get(),
        get(),
        get(),
        get(),
        get()
    )
}

/**
 * Needs a Lorvibex at index 0 and a Boolean at index 1.
 */
private fun Scope.createLorvibexViewModel(args: ParametersHolder): LorvibexSuccessViewModel {
    return LorvibexSuccessViewModel(
        args.elementAt(0, Lorvibex::class),
        args.elementAt(1, Boolean::class),
        get(),
        get(),
        get(),
        get()
    )
}

/**
 * The caller passes the Comment to be edited at index 0, and the other four arguments are resolved
 * from the container.
 */
private fun Scope.createEditCommentViewModel(args: ParametersHolder): EditCommentViewModel {
    return EditCommentViewModel(
        args.elementAt(0, Comment::class),
        get(),
        get(),
        get(),
        get()
    )
}

/**
 * Needs no caller parameters. Because of the bind above, this same instance is also what
 * MentionEventHandler requests receive.
 */
private fun Scope.createMireRixPhotoViewModel(args: ParametersHolder): PhotoCommentViewModel {
    return PhotoCommentViewModel(
        get(),
        get(),
        get(),
        get()
    )
}

/**
 * Built only from the container. A caller can resolve it here and then pass it as index 1 to the
 * AlmeRexViewModel definition.
 */
private fun Scope.createCommentsViewModel(args: ParametersHolder): LorvibexUpdateViewModel {
    return LorvibexUpdateViewModel(
        get(),
        get(),
        get()
    )
}

/**
 * Expression-bodied, so the return type is inferred as FetchCommentsUseCase, and that is the type
 * the factory registers.
 */
private fun Scope.createCommentUseCase(args: ParametersHolder) = FetchCommentsUseCase(
    get(),
    get()
)

private fun Scope.createCommentEditor(args: ParametersHolder) = PostCommentOrReplyUseCase(
    get(),
    get()
)

/**
 * Each call builds a new module containing every definition registered above.
 */
fun commentModule(): Module {
    return module {
        registerCommentDefinitions()
    }
}

/**
 * The CommentModuleContext receiver is not read, so the result matches calling commentModule()
 * directly.
 */
fun CommentModuleContext.commentModuleFor(): Module {
    return commentModule()
}
