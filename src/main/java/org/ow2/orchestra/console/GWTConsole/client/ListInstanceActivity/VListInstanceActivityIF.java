/*
 * Lets the presenter reach the two grids of the list view without depending on its widget class.
 */
package org.ow2.orchestra.console.GWTConsole.client.ListInstanceActivity;

import org.ow2.orchestra.console.GWTConsole.client.InstanceDetails.InstanceDetailsGrid;

public interface VListInstanceActivityIF {
	
	public InstanceActivityGrid getInstanceActivityGrid();

    public InstanceDetailsGrid getInstanceDetailsGrid();
}
