/*
 * Collects the view ids that the card bindings look up, in one object. Like the layout ids, each
 * id is read from the app's R when the object loads and is exposed to Java as a static field
 * through @JvmField. The first group names views inside the premium home's cards. The second group
 * names views shared by the app's other bindings.
 */
package recipe

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The view ids the premium home's card bindings (app/databinding2) look up, ids of the app's R.
 */
object CardViewIds {
    /**
     * As with the layouts, the name drops the benefit_ prefix and switches to camel case, so
     * benefit_action_button becomes actionButton.
     */
    @JvmField val actionButton: Int = R.id.benefit_action_button
    @JvmField val avatarList: Int = R.id.benefit_avatar_list
    @JvmField val barrier: Int = R.id.benefit_barrier
    @JvmField val captionText: Int = R.id.benefit_caption_text
    @JvmField val cardButton: Int = R.id.benefit_card_button
    @JvmField val cardImage: Int = R.id.benefit_card_image
    @JvmField val cardSubtitle: Int = R.id.benefit_card_subtitle
    @JvmField val cardTitle: Int = R.id.benefit_card_title
    @JvmField val cardView: Int = R.id.benefit_card_view
    @JvmField val content: Int = R.id.benefit_content
    @JvmField val firstAvatar: Int = R.id.benefit_first_avatar
    @JvmField val firstImage: Int = R.id.benefit_first_image
    @JvmField val footerText: Int = R.id.benefit_footer_text
    @JvmField val headerText: Int = R.id.benefit_header_text
    @JvmField val messageText: Int = R.id.benefit_message_text
    @JvmField val nameText: Int = R.id.benefit_name_text
    @JvmField val nestedImageCard: Int = R.id.benefit_nested_image_card
    @JvmField val offerTitle: Int = R.id.benefit_offer_title
    @JvmField val offerView: Int = R.id.benefit_offer_view
    @JvmField val primaryButton: Int = R.id.benefit_primary_button
    @JvmField val recyclerView: Int = R.id.benefit_recycler_view
    @JvmField val secondAvatar: Int = R.id.benefit_second_avatar
    @JvmField val secondImage: Int = R.id.benefit_second_image
    @JvmField val secondaryButton: Int = R.id.benefit_secondary_button
    @JvmField val subtitleText: Int = R.id.benefit_subtitle_text
    @JvmField val summaryDivider: Int = R.id.benefit_summary_divider
    @JvmField val summarySubtitle: Int = R.id.benefit_summary_subtitle
    @JvmField val summaryTime: Int = R.id.benefit_summary_time
    @JvmField val summaryTitle: Int = R.id.benefit_summary_title
    @JvmField val thirdAvatar: Int = R.id.benefit_third_avatar
    @JvmField val thirdImage: Int = R.id.benefit_third_image
    @JvmField val titleText: Int = R.id.benefit_title_text
    @JvmField val userImage: Int = R.id.benefit_user_image
    // the view bindings of app/binding, app/databinding*, app/ui/binding, bindings*, ui/binding
    @JvmField val appBar: Int = R.id.appBar
    /**
     * From here on, the field names match the R ids exactly, with no prefix.
     */
    @JvmField val detailTitle: Int = R.id.detailTitle
    @JvmField val errorState: Int = R.id.errorState
    /**
     * This is a view id. CardLayoutIds.image has the same name but is a layout id (benefit_image),
     * so the two must not be swapped.
     */
    @JvmField val image: Int = R.id.image
    @JvmField val loadingState: Int = R.id.loadingState
    @JvmField val shadow: Int = R.id.shadow
    @JvmField val toolbar: Int = R.id.toolbar
}
