/*
 * Each engine method passes a lambda to engine(), which runs it on EngineStandIn.get(). Any
 * exception it throws becomes the checked exception the RPC interface declares, so the client
 * receives it in onFailure. The session methods read the HTTP request of the RPC call in progress,
 * which getThreadLocalRequest holds only for the duration of that call.
 */
package org.ow2.orchestra.console.GWTConsole.server;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;

import java.util.List;

import org.ow2.orchestra.console.GWTConsole.client.ListInstance.MInstance;
import org.ow2.orchestra.console.GWTConsole.client.ListInstanceActivity.MInstanceActivity;
import org.ow2.orchestra.console.GWTConsole.client.ListProcess.MProcess;
import org.ow2.orchestra.console.GWTConsole.client.ListProcessActivity.MProcessActivity;
import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementException;
import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementServices;
import org.ow2.orchestra.console.GWTConsole.stubs.EngineStandIn;

/**
 * Server side of the GWT RPC service: the session methods answer from the servlet session and
 * request, the engine methods from the engine. An engine failure is sent to the client as an
 * OrchestraManagementException with the engine's message and the failure as details.
 */
public class OrchestraManagementServicesImpl extends RemoteServiceServlet implements OrchestraManagementServices {

	/**
	 * A call to the engine
	 */
	private interface EngineCall<T> {
		T call(EngineStandIn engine) throws Exception;
	}

	/**
	 * Catches Exception, so runtime failures are converted too. The message is null when the
	 * exception has none, while the details from toString always carry the exception's class name.
	 */
	private static <T> T engine(EngineCall<T> engineCall) throws OrchestraManagementException {
		try {
			return engineCall.call(EngineStandIn.get());
		} catch (Exception e) {
			throw new OrchestraManagementException(e.getMessage(), e.toString());
		}
	}

	public String getSessionUserName() {
		// Null when the container has not authenticated the request.
		return getThreadLocalRequest().getRemoteUser();
	}

	public Long getSessionCreationDate() {
		// getSession() creates a session when the request has none, so a first call reports a
		// creation time of about now.
		return getThreadLocalRequest().getSession().getCreationTime();
	}

	public void sessionLogout() {
		// After this, getSession on a later request starts a new session, so
		// getSessionCreationDate then reports a new time.
		getThreadLocalRequest().getSession().invalidate();
	}

	public List<MProcess> getProcesses() throws OrchestraManagementException {
		return engine(engine -> engine.getProcesses());
	}

	public MProcess getProcess(String processId) throws OrchestraManagementException {
		return engine(engine -> engine.getProcess(processId));
	}

	public List<MProcessActivity> getProcessActivities(String processId) throws OrchestraManagementException {
		return engine(engine -> engine.getProcessActivities(processId));
	}

	public List<MInstance> getAllInstances() throws OrchestraManagementException {
		return engine(engine -> engine.getAllInstances());
	}

	public List<MInstance> getInstances(String processId) throws OrchestraManagementException {
		return engine(engine -> engine.getInstances(processId));
	}

	public MInstance getInstance(String instanceId) throws OrchestraManagementException {
		return engine(engine -> engine.getInstance(instanceId));
	}

	public List<MInstanceActivity> getInstanceActivities(String instanceId) throws OrchestraManagementException {
		return engine(engine -> engine.getInstanceActivities(instanceId));
	}

	public MInstanceActivity getActivity(String activityId) throws OrchestraManagementException {
		return engine(engine -> engine.getActivity(activityId));
	}
}
