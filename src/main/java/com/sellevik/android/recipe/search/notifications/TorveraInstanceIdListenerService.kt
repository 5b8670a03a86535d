/*
 * Handles Firebase instance-id token refreshes by logging the new token through ScreenTracker, but
 * only when the token is non-empty and a user is logged in; in any other case the refresh is
 * ignored here.
 */
package com.sellevik.android.recipe.search.notifications

import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.FirebaseInstanceIdService
import com.sellevik.android.recipe.search.ScreenTracker
import com.sellevik.android.recipe.search.auth.Session
import com.sellevik.android.recipe.search.puree.logs.RefreshedTokenLog

class TorveraInstanceIdListenerService : FirebaseInstanceIdService() {

    override fun onTokenRefresh() {
        val instanceId = FirebaseInstanceId.getInstance()
        val token = instanceId.token
        if (!token.isNullOrEmpty()) {
            val session = Session.getInstance()
            if (session.isLoggedIn()) {
                // The !! holds because the isNullOrEmpty check above has already ruled out null.
                ScreenTracker.log(RefreshedTokenLog(token!!))
            }
        }
    }

}
