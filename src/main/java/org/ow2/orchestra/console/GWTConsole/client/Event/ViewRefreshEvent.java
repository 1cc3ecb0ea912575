/*
 * GWT event that carries an element id, its PTab.Type and a focus flag to ViewRefreshHandler
 * listeners. dispatch passes the whole event to onRefresh, so handlers read the three values
 * through the getters.
 */
package org.ow2.orchestra.console.GWTConsole.client.Event;

import com.google.gwt.event.shared.GwtEvent;

import org.ow2.orchestra.console.GWTConsole.client.Tab.PTab;

public class ViewRefreshEvent extends GwtEvent<ViewRefreshHandler> {

    private String elementId = null;
    private PTab.Type elementType = null;
    private boolean focus = false;
    
    /**
     * All three values are fixed here, with no setters, and null id or type values are stored as
     * given.
     */
    public ViewRefreshEvent(String elementId, PTab.Type elementType, boolean focus){
        this.elementId = elementId;
        this.elementType = elementType;
        this.focus = focus;
    }
    
    public static final GwtEvent.Type<ViewRefreshHandler> TYPE = new GwtEvent.Type<ViewRefreshHandler>();

    @Override
    protected void dispatch(ViewRefreshHandler handler) {
        handler.onRefresh(this);
    }

    @Override
    public GwtEvent.Type<ViewRefreshHandler> getAssociatedType() {
        return TYPE;
    }

    public String getElementId(){
        return elementId;
        
    }

    public PTab.Type getElementType(){
        return elementType;        
    }
    
    public boolean getFocus(){
        return focus;
    }
    
}
