/*
 * Supplies a provider result that is always null, so callers handle absence.
 */
package feature.stub

object NullProvider {
    fun provide(): ProviderResult? = null

    interface ProviderResult
}
