/*
 * Presenter that creates its own VFinderPopup view and keeps it only behind the VFinderPopupIF
 * interface.
 */
package org.ow2.orchestra.console.GWTConsole.client.FinderPopup;

import org.ow2.orchestra.console.GWTConsole.client.Commons.PresenterIF;

public class PFinderPopup extends PresenterIF {

    private VFinderPopupIF vFinderPopupIF = null;

    public PFinderPopup() {                        
        VFinderPopupIF view = new VFinderPopup();        
        bindingView(view);
    }

    /**
     * The cast back to VFinderPopup holds because the constructor binds only that class.
     */
    public VFinderPopup getView() {
        return (VFinderPopup) vFinderPopupIF;        
    }

    @Override
    protected void bindingView(Object view) {
        vFinderPopupIF = (VFinderPopupIF) view;
    }

    @Override
    protected void addListeners() {
        
    }

    @Override
    public void destroy() {
        
    }

    @Override
    protected void setDebugID() {
        
    }


}
