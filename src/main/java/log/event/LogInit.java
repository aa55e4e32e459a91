/*
 * Provides the initialization hook that EventLogger.start calls; its body is empty.
 */
package log.event;

public class LogInit {

    public static void init() {
    }
}
