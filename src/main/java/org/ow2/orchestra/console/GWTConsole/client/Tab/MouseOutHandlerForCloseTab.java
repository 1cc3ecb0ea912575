package org.ow2.orchestra.console.GWTConsole.client.Tab;

import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.Image;

import org.ow2.orchestra.console.GWTConsole.client.Resources.ImageResources;

/**
 * Handler class used for the close TabButton when the cursor goes out of the tab's icon
 *
 */
public class MouseOutHandlerForCloseTab implements MouseOutHandler {

	private Image image;
	
	private HandlerRegistration handlerRegistration;
	
	/**
	 * The image is the tab's close button; onMouseOut puts back the plain close icon that PTab
	 * swaps out on mouse-over.
	 */
	public MouseOutHandlerForCloseTab(Image image){
		this.image = image;
	}
	
	/**
	 * Restores the default image of the tab button, then removes this handler: the next mouse-over
	 * attaches a new one
	 */
	@Override
	public void onMouseOut(MouseOutEvent event) {
		this.image.setResource(ImageResources.INSTANCE.close());
		this.handlerRegistration.removeHandler();
	}
	
	/**
	 * PTab passes in the registration returned when this handler was attached to the same image.
	 */
	protected void setHandlerRegistration(HandlerRegistration handler){
		this.handlerRegistration = handler;
	}
}
