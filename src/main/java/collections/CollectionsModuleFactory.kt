package collections

import app.mapper.LibraryRecipeMapper
import app.mapper.TranslatablePreviewDetailsMapper
import app.mapper.TranslatedMyLibraryRecipeMapper
import app.mylibrary.MyLibraryRepository
import app.mylibrary.MyLibrarySearchHistoryRepository
import locale.settings.LocaleConfigurationRepository
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin definitions of the collections part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class CollectionsModuleFactory {
    fun module(): Module = module {
        // the library (app/di/AppModule.kt): its recipes in the language of the selected provider
        factory { LibraryRecipeMapper(get(), get(), get()) }
        factory { TranslatablePreviewDetailsMapper(get(), get(), get(), get()) }
        factory { TranslatedMyLibraryRecipeMapper(get()) }
        factory {
            val language = get<LocaleConfigurationRepository>().selectedProvider.language.androidLanguageCode
            MyLibraryRepository(get(), get(), get(), language, get())
        }
        factory { MyLibrarySearchHistoryRepository(get(), get()) }
    }
}
