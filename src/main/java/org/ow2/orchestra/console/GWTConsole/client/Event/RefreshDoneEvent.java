/*
 * Event with no payload that announces a finished refresh; dispatch calls onRefreshDone, and the
 * static TYPE is the key that handlers register under on the bus.
 */
package org.ow2.orchestra.console.GWTConsole.client.Event;

import com.google.gwt.event.shared.GwtEvent;

public class RefreshDoneEvent extends GwtEvent<RefreshDoneHandler> {

    public static final GwtEvent.Type<RefreshDoneHandler> TYPE = new GwtEvent.Type<RefreshDoneHandler>();

    @Override
    protected void dispatch(RefreshDoneHandler handler) {
        handler.onRefreshDone(this);
    }

    @Override
    public GwtEvent.Type<RefreshDoneHandler> getAssociatedType() {
        return TYPE;
    }
}
