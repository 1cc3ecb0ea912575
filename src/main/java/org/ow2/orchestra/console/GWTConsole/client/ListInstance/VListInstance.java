/*
 * Builds the Instances tab's content from VListInstance.ui.xml and exposes the bound InstanceGrid,
 * which the presenter fills.
 */
package org.ow2.orchestra.console.GWTConsole.client.ListInstance;

import com.google.gwt.core.client.GWT;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiTemplate;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Widget;

/**
 * UiBinder view holding the grid of the Instances tab.
 */
public class VListInstance extends Composite implements VListInstanceIF {

	private static MyUiBinder uiBinder = GWT.create(MyUiBinder.class);

	@UiTemplate("VListInstance.ui.xml")
	interface MyUiBinder extends UiBinder<Widget, VListInstance> {
	}

	/**
	 * The field name must match the ui:field in the template, because the generated binder assigns
	 * this field.
	 */
	@UiField InstanceGrid listInstanceGrid;

	public VListInstance() {
		initWidget(uiBinder.createAndBindUi(this));
	}

	public InstanceGrid getInstanceGrid() {
		return listInstanceGrid;
	}
}
