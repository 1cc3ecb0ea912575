package org.ow2.orchestra.console.GWTConsole.client.Resources;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ImageResource;

/**
 * The images of the console: the close button of a tab, plain and under the mouse
 */
public interface ImageResources extends ClientBundle {

	public static final ImageResources INSTANCE = GWT.create(ImageResources.class);

	ImageResource close();

	ImageResource closeOver();
}
