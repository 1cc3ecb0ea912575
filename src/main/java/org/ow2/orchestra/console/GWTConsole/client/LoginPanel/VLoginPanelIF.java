/*
 * Gives the login presenter access to the form widgets it tags with debug ids and to the failure
 * label it shows or hides.
 */
package org.ow2.orchestra.console.GWTConsole.client.LoginPanel;

import com.google.gwt.user.client.ui.FormPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PasswordTextBox;
import com.google.gwt.user.client.ui.SubmitButton;
import com.google.gwt.user.client.ui.TextBox;

public interface VLoginPanelIF
{
	public TextBox getUserNameField();
	public PasswordTextBox getPasswordField();
	public FormPanel getFormPanel();
	public Label getLogFailedLabel();
	public SubmitButton getSubmitButton();
}
