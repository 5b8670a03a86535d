package app.platform

import android.content.Context
import app.packages.PackageInstalledChecker

/**
 * Creates a [PackageInstalledChecker] from the application's package manager.
 */
internal class PackageInfoProvider {
    /**
     * Takes the package manager through the application context rather than the caller's context.
     */
    fun create(context: Context) = with(context.applicationContext) {
        PackageInstalledChecker(packageManager)
    }
}
