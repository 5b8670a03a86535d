package ingredients

import android.content.Context
import com.torvera.android.entity.Ingredient

/**
 * The ingredients as one line for a card's description: each ingredient's text (its quantity and
 * name when it has no raw text), section headlines left out, joined by commas.
 */
fun List<Ingredient>.toIngredientsText(context: Context): String =
    filterNot { it.isHeadline || it.isDeleted }
        .map { ingredient -> ingredient.rawText.ifBlank { "${ingredient.quantity} ${ingredient.name}".trim() } }
        .filter { it.isNotBlank() }
        .joinToString(separator = ", ")
