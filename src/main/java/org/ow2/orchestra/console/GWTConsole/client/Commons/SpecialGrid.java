package org.ow2.orchestra.console.GWTConsole.client.Commons;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.Label;

import java.util.Date;

import org.ow2.orchestra.console.GWTConsole.client.Event.SuspendTimerEvent;
import org.ow2.orchestra.console.GWTConsole.client.Finder.PFinder;
import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementException;
import org.ow2.orchestra.console.GWTConsole.client.Popup.PPopup;

/**
 * Grid with a title row and sortable columns: a click on a column title sorts the rows by that
 * column, a second click on it reverses the order. The data rows follow the title row.
 */
public abstract class SpecialGrid extends Grid {

	/**
	 * The titles of the columns, in the order of the columns
	 */
	protected String[] columnTitles = null;
	/**
	 * Index of the column the rows are sorted by
	 */
	protected int sortColumnIndex = 0;
	/**
	 * true for the ascending order, false for the descending one
	 */
	protected boolean order = true;
	/**
	 * Put at the end of a value cut to its limit size
	 */
	protected String exceededString = "";

	/**
	 * Sets the titles of the columns and the column the rows are sorted by at first, and shows the
	 * title row
	 * @param columnTitles		the titles of the columns
	 * @param firstSortColumnIndex	the index of the column the rows are sorted by at first
	 */
	protected void initGrid(String[] columnTitles, int firstSortColumnIndex) {
		this.columnTitles = columnTitles;
		this.sortColumnIndex = firstSortColumnIndex;
		resize(1, columnTitles.length);
		getRowFormatter().setStyleName(0, "gridTitleStyle");
		for (int i = 0; i < columnTitles.length; i++) {
			final int column = i;
			Label title = new Label(columnTitles[i]);
			title.addClickHandler(new ClickHandler() {
				public void onClick(ClickEvent event) {
					// A second click on the sorted column reverses the order; another column is
					// sorted in the ascending order first.
					if (sortColumnIndex == column)
						order = !order;
					else {
						sortColumnIndex = column;
						order = true;
					}
					sortAndDisplayList();
				}
			});
			setWidget(0, i, title);
		}
	}

	/**
	 * Removes the data rows, the title row stays
	 */
	protected void manageGrid() {
		resizeRows(1);
	}

	/**
	 * Puts the labels of a row in the row of their index, one label a column
	 * @param rowLabels the labels of the row
	 */
	protected void addData(RowLabel[] rowLabels) {
		int rowIndex = rowLabels[0].getRowIndex();
		if (rowIndex >= getRowCount())
			resizeRows(rowIndex + 1);
		for (int i = 0; i < rowLabels.length; i++) {
			setWidget(rowIndex, i, rowLabels[i]);
		}
	}

	/**
	 * @return the date as the Finder shows it, "N/A" for no date
	 */
	protected String dateFormatter(Date date) {
		return PFinder.dateFormatter(date);
	}

	/**
	 * Compares two values of a column; a missing value comes first in the ascending order
	 * @param order true for the ascending order, false for the descending one
	 */
	protected static <T extends Comparable<T>> int compareValues(T value1, T value2, boolean order) {
		int result;
		if (value1 == null || value2 == null)
			result = (value1 == null ? 0 : 1) - (value2 == null ? 0 : 1);
		else
			result = value1.compareTo(value2);
		return order ? result : -result;
	}

	/**
	 * Reports a failed call: the refresh timer is suspended and an error popup is shown
	 * @param eventBus	the bus the SuspendTimerEvent is fired on
	 * @param caught	the failure of the call
	 */
	protected static void reportFailure(HandlerManager eventBus, Throwable caught) {
		eventBus.fireEvent(new SuspendTimerEvent(true));
		if (caught instanceof OrchestraManagementException)
			PPopup.launch(PPopup.PopupType.ErrorPopup, caught.getMessage(),
					((OrchestraManagementException) caught).getDetails());
		else
			PPopup.launch(PPopup.PopupType.ErrorPopup, "Unable to access to Orchestra !",
					caught.getMessage());
	}

	/**
	 * Asks the server for the grid's elements and displays them
	 */
	public abstract void refreshCurrentList();

	/**
	 * Sorts the grid's elements by the sort column and order, and displays them
	 */
	public abstract void sortAndDisplayList();

	/**
	 * Adds the click handlers of the action images of a row
	 */
	protected abstract void addClickHandlers(ActionImage[] tabImages, String otherActionKind);
}
