/*
 * Builds the Finder's info popup from its UiBinder template and hands a focus panel and six labels
 * to whoever fills it. The view sets no text itself: every label stays as the template leaves it
 * until a caller writes to it through its getter.
 */
package org.ow2.orchestra.console.GWTConsole.client.FinderPopup;

import com.google.gwt.core.client.GWT;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiTemplate;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;

/**
 * The View of the Finder's info popup: six labels in a focus panel
 */
public class VFinderPopup extends Composite implements VFinderPopupIF {

    /**
     * GWT.create generates the binder from MyUiBinder and the template named below.
     */
    private static MyUiBinder uiBinder = GWT.create(MyUiBinder.class);

    @UiTemplate("VFinderPopup.ui.xml")
    interface MyUiBinder extends UiBinder<Widget, VFinderPopup> {}

    /**
     * Each field name must match a ui:field in VFinderPopup.ui.xml. The fields are not private
     * because the generated binder assigns them.
     */
    @UiField
    FocusPanel popupFocusPanel;
    @UiField
    Label label1;
    @UiField
    Label label2;
    @UiField
    Label label3;
    @UiField
    Label label4;
    @UiField
    Label label5;
    @UiField
    Label label6;

    public VFinderPopup() {
        // The seven fields are filled here and are ready once the constructor returns.
        initWidget(uiBinder.createAndBindUi(this));
    }

    // GETTERS
    @Override
    public FocusPanel getPopupFocusPanel() {
        return popupFocusPanel;
    }

    @Override
    public Label getLabel1() {
        return label1;
    }

    @Override
    public Label getLabel2() {
        return label2;
    }

    @Override
    public Label getLabel3() {
        return label3;
    }

    @Override
    public Label getLabel4() {
        return label4;
    }

    @Override
    public Label getLabel5() {
        return label5;
    }

    @Override
    public Label getLabel6() {
        return label6;
    }
}
