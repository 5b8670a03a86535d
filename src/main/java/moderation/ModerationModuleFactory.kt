package moderation

import app.mapper.ModerationMessageMapper
import app.moderation.di.ModerationModule
import app.moderation.ui.ModerationMessageFragmentArgs
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import repository.moderationmessage.ModerationMessageRepository

/**
 * The Koin definitions of the moderation part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class ModerationModuleFactory {
    fun module(): Module = module {
        factory { ModerationMessageMapper(get(), get()) }
        factory { ModerationMessageRepository(get(), get()) }
        // app/di2/ModerationModule.kt's view model, as app/moderation/di/ModerationModule.kt builds it: both
        // message delegates over the screen's message id and the message the arguments may carry
        viewModel { (navArgs: ModerationMessageFragmentArgs) ->
            ModerationModule().createModerationViewModel(navArgs, get(), get(), get(), get(), get())
        }
        // the screen's list (app/di2/ModerationModule.kt, as app/moderation/di/ModerationModule.kt builds it): its rows link the texts' URLs and e-mail addresses through
        // app/linkify/LinkifyModule.kt's "linkify" processor
        factory { ModerationModule().createLinkHandler(get(named("linkify"))) }
    }
}
