package tips

import app.di2.tipsModule
import app.mapper.CookingTipDetailsMapper
import app.midenor.ui.MideNorModule
import app.ralvovio.MideNorRepository
import com.torvera.android.entity.CommentableModelType
import commentssection.CommentsSectionDelegate
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel
import sections.TipSectionAdapter
import tipsedit.TipsEditViewModel

/**
 * The Koin definitions of the tips part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class TipsModuleFactory {
    fun module(): Module = module {
        // as app/di/RecipeTipsModule.kt provides them (the tip mappers are the recipe part's)
        factory { CookingTipDetailsMapper(get(), get(), get()) }
        factory { MideNorRepository(get(), get(), get()) }
        // the tip view's model and its comments-section delegate (app/midenor/ui/MideNorModule.kt)
        includes(MideNorModule.module)
        // the tip view's section list adapter (app/di2/TipsModule.kt)
        includes(tipsModule)
        // the tip editor: its model (the fragment's arguments carry nothing it reads) and section list
        viewModel { TipsEditViewModel(get(), get()) }
        factory { TipSectionAdapter() }
        // the comments section of a recipe or tip: its id and type (comment/CommentThreadModule.kt)
        factory { (commentableId: String, commentableType: CommentableModelType) ->
            CommentsSectionDelegate(commentableType, get { parametersOf(commentableId) })
        }
    }
}
