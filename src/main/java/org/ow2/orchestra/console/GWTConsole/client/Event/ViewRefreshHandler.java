package org.ow2.orchestra.console.GWTConsole.client.Event;

import com.google.gwt.event.shared.EventHandler;

/**
 * Handler of {@link ViewRefreshEvent} on the event bus
 */
public interface ViewRefreshHandler extends EventHandler {

    void onRefresh(ViewRefreshEvent viewRefreshEvent);
}
