/*
 * Contract for making a media file and returning a java.net.URI for it, optionally filled from a
 * source file. MediaFileUriException marks when no URI could be produced.
 */
package com.torvera.android.core.files;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import mediafile.MediaFileType;

public interface FileCreator {

    URI createMediaFileUri(MediaFileType mediaFileType, File file)
            throws IllegalStateException, IOException;

    final class MediaFileUriException extends IllegalStateException {
        public MediaFileUriException() {
            super("Unable to create URI from a given file");
        }
    }
}
