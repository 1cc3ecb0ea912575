package org.ow2.orchestra.console.GWTConsole.client.Tab;

import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.Label;

/**
 * Tab's View Interface
 *
 */
public interface VTabIF extends IsWidget {
	/**
	 * return the HorizontalPanel containing the tab
	 * @return the HorizontalPanel containing the tab
	 */
	public HorizontalPanel getHorizontalPanel();
	
	/**
	 * returns the Label displaying the name of the tab
	 * @return the Label displaying the name of the tab
	 */
	public Label getTabLabel();
	
	/**
	 * returns the Image rendering the button to remove the tab
	 * @return the Image rendering the button to remove the tab
	 */
	public Image getTabImage(); 
	
	/**
	 * change the name of the tab
	 * @param title the new name of the tab
	 */
	public void setTabLabel(String title);
	
	/**
	 * return the Id of the element displayed on the tab
	 * @return the Id of the element displayed on the tab
	 */
	public String getElementId();
	
	/**
	 * return the Name of the element displayed on the tab
	 * @return the Name of the element displayed on the tab
	 */
	public String getElementName();
	
	/**
	 * return the type of the element displayed on the tab
	 * @return the type of the element displayed on the tab
	 */
	public PTab.Type getElementType();
}
