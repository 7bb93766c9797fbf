/*
 * Stand-in for androidx.documentfile's DocumentFile (Google's repository is out of reach here):
 * the file-backed kind that fromFile gives.
 */
package androidx.documentfile.provider;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * Unlike the library, this class is not abstract and lacks exists, delete and listFiles.
 */
public class DocumentFile {
    private final File file;

    DocumentFile(File file) {
        this.file = file;
    }

    @NonNull
    public static DocumentFile fromFile(@NonNull File file) {
        return new DocumentFile(file);
    }

    @Nullable
    public String getName() {
        return file.getName();
    }

    @NonNull
    public Uri getUri() {
        return Uri.fromFile(file);
    }

    public long length() {
        return file.length();
    }

    public long lastModified() {
        return file.lastModified();
    }
}
