/*
 * Carries one engine process from the server to the client: its id, name, namespace, deployment
 * and undeployment dates, and state. getProcesses and getProcess return it, and the deploy servlet
 * reads its name and id for its answer.
 */
package org.ow2.orchestra.console.GWTConsole.client.ListProcess;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.Date;

/**
 * Value carried over GWT RPC from the server: one process of the engine. Fields have no setters,
 * so they are fixed once constructed.
 */
public final class MProcess implements IsSerializable {
	/**
	 * These fields are not final because GWT RPC does not serialize final fields.
	 */
	private String processId;
	private String processName;
	private String processNamespace;
	private Date processDeploymentDate;
	private Date processUndeploymentDate;
	private String processState;

	public String getProcessId() {
		return processId;
	}
	public String getProcessName() {
		return processName;
	}
	public String getProcessNamespace() {
		return processNamespace;
	}
	public Date getProcessDeploymentDate() {
		return processDeploymentDate;
	}
	public Date getProcessUndeploymentDate() {
		return processUndeploymentDate;
	}
	public String getProcessState() {
		return processState;
	}

	/**
	 * The state comes last here, after both dates, while MInstance takes its state before its
	 * dates, so keep the argument order straight when calling either one.
	 */
	public MProcess(String processId, String processName, String processNamespace,
			Date processDeploymentDate, Date processUndeploymentDate, String processState) {
		super();

		this.processId = processId;
		this.processName = processName;
		this.processNamespace = processNamespace;
		this.processDeploymentDate = processDeploymentDate;
		this.processUndeploymentDate = processUndeploymentDate;
		this.processState = processState;
	}

	/**
	 * GWT RPC needs this empty constructor to rebuild the object on the client.
	 */
	public MProcess() {
		super();
	}
}
