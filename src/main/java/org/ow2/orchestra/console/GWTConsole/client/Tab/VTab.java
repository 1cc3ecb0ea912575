package org.ow2.orchestra.console.GWTConsole.client.Tab;

import com.google.gwt.core.client.GWT;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiTemplate;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;

import org.ow2.orchestra.console.GWTConsole.client.Resources.ImageResources;

/**
 * The View of a tab's header: the name of the tab and its close image. It carries the id and the
 * type of the element displayed on the tab.
 */
public class VTab extends Composite implements VTabIF {

	private static MyUiBinder uiBinder = GWT.create(MyUiBinder.class);

	@UiTemplate("VTab.ui.xml")
	interface MyUiBinder extends UiBinder<Widget, VTab> {}

	@UiField
	HorizontalPanel horizontalPanel;
	@UiField
	Label tabLabel;
	@UiField
	Image tabImage;

	private String elementId = null;
	private PTab.Type elementType = null;

	/**
	 * Header of a main tab, made by the VTabLayoutPanel template: it has no close image
	 */
	public VTab() {
		initWidget(uiBinder.createAndBindUi(this));
		tabImage.setResource(ImageResources.INSTANCE.close());
		tabImage.setVisible(false);
	}

	/**
	 * Header of an element's tab, closed by its image
	 * @param elementId		The Id of the element displayed on the tab
	 * @param title			The name of the tab
	 * @param elementType	The type of the element displayed on the tab
	 */
	public VTab(String elementId, String title, PTab.Type elementType) {
		this();
		this.elementId = elementId;
		this.elementType = elementType;
		setTabLabel(title);
		tabImage.setVisible(true);
	}

	@Override
	public HorizontalPanel getHorizontalPanel() {
		return horizontalPanel;
	}

	@Override
	public Label getTabLabel() {
		return tabLabel;
	}

	@Override
	public Image getTabImage() {
		return tabImage;
	}

	@Override
	public void setTabLabel(String title) {
		tabLabel.setText(title);
	}

	@Override
	public String getElementId() {
		return elementId;
	}

	@Override
	public String getElementName() {
		return tabLabel.getText();
	}

	@Override
	public PTab.Type getElementType() {
		return elementType;
	}

	/**
	 * Sets the type of the element displayed on the tab
	 * @param elementType the type of the element
	 */
	public void setElementType(PTab.Type elementType) {
		this.elementType = elementType;
	}
}
