/*
 * Fills a SpecialGrid with every instance the server returns. refreshCurrentList fetches the list
 * over RPC and stores it. sortAndDisplayList then sorts that stored list in place with
 * MInstanceCompare, using the column and order left by the last title click, and rebuilds the rows
 * with addInstance. A title click re-sorts the stored list without sending a new request.
 * setHandlerManager must run before the first refresh, because both callbacks use the bus.
 */
package org.ow2.orchestra.console.GWTConsole.client.ListInstance;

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
 * Grid of every instance of every process, one row per instance, sortable by column. Instances
 * that are neither running nor suspended are shown in italics.
 */
public class InstanceGrid extends SpecialGrid {

	/**
	 * This is the last list received. It is null until the first successful reply, is replaced by
	 * each later reply, and is sorted in place.
	 */
	protected List<MInstance> mInstanceList = null;

	private final OrchestraManagementServicesAsync orchestramanagement = GWT.create(OrchestraManagementServices.class);
	private HandlerManager eventBus = null;

	public InstanceGrid() {
		// Column order must match the indices used by addInstance and the comparator.
		String[] columnTitles = { "Id", "Process", "State", "Start Date", "Last Update Date" };
		initGrid(columnTitles, 0);
	}

	public void setHandlerManager(HandlerManager eventBus) {
		this.eventBus = eventBus;
	}

	@Override
	public void refreshCurrentList() {
		orchestramanagement.getAllInstances(new AsyncCallback<List<MInstance>>() {
			public void onSuccess(List<MInstance> mInstanceList) {
				InstanceGrid.this.mInstanceList = mInstanceList;
				sortAndDisplayList();
				// The event is fired only after the rows are rebuilt, so its handlers see the new
				// content.
				eventBus.fireEvent(new RefreshDoneEvent());
			}

			public void onFailure(Throwable caught) {
				GWT.log("InstanceGrid - getAllInstances: onFailure : " + caught.getMessage());
				reportFailure(eventBus, caught);
			}
		});
	}

	@Override
	public void sortAndDisplayList() {
		// A null list means no response has been stored yet; the grid is then left untouched.
		if (mInstanceList != null) {
			Collections.sort(mInstanceList, new MInstanceCompare(sortColumnIndex, order));
			// The list is sorted first. manageGrid then keeps only the title row, so the rows are
			// appended in sorted order.
			manageGrid();
			for (MInstance m : mInstanceList) {
				addInstance(m);
			}
		}
	}

	protected void addInstance(MInstance instance) {
		// The row count is the next free row. Right after manageGrid it is 1, so three instances
		// go into rows 1, 2 and 3, and the grid ends with 4 rows.
		int rowIndex = getRowCount();
		// Any state other than exactly "running" or "suspended" sets the italic style on all five
		// labels of the row; the comparison is case-sensitive.
		boolean ended = !(instance.getInstanceState().equals("running") || instance.getInstanceState().equals("suspended"));
		RowLabel[] rowLabels = new RowLabel[columnTitles.length];
		rowLabels[0] = new RowLabel(instance.getInstanceId(), rowIndex, ended);
		rowLabels[1] = new RowLabel(instance.getProcessName(), rowIndex, ended);
		rowLabels[2] = new RowLabel(instance.getInstanceState(), rowIndex, ended);
		rowLabels[3] = new RowLabel(dateFormatter(instance.getInstanceStartDate()), rowIndex, ended);
		rowLabels[4] = new RowLabel(dateFormatter(instance.getInstanceLastUpdateDate()), rowIndex, ended);
		addData(rowLabels);
	}

	/* ***** Comparator ***** */
	private class MInstanceCompare implements Comparator<MInstance> {

		private final int compareType;
		private final boolean order;

		/**
		 * compareType is the index of the column; order true is ascending, false descending.
		 */
		public int compare(MInstance o1, MInstance o2) {
			// Cases 0 to 4 follow the order of the column titles. compareValues puts a null value
			// first when ascending and last when descending.
			switch (compareType) {
			case 0:
				return compareValues(o1.getInstanceId(), o2.getInstanceId(), order);
			case 1:
				return compareValues(o1.getProcessName(), o2.getProcessName(), order);
			case 2:
				return compareValues(o1.getInstanceState(), o2.getInstanceState(), order);
			case 3:
				return compareValues(o1.getInstanceStartDate(), o2.getInstanceStartDate(), order);
			case 4:
				return compareValues(o1.getInstanceLastUpdateDate(), o2.getInstanceLastUpdateDate(), order);
			// An unknown column index makes every pair compare as equal, so the list keeps its
			// current order.
			default:
				return 0;
			}
		}

		public MInstanceCompare(int compareType, boolean order) {
			this.compareType = compareType;
			this.order = order;
		}
	}

	@Override
	protected void addClickHandlers(ActionImage[] tabImages, String otherActionKind) {
		// Do nothing
	}
}
