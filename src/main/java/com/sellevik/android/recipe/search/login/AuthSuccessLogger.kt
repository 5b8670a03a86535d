/*
 * Logs a successful login by reading the identity provider from an authenticated login state and
 * tracking an AUTH_SUCCESSFUL event of type LOGIN.
 */
package com.sellevik.android.recipe.search.login

import com.sellevik.android.recipe.search.ScreenTracker
import com.torvera.android.entity.IdentityProvider
import com.sellevik.android.recipe.search.puree.logs.LoginLog
import io.reactivex.functions.Consumer

internal object AuthSuccessLogger : Consumer<LoginState> {
  override fun accept(loginState: LoginState) {
    // The cast throws unless the state is Authenticated. A null or unlisted provider logs a null
    // method, and GOOGLE is logged as GPLUS.
    val provider: IdentityProvider? =
      (loginState.navigationState as LoginNavigationState.Authenticated).provider
    val event = LoginLog.Event.AUTH_SUCCESSFUL
    val type = LoginLog.AuthType.LOGIN
    val method = when (provider) {
      IdentityProvider.VKONTAKTE -> LoginLog.AuthMethod.VKONTAKTE
      IdentityProvider.ODNOKLASSNIKI -> LoginLog.AuthMethod.ODNOKLASSNIKI
      IdentityProvider.FACEBOOK -> LoginLog.AuthMethod.FACEBOOK
      IdentityProvider.GOOGLE -> LoginLog.AuthMethod.GPLUS
      else -> null
    }
    ScreenTracker.tracker.track(LoginLog(event, type, method))
  }
}
