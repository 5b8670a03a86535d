/*
 * True only when the source holds Boolean true for the factory key.
 */
package app.viewmodel

import scopeoptions.ViewModelScopeSource

val ViewModelScopeSource.isViewModelScopeFactoryEnabled
    get() = this[ViewModelScopeKey.VIEWMODEL_SCOPE_FACTORY] == true
