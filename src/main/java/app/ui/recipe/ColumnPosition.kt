package app.ui.recipe

/**
 * Private, so it can be used only within this file.
 */
private enum class ColumnPosition {
    Top,
    Center,
    InitialBottom,
    Bottom,
}
