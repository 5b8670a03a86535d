/*
 * Extends Throwable directly, so catch (Exception e) blocks will not catch it.
 */
package com.torvera.android.onboarding.login.usecase;

public final class GoogleApiClientConnectionException extends Throwable {
}
