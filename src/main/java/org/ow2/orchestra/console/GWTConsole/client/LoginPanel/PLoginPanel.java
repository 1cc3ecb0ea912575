/*
 * Sets up the login form view. It binds the view, gives the form and its widgets fixed debug ids,
 * and shows the failure label only when the page URL contains j_security_check.
 */
package org.ow2.orchestra.console.GWTConsole.client.LoginPanel;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.Widget;

import org.ow2.orchestra.console.GWTConsole.client.Commons.PresenterIF;

public class PLoginPanel extends PresenterIF {

	private VLoginPanelIF view;

	public PLoginPanel() {
		// This local variable shadows the field. bindingView stores it in the field, so
		// bindingView must run before setDebugID and manageError.
		VLoginPanelIF view = new VLoginPanel();

		bindingView(view);
		setDebugID();
		manageError();
	}

	private void manageError() {
		String url = Window.Location.getHref();
		if (url.contains("j_security_check")) {
			view.getLogFailedLabel().setVisible(true);
		} 
		else {
			view.getLogFailedLabel().setVisible(false);
		}
	}

	@Override
	protected void bindingView(Object loginPanelView) {
		view = (VLoginPanelIF) loginPanelView;
	}

	@Override
	protected void addListeners() {
		// nothing to do
	}

	@Override
	protected void setDebugID() {
		view.getFormPanel().ensureDebugId("loginFormPanelId");
		view.getUserNameField().ensureDebugId("userNameFieldId");
		view.getPasswordField().ensureDebugId("passwordFieldId");
		view.getLogFailedLabel().ensureDebugId("logFailedLabelId");
		view.getSubmitButton().ensureDebugId("submitButtonId");
	}

	public void destroy() {
		// no handlers
	}

	public Widget getView() {
		return (Widget) view;
	}
}
