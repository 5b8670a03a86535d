/*
 * Parcelable video known by an id, a URL and a thumbnail URL, with a mutable audio flag. The
 * nested Creator rebuilds an instance by reading three strings and an int in the same order that
 * writeToParcel writes them, so the two methods must change together. Equality and hashing cover
 * all four fields, including the mutable flag, so toggling audio changes the hash of an instance
 * already stored in a hash-based collection.
 */
package com.torvera.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteVideo implements Video {
    /**
     * Android looks up this static field by name when it unparcels instances.
     */
    public static final Parcelable.Creator<RemoteVideo> CREATOR = new Creator();
    /**
     * This is the only non-final field; it changes through setAudioEnabled and crosses parcels as
     * the int 1 or 0.
     */
    private boolean audioEnabled;
    private final String id;
    private final String thumbnailUrl;
    private final String url;

    public static final class Creator implements Parcelable.Creator<RemoteVideo> {
        @Override
        public final RemoteVideo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads id, url and thumbnailUrl, then the audio int, and any non-zero int (not only
            // 1) becomes true.
            return new RemoteVideo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public final RemoteVideo[] newArray(int size) {
            return new RemoteVideo[size];
        }
    }

    public RemoteVideo(String id, String url, String thumbnailUrl, boolean audioEnabled) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(thumbnailUrl, "thumbnailUrl");
        this.id = id;
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
        this.audioEnabled = audioEnabled;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public boolean isLocal() {
        return false;
    }

    /**
     * This is the negation of isEmpty, so it is true whenever the URL string has at least one
     * character.
     */
    public boolean isNotEmpty() {
        return !isEmpty();
    }

    public boolean isAudioEnabled() {
        return this.audioEnabled;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteVideo)) {
            return false;
        }
        RemoteVideo remoteVideo = (RemoteVideo) obj;
        // Two videos differ if any of the four fields differs, and the string comparisons tolerate
        // null.
        if (!Intrinsics.areEqual(getId(), remoteVideo.getId()) || !Intrinsics.areEqual(this.url, remoteVideo.url) || !Intrinsics.areEqual(this.thumbnailUrl, remoteVideo.thumbnailUrl) || isAudioEnabled() != remoteVideo.isAudioEnabled()) {
            return false;
        }
        return true;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public int hashCode() {
        int audioEnabledHash;
        // Folds the id, url and thumbnail hashes with the multiplier 31, then adds 1 or 0 for the
        // audio flag, so two videos that differ only in audio hash exactly 1 apart.
        int hashCode = ((((getId().hashCode() * 31) + this.url.hashCode()) * 31) + this.thumbnailUrl.hashCode()) * 31;
        boolean audioEnabled = isAudioEnabled();
        if (audioEnabled) {
            audioEnabledHash = 1;
        } else {
            audioEnabledHash = 0;
        }
        return hashCode + audioEnabledHash;
    }

    @Override
    public boolean isEmpty() {
        // Empty when there is no video URL, as for the other videos (their cover URL).
        return this.url.isEmpty();
    }

    @Override
    public String getSourceUrl() {
        return this.thumbnailUrl;
    }

    @Override
    public String getCoverUrl() {
        return this.url;
    }

    @Override
    public boolean isReady() {
        // Readiness follows the audio flag here, so after setAudioEnabled(false) the video reports
        // that it is not ready.
        return this.audioEnabled;
    }

    /** A video held by URL is already on the server, so nothing is left to process. */
    @Override
    public boolean isProcessed() {
        return true;
    }

    @Override
    public String toString() {
        String id = getId();
        String url = this.url;
        String thumbnailUrl = this.thumbnailUrl;
        boolean audioEnabled = isAudioEnabled();
        return "RemoteVideo(id=" + id + ", url=" + url + ", thumbnailUrl=" + thumbnailUrl + ", audioEnabled=" + audioEnabled + ")";
    }

    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The name passed to this check is used only in the exception message.
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The write order must match the read order in createFromParcel: id, url, thumbnailUrl,
        // then the audio flag.
        parcel.writeString(this.id);
        parcel.writeString(this.url);
        parcel.writeString(this.thumbnailUrl);
        // The boolean travels as an int, 1 for true and 0 for false.
        parcel.writeInt(this.audioEnabled ? 1 : 0);
    }
}
