/*
 * Builds the Processes tab's view from its UiBinder template and hands its process grid to the
 * list presenter through VListProcessIF.
 */
package org.ow2.orchestra.console.GWTConsole.client.ListProcess;

import com.google.gwt.core.client.GWT;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiTemplate;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Widget;

/**
 * UiBinder view holding the grid of the Processes tab.
 */
public class VListProcess extends Composite implements VListProcessIF {

	private static MyUiBinder uiBinder = GWT.create(MyUiBinder.class);

	@UiTemplate("VListProcess.ui.xml")
	interface MyUiBinder extends UiBinder<Widget, VListProcess> {
	}

	/**
	 * Filled by createAndBindUi from the template element of the same name, so it stays null until
	 * the constructor has run that call.
	 */
	@UiField ProcessGrid listProcessGrid;

	public VListProcess() {
		initWidget(uiBinder.createAndBindUi(this));
	}

	public ProcessGrid getProcessGrid() {
		return listProcessGrid;
	}
}
