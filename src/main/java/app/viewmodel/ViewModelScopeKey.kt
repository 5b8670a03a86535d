/*
 * Names the keys read from a ViewModelScopeSource.
 */
package app.viewmodel

enum class ViewModelScopeKey {
    VIEWMODEL_SCOPE_FACTORY
}
