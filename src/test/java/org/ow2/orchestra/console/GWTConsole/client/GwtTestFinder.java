/*
 * Drives the console's Finder, whose four grids list servers, processes, instances and activities,
 * with mouse clicks and key presses, and checks the rows each grid shows, the focus and italic
 * styles, and the popups and tabs that appear. Each test calls openFinder first, since the grid
 * fields are set only there, from the panel console() returns. Steps are nested in waitUntil
 * callbacks so that each one reads a grid only after the condition on its rows holds, and the
 * innermost step calls finishTest.
 */
package org.ow2.orchestra.console.GWTConsole.client;

import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.TabLayoutPanel;

import org.ow2.orchestra.console.GWTConsole.client.Commons.FinderGrid;
import org.ow2.orchestra.console.GWTConsole.client.Finder.VFinder;
import org.ow2.orchestra.console.GWTConsole.client.FinderPopup.VFinderPopup;
import org.ow2.orchestra.console.GWTConsole.client.Tab.VTab;
import org.ow2.orchestra.console.GWTConsole.client.TabLayoutPanel.PTabLayoutPanel;

/**
 * Job 7: the Finder of the console, with clicks, keys and its info popup
 */
public class GwtTestFinder extends ConsoleTestCase {

	/**
	 * Key code of the space bar, which opens and closes the info popup of the selected row.
	 */
	private static final int SPACE = 32;

	private VFinder finder;
	private FinderGrid servers, processes, instances, activities;

	private void openFinder(PTabLayoutPanel pTabLayoutPanel) {
		finder = pTabLayoutPanel.getView().getVFinder();
		servers = finder.getServerGrid();
		processes = finder.getProcessGrid();
		instances = finder.getInstanceGrid();
		activities = finder.getActivityGrid();
	}

	private static boolean focused(FinderGrid grid, int row) {
		return grid.getCellFormatter().getStyleName(row, 0).contains("focusedRowStyle");
	}

	public void testClickCascade() {
		openFinder(console());
		waitUntil(() -> processes.getListSize() >= 3, () -> {
			assertEquals("Orchestra", cell(servers, 0, 0));
			assertEquals("OrderProcess(P1)", cell(processes, 0, 0));
			// undeployed processes in italics
			assertTrue(processes.getWidget(1, 0).getStyleName().contains("italicStyle"));
			click(processes.getWidget(0, 0));
			assertTrue(focused(processes, 0));
			// Clicking process 0 fills the instance grid with its three instances, and clicking
			// instance 1 then fills the activity grid with three rows.
			waitUntil(() -> instances.getListSize() == 3, () -> {
				assertEquals("I1 [running]", cell(instances, 0, 0));
				assertFalse(instances.getWidget(1, 0).getStyleName().contains("italicStyle"));
				assertTrue(instances.getWidget(2, 0).getStyleName().contains("italicStyle"));
				click(instances.getWidget(1, 0));
				waitUntil(() -> activities.getListSize() == 3, () -> {
					assertEquals("computePrice", cell(activities, 2, 0));
					// a click on another process clears the columns on its right and fills the next
					click(processes.getWidget(2, 0));
					assertFalse(focused(processes, 0));
					// The activity grid is checked with no wait, right after the click, while the
					// instance grid's message is waited for; both cleared grids report a list size
					// of -1.
					assertEquals(-1, activities.getListSize());
					waitUntil(() -> "No instances for this process !".equals(instances.getText(0, 0)), () -> {
						assertEquals(-1, instances.getListSize());
						finishTest();
					});
				});
			});
		});
	}

	public void testKeys() {
		PTabLayoutPanel pTabLayoutPanel = console();
		final TabLayoutPanel tabs = pTabLayoutPanel.getView().getTabLayoutPanel();
		openFinder(pTabLayoutPanel);
		final FocusPanel keys = finder.getFocusPanel();
		waitUntil(() -> processes.getListSize() >= 3, () -> {
			// the server column: up is its edge, space shows nothing
			key(keys, KeyCodes.KEY_UP);
			key(keys, SPACE);
			assertEquals(0, servers.getSelectedRow());
			assertNull(lastPopup(VFinderPopup.class));
			// Right moves to row 0 of the process column and down to row 1, which also gets the
			// focus style and whose single instance is waited for.
			key(keys, KeyCodes.KEY_RIGHT);
			assertEquals(0, processes.getSelectedRow());
			key(keys, KeyCodes.KEY_DOWN);
			assertEquals(1, processes.getSelectedRow());
			assertTrue(focused(processes, 1));
			waitUntil(() -> instances.getListSize() == 1, () -> {
				assertEquals("I4 [finished]", cell(instances, 0, 0));
				// enter opens the activity tab of the process, then of the instance
				key(keys, KeyCodes.KEY_ENTER);
				key(keys, KeyCodes.KEY_RIGHT);
				key(keys, KeyCodes.KEY_ENTER);
				// The two Enter presses add tabs 3 and 4 after the three already open, one
				// labelled with the process name and one with the process name and instance id.
				assertEquals(5, tabs.getWidgetCount());
				assertEquals("LoanApproval", ((VTab) tabs.getTabWidget(3)).getTabLabel().getText());
				assertEquals("LoanApproval I4", ((VTab) tabs.getTabWidget(4)).getTabLabel().getText());
				key(keys, KeyCodes.KEY_DOWN);
				// the instance column holds one row: down is its edge
				assertEquals(0, instances.getSelectedRow());
				waitUntil(() -> activities.getListSize() == 2, () -> {
					key(keys, KeyCodes.KEY_LEFT);
					assertEquals(-1, instances.getSelectedRow());
					assertEquals(-1, activities.getListSize());
					assertTrue(focused(processes, 1));
					finishTest();
				});
			});
		});
	}

	public void testInstancePopup() {
		openFinder(console());
		final FocusPanel keys = finder.getFocusPanel();
		waitUntil(() -> processes.getListSize() >= 3, () -> {
			// From the server column, the first right selects process row 0 and the second selects
			// instance row 0, whose details space then opens.
			key(keys, KeyCodes.KEY_RIGHT);
			waitUntil(() -> instances.getListSize() == 3, () -> {
				key(keys, KeyCodes.KEY_RIGHT);
				key(keys, SPACE);
				waitUntil(() -> lastPopup(VFinderPopup.class) != null, () -> {
					VFinderPopup popup = lastPopup(VFinderPopup.class);
					assertEquals("UUID : I1", popup.getLabel1().getText());
					assertEquals("Process UUID : P1", popup.getLabel2().getText());
					assertEquals("Process Name : OrderProcess", popup.getLabel3().getText());
					assertEquals("State : running", popup.getLabel4().getText());
					assertEquals("Start Date : 12/15/2026 at 10:00:00", popup.getLabel5().getText());
					assertEquals("Last Update Date : N/A", popup.getLabel6().getText());
					// space again closes it, and the arrows move again
					key(keys, SPACE);
					assertNull(lastPopup(VFinderPopup.class));
					key(keys, KeyCodes.KEY_DOWN);
					assertEquals(1, instances.getSelectedRow());
					finishTest();
				});
			});
		});
	}
}
