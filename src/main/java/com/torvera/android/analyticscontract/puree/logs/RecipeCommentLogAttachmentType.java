/*
 * Attachment kinds for comment logs; Gson writes IMAGE as image.
 */
package com.torvera.android.analyticscontract.puree.logs;

import com.google.gson.annotations.SerializedName;

public enum RecipeCommentLogAttachmentType {
    @SerializedName("image")
    IMAGE,
}
