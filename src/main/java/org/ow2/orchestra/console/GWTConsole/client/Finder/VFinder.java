/*
 * UiBinder-built composite that holds the four finder grids, a focus panel and a split layout
 * panel, exposed through the VFinderIF getters. The constructor builds the widget tree from
 * VFinder.ui.xml and fills the @UiField fields, so every getter returns its widget once
 * construction has finished.
 */
package org.ow2.orchestra.console.GWTConsole.client.Finder;

import com.google.gwt.core.client.GWT;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiTemplate;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.SplitLayoutPanel;
import com.google.gwt.user.client.ui.Widget;

import org.ow2.orchestra.console.GWTConsole.client.Commons.FinderGrid;

public class VFinder extends Composite implements VFinderIF {

    /**
     * Static, so the generated binder is created once and shared by every VFinder instance.
     */
    private static MyUiBinder uiBinder = GWT.create(MyUiBinder.class);

    @UiTemplate("VFinder.ui.xml")
    interface MyUiBinder extends UiBinder<Widget, VFinder> {}

    /**
     * Package-private and annotated so the binder can assign it. The field name must match a
     * ui:field in the template.
     */
    @UiField
    FinderGrid serverGrid;
    @UiField
    FinderGrid processGrid;
    @UiField
    FinderGrid instanceGrid;
    @UiField
    FinderGrid activityGrid;
    @UiField
    FocusPanel focusPanel;
    @UiField
    SplitLayoutPanel splitLayoutPanel;

    public VFinder() {
        // Builds the tree and binds the fields in one step. initWidget must run here, before the
        // composite is added anywhere as a widget.
        initWidget(uiBinder.createAndBindUi(this));        
        
    }

    // GETTERS
    @Override
    public FinderGrid getServerGrid() {
        return serverGrid;
    }

    @Override
    public FinderGrid getProcessGrid() {
        return processGrid;
    }

    @Override
    public FinderGrid getInstanceGrid() {
        return instanceGrid;
    }

    @Override
    public FinderGrid getActivityGrid() {
        return activityGrid;
    }

    @Override
    public FocusPanel getFocusPanel() {
        return focusPanel;
    }

    @Override
    public SplitLayoutPanel getSplitLayoutPanel() {
        return splitLayoutPanel;       
    }

}
