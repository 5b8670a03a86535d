/*
 * Exposes a user action flow as a flow of RefreshUserProfile actions, filtering through
 * MappedNotNullCollector each time it is collected.
 */
package com.torvera.android.userprofile

import app.actions.RefreshUserProfile
import app.actions.UserAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserUpdateFlow(private val flow: Flow<UserAction>) : Flow<RefreshUserProfile> {

    override suspend fun collect(collector: FlowCollector<RefreshUserProfile>) {
        flow.collect(MappedNotNullCollector(collector))
    }
}
