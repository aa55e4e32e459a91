/*
 * Reports whether a callback's owner is still alive; RequestHandler binds it to a request with
 * setLifecycle.
 */
package app.net.rpc;

public interface Cancelable {
    boolean isAlive();
}
