/*
 * A login form view bound from a UiBinder template. Getters expose its form, its user name and
 * password boxes, its failure label and its submit button.
 */
package org.ow2.orchestra.console.GWTConsole.client.LoginPanel;

import com.google.gwt.core.client.GWT;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiFactory;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiTemplate;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FormPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PasswordTextBox;
import com.google.gwt.user.client.ui.SubmitButton;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.Widget;

public class VLoginPanel extends Composite implements VLoginPanelIF {

	/***** ATTRIBUTES *****/
	private static MyUiBinder uiBinder = GWT.create(MyUiBinder.class);

	@UiTemplate("VLoginPanel.ui.xml")
	interface MyUiBinder extends UiBinder<Widget, VLoginPanel> { }
	
	/**
	 * Filled by createAndBindUi from the matching ui:field names in the template.
	 */
	@UiField FormPanel formPanel;
	@UiField TextBox userNameField;
	@UiField PasswordTextBox passwordField;
	@UiField Label logFailedLabel;
	@UiField SubmitButton submitButton;

	/***** CONSTRUCTOR *****/
	public VLoginPanel() {
		initWidget(uiBinder.createAndBindUi(this));
	}

	/***** METHODS *****/
	@UiFactory
	FormPanel constructor()
	{
		// UiBinder calls this factory instead of the no-argument constructor. With target _self,
		// the form submits into the current window, so the server's response replaces the page.
		return new FormPanel("_self");
	}

	public FormPanel getFormPanel()
	{
		return this.formPanel;
	}

	public PasswordTextBox getPasswordField()
	{
		return this.passwordField;
	}

	public TextBox getUserNameField()
	{
		return this.userNameField;
	}

	public Label getLogFailedLabel()
	{
		return this.logFailedLabel;
	}

	public SubmitButton getSubmitButton()
	{
		return this.submitButton;
	}
}
