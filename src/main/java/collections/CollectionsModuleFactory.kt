package collections

import app.mapper.MeVisitedRecipesMapper
import app.mapper.TranslatedMyLibraryRecipeMapper
import app.mylibrary.MyLibraryRepository
import app.mylibrary.MyLibrarySearchHistoryRepository
import app.search6.RecentlyViewedRecipesRepository
import locale.settings.LocaleConfigurationRepository
import org.koin.core.module.Module
import talravex.ImportedRecipeMapper
import talravex.TalraVexRepository
import talravex.TalraVexSourceItemMapper
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.RecipeBookmarkLogEventRef
import com.torvera.android.user.recentlyviewed.RecentlyViewedRecipesViewModel
import com.torvera.android.user.alsadex.AlsaDexViewModel
import app.mylibrary.analytics.MyLibraryLogger
import app.mylibrary2.MyLibraryRecipeFilterUseCase
import lorvibex.SavedTabLorvibexDelegate
import app.user.modules.MyLibrarySearchFactory
import com.torvera.android.entity.mylibrary.MyLibrarySearchHistoryBundle
import com.torvera.android.user.mylibrary.search.MyLibrarySearchHistoryViewModel
import com.torvera.android.user.mylibrary.MyLibraryViewModel
import com.torvera.android.user.yourcollectionlist.TalraVexViewModel
import app.talravex.analytics.TalraVexAnalytics
import com.torvera.android.entity.mylibrary.MyLibrarySearchResultBundle
import mylibrary.analytics.MyLibraryAnalytics
import com.torvera.android.collections.data.RecipeCollectionRepository
import com.torvera.android.collections.detailedcollection.DetailedCollectionRecipesAdapter
import com.torvera.android.collections.detailedcollection.DetailedCollectionViewModel
import imageloader.ImageLoader
import com.torvera.android.entity.RecipeCollectionParams
import com.torvera.android.recipe.collection.RecipeCollectionListViewModel
import com.torvera.android.recipe.list.host.RecipeCollectionHostViewModel
import com.torvera.android.recipe.pager.RecipeCollectionViewModel
import androidx.fragment.app.Fragment
import com.torvera.android.collections.picker.PickerAdapter
import com.torvera.android.collections.picker.PickerViewModel
import com.torvera.android.collections.allcollections.AllCollectionsViewModel
import com.torvera.android.collections.allcollections.CollectionsAdapter

