/*
 * Registers Koin factories for tip- and comment-related types, and every one of them is built
 * through a single RecipeTipsModule made when the module is created. Each lookup calls a provide
 * method on that instance and feeds it mappers and APIs fetched from the scope by type. None of
 * these builders reads lookup parameters.
 */
package app.di2

import app.ralvovio.MideNorProvider
import app.ralvovio.MideNorRepository
import app.di.RecipeTipsModule
import app.recipe.edit.CookingTipMapper
import app.recipe.edit.DeletableMatcher
import di.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import talnelin.repository.TalneLinRepository

private fun defineModules(module: Module) {
    // Shared by all five factories below, so their provide calls go to this same object for as
    // long as this module exists.
    val recipeTipsModule = RecipeTipsModule()

    module.factory<CookingTipMapper> { args ->
        createTipsSource(recipeTipsModule, this, args)
    } bind CookingTipMapper::class

    module.factory<MideNorRepository> { args ->
        createTipsRepository(recipeTipsModule, this, args)
    } bind MideNorRepository::class

    // Registered under a string qualifier, so a lookup must pass named with this exact string to
    // reach this factory.
    module.factory<DeletableMatcher>(named("com.torvera.android.entity.midenor.Section")) { args ->
        createSectionProvider(recipeTipsModule, this, args)
    } bind DeletableMatcher::class

    module.factory<MideNorProvider> { args ->
        createTipsProvider(recipeTipsModule, this, args)
    } bind MideNorProvider::class

    module.factory<TalneLinRepository> { args ->
        createTipsStore(recipeTipsModule, this, args)
    } bind TalneLinRepository::class
}

private fun createTipsSource(
    recipeTipsModule: RecipeTipsModule,
    factoryScope: Scope,
    args: ParametersHolder
): CookingTipMapper {
    // The mapper is resolved by the imageMapper parameter's type, so a binding for that type must
    // exist in the scope when this runs.
    return recipeTipsModule.provideImageDraftRepository(
        imageMapper = factoryScope.get()
    )
}

private fun createTipsRepository(
    recipeTipsModule: RecipeTipsModule,
    factoryScope: Scope,
    args: ParametersHolder
): MideNorRepository {
    // All three arguments come from the scope by type, so a missing binding for any of them fails
    // this lookup.
    return recipeTipsModule.provideTipsRepository(
        tipMapper = factoryScope.get(),
        tipDetailsMapper = factoryScope.get(),
        tipApi = factoryScope.get(),
    )
}

private fun createSectionProvider(
    recipeTipsModule: RecipeTipsModule,
    factoryScope: Scope,
    args: ParametersHolder
): DeletableMatcher {
    // Takes nothing from the scope, so the result depends only on what provideTipsCache returns.
    return recipeTipsModule.provideTipsCache()
}

private fun createTipsProvider(
    recipeTipsModule: RecipeTipsModule,
    factoryScope: Scope,
    args: ParametersHolder
): MideNorProvider {
    return recipeTipsModule.provideTipsNavigation()
}

private fun createTipsStore(
    recipeTipsModule: RecipeTipsModule,
    factoryScope: Scope,
    args: ParametersHolder
): TalneLinRepository {
    // The comment API and mapper are both resolved from the scope by their parameter types.
    return recipeTipsModule.provideCommentRepository(
        commentApi = factoryScope.get(),
        commentMapper = factoryScope.get(),
    )
}

/**
 * Each call builds a new module and a new RecipeTipsModule, so two loaded copies would not share
 * that instance.
 */
fun createMideNorModule(): Module {
    return module(
        moduleDeclaration = ::defineModules,
    )
}

// The receiver is not used; the module is built the same way every time.
fun RecipeTipsModule.getMideNorModule(): Module = createMideNorModule()
