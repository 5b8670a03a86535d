package res

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The layouts the screens name through this holder; each part adds the ones its files use.
 */
object Layouts {
    // the translation banner
    val translation_info_banner_attribution: Int = R.layout.translation_info_banner_attribution
    val fragmentVideoTrimming: Int = R.layout.fragment_video_trimming
    // the tip preview sheet
    val fragmentBottomSheetTipsViewer: Int = R.layout.fragment_bottom_sheet_tips_viewer
    // the reactions sheet's rows (ui.binding.FollowItemBinding)
    @JvmField val followItem: Int = R.layout.follow_item
    // the private message
    @JvmField val activity_private_message: Int = R.layout.activity_private_message
    // the view bindings of app/binding, app/databinding*, app/ui/binding, bindings*, ui/binding
    @JvmField val main: Int = R.layout.main
}
