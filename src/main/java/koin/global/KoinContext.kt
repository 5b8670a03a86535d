/*
 * Abstracts starting a Koin application and fetching its running container.
 */
package koin.global

import org.koin.core.Koin
import org.koin.core.KoinApplication

interface KoinContext {
    fun startKoin(appDeclaration: KoinApplication.() -> Unit): KoinApplication

    fun get(): Koin
}
