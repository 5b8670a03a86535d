package linkstyles

import android.content.Context
import app.linkify2.SeeRecipeOrTipLinkType
import com.sellevik.android.recipe.search.restoftheworld.R
import extensions.colorFromAttr

/**
 * The two "see" links after a linked ingredient or step, in the theme's link colour: [primary] for
 * a linked recipe ("See recipe"), [secondary] for a linked tip ("See tip"). The recipe screens hand
 * them to the ingredient and step link handlers.
 */
class LinkStyles(context: Context) {
    private val linkColor = context.colorFromAttr(R.attr.mentionColor)
    val primary = SeeRecipeOrTipLinkType.Params(context.getString(R.string.recipe_link_label), linkColor)
    val secondary = SeeRecipeOrTipLinkType.Params(context.getString(R.string.tip_link_label), linkColor)
}
