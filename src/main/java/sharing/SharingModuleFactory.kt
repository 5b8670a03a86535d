package sharing

import actions.ContextLauncher
import androidx.fragment.app.Fragment
import com.torvera.android.app.home.HomeActivity
import com.torvera.android.ui.views.share.ShareSNSContentFragmentArgs
import com.torvera.android.ui.views.share.ShareSNSContentViewModel
import launcher.ShareLauncher
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * The Koin definitions of the sharing part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class SharingModuleFactory {
    fun module(): Module = module {
        // the share-to-SNS preview: its view model over its arguments, the chooser and the apps it shares to,
        // and home, where its discard goes
        viewModel { (args: ShareSNSContentFragmentArgs) ->
            ShareSNSContentViewModel(args, get(), get(), get(), get(), get(), get())
        }
        factory { (fragment: Fragment) -> ShareActionHandler(get { parametersOf(fragment) }) }
        factory { (fragment: Fragment, viewModel: ShareSNSContentViewModel) ->
            ShareLauncher(fragment, viewModel, get { parametersOf(fragment) })
        }
        factory { ContextLauncher { context -> HomeActivity.start(context) } }
    }
}
