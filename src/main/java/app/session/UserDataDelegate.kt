/*
 * Property delegate that maps one named user-data entry of the app account to a nullable string,
 * resolving the account on each access.
 */
package app.session

import android.accounts.AccountManager
import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class UserDataDelegate(
    private val context: Context,
    private val name: String
) : ReadWriteProperty<Any?, String?> {

    private val accountManager: AccountManager = AccountManager.get(context)

    override fun getValue(thisRef: Any?, property: KProperty<*>): String? {
        return accountManager.getOrCreateAccount(context)?.let {
            accountManager.getUserData(it, name)
        }
    }

    /**
     * A null value is passed straight to setUserData; if there is no account, the write is
     * dropped.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
        accountManager.getOrCreateAccount(context)?.let {
            accountManager.setUserData(it, name, value)
        }
    }
}
