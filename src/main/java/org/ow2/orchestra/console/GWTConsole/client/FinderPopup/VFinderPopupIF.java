/*
 * Getters for the finder popup's focus panel and six labels, which PFinderPopup binds to.
 */
package org.ow2.orchestra.console.GWTConsole.client.FinderPopup;

import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.Label;

public interface VFinderPopupIF {

    FocusPanel getPopupFocusPanel();

    Label getLabel1();

    Label getLabel2();

    Label getLabel3();

    Label getLabel4();

    Label getLabel5();
    
    Label getLabel6();
    
}
