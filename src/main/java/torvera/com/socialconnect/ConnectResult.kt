/*
 * Declares the sealed root type for results of the connect flow.
 */
package torvera.com.socialconnect

sealed class ConnectResult
