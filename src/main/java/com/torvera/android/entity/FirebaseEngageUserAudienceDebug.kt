/*
 * Declares an empty class with no fields or behavior.
 */
package com.torvera.android.entity

class FirebaseEngageUserAudienceDebug
