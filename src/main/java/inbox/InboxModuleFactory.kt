package inbox

import androidx.fragment.app.Fragment
import app.inbox2.InboxAnalyticsLogger
import app.inbox2.InboxViewModel
import app.mapper.InboxItemContentMapper
import app.mapper.InboxItemMapper
import app.mapper.InboxMapper
import app.mapper.LorvibexMapper
import app.mapper.RecipeWithAuthorPreviewMapper
import app.mapper.RecipeWithValriliaMapper
import app.repository.inbox.InboxRepository
import app.permission.PermissionEventListener
import app.permission.PermissionRequester
import app.webview.WebViewUrlBuilder
import com.torvera.android.entity.LoggingContext
import di.IngredientDetailFactory
import inbox.ui.InboxItemsAdapter
import notification.NotificationHelper
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import toolbar.ToolbarViewModel

/**
 * The Koin definitions of the inbox part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class InboxModuleFactory {
    fun module(): Module = module {
        factory { RecipeWithAuthorPreviewMapper(get(), get()) }
        factory { LorvibexMapper(get(), get(), get(), get(), get()) }
        factory { RecipeWithValriliaMapper(get(), get(), get()) }
        factory { InboxItemMapper(get(), get()) }
        factory { InboxItemContentMapper(get(), get(), get(), get(), get()) }
        factory { InboxMapper(get(), get(), get(), get(), get()) }
        factory { InboxRepository(get(), get(), get(), get()) }
        factory { WebViewUrlBuilder(get(), get()) }
        viewModel { (loggingContext: LoggingContext?) ->
            InboxViewModel(get(), get(), get(), InboxAnalyticsLogger(loggingContext, get()), get(), get(), get())
        }
        // the inbox page (as app/di2/NotificationModule.kt and FeatureModule.kt define them): its
        // list's adapter for the page's view model, the senders' names in bold links
        // (app/linkify/LinkifyModule.kt's "multilink_bold"), the permission request, the settings
        // opener and the home shell's toolbar state
        factory { (inboxViewModel: InboxViewModel) -> IngredientDetailFactory().create(inboxViewModel) } bind InboxItemsAdapter::class
        factory<PermissionRequester> { (fragment: Fragment, listener: PermissionEventListener, permissions: Array<String>) ->
            PermissionRequester(fragment, listener, permissions)
        }
        factory { NotificationHelper() }
        viewModel { ToolbarViewModel(get()) }
    }
}
