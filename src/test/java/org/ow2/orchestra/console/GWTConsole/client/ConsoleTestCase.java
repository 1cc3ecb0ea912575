package org.ow2.orchestra.console.GWTConsole.client;

import com.google.gwt.dom.client.Document;
import com.google.gwt.event.dom.client.DomEvent;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.junit.client.GWTTestCase;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.RootLayoutPanel;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.List;

import org.ow2.orchestra.console.GWTConsole.client.Event.SuspendTimerEvent;
import org.ow2.orchestra.console.GWTConsole.client.TabLayoutPanel.PTabLayoutPanel;

/**
 * Base of the console's GWT tests: they run in the console's module, whose RPC servlet is the real
 * one, and wait for the asynchronous answers by polling.
 */
public abstract class ConsoleTestCase extends GWTTestCase {

	protected interface Check {
		boolean ready();
	}

	/**
	 * The bus of the console made by console()
	 */
	protected HandlerManager eventBus = null;

	@Override
	public String getModuleName() {
		return "org.ow2.orchestra.console.GWTConsole.GWTConsole";
	}

	/**
	 * @return the console as the entry point builds it on the console page
	 */
	protected PTabLayoutPanel console() {
		eventBus = new HandlerManager(null);
		PTabLayoutPanel pTabLayoutPanel = new PTabLayoutPanel(eventBus);
		RootLayoutPanel.get().add((Widget) pTabLayoutPanel.getView());
		return pTabLayoutPanel;
	}

	@Override
	protected void gwtTearDown() {
		// The console's timer stops with the test
		if (eventBus != null)
			eventBus.fireEvent(new SuspendTimerEvent(true));
		RootLayoutPanel.get().clear();
		hidePopups();
	}

	protected static String cell(Grid grid, int row, int column) {
		return ((Label) grid.getWidget(row, column)).getText();
	}

	/**
	 * Runs then once check is ready; fails after 10 s of waiting
	 */
	protected void waitUntil(final Check check, final Runnable then) {
		delayTestFinish(30000);
		new Timer() {
			private int tries = 0;

			@Override
			public void run() {
				if (check.ready())
					then.run();
				else if (++tries < 100)
					schedule(100);
				else
					fail("timed out");
			}
		}.schedule(100);
	}

	protected static void click(Widget widget) {
		DomEvent.fireNativeEvent(Document.get().createClickEvent(1, 0, 0, 0, 0, false, false, false, false), widget);
	}

	protected static void key(Widget widget, int keyCode) {
		DomEvent.fireNativeEvent(Document.get().createKeyDownEvent(false, false, false, false, keyCode), widget);
	}

	/**
	 * @return the content of the last popup shown of the given view class, or null
	 */
	@SuppressWarnings("unchecked")
	protected static <T extends Widget> T lastPopup(Class<T> viewClass) {
		T found = null;
		for (Widget widget : RootPanel.get())
			if (widget instanceof PopupPanel && ((PopupPanel) widget).isShowing()) {
				Widget content = viewClass == widget.getClass() ? widget : ((PopupPanel) widget).getWidget();
				if (content != null && content.getClass() == viewClass)
					found = (T) content;
			}
		return found;
	}

	protected abstract static class Callback<T> implements AsyncCallback<T> {
		public void onFailure(Throwable caught) {
			fail(caught.toString());
		}
	}

	/**
	 * Hides every popup, so a test starts with none shown
	 */
	protected static void hidePopups() {
		List<PopupPanel> popups = new ArrayList<PopupPanel>();
		for (Widget widget : RootPanel.get())
			if (widget instanceof PopupPanel)
				popups.add((PopupPanel) widget);
		for (PopupPanel popup : popups)
			popup.hide();
	}
}
