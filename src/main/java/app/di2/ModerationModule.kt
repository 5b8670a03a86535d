/*
 * Builds a Koin module with two definitions that share one ModerationModule instance, created when
 * the module is built. The first is a factory for ModerationMessageAdapter, made from the
 * LinkSpanApplier qualified "linkify". The second is a view model made from screen arguments plus
 * five injected dependencies.
 */
package app.di2

import analytics.Analytics
import app.auth.repository.AuthTokenStore
import app.crash.report.MessageErrorListener
import app.linkify2.LinkSpanApplier
import app.moderation.di.ModerationModule
import app.moderation.ui.ModerationMessageAdapter
import app.moderation.ui.ModerationMessageFragmentArgs
import com.torvera.android.moderationmessage.ModerationMessageViewModel
import com.torvera.android.repository.currentuser.CurrentUserRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import repository.moderationmessage.ModerationMessageRepository

private fun registerDefinitions(module: Module) {
    // Created once per module build and captured by both lambdas below, so every adapter and view
    // model from this module comes from the same ModerationModule.
    val moderationModule = ModerationModule()

    module.factory<ModerationMessageAdapter> { _ ->
        moderationModule.createLinkHandler(
            get<LinkSpanApplier>(named("linkify"))
        )
    } bind ModerationMessageAdapter::class

    // The arguments are destructured from the parameters passed at resolution time, so callers
    // must pass a ModerationMessageFragmentArgs as the first parameter.
    module.viewModel { (moderationMessageScreenArgs: ModerationMessageFragmentArgs) ->
        moderationModule.createModerationViewModel(
            moderationMessageScreenArgs,
            get<ModerationMessageRepository>(),
            get<CurrentUserRepository>(),
            get<MessageErrorListener>(),
            get<AuthTokenStore>(),
            get<Analytics>()
        )
    } bind ModerationMessageViewModel::class
}

private fun createModerationModule() = module { registerDefinitions(this) }

/**
 * Each call builds a new Koin module; the receiver is not read.
 */
fun ModerationModule.moduleOf() = createModerationModule()
