package org.ow2.orchestra.console.GWTConsole.client;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Failure of the engine sent to the client: its message and its details.
 */
public class OrchestraManagementException extends Exception implements IsSerializable {

	private String details;

	public OrchestraManagementException(String message, String details) {
		super(message);
		this.details = details;
	}

	/**
	 * No-argument constructor needed by GWT RPC serialization
	 */
	public OrchestraManagementException() {
		super();
	}

	public String getDetails() {
		return details;
	}
}
