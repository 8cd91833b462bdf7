// Stand-in for the cloning framework's plugin logger: prints each message to standard output.
package oracle.as.t2p.utils;

public class T2PPluginLogger {

    private static final T2PPluginLogger pluginLogger = new T2PPluginLogger();

    public static T2PPluginLogger getPluginLogger() {
        return pluginLogger;
    }

    public void logSevere(String message, String component) {
        log("SEVERE", message, component);
    }

    public void logInfo(String message, String component) {
        log("INFO", message, component);
    }

    public void logTrace(String message, String component) {
        log("TRACE", message, component);
    }

    public void logErrorCauseAction(String errorMessage, String causeMessage, String actionMessage, String component) {
        log("ERROR", errorMessage, component);
        log("CAUSE", causeMessage, component);
        log("ACTION", actionMessage, component);
    }

    private void log(String level, String message, String component) {
        System.out.println(level + " [" + component + "] " + message);
    }
}
