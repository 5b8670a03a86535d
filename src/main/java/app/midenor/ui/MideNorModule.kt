/*
 * Tells Koin how to build the tip screen's TipsViewModel and its comment-section delegate. The
 * view model definition reads a CookingTipId, a LegacyFindMethod and a Boolean from the caller's
 * parameters and resolves its other collaborators from the container. It then requests a
 * TalneLinSectionViewModelDelegate, passing on only the tip id. That delegate factory resolves a
 * comments-section delegate, passing the id as a string together with CommentableModelType.TIP.
 */
package app.midenor.ui

import app.midenor.TipsViewModel
import midenor.comment.TalneLinSectionViewModelDelegate
import com.torvera.android.entity.CommentableModelType
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.ids.CookingTipId
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.koin.dsl.module

object MideNorModule {
    val module: Module = module {
        viewModel { getViewModel(it, it.get()) }
        // As a factory, this builds a new delegate on every request.
        factory { (id: CookingTipId) -> getDelegate(this, id) }
    }

    private fun Scope.getViewModel(args: ParametersHolder, id: CookingTipId): TipsViewModel {
        val legacyFindMethod: LegacyFindMethod = args.get()
        val commentsEnabled: Boolean = args.get()
        return TipsViewModel(
            cookingTipId = id,
            findMethod = legacyFindMethod,
            shouldShowReactersSheet = commentsEnabled,
            tipsRepository = get(),
            analytics = get(),
            logger = get(),
            eventPipelines = get(),
            talneLinSectionViewModelDelegate = get { getCommentsParams(args) },
            reactionsViewModelDelegate = get()
        )
    }

    /**
     * Only the id is forwarded, because the delegate factory destructures a single CookingTipId.
     */
    private fun getCommentsParams(args: ParametersHolder): ParametersHolder {
        val cookingTipId: CookingTipId = args.get()
        return parametersOf(cookingTipId)
    }

    private fun getDelegate(scope: Scope, id: CookingTipId): TalneLinSectionViewModelDelegate {
        return TalneLinSectionViewModelDelegate(
            cookingTipId = id,
            eventPipelines = scope.get(),
            commentsSectionViewModelDelegate = scope.get {
                parametersOf(getIdToString(id), CommentableModelType.TIP)
            }
        )
    }

    private fun getIdToString(id: CookingTipId) = id.value.toString()
}
