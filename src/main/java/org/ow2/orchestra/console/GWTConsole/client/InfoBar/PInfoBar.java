/*
 * Presenter for the top info bar. It builds a VInfoBar, pins it to the top 20 pixels of the given
 * LayoutPanel and drives its labels from server calls and event-bus traffic. The constructor sets
 * the disconnected text and stores the bus, then runs initPage, setDebugID and addListeners in
 * that order. initPage chains two async calls to show the session user and start time. The bus
 * handlers switch the connection label between its two texts, and the logout label ends the
 * session and reloads the page.
 */
package org.ow2.orchestra.console.GWTConsole.client.InfoBar;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.LayoutPanel;

import java.util.Date;

import org.ow2.orchestra.console.GWTConsole.client.Commons.PresenterIF;
import org.ow2.orchestra.console.GWTConsole.client.Event.RefreshDoneEvent;
import org.ow2.orchestra.console.GWTConsole.client.Event.RefreshDoneHandler;
import org.ow2.orchestra.console.GWTConsole.client.Event.SuspendTimerEvent;
import org.ow2.orchestra.console.GWTConsole.client.Event.SuspendTimerHandler;
import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementServices;
import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementServicesAsync;

public class PInfoBar extends PresenterIF {

    /**
     * GWT.create returns the async proxy for the management service, so each call returns at once
     * and reports back through an AsyncCallback.
     */
    private final OrchestraManagementServicesAsync orchestramanagement = GWT.create(OrchestraManagementServices.class);
    
    /**
     * Empty until initPage's first callback succeeds. It is set before the nested call so that the
     * inner callback can read it.
     */
    private String userName = "";
    private String creationDate = "";
    
    private VInfoBarIF view = null;
    
    private HandlerManager eventBus = null;
        
    public PInfoBar(LayoutPanel layoutPanel, HandlerManager eventBus){
        VInfoBar vInfoBar = new VInfoBar();
        bindingView(vInfoBar);
        layoutPanel.add(vInfoBar);
        // Pins the bar to the top edge with a fixed height of 20 pixels.
        layoutPanel.setWidgetTopHeight(vInfoBar, 0, Style.Unit.PX, 20, Style.Unit.PX);    
        // The view is already bound, so the label exists. The RefreshDone handler compares against
        // this exact text, so both strings must stay identical.
        view.getOrchestraLabel().setText("Not connected to Orchestra");
        
        // Must be set before addListeners runs, because that method registers both handlers on
        // this bus.
        this.eventBus = eventBus;
        
        initPage();
        setDebugID();
        addListeners();
        
    }
    

    @Override
    protected void bindingView(Object view) {
        this.view = (VInfoBarIF) view;                
    }

    @Override
    protected void addListeners() {
        
        // Only a true flag changes the label. A false flag leaves whatever text is currently
        // shown.
        eventBus.addHandler(SuspendTimerEvent.TYPE, new SuspendTimerHandler() {            
            @Override
            public void onSuspend(SuspendTimerEvent suspendTimerEvent) {
                if(suspendTimerEvent.getSuspend()){
                    view.getOrchestraLabel().setText("Not connected to Orchestra");
                }                
            }
        });        
        eventBus.addHandler(RefreshDoneEvent.TYPE, new RefreshDoneHandler() {            
            @Override
            public void onRefreshDone(RefreshDoneEvent refreshDoneEvent) {
                // The label text serves as the connection state. It switches only while the exact
                // disconnected text is shown, so further refresh events after the first leave it
                // alone.
                if(view.getOrchestraLabel().getText().equals("Not connected to Orchestra")){
                    view.getOrchestraLabel().setText("Connected to Orchestra");
                }                                            
            }
        });
        
        // HANDLE HOVER/OUT EVENTS FOR REFRESH ICON //
        view.getRefreshLabel().addMouseOverHandler(new MouseOverHandler(){
            @Override
            public void onMouseOver(MouseOverEvent event){
                // The hover and out handlers swap between the two style names. setStyleName
                // replaces the label's whole class list each time.
                view.getRefreshLabel().setStyleName("disconnectLabelOverStyle");
            }
        });

        view.getRefreshLabel().addMouseOutHandler(new MouseOutHandler(){
            @Override
            public void onMouseOut(MouseOutEvent event){
                view.getRefreshLabel().setStyleName("disconnectLabelStyle");
            }
        });
    
        // HANDLE CLICK/HOVER/OUT EVENTS FOR LOGOUT BUTTON //
        view.getLogoutLabel().addClickHandler(new ClickHandler() {            
            @Override
            public void onClick(ClickEvent event) {
                // On success the whole page reloads, which drops all client state. On failure only
                // a message is printed, and the bar stays as it is.
                orchestramanagement.sessionLogout(new AsyncCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {                        
                        Window.Location.reload();
                    }                    
                    @Override
                    public void onFailure(Throwable caught) {                        
                        System.out.println("logout fail !!!!");
                    }
                });                
            }
        });
        
        view.getLogoutLabel().addMouseOverHandler(new MouseOverHandler(){
            @Override
            public void onMouseOver(MouseOverEvent event){
                view.getLogoutLabel().setStyleName("disconnectLabelOverStyle");
            }
        });
        
        view.getLogoutLabel().addMouseOutHandler(new MouseOutHandler(){
            @Override
            public void onMouseOut(MouseOutEvent event){
                view.getLogoutLabel().setStyleName("disconnectLabelStyle");
            }
        });        
    }

    private void initPage(){                        
        // The creation date is requested only after the user name arrives. If either call fails,
        // the info label keeps its current text.
        orchestramanagement.getSessionUserName(new AsyncCallback<String>() {
            @Override
            public void onFailure(Throwable caught) {                
            }
            @Override
            public void onSuccess(String name) {                
                userName = name;
                orchestramanagement.getSessionCreationDate(new AsyncCallback<Long>() {                    
                    @Override
                    public void onFailure(Throwable caught) {                        
                    }                    
                    @Override
                    public void onSuccess(Long timestamp) {                                                
                        // Treats the server's Long as milliseconds since the epoch, which is what
                        // java.util.Date expects.
                        Date date = new Date(timestamp);
                        
                        // The pattern gives the day, the month, a four-digit year, the literal
                        // word at, and then the 24-hour time.
                        DateTimeFormat processDateFormat = DateTimeFormat.getFormat("dd/MM/yyyy 'at' HH:mm:ss");  
                        creationDate = processDateFormat.format(date);
                        view.getInfoLabel().setText(userName + " connected since " + creationDate);                     
                    }
                });
            }
        });        
    }
    
    @Override
    protected void setDebugID() {
        // Gives the info and logout labels fixed debug ids so they can be found in the page.
        view.getInfoLabel().ensureDebugId("infoLabelId");
        view.getLogoutLabel().ensureDebugId("logoutButtonId");                
    }


    @Override
    public void destroy() {
        
        
    }


    /**
     * Returns the interface rather than the concrete VInfoBar, so callers see only the four
     * labels.
     */
    public VInfoBarIF getView() {
        return view;
    }
    

}
