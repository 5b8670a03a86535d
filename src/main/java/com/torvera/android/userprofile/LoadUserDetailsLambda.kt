package com.torvera.android.userprofile

import com.torvera.android.entity.UserDetails

class LoadUserDetailsLambda(
    private val viewModel: UserProfileComposeViewModel
) : suspend () -> UserDetails {

    override suspend fun invoke(): UserDetails {
        // userIdOrTorveraId is read when invoked, not when this object is built.
        return viewModel.userRepository.getUserByIdOrTorveraId(viewModel.userIdOrTorveraId)
    }
}
