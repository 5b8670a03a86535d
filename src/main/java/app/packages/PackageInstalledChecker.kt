/*
 * Reports whether a package is installed by asking PackageManager for its info and treating
 * NameNotFoundException as absent.
 */
package app.packages

import android.content.pm.PackageManager

class PackageInstalledChecker(private val packageManager: PackageManager) {

    fun isPackageInstalled(packageName: String): Boolean {
        return try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

}
