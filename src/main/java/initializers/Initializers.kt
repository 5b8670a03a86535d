package initializers

import app.initializers.CompositeInitializer

/**
 * The ordered list of initializers that the Application runs at start (app/di2/CoreModule.kt binds it).
 */
typealias Initializers = CompositeInitializer
