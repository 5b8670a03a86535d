/*
 * IllegalStateException with a fixed message naming a blank username or missing subscription data.
 */
package com.torvera.android.premium.cancellation.voluntary

class ErrorLoadingUserSubscriptionInfo : IllegalStateException(
    "Either the username is blank or the subscription data is missing"
)
