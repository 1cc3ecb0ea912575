/*
 * Fills a SpecialGrid with every process the server returns. refreshCurrentList fetches the list
 * over RPC and stores it. sortAndDisplayList then sorts that stored list in place with
 * MProcessCompare, using the column and order left by the last title click, and rebuilds the rows
 * with addProcess. A title click re-sorts the stored list without sending a new request.
 * setHandlerManager must run before the first refresh, because both callbacks use the bus.
 */
package org.ow2.orchestra.console.GWTConsole.client.ListProcess;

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
import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementServices;
import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementServicesAsync;

/**
 * Grid of every process of the engine, one row per process, sortable by column. Undeployed
 * processes are shown in italics.
 */
public class ProcessGrid extends SpecialGrid {

	/**
	 * This is the last list received. It is null until the first successful reply, is replaced by
	 * each later reply, and is sorted in place.
	 */
	protected List<MProcess> mProcessList = null;

	private final OrchestraManagementServicesAsync orchestramanagement = GWT.create(OrchestraManagementServices.class);
	private HandlerManager eventBus = null;

	public ProcessGrid() {
		// Column order must match the indices used by addProcess and the comparator.
		String[] columnTitles = { "Id", "Name", "Namespace", "Deployment Date", "Undeployment Date", "State" };
		initGrid(columnTitles, 0);
	}

	public void setHandlerManager(HandlerManager eventBus) {
		this.eventBus = eventBus;
	}

	@Override
	public void refreshCurrentList() {
		orchestramanagement.getProcesses(new AsyncCallback<List<MProcess>>() {
			public void onSuccess(List<MProcess> mProcessList) {
				ProcessGrid.this.mProcessList = mProcessList;
				sortAndDisplayList();
				// The event is fired only after the rows are rebuilt, so its handlers see the new
				// content.
				eventBus.fireEvent(new RefreshDoneEvent());
			}

			public void onFailure(Throwable caught) {
				GWT.log("ProcessGrid - getProcesses: onFailure : " + caught.getMessage());
				reportFailure(eventBus, caught);
			}
		});
	}

	@Override
	public void sortAndDisplayList() {
		// A null list means no response has been stored yet; the grid is then left untouched.
		if (mProcessList != null) {
			Collections.sort(mProcessList, new MProcessCompare(sortColumnIndex, order));
			// The list is sorted first. manageGrid then keeps only the title row, so the rows are
			// appended in sorted order.
			manageGrid();
			for (MProcess m : mProcessList) {
				addProcess(m);
			}
		}
	}

	protected void addProcess(MProcess process) {
		// The row count is the next free row. Right after manageGrid it is 1, so two processes go
		// into rows 1 and 2, and the grid ends with 3 rows.
		int rowIndex = getRowCount();
		// Only the exact state "undeployed" sets italics on the six labels; every other state
		// shows in the normal style.
		boolean undeployed = process.getProcessState().equals("undeployed");
		RowLabel[] rowLabels = new RowLabel[columnTitles.length];
		rowLabels[0] = new RowLabel(process.getProcessId(), rowIndex, undeployed);
		rowLabels[1] = new RowLabel(process.getProcessName(), rowIndex, undeployed);
		rowLabels[2] = new RowLabel(process.getProcessNamespace(), rowIndex, undeployed);
		rowLabels[3] = new RowLabel(dateFormatter(process.getProcessDeploymentDate()), rowIndex, undeployed);
		rowLabels[4] = new RowLabel(dateFormatter(process.getProcessUndeploymentDate()), rowIndex, undeployed);
		rowLabels[5] = new RowLabel(process.getProcessState(), rowIndex, undeployed);
		addData(rowLabels);
	}

	/* ***** Comparator ***** */
	private class MProcessCompare implements Comparator<MProcess> {

		private final int compareType;
		private final boolean order;

		/**
		 * compareType is the index of the column; order true is ascending, false descending.
		 */
		public int compare(MProcess o1, MProcess o2) {
			// Cases 0 to 5 follow the six titles. Two processes with no undeployment date compare
			// as 0. One without a date against one with a date gives -1 when ascending and +1 when
			// descending.
			switch (compareType) {
			case 0:
				return compareValues(o1.getProcessId(), o2.getProcessId(), order);
			case 1:
				return compareValues(o1.getProcessName(), o2.getProcessName(), order);
			case 2:
				return compareValues(o1.getProcessNamespace(), o2.getProcessNamespace(), order);
			case 3:
				return compareValues(o1.getProcessDeploymentDate(), o2.getProcessDeploymentDate(), order);
			case 4:
				return compareValues(o1.getProcessUndeploymentDate(), o2.getProcessUndeploymentDate(), order);
			case 5:
				return compareValues(o1.getProcessState(), o2.getProcessState(), order);
			// An unknown column index makes every pair compare as equal, so the list keeps its
			// current order.
			default:
				return 0;
			}
		}

		public MProcessCompare(int compareType, boolean order) {
			this.compareType = compareType;
			this.order = order;
		}
	}

	/**
	 * Process rows carry no action images here, so nothing is wired.
	 */
	@Override
	protected void addClickHandlers(ActionImage[] tabImages, String otherActionKind) {
		// Do nothing
	}
}
