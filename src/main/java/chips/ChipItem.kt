package chips

/**
 * One chip of a ChipCarouselView: its text and whether it shows selected.
 */
interface ChipItem {
    val isSelected: Boolean
    val text: String
}
