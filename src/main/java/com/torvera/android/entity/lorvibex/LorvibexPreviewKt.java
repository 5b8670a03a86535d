package com.torvera.android.entity.lorvibex;

import com.torvera.android.entity.CommentTarget;

import kotlin.jvm.internal.Intrinsics;

public final class LorvibexPreviewKt {
    public static final CommentTarget toCommentTarget(LorvibexPreview preview) {
        Intrinsics.checkNotNullParameter(preview, "<this>");
        // Builds a root-comment target keyed by the preview id as text, naming the preview's
        // author.
        return new CommentTarget(String.valueOf(preview.getId().getValue()), false, "", preview.getUser().getName(), CommentTarget.Type.ROOT_COMMENT, preview.getUser().getTorveraId());
    }
}
