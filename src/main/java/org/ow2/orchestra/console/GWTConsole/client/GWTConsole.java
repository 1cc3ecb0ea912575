package org.ow2.orchestra.console.GWTConsole.client;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.user.client.ui.RootLayoutPanel;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.Widget;

import org.ow2.orchestra.console.GWTConsole.client.LoginPanel.PLoginPanel;
import org.ow2.orchestra.console.GWTConsole.client.TabLayoutPanel.PTabLayoutPanel;

/**
 * Entry point of the console: the login host page holds an element "login", which gets the login
 * panel; the console host page holds an element "console" and gets the tabs with the info bar.
 */
public class GWTConsole implements EntryPoint {

	public void onModuleLoad() {
		RootPanel login = RootPanel.get("login");
		if (login != null) {
			login.add(new PLoginPanel().getView());
		}
		else if (RootPanel.get("console") != null) {
			// One bus for the whole console: every presenter exchanges its events on it.
			HandlerManager eventBus = new HandlerManager(null);
			PTabLayoutPanel pTabLayoutPanel = new PTabLayoutPanel(eventBus);
			RootLayoutPanel.get().add((Widget) pTabLayoutPanel.getView());
		}
	}
}
