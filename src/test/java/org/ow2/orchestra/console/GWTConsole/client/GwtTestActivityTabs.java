/*
 * Opens activity tabs on a live console by constructing their presenters directly. The tests then
 * poll with waitUntil until the RPC replies have filled the grids, and only then check cells,
 * debug ids and sorting. They also cover the one-tab-per-element rule, the close image's hover and
 * closing a tab. The expected values are the engine data served by the module's servlet.
 */
package org.ow2.orchestra.console.GWTConsole.client;

import com.google.gwt.dom.client.Document;
import com.google.gwt.event.dom.client.DomEvent;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.TabLayoutPanel;

import org.ow2.orchestra.console.GWTConsole.client.Event.ViewRefreshEvent;
import org.ow2.orchestra.console.GWTConsole.client.ListInstanceActivity.PListInstanceActivity;
import org.ow2.orchestra.console.GWTConsole.client.ListInstanceActivity.VListInstanceActivity;
import org.ow2.orchestra.console.GWTConsole.client.ListProcessActivity.PListProcessActivity;
import org.ow2.orchestra.console.GWTConsole.client.ListProcessActivity.VListProcessActivity;
import org.ow2.orchestra.console.GWTConsole.client.Resources.ImageResources;
import org.ow2.orchestra.console.GWTConsole.client.Tab.VTab;
import org.ow2.orchestra.console.GWTConsole.client.TabLayoutPanel.PTabLayoutPanel;

/**
 * Jobs 8, 9 and the tabs of job 3: the activity tabs of a process and of an instance
 */
public class GwtTestActivityTabs extends ConsoleTestCase {

	/**
	 * Joins the cells of one column from row 1 down, skipping the title row 0; a grid holding only
	 * titles gives an empty string. Example: rows receive and reply give "receive,reply".
	 */
	private static String column(Grid grid, int column) {
		String values = "";
		for (int row = 1; row < grid.getRowCount(); row++)
			values += (row > 1 ? "," : "") + cell(grid, row, column);
		return values;
	}

	public void testProcessTab() {
		PTabLayoutPanel pTabLayoutPanel = console();
		// Constructing the presenter adds its tab to the console and starts loading its grids; the
		// test keeps no reference to it.
		new PListProcessActivity(pTabLayoutPanel, "P2", "LoanApproval", eventBus);
		TabLayoutPanel tabs = pTabLayoutPanel.getView().getTabLayoutPanel();
		// The console holds three tabs before any element tab, so the first one opened sits at
		// index 3. Its header's id is the tab panel id followed by the element id and the -PA kind
		// suffix.
		assertEquals("gwt-debug-tabLayoutPanelID-UUID-P2-PA", tabs.getTabWidget(3).getElement().getId());
		final VListProcessActivity view = (VListProcessActivity) tabs.getWidget(3);
		// Five rows are the title row and four activities, and two rows are the title row and the
		// process. The two grids fill from separate replies, so the check waits for both.
		waitUntil(() -> view.getProcessActivityGrid().getRowCount() == 5 && view.getProcessDetailsGrid().getRowCount() == 2, () -> {
			Grid activities = view.getProcessActivityGrid();
			assertEquals("approve,assessRisk,receiveRequest,replyDecision", column(activities, 0));
			assertEquals("invoke,invoke,receive,reply", column(activities, 1));
			assertEquals("gwt-debug-processActivityListGridId-UUID-P2-PA", activities.getElement().getId());
			// the namespace is cut to 50 characters
			Grid details = view.getProcessDetailsGrid();
			assertEquals("P2", cell(details, 1, 0));
			assertEquals("LoanApproval", cell(details, 1, 1));
			assertEquals("http://example.org/bpel/loanApprovalProcessWithAVe...", cell(details, 1, 2));
			assertEquals("11/20/2026 at 14:30:00", cell(details, 1, 3));
			assertEquals("12/05/2026 at 18:00:00", cell(details, 1, 4));
			assertEquals("undeployed", cell(details, 1, 5));
			finishTest();
		});
	}

