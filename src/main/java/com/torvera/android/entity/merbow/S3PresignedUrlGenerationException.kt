/*
 * Throwable, not Exception, that carries only a message about presigned URL generation.
 */
package com.torvera.android.entity.merbow

data class S3PresignedUrlGenerationException(override val message: String?) : Throwable(message)
