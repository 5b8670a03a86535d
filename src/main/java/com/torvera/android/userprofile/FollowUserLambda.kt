/*
 * Runs the view model's follow use case as a suspend function, passing the clicked event's user
 * id, following flag and logging context.
 */
package com.torvera.android.userprofile

import com.torvera.android.entity.Follow

class FollowUserLambda(
    private val viewModel: UserProfileComposeViewModel,
    private val event: UserProfileEvent.OnFollowClicked
) : suspend () -> Follow {

    override suspend fun invoke(): Follow {
        return viewModel.userFollowUseCase(
            event.userId,
            event.following,
            viewModel.loggingContext
        )
    }
}
