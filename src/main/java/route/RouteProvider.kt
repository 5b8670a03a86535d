package route

import f3.t_2
import n2.h_2
import app.textmenu.c_2

/**
 * Interface responsible for providing route information.
 */
interface RouteProvider {

    /**
     * Retrieves the route for the provided destination coordinates.
     */
    fun findRoute(destinationCoordinates: t_2): h_2

    /**
     * Estimates the duration for the given destination coordinates.
     */
    fun estimateDuration(destinationCoordinates: t_2): Long

    /**
     * Gets the source for the location data.
     */
    fun getLocationSource(): c_2
}
