/*
 * Passes only RefreshUserProfile actions from a user action stream to the wrapped collector and
 * drops all others; UserUpdateFlow uses it for each collected value.
 */
package com.torvera.android.userprofile

import app.actions.RefreshUserProfile
import app.actions.UserAction
import kotlinx.coroutines.flow.FlowCollector

class MappedNotNullCollector(
    private val collector: FlowCollector<RefreshUserProfile>
) : FlowCollector<UserAction> {

    override suspend fun emit(value: UserAction) {
        collector.emitMappedNotNull(value)
    }

    private suspend fun FlowCollector<RefreshUserProfile>.emitMappedNotNull(userAction: UserAction) {
        if (userAction is RefreshUserProfile) {
            emit(userAction)
        }
    }
}
