/*
 * Lets the presenter reach the view's two grids without depending on the widget class.
 */
package org.ow2.orchestra.console.GWTConsole.client.ListProcessActivity;

import org.ow2.orchestra.console.GWTConsole.client.ProcessDetails.ProcessDetailsGrid;

public interface VListProcessActivityIF {

	public ProcessActivityGrid getProcessActivityGrid();

	public ProcessDetailsGrid getProcessDetailsGrid();
}
