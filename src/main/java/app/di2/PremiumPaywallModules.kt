/*
 * Registers the paywall presenters and the recipe paywall details use case with Koin. One
 * PresenterFactory, created when the definitions are registered, is captured by both presenter
 * definitions. Every presenter is therefore made through that shared factory, while each
 * resolution still yields a new presenter.
 */
package app.di2

import com.torvera.android.entity.premium.perks.RecipePaywallBundle
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import premium.paywall2.PresenterFactory
import app.premium.perks.PremiumLandingViewModel
import paywall.perks.RecipePaywallViewModel
import recipe.paywall.GetRecipePaywallDetailsUseCase

fun paywallModule(): Module {
    return module { registerPaywallDefinitions() }
}

/**
 * The receiver is not used, because the module creates its own PresenterFactory instead of this
 * one.
 */
fun PresenterFactory.paywallModuleFor(): Module {
    return paywallModule()
}

private fun Module.registerPaywallDefinitions() {
    val presenterFactory = PresenterFactory()

    // bind makes the presenter resolvable as PremiumLandingViewModel in addition to its declared
    // type.
    factory {
        createPremiumPresenter(presenterFactory, this, it)
    } bind PremiumLandingViewModel::class

    factory {
        createRecipePaywallPresenter(presenterFactory, this, it)
    } bind RecipePaywallViewModel::class

    factory { createRecipePaywallDetailsUseCase(it) }
}

/**
 * A plain function that takes the scope explicitly because it also needs the captured
 * PresenterFactory. All eight arguments are resolved from that scope by type.
 */
private fun createPremiumPresenter(
    presenterFactory: PresenterFactory,
    factory: Scope,
    args: ParametersHolder
) = presenterFactory.createPremiumPresenter(
    factory.get(),
    factory.get(),
    factory.get(),
    factory.get(),
    factory.get(),
    factory.get(),
    factory.get(),
    factory.get()
)

/**
 * The caller must supply a RecipePaywallBundle at index 0, and the remaining five arguments come
 * from the container.
 */
private fun createRecipePaywallPresenter(
    presenterFactory: PresenterFactory,
    factory: Scope,
    args: ParametersHolder
) = presenterFactory.createRecipePaywallPresenter(
    args.elementAt(0, RecipePaywallBundle::class),
    factory.get(),
    factory.get(),
    factory.get(),
    factory.get(),
    factory.get()
)

private fun Scope.createRecipePaywallDetailsUseCase(args: ParametersHolder) =
    GetRecipePaywallDetailsUseCase(get(), get())
