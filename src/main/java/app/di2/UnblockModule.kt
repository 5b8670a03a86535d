/*
 * Registers Koin bindings for blocking and unblocking users: the blocked-users view model, a
 * content blocker, two dialog view models and the blocked-users adapter. Each lambda hands its
 * scope and lookup parameters to a private builder, which fills constructor arguments with get()
 * by type. The content blocker, unblock dialog and adapter read their first lookup parameter, so
 * callers must supply it. The adapter is made through one ReportViewModelProvider created along
 * with the module.
 */
package app.di2

import app.blockedusers.BlockedUsersAdapter
import app.report.ContentBlocker
import block.blockedlist.BlockedUsersFragment
import block.blockedlist.ViewEventHandler
import block.blockedlist.BlockedUsersViewModel
import block.dialog.BlockUserDialogViewModel
import block.dialog.UnblockUserDialogViewModel
import block.dialog.report.ReportViewModelProvider
import com.torvera.android.entity.UnblockDialogSource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import reportcontent.ReportContentParams

private fun defineModules(module: Module) {
    // Captured by the adapter factory, so every BlockedUsersAdapter from this module is made by
    // this one provider.
    val reportViewModelProvider = ReportViewModelProvider()

    // A lookup of ViewEventHandler builds a new view model each time, so it is not
    // the same object as any other injected BlockedUsersViewModel.
    module.factory<BlockedUsersViewModel> { args ->
        createAccountStore(this, args)
    } bind ViewEventHandler::class

    // Has no bind, so it resolves only as ContentBlocker, and each lookup must pass a
    // ReportContentParams parameter.
    module.factory<ContentBlocker> { args ->
        createBlockRepository(this, args)
    }

    // Declared with viewModel rather than factory and takes no lookup parameters.
    module.viewModel<BlockUserDialogViewModel> { args ->
        createSettingsViewModel(this, args)
    }

    module.viewModel<UnblockUserDialogViewModel> { args ->
        createUnblockDialogViewModel(this, args)
    }

    module.factory<BlockedUsersAdapter> { args ->
        createTokenStore(reportViewModelProvider, this, args)
    } bind BlockedUsersAdapter::class
}

private fun createAccountStore(
    factoryScope: Scope,
    args: ParametersHolder
): BlockedUsersViewModel {
    return BlockedUsersViewModel(
        blockRepository = factoryScope.get(),
        eventPipelines = factoryScope.get(),
        pagerFactory = factoryScope.get(),
    )
}

private fun createBlockRepository(
    factoryScope: Scope,
    args: ParametersHolder
): ContentBlocker {
    // The report parameters become the data argument, so they must be the first lookup parameter.
    val (params: ReportContentParams) = args
    return ContentBlocker(
        data = params,
        recipeRepository = factoryScope.get(),
        commentThreadRepository = factoryScope.get(),
        mideNorRepository = factoryScope.get(),
    )
}

private fun createSettingsViewModel(
    factoryScope: Scope,
    args: ParametersHolder
): BlockUserDialogViewModel {
    return BlockUserDialogViewModel(
        blockRepository = factoryScope.get(),
        eventPipelines = factoryScope.get(),
        logger = factoryScope.get(),
        analytics = factoryScope.get(),
    )
}

private fun createUnblockDialogViewModel(
    factoryScope: Scope,
    args: ParametersHolder
): UnblockUserDialogViewModel {
    // The dialog source must be the first lookup parameter, and the other four arguments come from
    // the scope.
    val (source: UnblockDialogSource) = args
    return UnblockUserDialogViewModel(
        blockRepository = factoryScope.get(),
        eventPipelines = factoryScope.get(),
        logger = factoryScope.get(),
        analytics = factoryScope.get(),
        unblockDialogSource = source,
    )
}

private fun createTokenStore(
    reportViewModelProvider: ReportViewModelProvider,
    factoryScope: Scope,
    args: ParametersHolder
): BlockedUsersAdapter {
    // The fragment comes from the lookup parameters, so the adapter can only be built where a
    // BlockedUsersFragment is at hand to pass.
    val (fragment: BlockedUsersFragment) = args
    return reportViewModelProvider.create(
        fragment = fragment
    )
}

/**
 * Koin's module() runs defineModules at once, so each call gets a fresh ReportViewModelProvider.
 */
fun createUnblockModule(): Module {
    return module(
        moduleDeclaration = ::defineModules,
    )
}

// The receiver is not used; the module is built the same way every time.
fun ReportViewModelProvider.getUnblockModule(): Module = createUnblockModule()
