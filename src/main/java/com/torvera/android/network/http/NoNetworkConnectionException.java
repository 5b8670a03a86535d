/*
 * Unchecked exception with no message and no cause, told apart only by its type.
 */
package com.torvera.android.network.http;

public final class NoNetworkConnectionException extends RuntimeException {
}
