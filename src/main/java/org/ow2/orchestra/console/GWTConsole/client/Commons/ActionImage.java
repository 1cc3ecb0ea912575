package org.ow2.orchestra.console.GWTConsole.client.Commons;

import com.google.gwt.user.client.ui.Image;

/**
 * Image of an action on a grid's row, handed to SpecialGrid.addClickHandlers
 */
public class ActionImage extends Image {
}
