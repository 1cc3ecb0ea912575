package org.ow2.orchestra.console.GWTConsole.client.Commons;

import com.google.gwt.user.client.ui.Label;

/**
 * Label of a SpecialGrid cell: it keeps the row it goes in, and is shown in italics when it
 * stands for an element that is no longer active.
 */
public class RowLabel extends Label {

	private final int rowIndex;

	public RowLabel(String text, int rowIndex, boolean italic) {
		super(text);
		this.rowIndex = rowIndex;
		if (italic)
			addStyleName("italicStyle");
	}

	public int getRowIndex() {
		return rowIndex;
	}
}
