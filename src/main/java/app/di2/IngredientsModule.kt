/*
 * Declares Koin bindings for the ingredient screens: a feed adapter, two GalbeTor delegates, a
 * recipe delegate, and the other-ingredients and list view models. defineModules registers each
 * binding on the given module. Each lambda hands its scope and lookup parameters to a private
 * builder, which fetches the remaining dependencies from the scope with get() by type. Factory
 * bindings build a new object on every lookup, and bind makes each binding resolvable under a
 * second type too. Lookups for the feed adapter, the recipe delegate, and the other-ingredients
 * and list view models must pass a first parameter.
 */
package app.di2

import app.ingredientdetail.IngredientDetailViewModelFactory
import app.ingredients.OtherIngredientsViewModel
import app.linkify2.LinkSpanApplier
import com.torvera.android.entity.LegacyFindMethod
import feed2.FeedAdapter
import feed2.FeedViewEventListener
import feed2.IngredientRecipesViewModelDelegate
import ingredient.list2.IngredientEventListener
import ingredientdetail.IngredientDetailViewModel
import ingredientdetail.galbetor.vmdelegate.GalbeTorDelegate
import ingredientdetail.galbetor.vmdelegate.GalbeTorDelegateVariant
import ingredients.list.binding.IngredientsListViewModelBinding
import ingredients.list.ui.IngredientsListFragmentArgs
import ingredients.list.ui.IngredientsListViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import di.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

private fun defineModules(module: Module) {
    // Made once per module build and captured by the FeedAdapter lambda, so every adapter from
    // this module comes from the same factory object.
    val ingredientDetailViewModelFactory = IngredientDetailViewModelFactory()

    module.factory<FeedAdapter> { args ->
        createHashtagUseCase(ingredientDetailViewModelFactory, this, args)
    } bind FeedAdapter::class

    module.factory<GalbeTorDelegate> { args ->
        createEditorMapper(this, args)
    } bind GalbeTorDelegate::class

    module.factory<GalbeTorDelegateVariant> { args ->
        createEditorMapperVariant(this, args)
    } bind GalbeTorDelegateVariant::class

    // A lookup of FeedViewEventListener also runs this lambda, so it needs the same
    // LegacyFindMethod parameter as a direct lookup of the delegate.
    module.factory<IngredientRecipesViewModelDelegate> { args ->
        createLimitsAdapter(this, args)
    } bind FeedViewEventListener::class

    module.factory<OtherIngredientsViewModel> { args ->
        createMapper(this, args)
    } bind IngredientEventListener::class

    module.viewModel<IngredientsListViewModel> { args ->
        createInterceptor(this, args)
    } bind IngredientsListViewModelBinding::class
}

private fun createHashtagUseCase(
    ingredientDetailViewModelFactory: IngredientDetailViewModelFactory,
    factoryScope: Scope,
    args: ParametersHolder
): FeedAdapter {
    // Takes the first lookup parameter as the view model, so the adapter can't be built unless the
    // caller passes an IngredientDetailViewModel first.
    val (viewModel: IngredientDetailViewModel) = args
    // The LinkSpanApplier must be the one registered under the hashtagify qualifier; an
    // unqualified binding of that type is not used here.
    return ingredientDetailViewModelFactory.create(
        viewModel = viewModel,
        linkSpanApplier = factoryScope.get<LinkSpanApplier>(named("hashtagify")),
    )
}

private fun createEditorMapper(
    factoryScope: Scope,
    args: ParametersHolder
): GalbeTorDelegate {
    return GalbeTorDelegate(
        ingredientRepository = factoryScope.get(),
        eventPipelines = factoryScope.get(),
        analytics = factoryScope.get(),
        messageErrorListener = factoryScope.get(),
    )
}

private fun createEditorMapperVariant(
    factoryScope: Scope,
    args: ParametersHolder
): GalbeTorDelegateVariant {
    return GalbeTorDelegateVariant(
        ingredientRepository = factoryScope.get(),
        eventPipelines = factoryScope.get(),
        analytics = factoryScope.get(),
        messageErrorListener = factoryScope.get(),
    )
}

private fun createLimitsAdapter(
    factoryScope: Scope,
    args: ParametersHolder
): IngredientRecipesViewModelDelegate {
    val (method: LegacyFindMethod) = args
    return IngredientRecipesViewModelDelegate(
        findMethod = method,
        eventPipelines = factoryScope.get(),
        analytics = factoryScope.get(),
    )
}

private fun createMapper(
    factoryScope: Scope,
    args: ParametersHolder
): OtherIngredientsViewModel {
    val (method: LegacyFindMethod) = args
    return OtherIngredientsViewModel(
        findMethod = method,
        analytics = factoryScope.get(),
    )
}

private fun createInterceptor(
    factoryScope: Scope,
    args: ParametersHolder
): IngredientsListViewModel {
    // The fragment arguments must be the first lookup parameter, while the repository, analytics
    // and pager are resolved from the scope by their parameter types.
    val (listArgs: IngredientsListFragmentArgs) = args
    return IngredientsListViewModel(
        args = listArgs,
        ingredientRepository = factoryScope.get(),
        analytics = factoryScope.get(),
        pager = factoryScope.get(),
    )
}

/**
 * Koin's module() runs defineModules at once, so each call returns a separate module with its own
 * IngredientDetailViewModelFactory.
 */
fun createSearchModule(): Module {
    return module(
        moduleDeclaration = ::defineModules,
    )
}

// The receiver is not used; the module is built the same way every time.
fun IngredientDetailViewModelFactory.getSearchModule(): Module = createSearchModule()
