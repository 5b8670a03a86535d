package bookmarks

import app.bookmark.BookmarkEventHandler
import app.bookmark.BookmarkRecipeUseCase
import app.bookmark.BookmarkRecipeViewModelDelegate
import app.bookmarkfolder.BookmarkFolderUpdateAnalytics
import app.bookmarkfolder.analytics.BookmarkFolderAddRecipeAnalytics
import app.mapper.BookmarkFolderMapper
import app.mapper.BookmarkListMapper
import app.mapper.BookmarkMapper
import app.mapper.BookmarkedRecipeMapper
import app.mapper.LibraryFiltersMapper
import app.mapper.OrganizeStatusesMapper
import app.obvozo.add.ObvoZoAddViewModel
import app.obvozo.create.CreateBookmarkFolderViewModel
import app.usecase.bookmarks.UpdateOrganizeStatusesUseCase
import app.user.bookmark.GetBookmarkedRecipesForCurrentUserUseCase
import bookmark.BookmarkRepository
import bookmarkfolder.update.UpdateBookmarkFolderViewModel
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.RecipeBookmarkLogEventRef
import com.torvera.android.entity.obvozo.ObvoZoBundle
import com.torvera.android.entity.obvozo.UpdateBookmarkFolderBundle
import locale.settings.LocaleConfigurationRepository
import obvozo.create.analytics.CreateBookmarkFolderAnalytics
import obvozo.multiadd.ObvoZoMultiAddViewModel
import obvozo.select.ObvoZoSelectViewModel
import obvozo.select.analytics.BookmarkFolderAnalytics
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import repository.bookmarkfolder.BookmarkFolderRepository
import usecase.EligibilityChecker

/**
 * The Koin definitions of the bookmarks part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class BookmarksModuleFactory {
    fun module(): Module = module {
        // bookmarks, organize statuses and folders (di/MapperModule.kt, app/di/AppModule.kt)
        factory { BookmarkFolderMapper() }
        factory { BookmarkMapper(get(), get()) }
        factory { BookmarkListMapper(get(), get()) }
        factory { BookmarkedRecipeMapper(get()) }
        factory { LibraryFiltersMapper(get()) }
        factory { OrganizeStatusesMapper(get()) }
        // in the language of the selected provider, read when the repository is built
        factory {
            val language = get<LocaleConfigurationRepository>().selectedProvider.language.androidLanguageCode
            BookmarkRepository(language, get(), get(), get(), get(), get(), get())
        }
        factory { BookmarkFolderRepository(get(), get(), get(), get(), get()) }
        factory { UpdateOrganizeStatusesUseCase(get(), get()) }
        factory { GetBookmarkedRecipesForCurrentUserUseCase(get(), get(), get()) }
        // the bookmark button (app/di2/AppModules3.kt, AppModuleKt2.kt): a guest is asked to sign in
        factory { EligibilityChecker(get()) }
        factory { BookmarkRecipeUseCase(get(), get(), get(), get()) }
        // callers pass parametersOf(method, ref) in this order
        factory { (method: LegacyFindMethod, ref: RecipeBookmarkLogEventRef) ->
            BookmarkRecipeViewModelDelegate(method, ref, get(), get())
        } bind BookmarkEventHandler::class
        // the folder sheets and their logs (app/di2/ObvoZoModule.kt); the rename sheet takes its folder
        factory { CreateBookmarkFolderAnalytics(get()) }
        factory { BookmarkFolderUpdateAnalytics(get()) }
        factory { BookmarkFolderAddRecipeAnalytics(get(), get()) }
        viewModel { CreateBookmarkFolderViewModel(get(), get(), get()) }
        viewModel { (bundle: UpdateBookmarkFolderBundle) -> UpdateBookmarkFolderViewModel(bundle, get(), get(), get()) }
        // the folder sheet's screens (ObvoZoFragment): save to folders (the recipe's mode as parameter), the folder filter
        factory { BookmarkFolderAnalytics(get(), get()) }
        viewModel { (mode: ObvoZoBundle.Mode.AddToBookmarkFolder) -> ObvoZoAddViewModel(mode, get(), get(), get(), get(), get()) }
        viewModel { (mode: ObvoZoBundle.Mode.AddToBookmarkFolder) ->
            ObvoZoMultiAddViewModel(mode, get(), get(), get(), get(), get(), get(), get(), get())
        }
        viewModel { ObvoZoSelectViewModel(get(), get(), get(), get(), get()) }
    }
}
