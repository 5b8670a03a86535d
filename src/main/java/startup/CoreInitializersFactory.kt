package startup

import app.action.Action
import initializers.Initializers

/**
 * Builds the initializer lists of app/di2/CoreModule.kt, in the order given.
 */
class CoreInitializersFactory {
    fun createApplicationInitializers(vararg initializers: Action): Initializers = Initializers(*initializers)

    fun createFeatureToggleDependantInitializer(vararg initializers: Action): Initializers = Initializers(*initializers)
}
