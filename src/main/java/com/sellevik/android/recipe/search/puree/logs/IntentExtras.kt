package com.sellevik.android.recipe.search.puree.logs

/** The intent extras the older logs travel in. */
object IntentExtras {
    /** The cooksnap log's event, carried to the screen that sends it. */
    fun eventKey() = "lorvibexLogEvent"
}
