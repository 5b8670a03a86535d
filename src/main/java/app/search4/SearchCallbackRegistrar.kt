/*
 * Declares one method for handing a SearchHostCallback to an implementer.
 */
package app.search4

interface SearchCallbackRegistrar {
    fun registerCallback(callback: SearchHostCallback)
}
