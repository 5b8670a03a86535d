/*
 * A static, Java-callable way to set a toolbar's navigation icon from a drawable resource.
 */
package views

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar

object ToolbarStyler {
    @JvmStatic
    fun setNavigationIcon(toolbar: Toolbar, @DrawableRes icon: Int) {
        toolbar.setNavigationIcon(icon)
    }
}
