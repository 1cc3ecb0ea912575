package org.ow2.orchestra.console.GWTConsole.client.DeployProcess;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.user.client.ui.FormPanel;

import org.ow2.orchestra.console.GWTConsole.client.Commons.PresenterIF;
import org.ow2.orchestra.console.GWTConsole.client.ListProcess.PListProcess;

/**
 * Presenter of the deploy form. It sends the chosen .bpel file to the deploy servlet, shows the
 * servlet's answer and refreshes the process list.
 */
public class PDeployProcess extends PresenterIF {

	private VDeployProcessIF view = null;
	/**
	 * The presenter of the process list refreshed after a deployment
	 */
	private PListProcess pListProcess = null;
	private HandlerManager eventBus = null;

	public PDeployProcess(VDeployProcessIF view, PListProcess pListProcess, HandlerManager eventBus) {
		bindingView(view);
		this.pListProcess = pListProcess;
		this.eventBus = eventBus;
		// The deploy servlet is mapped beside the RPC service, in the module's folder.
		this.view.getFormPanel().setAction(GWT.getModuleBaseURL() + "deploy");
		setDebugID();
		addListeners();
	}

	@Override
	protected void bindingView(Object view) {
		this.view = (VDeployProcessIF) view;
	}

	@Override
	protected void addListeners() {
		view.getFormPanel().addSubmitHandler(new FormPanel.SubmitHandler() {
			public void onSubmit(FormPanel.SubmitEvent event) {
				// Nothing is sent without a file.
				if (view.getFileUpload().getFilename().isEmpty()) {
					view.getMessageLabel().setText("Choose a .bpel file to deploy");
					event.cancel();
				}
			}
		});
		view.getFormPanel().addSubmitCompleteHandler(new FormPanel.SubmitCompleteHandler() {
			public void onSubmitComplete(FormPanel.SubmitCompleteEvent event) {
				// The servlet answers with the outcome as text, a success or the reason of a
				// refusal.
				view.getMessageLabel().setText(event.getResults());
				pListProcess.refresh();
			}
		});
	}

	@Override
	protected void setDebugID() {
		view.getFileUpload().ensureDebugId("deployFileUploadId");
		view.getSubmitButton().ensureDebugId("deploySubmitButtonId");
		view.getMessageLabel().ensureDebugId("deployMessageLabelId");
	}

	@Override
	public void destroy() {
		// no handlers on the event bus
	}
}
