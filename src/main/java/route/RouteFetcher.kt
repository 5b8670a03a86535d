package route

/**
 * Interface responsible for fetching route information
 */
interface RouteFetcher {

    /**
     * Fetches a route based on the provided data provider.
     */
    suspend fun fetchRoute(dataProvider: RouteProvider)
}
