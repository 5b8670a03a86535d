/*
 * Attachment kinds for recipe step logs, written as their annotated names.
 */
package com.torvera.android.analytics.puree.logs;

import com.google.gson.annotations.SerializedName;

public enum RecipeStepAttachmentType {
    @SerializedName("image")
    IMAGE,
    @SerializedName("video")
    VIDEO
}
