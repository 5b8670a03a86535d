package mealplanmodules

/**
 * Builds the ViewModel definitions loaded by the start (app/di2/AppModules2.kt), through
 * app/di2/ViewModelModule.kt's viewModelModuleFrom() extension.
 */
class ViewModelModuleBuilder