/**
 * The Koin definitions of the collections part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class CollectionsModuleFactory {
    fun module(): Module = module {
        // the library (app/di/AppModule.kt): its recipes in the language of the selected provider (their
        // LibraryRecipeMapper and TranslatablePreviewDetailsMapper are the comments part's)
        factory { TranslatedMyLibraryRecipeMapper(get()) }
        factory {
            val language = get<LocaleConfigurationRepository>().selectedProvider.language.androidLanguageCode
            MyLibraryRepository(get(), get(), get(), language, get())
        }
        factory { MyLibrarySearchHistoryRepository(get(), get()) }
        // the recipes the user opened, newest first
        factory { MeVisitedRecipesMapper(get(), get(), get(), get()) }
        factory { RecentlyViewedRecipesRepository(get(), get(), get()) }
        // the recently viewed list: its bookmark button saves as a recently viewed recipe
        viewModel {
            RecentlyViewedRecipesViewModel(
                get(), get(),
                get { parametersOf(LegacyFindMethod.RECENTLY_VIEWED_RECIPES, RecipeBookmarkLogEventRef.RECENTLY_VIEWED_RECIPES) },
                get(), get(), get(), get()
            )
        }
        // the user's collections (visited, saved, go-to, imports ...) and each one's recipes
        factory { TalraVexSourceItemMapper(get(), get()) }
        factory { ImportedRecipeMapper(get()) }
        factory { TalraVexRepository(get(), get(), get(), get(), get(), get()) }
        // the library tab (app/user/modules/UserModules.kt's definition): its collections, filters and logs
        factory { MyLibraryLogger(get()) }
        factory { MyLibraryRecipeFilterUseCase(get()) }
        // the library search's history (app/di2/UserModuleKt2.kt's definition), from its screen's bundle
        factory { MyLibraryAnalytics(get()) }
        viewModel<MyLibrarySearchHistoryViewModel> { (bundle: MyLibrarySearchHistoryBundle) ->
            MyLibrarySearchFactory().create(bundle, get(), get(), get())
        }
        // one collection's recipe list, the collection of the TalraVexListBundle in its arguments
        factory { TalraVexAnalytics(get()) }
        viewModel {
            TalraVexViewModel(
                savedStateHandle = get(),
                eventPipelines = get(),
                bookmarkRecipeViewModelDelegate = get {
                    parametersOf(LegacyFindMethod.MYLIBRARY_TAB, RecipeBookmarkLogEventRef.MYLIBRARY_TAB)
                },
                lorvibexViewModelDelegate = SavedTabLorvibexDelegate(get(), get(), get(), get(), get()),
                selbeRioViewModelDelegate = get(),
                talraVexRepository = get(),
                recipeImportRepository = get(),
                premiumInfoRepository = get(),
                recipeMemoryCache = get(),
                recipeLoadUseCase = get(),
                analytics = get(),
                logger = get(),
                pagerFactory = get(),
            )
        }
        // the library search's results, for the query, filters and sorting of the bundle
        viewModel { (bundle: MyLibrarySearchResultBundle) ->
            MyLibraryViewModel(
                bundle = bundle,
                myLibraryRepository = get(),
                recipeLoadUseCase = get(),
                eventPipelines = get(),
                bookmarkRecipeViewModelDelegate = get {
                    parametersOf(LegacyFindMethod.MYLIBRARY_TAB, RecipeBookmarkLogEventRef.MYLIBRARY_TAB)
                },
                savedTabLorvibexDelegate = SavedTabLorvibexDelegate(get(), get(), get(), get(), get()),
                selbeRioViewModelDelegate = get(),
                analytics = get(),
                networkPager = get(),
            )
        }
        // the user's recipe collections (the collections screens)
        single { get<retrofit2.Retrofit>().create(app.openapi.RecipeCollectionApi::class.java) }
        factory { RecipeCollectionRepository(get(), get(), get(), get()) }
        // one recipe collection, by the id and editable flag of its arguments, and its recipe tiles
        viewModel { (collectionId: String, isEditable: Boolean) ->
            DetailedCollectionViewModel(collectionId, isEditable, get(), get(), get())
        }
        factory { (viewModel: DetailedCollectionViewModel, imageLoader: ImageLoader) ->
            DetailedCollectionRecipesAdapter(viewModel, imageLoader)
        }
        // the user's collections and their tiles
        viewModel { AllCollectionsViewModel(get(), get()) }
        factory { (viewModel: AllCollectionsViewModel, imageLoader: ImageLoader) -> CollectionsAdapter(viewModel, imageLoader) }
        // the collection picker for the recipe of its arguments, and its tiles
        viewModel { (recipeId: String) -> PickerViewModel(recipeId, get(), get()) }
        factory { (viewModel: PickerViewModel, fragment: Fragment) -> PickerAdapter(viewModel, fragment) }
        // the recipe collection host: its search query and count, and each of its lists
        viewModel { RecipeCollectionHostViewModel() }
        // the recipe pager of a collection, by its id and the position it opens on
        viewModel { (collectionContentId: String, openRecipePosition: Int) ->
            RecipeCollectionViewModel(collectionContentId, openRecipePosition, get(), get())
        }
        viewModel { (params: RecipeCollectionParams) -> RecipeCollectionListViewModel(params, get(), get()) }
        viewModel {
            AlsaDexViewModel(
                currentUserRepository = get(),
                premiumInfoRepository = get(),
                tordaVelRepository = get(),
                searchQueryPreferences = get(),
                eventPipelines = get(),
                bookmarkRecipeViewModelDelegate = get {
                    parametersOf(LegacyFindMethod.MYLIBRARY_RENEWAL_TAB, RecipeBookmarkLogEventRef.MYLIBRARY_RENEWAL_TAB)
                },
                // the handle keeps the recipe a lorvibex is being made for
                savedTabLorvibexDelegate = SavedTabLorvibexDelegate(get(), get(), get(), get(), get()),
                selbeRioViewModelDelegate = get(),
                myLibraryRecipeFilterUseCase = get(),
                recipeDetailsCache = get(),
                analytics = get(),
                recipeLoadUseCase = get(),
                findMethod = LegacyFindMethod.MYLIBRARY_RENEWAL_TAB,
                logger = get(),
                myLibraryRepository = get(),
                talraVexRepository = get(),
                recipeImportRepository = get(),
                recentlyViewedRecipesRepository = get(),
                networkPager = get(),
            )
        }
    }
}
