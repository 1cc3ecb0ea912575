package org.ow2.orchestra.console.GWTConsole.client.Commons;

import com.google.gwt.user.client.ui.Label;

/**
 * Label of a Finder row: it keeps the id and name of the element it shows and its place (row,
 * column) in the Finder.
 */
public class IdLabel extends Label {

	private final String id;
	private final String name;
	private final int row;
	private final int column;

	public IdLabel(String text, String id, String name, int row, int column) {
		super(text);
		this.id = id;
		this.name = name;
		this.row = row;
		this.column = column;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}
}
