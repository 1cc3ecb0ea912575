package org.ow2.orchestra.console.GWTConsole.client.ListInstance;

/**
 * View contract the list presenter relies on: only its grid.
 */
public interface VListInstanceIF {

	public InstanceGrid getInstanceGrid();
}
