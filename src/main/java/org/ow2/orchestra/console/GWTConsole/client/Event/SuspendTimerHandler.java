package org.ow2.orchestra.console.GWTConsole.client.Event;

import com.google.gwt.event.shared.EventHandler;

/**
 * Handler of {@link SuspendTimerEvent} on the event bus
 */
public interface SuspendTimerHandler extends EventHandler {

    void onSuspend(SuspendTimerEvent suspendTimerEvent);
}
