/*
 * Koin module whose factories build a new PlaybackPreferences and VideoTrimmer on each lookup,
 * exposed through a MediaComponent property.
 */
package app.di2

import media.MediaComponent

import org.koin.core.module.Module
import org.koin.dsl.module

import playback.PlaybackPreferences

import video.trim.VideoTrimmer

private fun playbackFileModule(): Module = module {
    factory { PlaybackPreferences() }
    factory { VideoTrimmer(get(), get()) }
}

public val MediaComponent.module: Module
    get() = playbackFileModule()
