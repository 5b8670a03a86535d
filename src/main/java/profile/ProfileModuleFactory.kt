package profile

import app.follow3.FollowUseCase
import block.dialog.BlockUserDialogViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The Koin definitions of the profile part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class ProfileModuleFactory {
    fun module(): Module = module {
        // as app/di2/AppModuleKt2.kt and app/di2/UnblockModule.kt bind them
        factory { FollowUseCase(get(), get(), get()) }
        viewModel { BlockUserDialogViewModel(get(), get(), get(), get()) }
    }
}
