/*
 * Extension helpers that keep session data on one app account of the configured type, created on
 * demand, and expose its user data and password as property delegates.
 */
package app.session

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import com.sellevik.android.recipe.search.restoftheworld.R
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

fun Delegates.userDataDelegate(context: Context, name: String): ReadWriteProperty<Any?, String?> =
    UserDataDelegate(context, name)

fun Delegates.passwordDelegate(context: Context): ReadWriteProperty<Any?, String?> =
    PasswordDelegate(context)

fun AccountManager.getOrCreateAccount(context: Context): Account? {
    val type = context.getString(R.string.authenticator_account_type)
    val accounts = getAccountsByType(type)
    // When several accounts of the type exist, the first one returned is used.
    if (accounts.isNotEmpty()) {
        return accounts[0]
    }

    try {
        val name = "レシピノート"
        val account = Account(name, type)

        // Any exception while adding makes the function return null, so the delegates then read
        // null and skip writes.
        addAccountExplicitly(account, null, Bundle())

        return account
    } catch (e: Exception) {
        // The account could not be added; no account is available
    }

    return null
}
