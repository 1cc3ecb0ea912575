package org.ow2.orchestra.console.GWTConsole.client.Commons;

import com.google.gwt.user.client.ui.Grid;

/**
 * One column of the Finder: a grid with a selected row and the size of the list it shows.
 * Both are -1 until the column is filled and a row is selected.
 */
public class FinderGrid extends Grid {

	private int selectedRow = -1;

	private int listSize = -1;

	public int getSelectedRow() {
		return selectedRow;
	}

	public void setSelectedRow(int selectedRow) {
		this.selectedRow = selectedRow;
	}

	public int getListSize() {
		return listSize;
	}

	public void setListSize(int listSize) {
		this.listSize = listSize;
	}
}
