/*
 * UiBinder composite for the info bar. The constructor builds the tree from VInfoBar.ui.xml and
 * fills the four label fields. The getters then return those labels, and PInfoBar uses them to set
 * text, styles and handlers.
 */
package org.ow2.orchestra.console.GWTConsole.client.InfoBar;

import com.google.gwt.core.client.GWT;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiTemplate;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;

public class VInfoBar extends Composite implements VInfoBarIF {
   
    /**
     * Static, so one generated binder is shared by all instances.
     */
    private static MyUiBinder uiBinder = GWT.create(MyUiBinder.class);

    @UiTemplate("VInfoBar.ui.xml")
    interface MyUiBinder extends UiBinder<Widget, VInfoBar> {}

    /**
     * Each label field's name must match a ui:field in the template for the binder to fill it.
     */
    @UiField
    Label infoLabel;
    @UiField
    Label orchestraLabel;
    @UiField
    Label logoutLabel;
    @UiField
    Label refreshLabel;

    public VInfoBar() {
        initWidget(uiBinder.createAndBindUi(this));                              
    }

    
    // GETTERS
    @Override
    public Label getInfoLabel() {
        return infoLabel;
    }

    @Override
    public Label getLogoutLabel() {    
        return logoutLabel;
    }
    
    @Override
    public Label getRefreshLabel() {    
        return refreshLabel;
    }


    @Override
    public Label getOrchestraLabel() {
       return orchestraLabel;        
    }
}
