package org.ow2.orchestra.console.GWTConsole.client.ListProcess;

/**
 * View contract the list presenter relies on: only its grid.
 */
public interface VListProcessIF {

	public ProcessGrid getProcessGrid();
}
