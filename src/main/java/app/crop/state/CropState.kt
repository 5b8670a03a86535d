package app.crop.state

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

// Composition local for the state holder
val LocalCropState: ProvidableCompositionLocal<CropState> = staticCompositionLocalOf { DefaultCropState }
