/*
 * Singleton that finds an image file's type from its decoded header and copies images, bitmaps and
 * videos into the shared media store. Each save picks a path by API level: MediaStore inserts with
 * a relative folder from API 29 (Q), or the older insert and file routes below that.
 * saveImageToGallery reports through SaveCallback, while the bitmap and video saves return a value
 * or throw.
 */
package name.sydalia.template;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

public final class ImageSaver {

    @NonNull
    public static final ImageSaver INSTANCE = new ImageSaver();

    private ImageSaver() {
    }

    /**
     * Does nothing when callback is null; a non-null error wins over value, so onSuccess only runs
     * when there is no error.
     */
    private void notifyResult(String value, SaveCallback callback, Throwable error) {
        if (callback != null) {
            if (error != null) {
                callback.onError(error);
            } else {
                callback.onSuccess(value);
            }
        }
    }

    public boolean isJpeg(@NonNull String path) {
        // A case-sensitive substring test on the decoded MIME type, so "image/jpeg" matches.
        return StringsKt.contains(getMimeType(path), "jpeg", false);
    }

    public boolean isPngFile(@NonNull File file) {
        return isPng(file.getPath());
    }

    public boolean isPng(@NonNull String path) {
        return StringsKt.contains(getMimeType(path), "png", false);
    }

    @Nullable
    public Bitmap.CompressFormat getCompressFormat(@NonNull String path) {
        // The checks run in the order png, jpeg, webp: "image/webp" gives WEBP, and any other type
        // gives null.
        String mimeType = getMimeType(path);
        Logger.d("mime type " + mimeType);
        if (StringsKt.contains(mimeType, "png", false)) {
            return Bitmap.CompressFormat.PNG;
        } else if (StringsKt.contains(mimeType, "jpeg", false)) {
            return Bitmap.CompressFormat.JPEG;
        } else if (StringsKt.contains(mimeType, "webp", false)) {
            return Bitmap.CompressFormat.WEBP;
        } else {
            return null;
        }
    }

    @NonNull
    public String getMimeType(@NonNull String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only the header is read and no pixels are allocated, yet
        // outMimeType is still filled in.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outMimeType;
    }

    public void saveImageToGallery(@Nullable File image, @Nullable SaveCallback callback) {
        // A null file is reported through the callback as an error instead of being thrown.
        if (image == null) {
            notifyResult(null, callback, new IllegalStateException("image not downloaded yet"));
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            boolean success;
            Uri finalURI = null;
            OutputStream outputStream = null;
            FileInputStream inputStream = null;
            try {
                ContentResolver resolver = BaseApp.Companion.getBaseApp().getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, image.getName());
                values.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(image.getPath()));
                // Places the new entry under the shared Pictures folder; the display name and MIME
                // type come from the source file.
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                // This early return is inside the try, so the finally block still runs, with both
                // streams still null.
                if (uri == null) {
                    notifyResult(null, callback, new RuntimeException("saveImageIntoGallery fail: insert to MediaStore error"));
                    return;
                }
                outputStream = resolver.openOutputStream(uri);
                inputStream = new FileInputStream(image);
                FileUtils.INSTANCE.copy(inputStream, outputStream);
                success = true;
                finalURI = uri;
            } catch (IOException e) {
                notifyResult(null, callback, e);
                success = false;
            } finally {
                FileUtils.INSTANCE.closeInput(inputStream);
                FileUtils.INSTANCE.closeOutput(outputStream);
            }
            // Success is reported only after the finally block has closed both streams.
            if (success) {
                notifyResult(String.valueOf(finalURI), callback, null);
            }
        } else {
            try {
                // Below API 29 the legacy call copies the file itself, with an empty description,
                // and returns the new entry's URI string or null.
                String uri = MediaStore.Images.Media.insertImage(
                        BaseApp.Companion.getBaseApp().getContentResolver(),
                        image.getAbsolutePath(),
                        image.getName(),
                        ""
                );
                // A null URI becomes an error instead of a success with no path.
                notifyResult(uri, callback, uri == null ? new RuntimeException("saveImageIntoGallery fail: insert to MediaStore error") : null);
            } catch (IOException e) {
                notifyResult(null, callback, e);
            }
        }
    }


    @Nullable
    public Uri saveBitmapToGallery(
            @NonNull Context context,
            @NonNull Bitmap bitmap
    ) throws FileNotFoundException {
        // The name is the current time in milliseconds, e.g. "inbox-<millis>.jpg", and the MIME
        // type is always JPEG.
        String fileName = "inbox-" + System.currentTimeMillis() + ".jpg";
        Uri imageUri = null;
        OutputStream fos = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            // If there is no resolver or the insert fails, fos stays null, nothing is written and
            // the method returns null or the inserted URI.
            if (resolver != null) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (imageUri != null) {
                    fos = resolver.openOutputStream(imageUri);
                }
            }
        } else {
            // Below API 29 it writes straight into the public Pictures directory and returns a
            // file URI.
            File imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File image = new File(imagesDir, fileName);
            fos = new FileOutputStream(image);
            imageUri = Uri.fromFile(image);
        }
        if (fos != null) {
            try {
                // Always JPEG at quality 100, whatever the bitmap's source.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (Throwable e) {
                // closeFinally closes the stream and attaches any close failure to e as suppressed
                // before e is rethrown.
                CloseableKt.closeFinally(fos, e);
                throw e;
            }
            // On the normal path closeFinally just closes the stream.
            CloseableKt.closeFinally(fos, null);
        }
        return imageUri;
    }

    public void saveVideoToGallery(@NonNull Context context, @NonNull String videoFilePath) throws IOException {
        String videoFileName = "inboxVideo-" + System.currentTimeMillis() + ".mp4";
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, videoFileName);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        // RELATIVE_PATH exists from API 29, as for the image saves.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
        }
        ContentResolver resolver = context.getContentResolver();
        Uri videoUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        OutputStream fos = resolver.openOutputStream(videoUri);
        // try-with-resources closes the input file; the output stream is closed separately through
        // closeFinally.
        try (FileInputStream inputStream = new FileInputStream(new File(videoFilePath))) {
            int bytesRead;
            byte[] buffer = new byte[1024];

            // Copies in 1024-byte chunks until read returns -1 at end of file.
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                fos.write(buffer, 0, bytesRead);
            }
        } catch (Throwable e) {
            CloseableKt.closeFinally(fos, e);
            throw e;
        }
        CloseableKt.closeFinally(fos, null);
    }


    /**
     * Used by saveImageToGallery: onSuccess gets the new entry's URI as a string, and onError gets
     * the failure.
     */
    public interface SaveCallback {

        void onSuccess(@Nullable String path);

        void onError(@Nullable Throwable error);
    }
}
