/*
 * Property delegate that reads and writes the app account's password, looking up or creating that
 * account on every access.
 */
package app.session

import android.accounts.AccountManager
import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class PasswordDelegate(
    private val context: Context
) : ReadWriteProperty<Any?, String?> {

    private val accountManager: AccountManager = AccountManager.get(context)

    override fun getValue(thisRef: Any?, property: KProperty<*>): String? {
        return accountManager.getOrCreateAccount(context)?.let {
            accountManager.getPassword(it)
        }
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
        // Null, empty or whitespace-only values clear the stored password instead of saving it;
        // with no account available, reads yield null and writes do nothing.
        if (value.isNullOrBlank()) {
            accountManager.getOrCreateAccount(context)?.let {
                accountManager.clearPassword(it)
            }
        } else {
            accountManager.getOrCreateAccount(context)?.let {
                accountManager.setPassword(it, value)
            }
        }
    }
}
