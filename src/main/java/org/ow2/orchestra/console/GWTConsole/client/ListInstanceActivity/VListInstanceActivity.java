/*
 * Composite widget that holds the instance details grid and the activity grid. UiBinder creates
 * both grids from the VListInstanceActivity.ui.xml template when the constructor runs, and the
 * view hands them to the presenter through VListInstanceActivityIF.
 */
package org.ow2.orchestra.console.GWTConsole.client.ListInstanceActivity;

import com.google.gwt.core.client.GWT;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiTemplate;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Widget;

import org.ow2.orchestra.console.GWTConsole.client.InstanceDetails.InstanceDetailsGrid;

public class VListInstanceActivity extends Composite implements VListInstanceActivityIF {

    private static MyUiBinder uiBinder = GWT.create(MyUiBinder.class);

    @UiField
    InstanceDetailsGrid instanceDetailsGrid;
	@UiField
    InstanceActivityGrid listInstanceActivityGrid;

	private PListInstanceActivity presenter;

	public VListInstanceActivity ()
	{
	    // init our composite
	    initWidget(uiBinder.createAndBindUi(this));
	}

	@Override
    public InstanceActivityGrid getInstanceActivityGrid ()
	{
		return listInstanceActivityGrid;
	}

	@Override
    public InstanceDetailsGrid getInstanceDetailsGrid() {
        return instanceDetailsGrid;
    }
	
    public void setPresenter (PListInstanceActivity presenter)
    {
		this.presenter = presenter;
    }

    public PListInstanceActivity getPresenter ()
    {
	    return presenter;
    }
    
    @UiTemplate ("VListInstanceActivity.ui.xml")
    interface MyUiBinder extends UiBinder<Widget, VListInstanceActivity> {
    }

}
