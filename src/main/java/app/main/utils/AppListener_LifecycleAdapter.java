/*
 * Relays Android lifecycle events to an AppListener. Only ON_START is acted on, by calling its
 * onStart; catch-all dispatches and every other event do nothing.
 */
package app.main.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppListener_LifecycleAdapter implements GeneratedAdapter {
  final AppListener mReceiver;

  AppListener_LifecycleAdapter(AppListener receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // With no logger the call always runs; with one, onStart runs only if approveCall approves
      // it.
      if (!hasLogger || logger.approveCall("onStart", 1)) {
        mReceiver.onStart();
      }
      return;
    }
  }
}
