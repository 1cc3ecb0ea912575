package org.ow2.orchestra.console.GWTConsole.client.TabLayoutPanel;

import com.google.gwt.user.client.ui.TabLayoutPanel;

import java.util.ArrayList;
import java.util.List;

import org.ow2.orchestra.console.GWTConsole.client.ConsoleTestCase;
import org.ow2.orchestra.console.GWTConsole.client.Event.SuspendTimerEvent;
import org.ow2.orchestra.console.GWTConsole.client.Event.ViewRefreshEvent;
import org.ow2.orchestra.console.GWTConsole.client.InfoBar.VInfoBar;
import org.ow2.orchestra.console.GWTConsole.client.ListInstanceActivity.PListInstanceActivity;
import org.ow2.orchestra.console.GWTConsole.client.Popup.VPopup;
import org.ow2.orchestra.console.GWTConsole.client.Tab.PTab;

/**
 * Jobs 3 and 10: the refresh timer, the Refresh label and the error popup
 */
public class GwtTestRefresh extends ConsoleTestCase {

	public void testTimerRules() {
		final PTabLayoutPanel console = console();
		final TabLayoutPanel tabs = console.getView().getTabLayoutPanel();
		final List<ViewRefreshEvent> refreshes = new ArrayList<ViewRefreshEvent>();
		eventBus.addHandler(ViewRefreshEvent.TYPE, refreshes::add);
		// no refresh parameter: the timer refreshes the selected tab, the Processes one
		assertTrue(console.refreshTimerWorks);
		waitUntil(() -> !refreshes.isEmpty(), () -> {
			assertNull(refreshes.get(0).getElementType());
			assertTrue(refreshes.get(0).getFocus());
			// a selection refreshes the selected tab while the timer works
			tabs.selectTab(2);
			assertEquals(PTab.Type.FINDER, refreshes.get(1).getElementType());
			assertFalse(refreshes.get(1).getFocus());
			// a failed call suspends the timer
			new PListInstanceActivity(console, "I99", "unknown", eventBus);
			waitUntil(() -> !console.refreshTimerWorks, () -> {
				// without refresh=true, the timer is not restarted; a selection fires nothing
				eventBus.fireEvent(new SuspendTimerEvent(false));
				assertFalse(console.refreshTimerWorks);
				refreshes.clear();
				tabs.selectTab(1);
				assertTrue(refreshes.isEmpty());
				// the Refresh label refreshes the selected tab at once
				click(((VInfoBar) console.getView().getLayoutPanel().getWidget(1)).getRefreshLabel());
				assertEquals(PTab.Type.LIST_INSTANCE, refreshes.get(0).getElementType());
				assertTrue(refreshes.get(0).getFocus());
				finishTest();
			});
		});
	}

	public void testErrorPopup() {
		final PTabLayoutPanel console = console();
		final List<SuspendTimerEvent> suspends = new ArrayList<SuspendTimerEvent>();
		eventBus.addHandler(SuspendTimerEvent.TYPE, suspends::add);
		hidePopups();
		new PListInstanceActivity(console, "I99", "unknown", eventBus);
		waitUntil(() -> lastPopup(VPopup.class) != null, () -> {
			VPopup popup = lastPopup(VPopup.class);
			assertEquals("Unknown instance id: I99", popup.getMessageLabel().getText());
			assertEquals("java.util.NoSuchElementException: Unknown instance id: I99", popup.getDetailsLabel().getText());
			assertTrue(suspends.get(0).getSuspend());
			click(popup.getCloseButton());
			assertFalse(popup.isShowing());
			finishTest();
		});
	}
}
