/*
 * Helpers for stream and file I/O, mime lookup, caching bitmaps, view visibility, and turning File
 * or DocumentFile objects into CloudFile records. Byte copying goes through one 8192-byte loop,
 * and text reading goes through a matching character loop. The writing helpers close the streams
 * they open with try-with-resources. Static methods reach instance methods through the shared
 * INSTANCE, as copyStreamToFile does with copy.
 */
package name.sydalia.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Date;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.documentfile.provider.DocumentFile;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class FileUtils {
    @NonNull
    public static final FileUtils INSTANCE = new FileUtils();

    private FileUtils() {
    }

    /** Writes the text into the file as UTF-8, replacing what it held. */
    public static void writeTextToFile(@NonNull File file, @NonNull String text) {
        // try-with-resources closes the stream even when the write fails, and wrapping the
        // IOException unchecked means callers need no throws clause.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(Charsets.UTF_8));
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Copies the whole stream into the file and closes the stream. */
    public static void copyStreamToFile(@NonNull InputStream in, @NonNull File file) throws IOException {
        // Declaring the passed-in stream as a resource makes this method close it, together with
        // the output, on success or failure.
        try (InputStream input = in; FileOutputStream out = new FileOutputStream(file)) {
            INSTANCE.copy(input, out);
        }
    }

    /** Copies everything the input has into the output; neither is closed. */
    public final void copy(@NonNull InputStream in, @NonNull OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // read returns -1 only at end of stream. Only the first read bytes are written, because
        // the buffer still holds stale data from earlier passes.
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
    }

    /** Closes the stream, if there is one, ignoring a failure to close. */
    public final void closeInput(@Nullable InputStream in) {
        // Close failures are swallowed, so these helpers suit cleanup paths where an earlier error
        // matters more.
        try {
            if (in != null) {
                in.close();
            }
        } catch (IOException ignored) {
        }
    }

    /** Closes the stream, if there is one, ignoring a failure to close. */
    public final void closeOutput(@Nullable OutputStream out) {
        try {
            if (out != null) {
                out.close();
            }
        } catch (IOException ignored) {
        }
    }

    /** The mime type that the path's extension gives, application/octet-stream when unknown. */
    @NonNull
    public static String getMimeType(@NonNull String path) {
        String type = CommonUtils.INSTANCE.getMimeType(path);
        // When CommonUtils gives null, the generic binary type is used, so the result is never
        // null.
        return type != null ? type : "application/octet-stream";
    }

    /** Saves the bitmap as a PNG named name in the app's cache folder. */
    @NonNull
    public static File saveBitmap(@NonNull Context context, @NonNull Bitmap bitmap, @Nullable String name) throws IOException {
        // With no name, the current epoch milliseconds become the name, for example 1234.png. A
        // file already there under that name is overwritten.
        File file = new File(context.getCacheDir(), name != null ? name : System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value 100 has no effect on lossless PNG. The boolean result of compress
            // is not checked, so the file is returned even if encoding fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public final boolean isLocalPath(@NonNull String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        // This is a case-sensitive prefix test on the raw string. Because "/sdcard" has no
        // trailing slash, "/sdcard1/x" also matches, while relative paths and content URIs never
        // do.
        return StringsKt.startsWith(path, "/storage/", false) || StringsKt.startsWith(path, "/data/", false) || StringsKt.startsWith(path, "/sdcard", false) || StringsKt.startsWith(path, "/mnt/", false) || StringsKt.startsWith(path, "/Android/", false);
    }

    public final void setVisibleOrGone(@NonNull View view, boolean isShow) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A GONE view gives up its layout space.
        view.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public final void setVisibleOrInvisible(@NonNull View view, boolean isVisible) {
        Intrinsics.checkNotNullParameter(view, "view");
        // An INVISIBLE view keeps its layout space, unlike with setVisibleOrGone.
        view.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @NonNull
    public final String readText(@NonNull InputStream stream, @NonNull Charset charset) throws IOException {
        Intrinsics.checkNotNullParameter(stream, "stream");
        Intrinsics.checkNotNullParameter(charset, "charset");
        char[] buffer = new char[8192];
        StringBuilder builder = new StringBuilder();
        // Bytes are decoded with the given charset and appended in 8192-char chunks until -1, so
        // the whole stream ends up in memory as one string.
        InputStreamReader inputStreamReader = new InputStreamReader(stream, charset);
        BufferedReader inputBuffered = new BufferedReader(inputStreamReader, 8192);
        try {
            while (true) {
                int readCount = inputBuffered.read(buffer);
                if (readCount == -1) {
                    break;
                }
                builder.append(buffer, 0, readCount);
            }
        } catch (Throwable e) {
            // On failure the reader is closed with the error passed along, so a close error is
            // added as suppressed instead of replacing it, and then the original error propagates.
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(inputBuffered, e);
            }
        }
        // On the normal path, closing the BufferedReader also closes the InputStreamReader and the
        // caller's stream.
        CloseableKt.closeFinally(inputBuffered, null);
        return builder.toString();
    }

    // Default-argument bridge: bit 0 of mask means the charset was omitted, so UTF-8 is used
    public static String readText$default(FileUtils fileUtils, InputStream stream, Charset charset, int mask, Object marker) throws IOException {
        // For example, mask 1 with a null charset becomes readText(stream, UTF_8), while mask 0
        // passes the given charset through.
        return fileUtils.readText(stream, (mask & 1) != 0 ? Charsets.UTF_8 : charset);
    }

    @NonNull
    public final CloudFile documentToFileItem(@NonNull DocumentFile document) {
        Intrinsics.checkNotNullParameter(document, "document");
        // DocumentFile can report a null name, and a Uri can report a null path; both become empty
        // strings.
        String name = document.getName();
        if (name == null) {
            name = "";
        }
        Uri uri = document.getUri();
        String path = uri.getPath();
        if (path == null) {
            path = "";
        }
        long length = document.length();
        long time = document.lastModified();
        Date date = new Date(time);
        // The fourth CloudFile argument is null here. lastModified gives 0 when the time is
        // unknown, so the date can be the epoch.
        CloudFile item = new CloudFile(name, path, length, null, date);
        item.setDocumentFile(document);
        return item;
    }

    @NonNull
    public final CloudFile fileToFileItem(@NonNull File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        String name = file.getName();
        String path = file.getPath();
        long length = file.length();
        long time = file.lastModified();
        Date date = new Date(time);
        CloudFile item = new CloudFile(name, path, length, null, date);
        // Wrapping the File means items from both conversion methods carry a DocumentFile.
        item.setDocumentFile(DocumentFile.fromFile(file));
        return item;
    }
}
