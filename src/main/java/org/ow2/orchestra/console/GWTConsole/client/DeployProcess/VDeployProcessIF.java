package org.ow2.orchestra.console.GWTConsole.client.DeployProcess;

import com.google.gwt.user.client.ui.FileUpload;
import com.google.gwt.user.client.ui.FormPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SubmitButton;

/**
 * Deploy form's View Interface
 */
public interface VDeployProcessIF {

	public FormPanel getFormPanel();

	public FileUpload getFileUpload();

	public SubmitButton getSubmitButton();

	/**
	 * returns the Label showing the outcome of the deployment
	 * @return the Label showing the outcome of the deployment
	 */
	public Label getMessageLabel();
}
