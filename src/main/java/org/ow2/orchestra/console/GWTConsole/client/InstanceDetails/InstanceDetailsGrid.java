/*
 * Shows one instance, chosen with setInstanceId, as a single data row under the SpecialGrid title
 * row. refreshCurrentList asks the server for that instance. On success it stores the reply,
 * rebuilds row 1 through sortAndDisplayList and fires a RefreshDoneEvent. On failure reportFailure
 * suspends the timer and shows an error. setHandlerManager must be called before the first
 * refresh, since both callbacks use the bus.
 */
package org.ow2.orchestra.console.GWTConsole.client.InstanceDetails;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.user.client.rpc.AsyncCallback;

import org.ow2.orchestra.console.GWTConsole.client.Commons.ActionImage;
import org.ow2.orchestra.console.GWTConsole.client.Commons.RowLabel;
import org.ow2.orchestra.console.GWTConsole.client.Commons.SpecialGrid;
import org.ow2.orchestra.console.GWTConsole.client.Event.RefreshDoneEvent;
import org.ow2.orchestra.console.GWTConsole.client.ListInstance.MInstance;
import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementServices;
import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementServicesAsync;
import org.ow2.orchestra.console.GWTConsole.client.TabLayoutPanel.PTabLayoutPanel;

/**
 * Grid of the details of one instance: a title row and the row of the instance.
 */
public class InstanceDetailsGrid extends SpecialGrid {

	private MInstance mInstance = null;
	private final String gridDebugIdString = "instanceDetailsGridId";
	/**
	 * This stays empty until setInstanceId is called. It is sent as it is in the request and also
	 * goes into the debug id.
	 */
	private String instanceId = "";
	/**
	 * The presenter of the tab layout panel the grid is shown in
	 */
	private PTabLayoutPanel presenterTabLayoutPanel = null;

	private final OrchestraManagementServicesAsync orchestramanagement = GWT.create(OrchestraManagementServices.class);
	private HandlerManager eventBus = null;

	public InstanceDetailsGrid() {
		String[] columnTitles = { "Id", "Process", "State", "Start Date", "Last Update Date" };
		initGrid(columnTitles, 0);
	}

	public void setInstanceId(String newInstanceId) {
		this.instanceId = newInstanceId;
	}

	public void setPresenterTabLayoutPanel(PTabLayoutPanel presenterTabLayoutPanel) {
		this.presenterTabLayoutPanel = presenterTabLayoutPanel;
	}

	public void setHandlerManager(HandlerManager eventBus) {
		this.eventBus = eventBus;
	}

	@Override
	public void refreshCurrentList() {
		// The reply comes later; the grid changes only inside these callbacks, never when the
		// request is sent.
		orchestramanagement.getInstance(instanceId, new AsyncCallback<MInstance>() {
			public void onSuccess(MInstance mInstance) {
				InstanceDetailsGrid.this.mInstance = mInstance;
				sortAndDisplayList();
				eventBus.fireEvent(new RefreshDoneEvent());
			}

			public void onFailure(Throwable caught) {
				GWT.log("InstanceDetailsGrid - getInstance: onFailure : " + caught.getMessage());
				reportFailure(eventBus, caught);
			}
		});
	}

	@Override
	public void sortAndDisplayList() {
		// The instance is null until the first successful reply; the grid then stays as it is.
		if (mInstance != null) {
			manageGrid();
			RowLabel[] rowLabels = new RowLabel[columnTitles.length];
			// Every label goes in row 1. manageGrid has just cut the grid down to the title row,
			// so addData grows it back to two rows.
			rowLabels[0] = new RowLabel(mInstance.getInstanceId(), 1, false);
			rowLabels[1] = new RowLabel(mInstance.getProcessName(), 1, false);
			rowLabels[2] = new RowLabel(mInstance.getInstanceState(), 1, false);
			rowLabels[3] = new RowLabel(dateFormatter(mInstance.getInstanceStartDate()), 1, false);
			rowLabels[4] = new RowLabel(dateFormatter(mInstance.getInstanceLastUpdateDate()), 1, false);
			addData(rowLabels);
			// For the id "42", the grid's debug id becomes "instanceDetailsGridId-UUID-42-IA".
			ensureDebugId(gridDebugIdString + "-UUID-" + instanceId + "-IA");
		}
	}

	/**
	 * The detail row has no action images, so there is nothing to wire.
	 */
	@Override
	protected void addClickHandlers(ActionImage[] tabImages, String otherActionKind) {
		// Do nothing
	}
}
