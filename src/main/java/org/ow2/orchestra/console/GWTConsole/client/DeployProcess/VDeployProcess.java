/*
 * Builds the deploy form from its UiBinder template and exposes its four widgets through getters.
 * The presenter, not this view, sets the form's action and handles submitting it.
 */
package org.ow2.orchestra.console.GWTConsole.client.DeployProcess;

import com.google.gwt.core.client.GWT;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiTemplate;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FileUpload;
import com.google.gwt.user.client.ui.FormPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SubmitButton;
import com.google.gwt.user.client.ui.Widget;

/**
 * The View of the deploy form: a .bpel file upload, its submit button and the outcome
 */
public class VDeployProcess extends Composite implements VDeployProcessIF {

	/**
	 * GWT.create generates the binder from MyUiBinder and the template named below.
	 */
	private static MyUiBinder uiBinder = GWT.create(MyUiBinder.class);

	@UiTemplate("VDeployProcess.ui.xml")
	interface MyUiBinder extends UiBinder<Widget, VDeployProcess> {}

	/**
	 * Each field name must match a ui:field in VDeployProcess.ui.xml. The fields are not private
	 * because the generated binder assigns them.
	 */
	@UiField FormPanel formPanel;
	@UiField FileUpload fileUpload;
	@UiField SubmitButton submitButton;
	@UiField Label messageLabel;

	public VDeployProcess() {
		// createAndBindUi builds the widget tree and fills the four fields, so the getters return
		// bound widgets once the constructor ends.
		initWidget(uiBinder.createAndBindUi(this));
	}

	public FormPanel getFormPanel() {
		return formPanel;
	}

	public FileUpload getFileUpload() {
		return fileUpload;
	}

	public SubmitButton getSubmitButton() {
		return submitButton;
	}

	public Label getMessageLabel() {
		return messageLabel;
	}
}
