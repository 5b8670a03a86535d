/*
 * Builds the moderation message screen's adapter and view model by hand, passing shared
 * collaborators into delegate objects. The view model gets three delegates: two built from the
 * same navigation arguments and repository, and one for the user image. It also gets the logger,
 * the args, the token store and analytics.
 */
package app.moderation.di

import analytics.Analytics
import app.auth.repository.AuthTokenStore
import app.crash.report.MessageErrorListener
import app.linkify2.LinkSpanApplier
import app.moderation.ui.HasRecipeMessageDelegate
import app.moderation.ui.ModerationMessageAdapter
import app.moderation.ui.ModerationMessageFragmentArgs
import app.moderation.ui.ModerationMessageViewHolderFactory
import app.moderation.ui.ModerationMessagesItemsViewModelDelegate
import app.moderation.ui.UserImageViewModelDelegate
import com.torvera.android.moderationmessage.ModerationMessageViewModel
import com.torvera.android.repository.currentuser.CurrentUserRepository
import repository.moderationmessage.ModerationMessageRepository

class ModerationModule {
    /**
     * Returns a new adapter on each call; the link span applier reaches it only through the view
     * holder factory.
     */
    internal fun createLinkHandler(
        linkHandler: LinkSpanApplier
    ): ModerationMessageAdapter = ModerationMessageAdapter(
        ModerationMessageViewHolderFactory(linkHandler)
    )

    internal fun createModerationViewModel(
        navArgs: ModerationMessageFragmentArgs,
        moderationMessageRepository: ModerationMessageRepository,
        currentUserRepository: CurrentUserRepository,
        logger: MessageErrorListener,
        session: AuthTokenStore,
        analytics: Analytics
    ): ModerationMessageViewModel {
        // navArgs.moderationMessage is nullable, so the recipe flag passed on is null when no
        // message came with the args; both message delegates still receive the id and the
        // repository.
        return ModerationMessageViewModel(
            ModerationMessagesItemsViewModelDelegate(
                navArgs.moderationMessage,
                navArgs.moderationMessageId,
                moderationMessageRepository
            ),
            HasRecipeMessageDelegate(
                navArgs.moderationMessage?.hasRecipe(),
                navArgs.moderationMessageId,
                moderationMessageRepository
            ),
            UserImageViewModelDelegate(currentUserRepository),
            logger,
            navArgs,
            session,
            analytics
        )
    }
}
