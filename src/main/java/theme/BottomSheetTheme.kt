package theme

import resources.Styles

/** The theme of the editor's bottom sheets (the step attachment sheet's dialog). */
object BottomSheetTheme {
    val THEME: Int = Styles.bottomSheetDialogTheme
}
