/*
 * GWT event that carries one boolean to SuspendTimerHandler listeners through onSuspend.
 */
package org.ow2.orchestra.console.GWTConsole.client.Event;

import com.google.gwt.event.shared.GwtEvent;

public class SuspendTimerEvent extends GwtEvent<SuspendTimerHandler> {

    private boolean suspend =false;
    
    /**
     * In PInfoBar a true value switches the connection label to the disconnected text, and a false
     * value leaves it as it is.
     */
    public SuspendTimerEvent(boolean suspend){
        this.suspend = suspend;
    }
    
    public static final GwtEvent.Type<SuspendTimerHandler> TYPE = new GwtEvent.Type<SuspendTimerHandler>();

    @Override
    protected void dispatch(SuspendTimerHandler handler) {
        handler.onSuspend(this);
    }

    @Override
    public GwtEvent.Type<SuspendTimerHandler> getAssociatedType() {
        return TYPE;
    }

    public boolean getSuspend(){
        return suspend;
    }
    
}
