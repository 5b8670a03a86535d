package widget

import navigation.Destinations

/**
 * What the widget's taps are opened with: WidgetPendingIntentFactory hands the code to WidgetNavigationPendingIntent
 * as the destination, the launcher's in the home graph, which reads the widget's GatewayActivityArgs.
 */
object RequestCodes {
    val REQUEST_CODE_SAVE_WIDGET_NAV: Int = Destinations.gateway
}
