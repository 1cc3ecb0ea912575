/*
 * Client-side contract for the RPC service. Each method takes the parameters of the same-named
 * method of OrchestraManagementServices, plus a callback typed by that method's return type. It
 * returns at once and later delivers the reply to onSuccess, or an OrchestraManagementException to
 * onFailure. Callers get an instance through GWT.create on the synchronous interface, as the grids
 * do.
 */
package org.ow2.orchestra.console.GWTConsole.client;

import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.List;

import org.ow2.orchestra.console.GWTConsole.client.ListInstance.MInstance;
import org.ow2.orchestra.console.GWTConsole.client.ListInstanceActivity.MInstanceActivity;
import org.ow2.orchestra.console.GWTConsole.client.ListProcess.MProcess;
import org.ow2.orchestra.console.GWTConsole.client.ListProcessActivity.MProcessActivity;

/**
 * Asynchronous counterpart of {@link OrchestraManagementServices}
 */
public interface OrchestraManagementServicesAsync {

	public void getSessionUserName(AsyncCallback<String> callback);

	/**
	 * The Long holds the session's creation time in milliseconds since the epoch.
	 */
	public void getSessionCreationDate(AsyncCallback<Long> callback);

	/**
	 * The callback is typed Void because the service method returns nothing, so onSuccess receives
	 * null.
	 */
	public void sessionLogout(AsyncCallback<Void> callback);

	public void getProcesses(AsyncCallback<List<MProcess>> callback);

	public void getProcess(String processId, AsyncCallback<MProcess> callback);

	public void getProcessActivities(String processId, AsyncCallback<List<MProcessActivity>> callback);

	/**
	 * Unlike getInstances, this takes no process id and covers every process.
	 */
	public void getAllInstances(AsyncCallback<List<MInstance>> callback);

	public void getInstances(String processId, AsyncCallback<List<MInstance>> callback);

	public void getInstance(String instanceId, AsyncCallback<MInstance> callback);

	public void getInstanceActivities(String instanceId, AsyncCallback<List<MInstanceActivity>> callback);

	public void getActivity(String activityId, AsyncCallback<MInstanceActivity> callback);
}
