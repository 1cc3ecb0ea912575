/*
 * Shows a process's activities as a two-column Name/Type grid. refreshCurrentList asks the remote
 * management service for the activities of the id given to setProcessId. On success the list is
 * stored, sorted by the grid's current sort column and order, and redrawn row by row, and then a
 * RefreshDoneEvent is fired. On failure it fires a SuspendTimerEvent and shows an error popup.
 * setHandlerManager must be called before any refresh, because both callbacks use the bus.
 */
package org.ow2.orchestra.console.GWTConsole.client.ListProcessActivity;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.ow2.orchestra.console.GWTConsole.client.Commons.ActionImage;
import org.ow2.orchestra.console.GWTConsole.client.Commons.RowLabel;
import org.ow2.orchestra.console.GWTConsole.client.Commons.SpecialGrid;
import org.ow2.orchestra.console.GWTConsole.client.Event.RefreshDoneEvent;
import org.ow2.orchestra.console.GWTConsole.client.Event.SuspendTimerEvent;
import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementException;
import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementServices;
import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementServicesAsync;
import org.ow2.orchestra.console.GWTConsole.client.Popup.PPopup;

public class ProcessActivityGrid extends SpecialGrid {

	/**
	 * The last list received from the service. It stays null until the first successful load, and
	 * sortAndDisplayList does nothing while it is null.
	 */
	protected List<MProcessActivity> mProcessActivityList = null;
	private String gridDebugIdString = "processActivityListGridId";
	private int idLimitSize = 0;
	private int typeLimitSize = 0;
	private int nameLimitSize = 0;
	private String processId = "";

	private OrchestraManagementServicesAsync orchestramanagement = null;
	private HandlerManager eventBus = null;

	/* ***** Constructor and layout ***** */
	public ProcessActivityGrid() {
		super();
		// GWT.create builds the async proxy for the RPC service interface.
		orchestramanagement = GWT.create(OrchestraManagementServices.class);
		String[] columnTitles = { "Name", "Type" };
		initGrid(columnTitles, 0);
	}

	/* ***** setters and getters ***** */
	public void setProcessId(String processIdParam) {
		this.processId = processIdParam;
	}

	/* ***** Dynamic grid ***** */
	public void refreshCurrentList() {
		// Get process activities to display
		orchestramanagement.getProcessActivities(processId,
				new AsyncCallback<List<MProcessActivity>>() {
					public void onSuccess(
							List<MProcessActivity> mProcessActivityList) {
						ProcessActivityGrid.this.mProcessActivityList = mProcessActivityList;
						sortAndDisplayList();
						eventBus.fireEvent(new RefreshDoneEvent());
					}

					public void onFailure(Throwable caught) {
						GWT
								.log("ProcessActivityGrid - getProcessActivities: onFailure : "
										+ caught.getMessage());
						// The timer event is fired before the popup. An
						// OrchestraManagementException supplies its own message and details; any
						// other error gets a generic message with the exception text as details.
						eventBus.fireEvent(new SuspendTimerEvent(true));
						if (caught instanceof OrchestraManagementException)
							PPopup
									.launch(
											PPopup.PopupType.ErrorPopup,
											caught.getMessage(),
											((OrchestraManagementException) caught)
													.getDetails());
						else
							PPopup
									.launch(
											PPopup.PopupType.ErrorPopup,
											"Unable to access to Orchestra !",
											caught.getMessage());
					}
				});
	}

	public void sortAndDisplayList() {
		if (mProcessActivityList != null) {
			MProcessActivityCompare mProcessActivityCompare = new MProcessActivityCompare(
					sortColumnIndex, order);
			// The list is sorted in place, so the stored list keeps the new order; manageGrid runs
			// before the rows are appended.
			Collections.sort(mProcessActivityList, mProcessActivityCompare);
			manageGrid();
			// add each process activity to the grid
			for (MProcessActivity m : mProcessActivityList) {
				addProcessActivity(m);
			}
			setDebugId();
		}
	}

	private void setDebugId() {
		ensureDebugId(this.gridDebugIdString + "-UUID-" + processId + "-PA");
	}

	protected void addProcessActivity(MProcessActivity processActivity) {
		// The new row goes at the current row count, right after the last row. Slots 0 and 1 hold
		// the name and the type.
		int rowIndex = getRowCount();
		RowLabel[] rowLabels = new RowLabel[columnTitles.length];
		rowLabels[0] = new RowLabel(processActivity.getProcessActivityName(),
				rowIndex, false);
		rowLabels[1] = new RowLabel(processActivity.getProcessActivityType(),
				rowIndex, false);
		addData(rowLabels);

		// Formatting cells
		for (int j = 0; j < columnTitles.length; j++) {
			getCellFormatter().setHeight(rowIndex, j, "23px");
		}
	}

	/* ***** Comparator ***** */
	private class MProcessActivityCompare implements
			Comparator<MProcessActivity> {

		private int compareType;
		private boolean order;

		public int compare(MProcessActivity o1, MProcessActivity o2) {
			// compareType is the sort column index: 0 sorts by name, 1 by type, and any other
			// value treats all items as equal. order true is ascending, while false swaps the
			// operands. For example, names B and A in descending order give "A".compareTo("B"),
			// which is negative, so B comes first.
			switch (compareType) {
			case 0:
				return (order) ? o1.getProcessActivityName().compareTo(
						o2.getProcessActivityName()) : o2
						.getProcessActivityName().compareTo(
								o1.getProcessActivityName());
			case 1:
				return (order) ? o1.getProcessActivityType().compareTo(
						o2.getProcessActivityType()) : o2
						.getProcessActivityType().compareTo(
								o1.getProcessActivityType());
			default:
				return 0;
			}
		}

		public MProcessActivityCompare(int compareType, boolean order) {
			super();
			this.compareType = compareType;
			this.order = order;

		}
	}

	public void setHandlerManager(HandlerManager eventBus) {
		this.eventBus = eventBus;
	}

	/**
	 * No click handlers are attached to this grid's rows.
	 */
	@Override
	protected void addClickHandlers(ActionImage[] tabImages,
			String otherActionKind) {
		// Do nothing
	}
}
