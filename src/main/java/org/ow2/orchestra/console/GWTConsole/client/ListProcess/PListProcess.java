package org.ow2.orchestra.console.GWTConsole.client.ListProcess;

import com.google.gwt.event.shared.HandlerManager;

import org.ow2.orchestra.console.GWTConsole.client.Commons.PresenterIF;
import org.ow2.orchestra.console.GWTConsole.client.Event.ViewRefreshEvent;
import org.ow2.orchestra.console.GWTConsole.client.Event.ViewRefreshHandler;
import org.ow2.orchestra.console.GWTConsole.client.TabLayoutPanel.PTabLayoutPanel;

/**
 * Presenter of the Processes tab. It wires the process grid to the shared event bus, fills it at
 * once and refreshes it when its tab is refreshed.
 */
public class PListProcess extends PresenterIF {

	private VListProcessIF view;
	/**
	 * The presenter of the tab layout panel the list is shown in
	 */
	private PTabLayoutPanel pTabLayoutPanel = null;
	private ViewRefreshHandler refreshHandler = null;
	private HandlerManager eventBus = null;

	public PListProcess(VListProcessIF view, PTabLayoutPanel pTabLayoutPanel, HandlerManager eventBus) {
		bindingView(view);
		this.pTabLayoutPanel = pTabLayoutPanel;
		this.eventBus = eventBus;
		// The grid gets the bus before any refresh, since its RPC callbacks fire on it.
		this.view.getProcessGrid().setHandlerManager(eventBus);
		addListeners();
		setDebugID();
		refresh();
	}

	@Override
	protected void bindingView(Object view) {
		this.view = (VListProcessIF) view;
	}

	@Override
	protected void addListeners() {
		refreshHandler = new ViewRefreshHandler() {
			public void onRefresh(ViewRefreshEvent viewRefreshEvent) {
				// Only the events of the Processes tab apply: the Processes tab's header carries no element type.
				if (viewRefreshEvent.getElementType() == null)
					refresh();
			}
		};
		eventBus.addHandler(ViewRefreshEvent.TYPE, refreshHandler);
	}

	@Override
	protected void setDebugID() {
		view.getProcessGrid().ensureDebugId("processListGridId");
	}

	/**
	 * Asks the engine for the processes again and displays them
	 */
	public void refresh() {
		view.getProcessGrid().refreshCurrentList();
	}

	/**
	 * Removes the refresh handler from the event bus
	 */
	@Override
	public void destroy() {
		eventBus.removeHandler(ViewRefreshEvent.TYPE, refreshHandler);
	}
}
