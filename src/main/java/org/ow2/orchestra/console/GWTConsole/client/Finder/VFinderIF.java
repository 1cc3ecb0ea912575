/*
 * Getters for the finder view's four grids, focus panel and split layout panel, so that other code
 * can reach them without naming VFinder.
 */
package org.ow2.orchestra.console.GWTConsole.client.Finder;

import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.SplitLayoutPanel;

import org.ow2.orchestra.console.GWTConsole.client.Commons.FinderGrid;

public interface VFinderIF {

    FinderGrid getServerGrid();

    FinderGrid getProcessGrid();

    FinderGrid getInstanceGrid();

    FinderGrid getActivityGrid();

    FocusPanel getFocusPanel();

    SplitLayoutPanel getSplitLayoutPanel();

}
