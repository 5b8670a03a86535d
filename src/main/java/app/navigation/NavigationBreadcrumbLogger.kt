/*
 * Logs each navigation change as a JSON breadcrumb string to an ErrorMessageListener. Registered
 * as a NavController destination listener, it names the new destination and the graph's start
 * destination by resource entry name, falling back to routes. It also serializes the arguments
 * bundle.
 */
package app.navigation

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.crash.report.ErrorMessageListener
import app.resources.getResourceEntryNameOrNull
import org.json.JSONObject

internal class NavigationBreadcrumbLogger(
    private val context: Context,
    private val crashlyticsProvider: ErrorMessageListener,
) : NavController.OnDestinationChangedListener {

    /**
     * Each value passes through JSONObject.wrap. A value it cannot convert becomes null, and put
     * with null removes the key, so that argument is omitted.
     */
    private fun Bundle.toJson(): JSONObject = JSONObject().apply {
        this@toJson.keySet().forEach { key ->
            put(key, JSONObject.wrap(this@toJson.get(key)))
        }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Falls back to the route when the id has no resource entry name.
        val labelName =
            context.resources.getResourceEntryNameOrNull(destination.id) ?: destination.route

        val startDestination = controller.graph.startDestinationId
            .let { destinationId -> context.resources.getResourceEntryNameOrNull(destinationId) }
            ?: controller.graph.startDestinationRoute

        val json = JSONObject()
            .put("destination", labelName)
            .put("startDestination", startDestination)
            .put("bundleJsonData", arguments?.toJson() ?: JSONObject())

        crashlyticsProvider.onMessage(json.toString())
    }
}
