/*
 * A message-less IllegalArgumentException subtype, letting callers catch this case by type.
 */
package com.torvera.android.usecase.video

class TrimVideoLengthExceededException : IllegalArgumentException()
