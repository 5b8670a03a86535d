/*
 * Wires logout: a cleanup use case built fresh on each request from storage and user dependencies,
 * and one logout handler per container exposed as LogoutHandler.
 */
package app.di2

import cleanup.CleanUpAfterLogOutUseCase
import cleanupdi.CleanUpUseCase
import app.logout.LogoutHandler
import auth.logout.LogoutHandlerImpl
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val userModule: Module get() = module {
    // One instance shared by the definitions of this module
    val moduleInstance = CleanUpUseCase()
    factory<CleanUpAfterLogOutUseCase> {
        // The two preference stores are told apart only by qualifier, so definitions named
        // "preferences" and "preferences-notification" must both be registered or resolution
        // fails.
        moduleInstance.create(
            authTokenStore = get(),
            notificationPoster = get(),
            jsonFileCache = get(),
            recipeDraftHandler = get(),
            databaseHelper = get(),
            currentUserRepository = get(),
            feedPreferenceStore = get(named("preferences")),
            teamMemberInvitationDismissalPreferenceStore = get(named("preferences-notification")),
        )
    } bind CleanUpAfterLogOutUseCase::class

    // The block runs once per container, so the dependencies it resolves stay fixed for the
    // handler's lifetime, even where their own definitions are factories.
    single {
        LogoutHandlerImpl(
            logoutRepository = get(),
            cleanUpAfterLogOutUseCase = get(),
            restartApplicationHandler = get(),
            logger = get(),
        )
    } bind LogoutHandler::class
}

val CleanUpUseCase.module: Module get() = userModule
