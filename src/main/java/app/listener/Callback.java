/*
 * Single-method listener invoked once some piece of work has finished.
 */
package app.listener;

public interface Callback {

  void onComplete();

}
