/*
 * Static logging facade that sends every message to one shared LottieLogger, starting with a
 * DefaultLogger, which setLogger can replace for all later calls.
 */
package name.sydalia.template;

import com.airbnb.lottie.LottieLogger;

public class Log2 {
    static private LottieLogger logger = new DefaultLogger();

    public static void debug(String message) {
        logger.debug(message);
    }

    public static void debugWithThrowable(String message, Throwable throwable) {
        logger.debug(message, throwable);
    }

    public static void errorWithThrowable(String message, Throwable throwable) {
        logger.error(message, throwable);
    }

    public static void setLogger(LottieLogger logger) {
        Log2.logger = logger;
    }

    /**
     * Info messages are sent at warning level, because the call made here is warning.
     */
    public static void info(String message) {
        logger.warning(message);
    }

    public static void warnWithThrowable(String message, Throwable throwable) {
        logger.warning(message, throwable);
    }
}
