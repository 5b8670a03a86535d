/*
 * Holds the gateway activity's two optional launch arguments and converts them to and from a
 * Bundle under the keys widgetData and deepLinkRedirect. toBundle and fromBundle use the same
 * keys, so values written by one are read back by the other.
 */
package com.torvera.android.app.gateway

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.widget.WidgetNavData
import java.io.Serializable

data class GatewayActivityArgs(
    val widgetData: WidgetNavData? = null,
    val deepLinkRedirect: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The branch is chosen by WidgetNavData's type, not by the value, so a null widgetData is
        // still stored as null under the key.
        if (Parcelable::class.java.isAssignableFrom(WidgetNavData::class.java)) {
            result.putParcelable("widgetData", this.widgetData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WidgetNavData::class.java)) {
            result.putSerializable("widgetData", this.widgetData as Serializable?)
        }
        result.putString("deepLinkRedirect", this.deepLinkRedirect)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GatewayActivityArgs {
            // Sets the class loader before any read so a stored Parcelable or Serializable payload
            // resolves to this app's classes.
            bundle.classLoader = GatewayActivityArgs::class.java.classLoader
            val containsKey = bundle.containsKey("widgetData")
            var widgetData: WidgetNavData? = null
            if (containsKey) {
                // If WidgetNavData implements neither interface, a present key throws; an absent
                // key skips this check.
                if (Parcelable::class.java.isAssignableFrom(WidgetNavData::class.java) || Serializable::class.java.isAssignableFrom(
                        WidgetNavData::class.java
                    )) {
                    widgetData = bundle.get("widgetData") as WidgetNavData?
                } else {
                    throw UnsupportedOperationException(WidgetNavData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            // An absent key gives null, matching the constructor default.
            return GatewayActivityArgs(widgetData, if (bundle.containsKey("deepLinkRedirect")) bundle.getString(
                "deepLinkRedirect"
            ) else null)
        }
    }
}
