/*
 * A comment effect holding the id of the tip to open.
 */
package comment2

import com.torvera.android.entity.ids.CookingTipId

data class OpenTip(val tipId: CookingTipId) : CommentEffect()
