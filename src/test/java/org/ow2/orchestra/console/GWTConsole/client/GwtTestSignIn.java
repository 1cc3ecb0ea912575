/*
 * Builds the login panel and the info bar on their own, outside the full console, and checks their
 * form field names, element ids and labels. The info bar gets a private HandlerManager, so the
 * test can fire refresh and suspension events at it directly and read the status label after each
 * one. The info label is compared with the session's user name and creation date fetched through
 * the RPC service, so neither value is fixed in the test.
 */
package org.ow2.orchestra.console.GWTConsole.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.ui.LayoutPanel;

import java.util.Date;

import org.ow2.orchestra.console.GWTConsole.client.Event.RefreshDoneEvent;
import org.ow2.orchestra.console.GWTConsole.client.Event.SuspendTimerEvent;
import org.ow2.orchestra.console.GWTConsole.client.InfoBar.PInfoBar;
import org.ow2.orchestra.console.GWTConsole.client.InfoBar.VInfoBarIF;
import org.ow2.orchestra.console.GWTConsole.client.LoginPanel.PLoginPanel;
import org.ow2.orchestra.console.GWTConsole.client.LoginPanel.VLoginPanel;

/**
 * Jobs 1 and 2: the login panel and the info bar
 */
public class GwtTestSignIn extends ConsoleTestCase {

	public void testLoginPanel() {
		VLoginPanel view = (VLoginPanel) new PLoginPanel().getView();
		// The test page's address holds no j_security_check: no failed sign-in to show
		assertFalse(view.getLogFailedLabel().isVisible());
		// j_username, j_password and an action ending in j_security_check are the names the
		// servlet container's form login expects.
		assertEquals("j_username", view.getUserNameField().getName());
		assertEquals("j_password", view.getPasswordField().getName());
		assertTrue(view.getFormPanel().getAction().endsWith("j_security_check"));
		assertEquals("gwt-debug-loginFormPanelId", view.getFormPanel().getElement().getId());
		assertEquals("gwt-debug-userNameFieldId", view.getUserNameField().getElement().getId());
		assertEquals("gwt-debug-passwordFieldId", view.getPasswordField().getElement().getId());
		assertEquals("gwt-debug-logFailedLabelId", view.getLogFailedLabel().getElement().getId());
		assertEquals("gwt-debug-submitButtonId", view.getSubmitButton().getElement().getId());
	}

	public void testInfoBar() {
		// A null source is enough here, as only the info bar is given this bus.
		HandlerManager eventBus = new HandlerManager(null);
		final VInfoBarIF view = new PInfoBar(new LayoutPanel(), eventBus).getView();
		assertEquals("gwt-debug-logoutButtonId", view.getLogoutLabel().getElement().getId());

		// The status label: connected after a refresh, back on a suspension only
		assertEquals("Not connected to Orchestra", view.getOrchestraLabel().getText());
		eventBus.fireEvent(new RefreshDoneEvent());
		assertEquals("Connected to Orchestra", view.getOrchestraLabel().getText());
		eventBus.fireEvent(new SuspendTimerEvent(false));
		assertEquals("Connected to Orchestra", view.getOrchestraLabel().getText());
		eventBus.fireEvent(new SuspendTimerEvent(true));
		assertEquals("Not connected to Orchestra", view.getOrchestraLabel().getText());

		// The info label is built from the session's user and creation date; they are asked again
		// once it is shown, in the same session.
		waitUntil(() -> view.getInfoLabel().getText().length() > 0, () -> {
			final OrchestraManagementServicesAsync service = GWT.create(OrchestraManagementServices.class);
			// The date is asked for inside the name callback, so both values are known when the
			// label is compared; the pattern has to match the one the info bar formats the date
			// with, or the texts would differ.
			service.getSessionUserName(new Callback<String>() {
				public void onSuccess(final String name) {
					service.getSessionCreationDate(new Callback<Long>() {
						public void onSuccess(Long timestamp) {
							String date = DateTimeFormat.getFormat("dd/MM/yyyy 'at' HH:mm:ss").format(new Date(timestamp));
							assertEquals(name + " connected since " + date, view.getInfoLabel().getText());
							finishTest();
						}
					});
				}
			});
		});
	}
}
