package org.ow2.orchestra.console.GWTConsole.client.TabLayoutPanel;

import com.google.gwt.core.client.GWT;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiTemplate;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.LayoutPanel;
import com.google.gwt.user.client.ui.TabLayoutPanel;
import com.google.gwt.user.client.ui.Widget;

import org.ow2.orchestra.console.GWTConsole.client.DeployProcess.VDeployProcess;
import org.ow2.orchestra.console.GWTConsole.client.Finder.VFinder;
import org.ow2.orchestra.console.GWTConsole.client.ListInstance.VListInstance;
import org.ow2.orchestra.console.GWTConsole.client.ListProcess.VListProcess;

/**
 * The View of the tabLayoutPanel
 *
 */
public class VTabLayoutPanel extends Composite implements VTabLayoutPanelIF{

	/**
	 * Interface binder associated with the UiTemplate file 
	 * @link(VTabLayoutPanel.ui.xml)
	 * Responsible for the creation of the view
	 */
	private static MyUiBinder uiBinder = GWT.create(MyUiBinder.class);

	@UiTemplate("VTabLayoutPanel.ui.xml")
	interface MyUiBinder extends UiBinder<Widget, VTabLayoutPanel> {
	}
	
	/**
	 * the listProcess of the tab
	 */
	@UiField
	VListProcess vlp;
	
	/**
	 * the deployProcess of the tab
	 */
	@UiField
	VDeployProcess vdp;
	
	/**
	 * the ListInstance of the tab
	 */
	@UiField
	VListInstance vli;
	
	/**
	 * the TabLayoutPanel managing the different TabPanel
	 */
	@UiField
	TabLayoutPanel tabLayoutPanel;
	
	/**
	 * the layoutPanel 
	 */
	@UiField
	LayoutPanel layoutPanel;
	
	
	/**
	 * Bound from the template like the other fields, so the name vf must match its ui:field.
	 */
	@UiField
	VFinder vf;
	
	/**
	 * Constructor : return the elements inside the interface binder
	 */
	public VTabLayoutPanel() {
		// createAndBindUi builds the widget tree and fills every @UiField, so the getters below
		// return the template's widgets once this has run.
		initWidget(uiBinder.createAndBindUi(this));
	}
	
	/**
	 * return the View ListProcess
	 * @return the View ListProcess
	 */
	public VListProcess getVListProcess(){
		return this.vlp;
	}
	
	/**
	 * return the View of the deployProcess
	 * @return the View of the deployProcess
	 */
	public VDeployProcess getVDeployProcess(){
		return this.vdp;
	}
	
	/**
	 * return the View ListInstance
	 * @return the View ListInstance
	 */
	public VListInstance getVListInstance(){
		return this.vli;
	}

	/**
	 * return the Tablayoutpanel
	 * @return the Tablayoutpanel
	 */
	public TabLayoutPanel getTabLayoutPanel() {
		return tabLayoutPanel;
	}

	/**
	 * return the LayoutPanel
	 * @return the LayoutPanel
	 */
	public LayoutPanel getLayoutPanel() {
		return layoutPanel;
	}
	
	/**
	 * return the View of the Finder
	 * @return the View of the Finder
	 */
	public VFinder getVFinder(){
		return this.vf;
	}
}
