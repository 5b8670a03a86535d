package moderation

import app.mapper.ModerationMessageMapper
import app.moderation.di.ModerationModule
import app.di2.moduleOf
import org.koin.core.module.Module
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
        // the screen's view model (both message delegates over the screen's message id and the message the arguments may
        // carry) and its list, whose rows link the texts' URLs and e-mail addresses through app/linkify/LinkifyModule.kt's
        // "linkify" processor, as app/di2/ModerationModule.kt binds them through app/moderation/di/ModerationModule.kt
        includes(ModerationModule().moduleOf())
    }
}
