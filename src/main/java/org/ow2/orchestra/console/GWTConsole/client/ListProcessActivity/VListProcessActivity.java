/*
 * A Composite view built from a UiBinder template that holds the activity grid and the process
 * details grid and exposes both to the presenter. It can also keep a reference to a presenter.
 */
package org.ow2.orchestra.console.GWTConsole.client.ListProcessActivity;

import com.google.gwt.core.client.GWT;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiTemplate;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Widget;

import org.ow2.orchestra.console.GWTConsole.client.ProcessDetails.ProcessDetailsGrid;

public class VListProcessActivity extends Composite implements
		VListProcessActivityIF {

	/**
	 * One binder is shared by every instance; GWT creates it from the interface below.
	 */
	private static MyUiBinder uiBinder = GWT.create(MyUiBinder.class);

	@UiTemplate("VListProcessActivity.ui.xml")
	interface MyUiBinder extends UiBinder<Widget, VListProcessActivity> {
	}

	/**
	 * Filled by createAndBindUi. The field names must match the template's ui:field names, or
	 * binding fails.
	 */
	@UiField ProcessActivityGrid listProcessActivityGrid;
	@UiField ProcessDetailsGrid processDetailsGrid;
	private PListProcessActivity presenter;

	public VListProcessActivity() {
		initWidget(uiBinder.createAndBindUi(this));
	}

	public ProcessActivityGrid getProcessActivityGrid() {
		return listProcessActivityGrid;
	}

	public ProcessDetailsGrid getProcessDetailsGrid() {
		return processDetailsGrid;
	}
	
	public void setPresenter(PListProcessActivity thePresenter) {
		presenter = thePresenter;
	}

	public PListProcessActivity getPresenter() {
		return presenter;
	}
}
