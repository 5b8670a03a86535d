/*
 * Makes a media file directly on public external storage. createMediaFileUri builds a name with
 * MediaFileNameFormatter and places it in a subfolder, named by a string resource, of the public
 * directory for the type. It copies the optional source file into it, gets a content Uri from
 * AppFileProvider, converts it to java.net.URI and has MediaScannerHelper scan it. A failure at
 * any step throws before the scan, so only files that produced a URI get scanned.
 */
package com.torvera.android.core.files;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import kotlinio.CloseableKt;

import kotlinjvm.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import fileprovider.AppFileProvider;

import mediafile.MediaFileNameFormatter;
import mediafile.MediaFileType;

import mediautils.MediaScannerHelper;
import mediautils.UriConverter;

import resources.AppStringIds;

public final class LegacyFileCreator implements FileCreator {
    private final Context context;
    private final AppFileProvider fileProvider;
    private final MediaScannerHelper mediaScannerHelper;

    public LegacyFileCreator(
            Context context,
            AppFileProvider torveraFileProvider,
            MediaScannerHelper mediaScannerHelper
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(torveraFileProvider, "appFileProvider");
        Intrinsics.checkNotNullParameter(mediaScannerHelper, "mediaScannerHelper");
        this.context = context;
        this.fileProvider = torveraFileProvider;
        this.mediaScannerHelper = mediaScannerHelper;
    }

    @Override
    public URI createMediaFileUri(MediaFileType mediaFileType, File file) throws IOException {
        Intrinsics.checkNotNullParameter(mediaFileType, "mediaFileExtension");

        File createMediaFile = createMediaFile(mediaFileType);
        // createMediaFile ignores the return values of delete and createNewFile. This isFile check
        // is what turns a file that still does not exist into MediaFileCreateException.
        if (!createMediaFile.isFile()) {
            throw new MediaFileCreateException();
        }

        // A null source leaves the new file empty but still returns its URI.
        if (file != null) {
            copyContents(createMediaFile, file);
        }

        Uri uri = fileProvider.getUri(createMediaFile);

        URI javaUri;
        // Either a null provider Uri or a failed conversion ends in MediaFileUriException, and the
        // just-created file stays on disk.
        if (uri == null || (javaUri = UriConverter.toJavaUri(uri)) == null) {
            throw new MediaFileUriException();
        }
        mediaScannerHelper.scan(uri);

        return javaUri;
    }

    /**
     * The first argument is the destination and the second is the source. The destination stream
     * is opened without append, so any bytes already there are replaced.
     */
    private void copyContents(File file, File file2) throws IOException {
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            BufferedSink sink = Okio.buffer(Okio.sink(fileOutputStream));
            Source source = Okio.source(file2);
            try {
                sink.writeAll(source);
            } finally {
                source.close();
            }
            // Closing the buffered sink flushes its buffer. closeFinally then closes the file
            // stream, and on failure it attaches any close error to the original one before it is
            // rethrown.
            sink.close();
        } catch (Throwable th) {
            CloseableKt.closeFinally(fileOutputStream, th);
            throw th;
        }
        CloseableKt.closeFinally(fileOutputStream, null);
    }

    private File createMediaFile(MediaFileType mediaFileType) throws IOException {
        String fileName = MediaFileNameFormatter.INSTANCE.createFileName(mediaFileType.name());
        File file = new File(getMediaDirectory(mediaFileType), fileName);
        // A file that already has the generated name is removed and recreated, so the copy always
        // starts from an empty file.
        if (file.isFile()) {
            file.delete();
        }
        file.createNewFile();
        return file;
    }

    private File getMediaDirectory(MediaFileType mediaFileType) {
        File file = new File(Environment.getExternalStoragePublicDirectory(mediaFileType.getDirectory()),
                context.getString(AppStringIds.media_storage_directory_name));
        // mkdirs also succeeds silently when the folder already exists, and its result is not
        // checked here.
        file.mkdirs();
        return file;
    }

    public static final class MediaFileCreateException extends IllegalStateException {
        public MediaFileCreateException() {
            super("Unable to create a destination file");
        }
    }
}
