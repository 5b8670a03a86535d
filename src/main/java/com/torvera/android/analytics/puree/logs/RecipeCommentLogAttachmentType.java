package com.torvera.android.analytics.puree.logs;

import m70.Key;

/**
 * Attachment kind used by the comment logs. IMAGE is the only value.
 */
public enum RecipeCommentLogAttachmentType {
    @Key("image")
    IMAGE
}
