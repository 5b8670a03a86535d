/*
 * Makes a media file through the MediaStore content resolver. It inserts a row with a display
 * name, MIME type, timestamps, relative path and is_pending set to 1. It streams the optional
 * source file into the new entry, then sets is_pending to 0 to publish it. Finally it returns the
 * inserted Uri as java.net.URI.
 */
package com.torvera.android.core.files;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import kotlinio.CloseableKt;

import kotlinjvm.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import mediafile.MediaFileNameFormatter;
import mediafile.MediaFileType;

import kotlinbase.Unit;

import mediautils.UriConverter;

import resources.AppStringIds;

public final class ScopedStorageFileCreator implements FileCreator {
    private final Context context;

    public ScopedStorageFileCreator(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public URI createMediaFileUri(MediaFileType mediaFileType, File file) throws IOException {
        Intrinsics.checkNotNullParameter(mediaFileType, "mediaFileExtension");

        // A single clock reading feeds both date columns, divided by 1000 because they are stored
        // in seconds. For example, 12345 ms becomes 12.
        long currentTimeMillis = System.currentTimeMillis();

        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", MediaFileNameFormatter.INSTANCE.createFileName(mediaFileType.name()));
        contentValues.put("mime_type", mediaFileType.getMimeType());
        contentValues.put("date_added", Long.valueOf(currentTimeMillis / 1000));
        contentValues.put("date_modified", Long.valueOf(currentTimeMillis / 1000));
        contentValues.put("relative_path", getRelativePath(mediaFileType));
        // While is_pending is 1, MediaStore hides the entry from other apps until it is cleared
        // below.
        contentValues.put("is_pending", (Integer) 1);

        Uri insert = context.getContentResolver().insert(mediaFileType.getContentUri(), contentValues);

        if (insert == null) {
            throw new MediaFileInsertException();
        }

        OutputStream openOutputStream = context.getContentResolver().openOutputStream(insert, "w");
        try {
            // Bytes are copied only when a stream was opened and the source is non-null and
            // exists. Otherwise the entry is published empty.
            if (openOutputStream != null && file != null) {
                if (file.exists()) {
                    BufferedSink buffer = Okio.buffer(Okio.sink(openOutputStream));
                    Source source = Okio.source(file);
                    try {
                        buffer.writeAll(source);
                    } finally {
                        source.close();
                    }
                    buffer.close();
                }
            }
            Unit unit = Unit.INSTANCE;
        } catch (Throwable th) {
            // closeFinally closes the output stream, keeps the original failure as the main error
            // and rethrows it. The is_pending update below is then skipped.
            CloseableKt.closeFinally(openOutputStream, th);
            throw th;
        }
        CloseableKt.closeFinally(openOutputStream, null);

        ContentValues contentValues2 = new ContentValues();
        contentValues2.put("is_pending", (Integer) 0);
        // Clearing is_pending makes the finished entry visible. If the URI conversion below fails,
        // the entry stays published even though the method throws.
        context.getContentResolver().update(insert, contentValues2, null, null);

        URI javaUri = UriConverter.toJavaUri(insert);

        URI uri = javaUri;
        if (uri != null) {
            return uri;
        }

        throw new MediaFileUriException();
    }

    /**
     * Builds the directory, then the resource-named folder, each followed by a separator. For
     * example, directory D and folder N give "D/N/" on Android.
     */
    private String getRelativePath(MediaFileType mediaFileType) {
        return mediaFileType.getDirectory() + File.separator + context.getString(AppStringIds.media_storage_directory_name) + File.separator;
    }

    public static final class MediaFileInsertException extends IllegalStateException {
        public MediaFileInsertException() {
            super("Unable to insert a media file under given URI");
        }
    }
}
