package config

/**
 * Receiver of the start's functions in app/di2/AppModules2.kt (configurationModules, startKoin).
 */
class ModulesBuilder
