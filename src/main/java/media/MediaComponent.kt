package media

/**
 * Receiver of the playback and trimming module of app/di2/FileModule.kt (MediaComponent.module), which
 * MediaModuleFactory loads.
 */
class MediaComponent
