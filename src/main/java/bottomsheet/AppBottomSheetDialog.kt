package bottomsheet

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The app's bottom sheet dialog: Material's sheet in the theme the sheet fragments give it; they set its behavior. */
open class AppBottomSheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme)
