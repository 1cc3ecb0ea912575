package org.ow2.orchestra.console.GWTConsole.client.Popup;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;

import org.ow2.orchestra.console.GWTConsole.client.Commons.PresenterIF;

/**
 * Popup's Presenter: shows a message and its details in a dialog closed by its Close button
 */
public class PPopup extends PresenterIF {

	/**
	 * Enum identifying the kind of popup, with the caption of its dialog
	 */
	public static enum PopupType {
		ErrorPopup("Error");

		private final String caption;

		PopupType(String caption) {
			this.caption = caption;
		}
	};

	private VPopupIF view = null;

	/**
	 * Creates and shows a popup
	 * @param type		the kind of popup
	 * @param message	the message shown
	 * @param details	the details of the message
	 */
	public static void launch(PopupType type, String message, String details) {
		new PPopup(type, message, details);
	}

	private PPopup(PopupType type, String message, String details) {
		bindingView(new VPopup());
		view.getDialogBox().setText(type.caption);
		view.getMessageLabel().setText(message);
		view.getDetailsLabel().setText(details);
		setDebugID();
		addListeners();
		view.getDialogBox().center();
	}

	@Override
	protected void bindingView(Object view) {
		this.view = (VPopupIF) view;
	}

	@Override
	protected void addListeners() {
		view.getCloseButton().addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				view.getDialogBox().hide();
			}
		});
	}

	@Override
	protected void setDebugID() {
		view.getDialogBox().ensureDebugId("popupId");
		view.getMessageLabel().ensureDebugId("popupMessageLabelId");
		view.getDetailsLabel().ensureDebugId("popupDetailsLabelId");
		view.getCloseButton().ensureDebugId("popupCloseButtonId");
	}

	@Override
	public void destroy() {
		// no handlers on the event bus
	}
}
