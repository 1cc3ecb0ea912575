/*
 * Checks the contents and styles of the process and instance grids of the main tabs once their
 * rows have loaded, and the sorting of the process grid by a header click. Row 0 of each grid is
 * the header, so data rows start at 1.
 */
package org.ow2.orchestra.console.GWTConsole.client;

import com.google.gwt.user.client.ui.Grid;

import org.ow2.orchestra.console.GWTConsole.client.TabLayoutPanel.VTabLayoutPanelIF;

/**
 * Jobs 4 and 5: the process list and the instance list of the main tabs
 */
public class GwtTestLists extends ConsoleTestCase {

	private static boolean italic(Grid grid, int row) {
		return grid.getWidget(row, 0).getStyleName().contains("italicStyle");
	}

	public void testProcessList() {
		VTabLayoutPanelIF view = console().getView();
		final Grid processes = view.getVListProcess().getProcessGrid();
		assertEquals("gwt-debug-processListGridId", processes.getElement().getId());
		// Four rows are the header and at least three processes; columns 0 to 5 hold id, name,
		// namespace, deployment date, undeployment date and state.
		waitUntil(() -> processes.getRowCount() >= 4, () -> {
			assertEquals("P1", cell(processes, 1, 0));
			assertEquals("OrderProcess", cell(processes, 1, 1));
			assertEquals("http://example.org/bpel/order", cell(processes, 1, 2));
			assertEquals("12/01/2026 at 09:00:00", cell(processes, 1, 3));
			assertEquals("N/A", cell(processes, 1, 4));
			assertEquals("deployed", cell(processes, 1, 5));
			assertFalse(italic(processes, 1));
			assertTrue(italic(processes, 2));
			// by undeployment date: no date first, then reversed
			click(processes.getWidget(0, 4));
			assertEquals("N/A", cell(processes, 1, 4));
			// A second click on the same header reverses that order, which brings P2 to the first
			// data row.
			click(processes.getWidget(0, 4));
			assertEquals("P2", cell(processes, 1, 0));
			finishTest();
		});
	}

	public void testInstanceList() {
		final Grid instances = console().getView().getVListInstance().getInstanceGrid();
		// Five rows are the header and four instances.
		waitUntil(() -> instances.getRowCount() == 5, () -> {
			assertEquals("I1", cell(instances, 1, 0));
			assertEquals("OrderProcess", cell(instances, 1, 1));
			assertEquals("running", cell(instances, 1, 2));
			assertEquals("LoanApproval", cell(instances, 4, 1));
			assertEquals("12/01/2026 at 09:31:00", cell(instances, 4, 4));
			assertFalse(italic(instances, 2));
			assertTrue(italic(instances, 3));
			finishTest();
		});
	}
}
