package org.ow2.orchestra.console.GWTConsole.client.ListInstance;

import com.google.gwt.event.shared.HandlerManager;

import org.ow2.orchestra.console.GWTConsole.client.Commons.PresenterIF;
import org.ow2.orchestra.console.GWTConsole.client.Event.ViewRefreshEvent;
import org.ow2.orchestra.console.GWTConsole.client.Event.ViewRefreshHandler;
import org.ow2.orchestra.console.GWTConsole.client.Tab.PTab;
import org.ow2.orchestra.console.GWTConsole.client.TabLayoutPanel.PTabLayoutPanel;

/**
 * Presenter of the Instances tab. It wires the instance grid to the shared event bus, fills it at once and
 * refreshes it when its tab is refreshed.
 */
public class PListInstance extends PresenterIF {

	private VListInstanceIF view;
	/**
	 * The presenter of the tab layout panel the list is shown in
	 */
	private PTabLayoutPanel pTabLayoutPanel = null;
	private ViewRefreshHandler refreshHandler = null;
	private HandlerManager eventBus = null;

	public PListInstance(VListInstanceIF view, PTabLayoutPanel pTabLayoutPanel, HandlerManager eventBus) {
		bindingView(view);
		this.pTabLayoutPanel = pTabLayoutPanel;
		this.eventBus = eventBus;
		// The grid gets the bus before any refresh, since its RPC callbacks fire on it.
		this.view.getInstanceGrid().setHandlerManager(eventBus);
		addListeners();
		setDebugID();
		refresh();
	}

	@Override
	protected void bindingView(Object view) {
		this.view = (VListInstanceIF) view;
	}

	@Override
	protected void addListeners() {
		refreshHandler = new ViewRefreshHandler() {
			public void onRefresh(ViewRefreshEvent viewRefreshEvent) {
				// Only the events of the Instances tab apply: the Instances tab's header carries the LIST_INSTANCE type.
				if (viewRefreshEvent.getElementType() == PTab.Type.LIST_INSTANCE)
					refresh();
			}
		};
		eventBus.addHandler(ViewRefreshEvent.TYPE, refreshHandler);
	}

	@Override
	protected void setDebugID() {
		view.getInstanceGrid().ensureDebugId("instanceListGridId");
	}

	/**
	 * Asks the engine for the instances again and displays them
	 */
	public void refresh() {
		view.getInstanceGrid().refreshCurrentList();
	}

	/**
	 * Removes the refresh handler from the event bus
	 */
	@Override
	public void destroy() {
		eventBus.removeHandler(ViewRefreshEvent.TYPE, refreshHandler);
	}
}
