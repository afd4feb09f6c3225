package app.ads;

import com.airbnb.lottie.LottieLogger;

/**
 * 日志记录
 */
public class Logger3 {
    /**
     * A DefaultLogger is used until setLogger replaces it for every caller. Setting null makes
     * later calls throw.
     */
    private static LottieLogger logger = new com.airbnb.lottie.utils.LogcatLogger();

    public static void setLogger(LottieLogger logger) {
        Logger3.logger = logger;
    }

    public static void error(String str, Throwable th) {
        logger.static__3(str, th);
    }

    public static void debug(String str) {
        logger.default__5(str);
    }

    public static void info(String str) {
        logger.static__4(str);
    }

    public static void warn(String str, Throwable th) {
        logger.default__4(str, th);
    }

    public static void verbose(String str, Throwable th) {
        logger.return__3(str, th);
    }
}
