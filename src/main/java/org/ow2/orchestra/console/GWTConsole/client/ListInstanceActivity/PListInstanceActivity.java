/*
 * Presenter for the tab that lists one instance's details and its activities. The constructor
 * builds the view, registers a ViewRefreshHandler on the shared event bus, and gives the bus, the
 * instance id and the tab panel to both grids. It then adds the tab and triggers a first refresh.
 * Later refreshes come from ViewRefreshEvents aimed at this instance and tab type, and destroy
 * removes the handler.
 */
package org.ow2.orchestra.console.GWTConsole.client.ListInstanceActivity;

import com.google.gwt.event.shared.HandlerManager;

import org.ow2.orchestra.console.GWTConsole.client.Commons.PresenterIF;
import org.ow2.orchestra.console.GWTConsole.client.Event.ViewRefreshEvent;
import org.ow2.orchestra.console.GWTConsole.client.Event.ViewRefreshHandler;
import org.ow2.orchestra.console.GWTConsole.client.Tab.PTab;
import org.ow2.orchestra.console.GWTConsole.client.TabLayoutPanel.PTabLayoutPanel;

public class PListInstanceActivity extends PresenterIF {
	
	private VListInstanceActivityIF view;
	
	private String instanceId = null;
	
	private ViewRefreshHandler refreshHandler = null;
	
	private HandlerManager eventBus = null;
	
	public PListInstanceActivity(PTabLayoutPanel presenterTabLayoutPanel, String instanceId, String instanceName, HandlerManager eventBus)
	{
	    //creating the view and binding the presenter
		VListInstanceActivity vListInstanceActivity = new VListInstanceActivity();
		// bindingView must run first, because every later step reaches the grids through view.
		this.bindingView(vListInstanceActivity);
		
		// init instance id and eventBus
		this.instanceId = instanceId;
		// Set before addListeners, which registers the refresh handler on this bus.
		this.eventBus = eventBus;
		
		// add listener
		this.addListeners();
		
		// set necessary parameters
		view.getInstanceActivityGrid().setHandlerManager( eventBus );
        view.getInstanceDetailsGrid().setHandlerManager( eventBus );
        view.getInstanceDetailsGrid().setInstanceId(instanceId);
        view.getInstanceDetailsGrid().setPresenterTabLayoutPanel(presenterTabLayoutPanel);
        view.getInstanceActivityGrid().setInstanceId(instanceId);
        // Sets the name limit to 10 characters and the type limit to 20, with ... as the marker
        // for text that is too long.
        view.getInstanceActivityGrid().setStringLimits(10, 20, "...");

		// add this tab to the tab layout panel
		presenterTabLayoutPanel.addTab( instanceId, instanceName, PTab.Type.LIST_INSTANCE_ACTIVITY, vListInstanceActivity, this );
		
		// refresh
		refresh();
	}

	@Override
	protected void addListeners() {
		this.addViewRefreshHandlerToBus();
	}

	@Override
	protected void bindingView(Object view) {
		this.view = (VListInstanceActivityIF)view;
	}
	
	private void addViewRefreshHandlerToBus()
    {
        this.refreshHandler = new ViewRefreshHandler(){
            public void onRefresh(ViewRefreshEvent viewRefreshEvent)
            {
                // The bus is shared by other tabs, so only events naming this instance id and the
                // LIST_INSTANCE_ACTIVITY type refresh this view.
                if ( instanceId.equals(viewRefreshEvent.getElementId() ) && (viewRefreshEvent.getElementType() == PTab.Type.LIST_INSTANCE_ACTIVITY ) ){
                    PListInstanceActivity.this.refresh(); 
                }
            }
        };
        this.eventBus.addHandler(ViewRefreshEvent.TYPE, refreshHandler);
    }

	@Override
	protected void setDebugID() {
	}

	public void refresh() {
	    // Starts two independent async requests, whose answers can arrive in either order.
	    view.getInstanceDetailsGrid().refreshCurrentList();
		view.getInstanceActivityGrid().refreshCurrentList();
	}

	@Override
    public void destroy() {
        // Removing the handler stops a closed tab from reacting to later refresh events.
        if ( this.refreshHandler != null && this.eventBus != null )
        {
            this.eventBus.removeHandler(ViewRefreshEvent.TYPE, this.refreshHandler);
        }
    }
}
