/*
 * Getters for the info bar's four labels, which PInfoBar uses through its view.
 */
package org.ow2.orchestra.console.GWTConsole.client.InfoBar;

import com.google.gwt.user.client.ui.Label;

public interface VInfoBarIF {

    Label getInfoLabel();    
    Label getOrchestraLabel();    
    Label getLogoutLabel();
    Label getRefreshLabel();
    
}
