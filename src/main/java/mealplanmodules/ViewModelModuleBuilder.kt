package mealplanmodules

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Builds the ViewModel definitions loaded by the start (app/di2/AppModules2.kt).
 * Until app/di2/ViewModelModule.kt is in the build, the member below stands for its
 * viewModelModuleFrom() extension; the part that brings that file in removes it.
 */
class ViewModelModuleBuilder {
    fun viewModelModuleFrom(): Module = module { }
}
