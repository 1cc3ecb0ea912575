package org.ow2.orchestra.console.GWTConsole.client.Event;

import com.google.gwt.event.shared.EventHandler;

/**
 * Handler of {@link RefreshDoneEvent} on the event bus
 */
public interface RefreshDoneHandler extends EventHandler {

    void onRefreshDone(RefreshDoneEvent refreshDoneEvent);
}
