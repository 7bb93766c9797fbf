/*
 * A checked exception that carries one fixed message and can optionally wrap a cause.
 */
package name.sydalia.template;

import android.annotation.TargetApi;
import android.os.Build;

public class BitmapCacheException extends Exception {

    private static final String MESSAGE = "Bitmap 缓存加载失败";

    public BitmapCacheException() {
        super(MESSAGE);
    }

    public BitmapCacheException(Throwable cause) {
        super(MESSAGE, cause);
    }

    /**
     * Passes the suppression and stack-trace flags to Exception along with the fixed message and
     * cause, and is marked as targeting Android N.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public BitmapCacheException(Throwable cause,
                                    boolean enableSuppression,
                                    boolean writableStackTrace) {
        super(MESSAGE, cause, enableSuppression, writableStackTrace);
    }
}
