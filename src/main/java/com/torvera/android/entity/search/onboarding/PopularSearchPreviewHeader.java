/*
 * Immutable header data for a popular-search preview, pairing an Image with title, subtitle and
 * call-to-action text. All four parts are required non-null, and equality, hashing and toString
 * are derived from them field by field.
 */
package com.torvera.android.entity.search.onboarding;

import com.torvera.android.entity.Image;

import kotlin.jvm.internal.Intrinsics;

public final class PopularSearchPreviewHeader {
    private final String callToAction;
    private final Image image;
    private final String subtitle;
    private final String title;

    /**
     * Each argument is checked in turn before any assignment, so a null anywhere stops
     * construction and no partly built header is produced.
     */
    public PopularSearchPreviewHeader(Image image, String title, String subtitle, String callToAction) {
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(callToAction, "callToAction");
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.callToAction = callToAction;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PopularSearchPreviewHeader)) {
            return false;
        }
        PopularSearchPreviewHeader popularSearchPreviewHeader = (PopularSearchPreviewHeader) obj;
        // Image comparison defers to Image.equals through the null-safe areEqual, so two headers
        // match only when their images are equal by that method.
        if (!Intrinsics.areEqual(this.image, popularSearchPreviewHeader.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, popularSearchPreviewHeader.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, popularSearchPreviewHeader.subtitle)) {
            return false;
        }
        return Intrinsics.areEqual(this.callToAction, popularSearchPreviewHeader.callToAction);
    }

    public final String getCallToAction() {
        return this.callToAction;
    }

    public final Image getImage() {
        return this.image;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        // Folds the four field hashes in constructor order, multiplying by 31 before each
        // addition: ((i*31 + t)*31 + s)*31 + c, which can overflow and wrap.
        return (((((this.image.hashCode() * 31) + this.title.hashCode()) * 31) + this.subtitle.hashCode()) * 31) + this.callToAction.hashCode();
    }

    @Override
    public String toString() {
        // The image part of the text comes from Image's own toString, so its format depends on
        // that class.
        return "PopularSearchPreviewHeader(image=" + this.image + ", title=" + this.title + ", subtitle=" + this.subtitle + ", callToAction=" + this.callToAction + ")";
    }
}
