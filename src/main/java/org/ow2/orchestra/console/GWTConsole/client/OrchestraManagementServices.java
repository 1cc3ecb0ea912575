package org.ow2.orchestra.console.GWTConsole.client;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

import java.util.List;

import org.ow2.orchestra.console.GWTConsole.client.ListInstance.MInstance;
import org.ow2.orchestra.console.GWTConsole.client.ListInstanceActivity.MInstanceActivity;
import org.ow2.orchestra.console.GWTConsole.client.ListProcess.MProcess;
import org.ow2.orchestra.console.GWTConsole.client.ListProcessActivity.MProcessActivity;

/**
 * GWT RPC service of the console: the session of the signed-in user and the engine's elements.
 * Every engine failure comes back as an {@link OrchestraManagementException}.
 */
@RemoteServiceRelativePath("orchestramanagement")
public interface OrchestraManagementServices extends RemoteService {

	public String getSessionUserName();

	/**
	 * @return the creation time of the session, in milliseconds since the epoch
	 */
	public Long getSessionCreationDate();

	/**
	 * Ends the session of the signed-in user
	 */
	public void sessionLogout();

	public List<MProcess> getProcesses() throws OrchestraManagementException;

	public MProcess getProcess(String processId) throws OrchestraManagementException;

	public List<MProcessActivity> getProcessActivities(String processId) throws OrchestraManagementException;

	/**
	 * @return every instance of every process
	 */
	public List<MInstance> getAllInstances() throws OrchestraManagementException;

	public List<MInstance> getInstances(String processId) throws OrchestraManagementException;

	public MInstance getInstance(String instanceId) throws OrchestraManagementException;

	public List<MInstanceActivity> getInstanceActivities(String instanceId) throws OrchestraManagementException;

	public MInstanceActivity getActivity(String activityId) throws OrchestraManagementException;
}
