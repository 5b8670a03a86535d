/*
 * Wires up a UserPresenterAbstract the same way as UserPresenter, but starts from an id string
 * alone. That id selects both the user and their recipe interactions.
 */
package com.sellevik.android.recipe.search.user_profile

class UserWithIdPresenter(
        id: String,
        view: UserPresenterAbstract.UserPresenterView,
        repository: UserRepository
) :
        UserPresenterAbstract(
                repository.getUserObservable(id),
                repository.getRecipeInteractionObservable(id),
                view,
                repository
)
