/*
 * Carries one process activity's name and type, received as GWT RPC results and shown as one grid
 * row.
 */
package org.ow2.orchestra.console.GWTConsole.client.ListProcessActivity;

import com.google.gwt.user.client.rpc.IsSerializable;

public final class MProcessActivity implements IsSerializable {

	/***** Attributes *****/
	private String processActivityName;
	private String processActivityType;

	public String getProcessActivityName() {
		return processActivityName;
	}

	public String getProcessActivityType() {
		return processActivityType;
	}

	/***** Constructor *****/
	public MProcessActivity(String theActivityName, String theType) {
		processActivityName = theActivityName;
		processActivityType = theType;
	}

	/**
	 * Leaves both fields null; GWT RPC serialization needs a no-argument constructor.
	 */
	public MProcessActivity() {
		processActivityName = null;
		processActivityType = null;
	}
}
