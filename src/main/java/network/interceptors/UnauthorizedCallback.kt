/*
 * Names a function type that takes no arguments and returns nothing.
 */
package network.interceptors

interface UnauthorizedCallback : () -> Unit
