/*
 * Lets PPopup reach the dialog and its parts without depending on the UiBinder class VPopup.
 */
package org.ow2.orchestra.console.GWTConsole.client.Popup;

import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.Label;

/**
 * Popup's View Interface
 */
public interface VPopupIF {

	DialogBox getDialogBox();

	Label getMessageLabel();

	Label getDetailsLabel();

	Button getCloseButton();
}
