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
    // the video range slider (layout video_range_slider, app/binding/RangeSliderBinding): nine frames, the selection's
    // group, its two dimmed sides and the slider
    @JvmField val leftIcon: Int = R.id.leftIcon
    @JvmField val rightIcon: Int = R.id.rightIcon
    @JvmField val topIcon: Int = R.id.topIcon
    @JvmField val bottomIcon: Int = R.id.bottomIcon
    @JvmField val startImage: Int = R.id.startImage
    @JvmField val endImage: Int = R.id.endImage
    @JvmField val previewImage: Int = R.id.previewImage
    @JvmField val sliderThumbnail: Int = R.id.sliderThumbnail
    @JvmField val sliderBadge: Int = R.id.sliderBadge
    @JvmField val sliderGroup: Int = R.id.sliderGroup
    @JvmField val firstDivider: Int = R.id.firstDivider
    @JvmField val secondDivider: Int = R.id.secondDivider
    @JvmField val rangeSlider: Int = R.id.videoRangeSliderTrack
}
