package app.ui.recipe

/**
 * The slots of ColumnWithOptionalCenterText, in their order.
 */
internal enum class ColumnPosition {
    Top,
    Center,
    InitialBottom,
    Bottom,
}
