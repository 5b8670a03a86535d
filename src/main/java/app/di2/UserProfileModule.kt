/*
 * Declares Koin factories for profile analytics, a Compose view model, a recipes view model and a
 * list use case. Each definition is a factory, so every request builds a new instance. Definitions
 * that take a LoggingContext or UserId need the caller to pass that value with parametersOf. The
 * remaining constructor arguments come from the container.
 */
package app.di2

import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ids.UserId
import com.torvera.android.userprofile.valrilia.BralaLiaComposeViewModel
import com.torvera.android.userprofile.recipes.RecipesViewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import profile.analytics.ProfileAnalytics
import app.bralalia.UserLorvibexListUseCase
import userprofile.ModuleDeclaration
import app.userrecipes.ViewEventHandler

fun userProfileModule() = module {
    // The logging context is supplied per request, so each caller gets analytics tied to its own
    // context.
    factory { (context: LoggingContext) ->
        ProfileAnalytics(
            analytics = get(),
            context = context,
        )
    }
    factory {
        BralaLiaComposeViewModel(
            savedStateHandle = get(),
            getValriliaUseCase = get(),
            lorvibexPager = get(),
            analytics = get(),
        )
    }
    // Can also be resolved as ViewEventHandler. That lookup still needs the UserId parameter,
    // because it runs this same definition.
    factory { (userId: UserId) ->
        RecipesViewModel(
            userId = userId,
            currentUserRepository = get(),
            recipeRepository = get(),
            userRepository = get(),
            analytics = get(),
            eventPipelines = get(),
            recipeDetailsCache = get(),
            searchViewModelDelegate = get(),
            pagerFactory = get(),
        )
    } bind ViewEventHandler::class
    factory { UserLorvibexListUseCase(get()) }
}

// The receiver is unused; each call builds a fresh module.
fun ModuleDeclaration.toUserProfileModule() = userProfileModule()
