package res

import com.sellevik.android.recipe.search.restoftheworld.R

object ResourceIds {
    @JvmField val detailAvatar: Int = R.id.detail_avatar
    @JvmField val detailBadge: Int = R.id.detail_badge
    @JvmField val detailCaption: Int = R.id.detail_caption
    @JvmField val detailIcon: Int = R.id.detail_icon
    @JvmField val detailSeparator: Int = R.id.detail_separator
    @JvmField val detailSubtitle: Int = R.id.detail_subtitle
    @JvmField val detailThumbnail: Int = R.id.detail_thumbnail
    @JvmField val detailTitle: Int = R.id.detail_title
}