	public void testInstanceTab() {
		PTabLayoutPanel pTabLayoutPanel = console();
		new PListInstanceActivity(pTabLayoutPanel, "I1", "OrderProcess I1", eventBus);
		TabLayoutPanel tabs = pTabLayoutPanel.getView().getTabLayoutPanel();
		assertEquals("gwt-debug-tabLayoutPanelID-UUID-I1-IA", tabs.getTabWidget(3).getElement().getId());
		final VListInstanceActivity view = (VListInstanceActivity) tabs.getWidget(3);
		// Three rows are the title row and two activities, and two rows are the title row and the
		// instance.
		waitUntil(() -> view.getInstanceActivityGrid().getRowCount() == 3 && view.getInstanceDetailsGrid().getRowCount() == 2, () -> {
			Grid activities = view.getInstanceActivityGrid();
			assertEquals("checkStock,receiveOrder", column(activities, 0));
			assertEquals("running,finished", column(activities, 2));
			assertEquals("12/15/2026 at 10:00:05,12/15/2026 at 10:00:00", column(activities, 3));
			// N/A stands where an activity has no end date.
			assertEquals("N/A,12/15/2026 at 10:00:05", column(activities, 4));
			Grid details = view.getInstanceDetailsGrid();
			assertEquals("I1,OrderProcess,running,12/15/2026 at 10:00:00,N/A",
					cell(details, 1, 0) + "," + cell(details, 1, 1) + "," + cell(details, 1, 2) + ","
							+ cell(details, 1, 3) + "," + cell(details, 1, 4));
			finishTest();
		});
	}

	public void testSortRules() {
		PTabLayoutPanel pTabLayoutPanel = console();
		new PListProcessActivity(pTabLayoutPanel, "P1", "OrderProcess", eventBus);
		new PListInstanceActivity(pTabLayoutPanel, "I2", "OrderProcess I2", eventBus);
		TabLayoutPanel tabs = pTabLayoutPanel.getView().getTabLayoutPanel();
		// Tabs open in order, so the process tab is at index 3 and the instance tab at index 4.
		final Grid processActivities = ((VListProcessActivity) tabs.getWidget(3)).getProcessActivityGrid();
		final Grid instanceActivities = ((VListInstanceActivity) tabs.getWidget(4)).getInstanceActivityGrid();
		waitUntil(() -> processActivities.getRowCount() == 5 && instanceActivities.getRowCount() == 4, () -> {
			// a click on a title sorts by its column, a second one reverses
			click(processActivities.getWidget(0, 1));
			assertEquals("assign,invoke,receive,reply", column(processActivities, 1));
			click(processActivities.getWidget(0, 1));
			assertEquals("reply,receive,invoke,assign", column(processActivities, 1));
			// end dates: the activities not ended come first in the ascending order
			click(instanceActivities.getWidget(0, 4));
			assertEquals("computePrice,receiveOrder,checkStock", column(instanceActivities, 0));
			click(instanceActivities.getWidget(0, 4));
			assertEquals("checkStock,receiveOrder,computePrice", column(instanceActivities, 0));
			finishTest();
		});
	}

	public void testOpenOnceAndClose() {
		PTabLayoutPanel pTabLayoutPanel = console();
		TabLayoutPanel tabs = pTabLayoutPanel.getView().getTabLayoutPanel();
		new PListProcessActivity(pTabLayoutPanel, "P1", "OrderProcess", eventBus);
		tabs.selectTab(0);
		// Opening the same process again adds no tab but selects the existing one, hence four tabs
		// with index 3 selected.
		new PListProcessActivity(pTabLayoutPanel, "P1", "OrderProcess", eventBus);
		assertEquals(4, tabs.getWidgetCount());
		assertEquals(3, tabs.getSelectedIndex());

		Image close = ((VTab) tabs.getTabWidget(3)).getTabImage();
		// Hovering swaps the close image to closeOver and leaving restores close; each is checked
		// by comparing the image URL with the resource's URL.
		DomEvent.fireNativeEvent(Document.get().createMouseOverEvent(0, 0, 0, 0, 0, false, false, false, false, 0, null), close);
		assertEquals(ImageResources.INSTANCE.closeOver().getSafeUri().asString(), close.getUrl());
		DomEvent.fireNativeEvent(Document.get().createMouseOutEvent(0, 0, 0, 0, 0, false, false, false, false, 0, null), close);
		assertEquals(ImageResources.INSTANCE.close().getSafeUri().asString(), close.getUrl());

		// the closed tab's presenter leaves the bus
		int handlers = eventBus.getHandlerCount(ViewRefreshEvent.TYPE);
		// The handler count is taken just before the click, so the check holds however many other
		// presenters are registered.
		click(close);
		assertEquals(3, tabs.getWidgetCount());
		assertEquals(handlers - 1, eventBus.getHandlerCount(ViewRefreshEvent.TYPE));
	}
}
