/*
 * Builds a UserPresenterAbstract from a full User. The user stream comes from the User object, and
 * recipe interactions are looked up by user.id.
 */
package com.sellevik.android.recipe.search.user_profile

import com.sellevik.android.recipe.search.data.models.User

class UserPresenter(
        user: User,
        view: UserPresenterAbstract.UserPresenterView,
        repository: UserRepository
) :
        UserPresenterAbstract(
                repository.getUserObservable(user),
                repository.getRecipeInteractionObservable(user.id),
                view,
                repository
)
