package files

/**
 * Receiver of the media files' module function in app/di2/FileModule2.kt (fileModule), which
 * config/StorageModuleFactory loads.
 */
class ModuleScope
