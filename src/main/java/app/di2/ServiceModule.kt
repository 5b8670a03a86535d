/*
 * Provides a ServiceProvider built by one shared factory creator, with its two dependencies
 * resolved from the container on every request.
 */
package app.di2

import di.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import service.ServiceProvider
import servicedi.ServiceFactoryCreator

val serviceModule: Module get() = module {
    // One instance shared by the definitions of this module
    val moduleInstance = ServiceFactoryCreator()
    factory<ServiceProvider> {
        moduleInstance.create(
            installReferrerAttributionUseCase = get(),
            userPropertiesTracker = get(),
        )
    } bind ServiceProvider::class
}

val ServiceFactoryCreator.module: Module get() = serviceModule
