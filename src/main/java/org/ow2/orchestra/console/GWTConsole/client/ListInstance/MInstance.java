/*
 * Carries one process instance from the server to the client: its id, the id and name of its
 * process, its state, and its start and last-update dates. The six-argument constructor fills it
 * and getters read it; getAllInstances, getInstances and getInstance return it.
 */
package org.ow2.orchestra.console.GWTConsole.client.ListInstance;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.Date;

/**
 * Value carried over GWT RPC from the server: one instance of a process. Fields have no setters,
 * so they are fixed once constructed.
 */
public final class MInstance implements IsSerializable {
	/**
	 * These fields are not final because GWT RPC does not serialize final fields, so such values
	 * would never reach the client.
	 */
	private String instanceId;
	private String processId;
	private String processName;
	private String instanceState;
	private Date instanceStartDate;
	private Date instanceLastUpdateDate;

	public String getInstanceId() {
		return instanceId;
	}
	public String getProcessId() {
		return processId;
	}
	public String getProcessName() {
		return processName;
	}
	public String getInstanceState() {
		return instanceState;
	}
	public Date getInstanceStartDate() {
		return instanceStartDate;
	}
	public Date getInstanceLastUpdateDate() {
		return instanceLastUpdateDate;
	}

	public MInstance(String instanceId, String processId, String processName, String instanceState,
			Date instanceStartDate, Date instanceLastUpdateDate) {
		super();

		this.instanceId = instanceId;
		this.processId = processId;
		this.processName = processName;
		this.instanceState = instanceState;
		this.instanceStartDate = instanceStartDate;
		this.instanceLastUpdateDate = instanceLastUpdateDate;
	}

	/**
	 * GWT RPC needs this empty constructor, since it creates the object first and then fills in
	 * the fields.
	 */
	public MInstance() {
		super();
	}
}
