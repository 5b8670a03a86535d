/*
 * Holds the link parameters for recipe and tip links; by default each takes a label string and the
 * link text colour from the context, which is not stored.
 */
package app.recipe.view

import android.content.Context
import compat.ContextColors
import app.linkify2.SeeRecipeOrTipLinkType.Params
import resources.Colors
import resources.Icons

internal class RecipeTipLinks(
        context: Context,
        val recipeLinkParams: Params = Params(
                context.getString(Icons.recipeLinkLabel),
                ContextColors.getColor(context, Colors.linkText)

        ),
        val tipLinkParams: Params = Params(
                context.getString(Icons.tipLinkLabel),
                ContextColors.getColor(context, Colors.linkText)
        )
)
