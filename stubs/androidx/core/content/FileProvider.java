/*
 * Stand-in for androidx.core.content.FileProvider (Google's repository is out of reach here): hands
 * out content URIs for files under the app's files and cache folders and serves them to the apps
 * that receive those URIs. Roots: content://authority/files/... and content://authority/cache/...
 */
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Roots are fixed to the files and cache folders under the names files and cache, where androidx
 * reads them from the provider's XML meta-data and checks in attachInfo that the provider is not
 * exported and grants URI permissions.
 */
public class FileProvider extends ContentProvider {

    @NonNull
    public static Uri getUriForFile(@NonNull Context context, @NonNull String authority, @NonNull File file) {
        String path;
        try {
            path = file.getCanonicalPath();
            for (String[] root : roots(context)) {
                if (path.startsWith(root[1] + "/")) {
                    return new Uri.Builder().scheme("content").authority(authority)
                            .encodedPath(root[0] + "/" + Uri.encode(path.substring(root[1].length() + 1), "/")).build();
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
        throw new IllegalArgumentException("Failed to find configured root that contains " + path);
    }

    private static String[][] roots(Context context) throws IOException {
        return new String[][]{
                {"files", context.getFilesDir().getCanonicalPath()},
                {"cache", context.getCacheDir().getCanonicalPath()}};
    }

    private File fileFor(Uri uri) throws FileNotFoundException {
        String path = uri.getPath();
        try {
            for (String[] root : roots(getContext())) {
                if (path != null && path.startsWith("/" + root[0] + "/")) {
                    File file = new File(root[1], path.substring(root[0].length() + 2)).getCanonicalFile();
                    if (file.getPath().startsWith(root[1] + "/")) {
                        return file;
                    }
                }
            }
        } catch (IOException ignored) {
        }
        // This stub gives FileNotFoundException for any path outside the roots, where androidx
        // throws IllegalArgumentException for an unknown root and SecurityException for a path
        // escaping it.
        throw new FileNotFoundException("No file for " + uri);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Nullable
    @Override
    public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        String name = uri.getLastPathSegment();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        return type != null ? type : "application/octet-stream";
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        File file;
        try {
            file = fileFor(uri);
        } catch (FileNotFoundException e) {
            return null;
        }
        // The projection is ignored and both columns always come back, unlike androidx, which
        // returns only the requested ones.
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        cursor.addRow(new Object[]{file.getName(), file.length()});
        return cursor;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        try {
            return fileFor(uri).delete() ? 1 : 0;
        } catch (FileNotFoundException e) {
            return 0;
        }
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }
}
