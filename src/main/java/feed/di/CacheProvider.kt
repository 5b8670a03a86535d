/*
 * Builds a new, empty scroll-state holder on each createScrollCache call.
 */
package feed.di

import app.scrollstate.AdapterScrollStateHolder

class CacheProvider {
    fun createScrollCache(): AdapterScrollStateHolder = AdapterScrollStateHolder()
}
