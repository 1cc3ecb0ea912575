/*
 * Builds the tab that lists a process's activities and details. It creates the view, gives both
 * grids the event bus and the process id, adds the tab, then starts both grids' loads. A handler
 * on the shared bus reloads the details grid when a refresh event names this process and this tab
 * type. destroy removes that handler; until it is called, the handler stays registered on the bus.
 */
package org.ow2.orchestra.console.GWTConsole.client.ListProcessActivity;

import com.google.gwt.event.shared.HandlerManager;

import org.ow2.orchestra.console.GWTConsole.client.Commons.PresenterIF;
import org.ow2.orchestra.console.GWTConsole.client.Event.ViewRefreshEvent;
import org.ow2.orchestra.console.GWTConsole.client.Event.ViewRefreshHandler;
import org.ow2.orchestra.console.GWTConsole.client.Tab.PTab;
import org.ow2.orchestra.console.GWTConsole.client.TabLayoutPanel.PTabLayoutPanel;

public class PListProcessActivity extends PresenterIF {

	private VListProcessActivityIF view;
	protected String processId = null;
	private ViewRefreshHandler refreshHandler = null;
	private HandlerManager eventBus = null;

	/**
	 * bindingView must run first, since every later step reads view. Each grid's event bus must
	 * also be set before refreshCurrentList, because its callbacks fire events on that bus.
	 */
	public PListProcessActivity(PTabLayoutPanel pTabLayoutPanel, String idProcess, String name, HandlerManager theEventBus) {
		VListProcessActivity vListProcessActivity = new VListProcessActivity();
		bindingView(vListProcessActivity);

		view.getProcessDetailsGrid().setHandlerManager(theEventBus);
		view.getProcessActivityGrid().setHandlerManager(theEventBus);
		processId = idProcess;
		eventBus = theEventBus;

		addListeners();

		view.getProcessDetailsGrid().setProcessId(processId);
		view.getProcessDetailsGrid().setStringLimitSize(10, 15, 50, "...");
		view.getProcessDetailsGrid().setPresenterTabLayoutPanel(
				pTabLayoutPanel);
		view.getProcessActivityGrid().setProcessId(processId);

		pTabLayoutPanel.addTab(processId, name, PTab.Type.LIST_PROCESS_ACTIVITY,
				vListProcessActivity, this);
		view.getProcessActivityGrid().refreshCurrentList();
		view.getProcessDetailsGrid().refreshCurrentList();

	}

	@Override
	protected void bindingView(Object processActivitiesView) {
		view = (VListProcessActivityIF) processActivitiesView;
	}

	@Override
	protected void addListeners() {
		addViewRefreshHandlerToBus();
	}

	@Override
	protected void setDebugID() {
	}

	private void addViewRefreshHandlerToBus() {
		refreshHandler = new ViewRefreshHandler() {
			public void onRefresh(ViewRefreshEvent viewRefreshEvent) {
				// Every tab on the same bus gets every refresh event, so both the element id and
				// the tab type must match. Only the details grid is reloaded here.
				if ((processId.equals(viewRefreshEvent.getElementId()))
						&& (viewRefreshEvent.getElementType() == PTab.Type.LIST_PROCESS_ACTIVITY)) {
					view.getProcessDetailsGrid().refreshCurrentList();
					System.out
							.println("Je suis une process activity d'id : "
									+ viewRefreshEvent.getElementId() + " / "
									+ processId + " et je me refresh !");
				}
			}
		};
		eventBus.addHandler(ViewRefreshEvent.TYPE, refreshHandler);
	}
	
	/**
	 * Removes the refresh handler from the event bus
	 */
	public void destroy() {
		if (refreshHandler != null && eventBus != null) {
			System.out.println("PListProcessActivity - handler delete");
			eventBus.removeHandler(ViewRefreshEvent.TYPE, refreshHandler);
		}
	}
}
