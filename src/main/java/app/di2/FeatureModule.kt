/*
 * Declares a dependency-injection module in which most definitions build a new object on every
 * request. PackageInstalledChecker is made by one provider object shared across the block.
 * PermissionRequester takes its fragment, listener and permissions from the caller when it is
 * resolved.
 */
package app.di2

import androidx.fragment.app.Fragment
import app.cachedirectory.CacheDirectoryHelper
import helpers.ContextHelper
import imageloader.ImageLoaderHelper
import image.ImageUrlBuilder
import di.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import app.packages.PackageInstalledChecker
import app.platform.PackageInfoProvider
import app.permission.PermissionEventListener
import app.permission.PermissionRequester
import uri.UriUtils

/**
 * Because this is a getter, each read runs the block again, giving a new module with its own
 * shared provider.
 */
val featureModule: Module get() = module {
    // One instance shared by the definitions of this module
    val moduleInstance = PackageInfoProvider()

    factory<CacheDirectoryHelper> {
        CacheDirectoryHelper(context = get())
    }

    factory<PackageInstalledChecker> {
        moduleInstance.create(context = get())
    } bind PackageInstalledChecker::class

    factory<ImageLoaderHelper> {
        ImageLoaderHelper()
    }

    factory<ImageUrlBuilder> {
        ImageUrlBuilder()
    }

    factory<UriUtils> {
        UriUtils(
            context = get(),
            messageErrorListener = get(),
        )
    }

    factory<ContextHelper> {
        ContextHelper()
    }

    // Parameters are matched by position, so callers must pass the fragment, the listener and the
    // permission array in exactly this order.
    factory<PermissionRequester> { (fragment: Fragment, permissionEventListener: PermissionEventListener, requiredPermissions: Array<String>) ->
        PermissionRequester(
            fragment = fragment,
            permissionEventListener = permissionEventListener,
            permissions = requiredPermissions,
        )
    }
}

val PackageInfoProvider.module: Module get() = featureModule
