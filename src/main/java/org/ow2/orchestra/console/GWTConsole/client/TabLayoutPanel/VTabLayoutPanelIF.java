package org.ow2.orchestra.console.GWTConsole.client.TabLayoutPanel;

import com.google.gwt.user.client.ui.LayoutPanel;
import com.google.gwt.user.client.ui.TabLayoutPanel;

import org.ow2.orchestra.console.GWTConsole.client.DeployProcess.VDeployProcess;
import org.ow2.orchestra.console.GWTConsole.client.Finder.VFinder;
import org.ow2.orchestra.console.GWTConsole.client.ListInstance.VListInstance;
import org.ow2.orchestra.console.GWTConsole.client.ListProcess.VListProcess;

/**
 * tabLayoutPanel view Interface
 *
 */
public interface VTabLayoutPanelIF{
	/**
	 * return the listProcess of the tab
	 * @return the listProcess of the tab
	 */
	public VListProcess getVListProcess();

	/**
	 * return the deployProcess of the tab
	 * @return the deployProcess of the tab
	 */
	public VDeployProcess getVDeployProcess();

	/**
	 * return the listInstance of the tab
	 * @return the listInstance of the tab
	 */
	public VListInstance getVListInstance();

	/**
	 * return the tablayoutpanel
	 * @return the tablayoutpanel
	 */
	public TabLayoutPanel getTabLayoutPanel();

	/**
	 * return the layoutpanel
	 * @return the layoutpanel
	 */
	public LayoutPanel getLayoutPanel();
	
	/**
	 * return the Finder of the tab
	 * @return the Finder of the tab
	 */
	public VFinder getVFinder();
}
