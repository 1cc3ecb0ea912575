/*
 * Popup dialog view: the class is itself the DialogBox, filled from its UiBinder template, so
 * PPopup sets the caption, the texts and the Close handler on this very widget.
 */
package org.ow2.orchestra.console.GWTConsole.client.Popup;

import com.google.gwt.core.client.GWT;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiTemplate;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;

/**
 * The View of the popup: a dialog holding the message, its details and a Close button
 */
public class VPopup extends DialogBox implements VPopupIF {

	private static MyUiBinder uiBinder = GWT.create(MyUiBinder.class);

	@UiTemplate("VPopup.ui.xml")
	interface MyUiBinder extends UiBinder<Widget, VPopup> {}

	@UiField
	Label messageLabel;
	@UiField
	Label detailsLabel;
	@UiField
	Button closeButton;

	public VPopup() {
		// A glass pane covers the page behind the dialog while it shows and blocks clicks on the
		// console.
		setGlassEnabled(true);
		// Binds the three @UiField widgets; the getters return null before this runs.
		setWidget(uiBinder.createAndBindUi(this));
	}

	@Override
	public DialogBox getDialogBox() {
		// Returning this lets PPopup's setText, center and hide act on the view itself.
		return this;
	}

	@Override
	public Label getMessageLabel() {
		return messageLabel;
	}

	@Override
	public Label getDetailsLabel() {
		return detailsLabel;
	}

	@Override
	public Button getCloseButton() {
		return closeButton;
	}
}
