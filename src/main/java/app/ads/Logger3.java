package app.ads;

import com.airbnb.lottie.LottieLogger;
import com.airbnb.lottie.utils.LogcatLogger;

/**
 * 日志记录
 */
public class Logger3 {
    /**
     * A LogcatLogger is used until setLogger replaces it for every caller. Setting null makes
     * later calls throw.
     */
    private static LottieLogger logger = new LogcatLogger();

    public static void setLogger(LottieLogger logger) {
        Logger3.logger = logger;
    }

    public static void error(String str, Throwable th) {
        logger.error(str, th);
    }

    public static void debug(String str) {
        logger.debug(str);
    }

    public static void info(String str) {
        logger.warning(str);
    }

    public static void warn(String str, Throwable th) {
        logger.warning(str, th);
    }

    public static void verbose(String str, Throwable th) {
        logger.debug(str, th);
    }
}
