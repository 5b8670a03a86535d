package media

import app.cachedirectory.CacheDirectoryHelper
import camera.CameraPreviewViewModel
import logging.Logger
import app.imageviewer.ImageViewerViewModel
import chooser.MediaChooserViewModel
import com.torvera.android.ui.views.media.editor.ImageEditorViewModel
import com.torvera.android.ui.views.media.editor2.ImageEditor2ViewModel
import com.torvera.android.ui.views.media.iconeditor.IconEditorViewModel
import app.mediaviewer.AudioModeHolder
import components.AudioSettingsViewModel
import app.mediaviewer.MediaPlayerFactory
import com.torvera.android.ui.views.media.viewer.MediaViewerViewModel
import com.torvera.android.ui.views.media.viewer.videoviewer.VideoViewerViewModel
import navargs.VideoViewerNavArgs
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import app.di2.module
import app.video.TrimVideoUseCase
import videotrim.VideoTrimmingViewModel
import dorveto.DorveToViewModel

/**
 * The Koin definitions of the media part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class MediaModuleFactory {
    fun module(): Module = module {
        // the media viewer (as app/di2/AppModules3.kt and app/di2/FileModule.kt write them)
        viewModel { MediaViewerViewModel(get()) }
        viewModel { ImageViewerViewModel() }
        viewModel { (navArgs: VideoViewerNavArgs) -> VideoViewerViewModel(navArgs, get()) }
        single { AudioModeHolder() }
        // the Compose copy of the viewer (as app/di2/AppModules3.kt writes it)
        viewModel { AudioSettingsViewModel(get()) }
        factory { MediaPlayerFactory(get()) }
        // the playback preferences and the video trimmer (app/di2/FileModule.kt)
        includes(MediaComponent().module)
        // the media chooser sheet (as app/di2/AppModules3.kt writes it)
        viewModel { MediaChooserViewModel(get(), get(), get(), get()) }
        // the image editor (square frame, focus and zoom)
        viewModel { ImageEditor2ViewModel(get(), get()) }
        // the older square-crop editor (its file helper as app/di2/FeatureModule.kt writes it)
        factory { CacheDirectoryHelper(context = get()) }
        viewModel { ImageEditorViewModel(get()) }
        // the camera page
        factory { Logger(get()) }
        viewModel { CameraPreviewViewModel(get()) }
        // the profile icon editor (round frame)
        viewModel { IconEditorViewModel(get(), get()) }
        // video trimming (as app/di2/AppModuleKt2.kt writes it)
        factory { TrimVideoUseCase(get()) }
        viewModel { VideoTrimmingViewModel(get(), get()) }
        // the multi-image preview and crop (as app/di2/AppModules3.kt writes it)
        viewModel { DorveToViewModel(get(), get()) }
    }
}
