package org.ow2.orchestra.console.GWTConsole.client.TabLayoutPanel;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.logical.shared.CloseEvent;
import com.google.gwt.event.logical.shared.CloseHandler;
import com.google.gwt.event.logical.shared.SelectionEvent;
import com.google.gwt.event.logical.shared.SelectionHandler;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;

import org.ow2.orchestra.console.GWTConsole.client.Commons.PresenterIF;
import org.ow2.orchestra.console.GWTConsole.client.DeployProcess.PDeployProcess;
import org.ow2.orchestra.console.GWTConsole.client.Event.SuspendTimerEvent;
import org.ow2.orchestra.console.GWTConsole.client.Event.SuspendTimerHandler;
import org.ow2.orchestra.console.GWTConsole.client.Event.ViewRefreshEvent;
import org.ow2.orchestra.console.GWTConsole.client.Finder.PFinder;
import org.ow2.orchestra.console.GWTConsole.client.InfoBar.PInfoBar;
import org.ow2.orchestra.console.GWTConsole.client.ListInstance.PListInstance;
import org.ow2.orchestra.console.GWTConsole.client.ListProcess.PListProcess;
import org.ow2.orchestra.console.GWTConsole.client.Tab.PTab;
import org.ow2.orchestra.console.GWTConsole.client.Tab.VTab;

/**
 * TabLayoutPanel's Presenter
 *
 */
public class PTabLayoutPanel {
	/**
	 * the table layout panel's view
	 */
	private VTabLayoutPanelIF view = null;
	/**
	 * the Handler used to exchange events between the differents windows
	 */
	private HandlerManager eventBus = null;
	/**
	 * The time for the refresh
	 */
	private final int refreshInterval = 5000;
	/**
	 * The TimerObject used to refresh the page
	 */
	private Timer refreshTimer = null;
	/**
	 * Boolean used to know if the refresh timer works
	 */
	protected boolean refreshTimerWorks;
	/**
	 * The list where all the presenters are saved
	 */
	protected ArrayList<PresenterId> presenterList = null;
	
	/**
	 * Inner class to save the presenter
	 *
	 */
	private class PresenterId{
		/**
		 * Id of the displayed element on the tab
		 */
		private final String elementId;
		/**
		 * The Type (LIST_PROCESS_ACTIVITY, LIST_INSTANCE, LIST_INSTANCE_ACTIVITY) of the displayed element on the tab
		 */
		private final PTab.Type elementType;
		/**
		 * the presenter's Element
		 */
		private final PresenterIF presenter;
		
		/**
		 * Constructs the object and fill its parameters
		 * @param id		The Id of the element
		 * @param type		The Type of the element
		 * @param presenter	The PresenterIF of the element
		 */
		public PresenterId(String id, PTab.Type type, PresenterIF presenter){
			this.elementId = id;
			this.elementType = type;
			this.presenter = presenter;
		}
		
		public String getElementId() {
			return elementId;
		}
		
		public PTab.Type getElementType() {
			return elementType;
		}
		
		public PresenterIF getPresenter() {
			return presenter;
		}
		
	}
	
	/**
	 * Constructor : Create and get the tabLayoutPanel
	 * @param eventBus The Handler used to exchange events
	 */
	public PTabLayoutPanel(HandlerManager eventBus){
		this.eventBus = eventBus;
		VTabLayoutPanel vtlp = new VTabLayoutPanel();
		// The view is bound first because PInfoBar and createPresenters read it through getView
		// and this.view.
		this.bindingView(vtlp);
		PInfoBar pib = new PInfoBar(this.getView().getLayoutPanel(), eventBus);
		createPresenters();
		// addTimer creates refreshTimer, which the close and suspend handlers registered after it
		// dereference.
		addTimer();
		addCloseWindowListener();
		addListener(pib);
		addSuspendTimerHandlerToBus();
	}
	
	/**
	 * adds the handler to SuspendTimerEvent {@link SuspendTimerEvent}
	 */
	private void addSuspendTimerHandlerToBus(){
		//Handler to suspend or restart the refresh timer
		this.eventBus.addHandler(SuspendTimerEvent.TYPE, new SuspendTimerHandler(){

			/**
			 * If the event's suspend attribute is true, the refreshTimer is cancelled and refreshTimerWorks is set on
			 * false.
			 * Otherwise, if the "refresh" parameter of the page is "true", the refreshTimer is relaunched and refreshTimerWorks
			 * set on true.
			 * @param event information about timerHandler {@link SuspendTimerEvent}
			 */
			@Override
			public void onSuspend(SuspendTimerEvent event) {
				// Suspending cancels the timer and clears refreshTimerWorks, which also gates
				// refreshes on tab selection.
				if(event.getSuspend()){
					refreshTimer.cancel();
					refreshTimerWorks = false;
				}
				else{
					String res = Window.Location.getParameter("refresh");
			        // Resuming needs the parameter to be exactly "true". Unlike addTimer, an
			        // absent parameter does not restart the timer here.
			        if(res != null && res.equals("true")){
			        	refreshTimer.scheduleRepeating(refreshInterval);
			        	refreshTimerWorks = true;
			        }
				}
			}
			
		});
	}
	
	/**
	 * used to cancel the refreshTimer when the window closes.<br>
	 * Only for IE
	 */
	private void addCloseWindowListener(){
		// getUserAgent lower-cases the string, so this matches "MSIE" in any case.
		if(getUserAgent().contains("msie")){
			Window.addCloseHandler(new CloseHandler<Window>(){

				@Override
				public void onClose(CloseEvent<Window> event) {
					refreshTimer.cancel();
				}
			});
		}
	}
	
	/**
	 * Creates and launch the refreshTimer.<br>
	 * 
	 * <ul>refreshTimer 
	 * <li><b>refreshTimer</b> <br>When refreshTimer run, its just cause the
	 * firing of a {@link ViewRefreshEvent} with true.</li></ul>
	 * 
	 * This method start the timer only if the parameter "refresh" is true. Also, it start the Timer if the 
	 * "refresh" parameter does not exist
	 */
	private void addTimer(){
		//The Time used to do a tic tac to refresh the page
		this.refreshTimer = new Timer(){
			// Every 5000 ms the tab selected at that moment is refreshed, identified by the
			// element id and type on its VTab header. The timer and the Refresh label send true, a
			// selection change sends false.
			@Override
			public void run(){
				//Fires a refresh of the selected tab
				eventBus.fireEvent(new ViewRefreshEvent(((VTab)view.getTabLayoutPanel().getTabWidget(view.getTabLayoutPanel().getSelectedIndex())).getElementId(),((VTab)view.getTabLayoutPanel().getTabWidget(view.getTabLayoutPanel().getSelectedIndex())).getElementType(), true));
			}
		};
		String res = Window.Location.getParameter("refresh");
		// Refresh is on when the parameter is absent or exactly "true", compared case-sensitively.
		// "false", "TRUE" or any other value leaves the timer unscheduled and refreshTimerWorks
		// false.
		if((res != null && res.equals("true")) || res == null){
			System.out.println("refresh active");
	        this.refreshTimer.scheduleRepeating(refreshInterval);
	        this.refreshTimerWorks = true;
		}
		else
			System.out.println("refresh inactive");
	}
	
	/**
	 * Adds listener to {@link VTabLayoutPanelIF}
	 * @param pib the PresenterInfoBar
	 */
	private void addListener(PInfoBar pib ){
		//Creates the selection handler of the tab, so when the selected tab changes,
		//a ViewRefreshEvent is fired for it
		this.view.getTabLayoutPanel().addSelectionHandler(new SelectionHandler<Integer>(){
			
			@Override
			public void onSelection(SelectionEvent<Integer> event) {
				String res = Window.Location.getParameter("refresh");
				// A selection change refreshes the new tab while the timer runs, or always when
				// refresh is exactly "false". With the timer suspended and any other parameter
				// value, nothing is fired.
				if(refreshTimerWorks || (res != null && res.equals("false"))){
					eventBus.fireEvent(new ViewRefreshEvent(((VTab)view.getTabLayoutPanel().getTabWidget(view.getTabLayoutPanel().getSelectedIndex())).getElementId(),((VTab)view.getTabLayoutPanel().getTabWidget(view.getTabLayoutPanel().getSelectedIndex())).getElementType(), false));
				}
				
			}
			
		});
		
		//Handler that adds the possibility to fire a ViewRefreshEvent with a boolean to true,
		//when the cursor is on the label "Refresh" and then click on it.
		pib.getView().getRefreshLabel().addClickHandler(new ClickHandler(){

			@Override
			public void onClick(ClickEvent event) {
				// SuspendTimerEvent(false) goes first so the bus handler can restart the timer
				// when the parameter allows it. The refresh with true is fired either way.
				eventBus.fireEvent(new SuspendTimerEvent(false));
				VTab vtab = (VTab)view.getTabLayoutPanel().getTabWidget(view.getTabLayoutPanel().getSelectedIndex());
				eventBus.fireEvent(new ViewRefreshEvent(vtab.getElementId(), vtab.getElementType() , true));
			}
		});
	}
	
	/**
	 * Affects the given VTabLayoutPanelIF to the view
	 * @param vtlp the VTabLayoutPanelIF to apply to the presenter
	 */
	private void bindingView(VTabLayoutPanelIF vtlp) {
		this.view = vtlp;
	}
	
	/**
	 * Creates the main Tabs like listProcess, listInstance , finder, deployer
	 */	
	private void createPresenters() {
		PListProcess plp = new PListProcess(this.view.getVListProcess(), this, this.eventBus);
		new PListInstance(this.view.getVListInstance(), this, this.eventBus);
		new PDeployProcess(this.view.getVDeployProcess(), plp, this.eventBus);
		new PFinder(this, this.view.getVFinder(), this.eventBus);
		addTabID();
	}
	
	/**
	 * Add the DebugID for the mainTab's label : 0,1,2
	 */
	private void addTabID(){
		// Only the first three headers get fixed ids, and they must already exist when
		// createPresenters runs.
		this.view.getTabLayoutPanel().getTabWidget(0).ensureDebugId("tabLayoutPanelID-0");
		this.view.getTabLayoutPanel().getTabWidget(1).ensureDebugId("tabLayoutPanelID-1");
		this.view.getTabLayoutPanel().getTabWidget(2).ensureDebugId("tabLayoutPanelID-2");
	}
	
	/**
	 * Add a TabObject in the TabLayoutPanel
	 * @param elementId		The Id of the element displayed inside the tab
	 * @param elementName	The Name of the element displayed inside the tab
	 * @param elementType	The Type of the element displayed inside the tab
	 * @param widget 		The widget displayed inside the tab 
	 * @param presenter		The presenter of the widget
	 */
	public void addTab(String elementId,String elementName, PTab.Type elementType, Widget widget, PresenterIF presenter){
		// tabAlreadyExists returns -1 or an index of at least 2. An existing tab for the same id
		// and type is therefore only selected, never created twice.
		int res = this.tabAlreadyExists(elementId, elementType);
		if(res == -1){
			//Instance of the Tab object containing a view and a presenter
			PTab pres = new PTab(elementName,elementId,elementType,widget, presenter, this.view.getTabLayoutPanel());
			this.addPresenter(elementId, elementType, pres);
			// The new tab was appended last, so its index is the widget count minus one.
			this.view.getTabLayoutPanel().selectTab(this.view.getTabLayoutPanel().getWidgetCount() - 1);
		}
		else if(res >= 2){
			this.view.getTabLayoutPanel().selectTab(res);
		}
	}
	
	/**
	 * Check if already a tab correspond to the given processID
	 * @param processID the element processID to find in the tabs
	 * @param type  The Type of the element displayed inside the tab
	 * @return the index of the already existing tab , -1 if it don't exist
	 */
	public int tabAlreadyExists(String processID, PTab.Type type){
		// The search starts at index 2 and skips the first two tabs. The first tab matching both
		// id and type wins.
		int i = 2;
		int indexTab = -1;
		//Search if the processId of the selected item corresponds to an already existing tab (with the label of the tab)
		while(i < this.view.getTabLayoutPanel().getWidgetCount() && indexTab == -1){
			VTab tmp = (VTab)this.view.getTabLayoutPanel().getTabWidget(i);
			if(processID.equals(tmp.getElementId()) && type == tmp.getElementType())
				indexTab = i;
			i++;
		}
		return indexTab;
	}
	
	/**
	 * Remove a TabObject in the TabLayoutPanel
	 * @param elementId		The Id of the element displayed inside the tab
	 * @param elementType	The Type of the element displayed inside the tab
	 */
	public void removeTab(String elementId, PTab.Type elementType){
		int indexTab = this.tabAlreadyExists(elementId,elementType);
		if(indexTab != -1){
			// Order: the stored PTab destroys its content presenter, the entry leaves
			// presenterList, then the tab is removed at the index found above.
			PresenterIF pres = this.findPresenter(elementId,elementType);
			pres.destroy();
			this.removePresenter(elementId, elementType);
			this.view.getTabLayoutPanel().remove(indexTab);
		}
	}
	
	/**
	 * @return the UserAgent
	 */
	private static native String getUserAgent() /*-{
        return navigator.userAgent.toLowerCase();
    }-*/;
	
	/**
	 * return the PTablayoutPanelIF's view
	 * @return the PTablayoutPanelIF's view
	 */
	public VTabLayoutPanelIF getView(){
		return this.view;
	}
	
	/**
	 * return the height of the selected tab
	 * @return the height of the selected tab
	 */
	public int getHeightContent(){
		// Example: selected content 400 px high gives 400 + 150 + 24 = 574.
		return this.view.getTabLayoutPanel().getWidget(this.view.getTabLayoutPanel().getSelectedIndex()).getOffsetHeight()+150+24;
	}
	
	/**
	 * Add a presenter of an elemen displayed on the tab in the presenter's list
	 * @param elementId
	 * @param elementType
	 * @param presenter
	 */
	public void addPresenter(String elementId, PTab.Type elementType, PresenterIF presenter){
		PresenterId presId = new PresenterId(elementId, elementType, presenter);
		// The list is created on the first call. An entry with the same id and type as a stored
		// one is not added, so the first presenter is kept.
		if(this.presenterList == null)
			this.presenterList = new ArrayList<PresenterId>();
		if(this.recherchePresenter(elementId, elementType) == -1)
			this.presenterList.add(presId);
		System.out.println("Nb = "+this.presenterList.size());
	}
	
	/**
	 * Find the presenter of the element referenced in the params
	 * @param elementId
	 * @param elementType
	 * @return
	 */
	public PresenterIF findPresenter(String elementId, PTab.Type elementType){
		// Returns null when no entry matches both id and type.
		for(int i = 0;i<this.presenterList.size();i++){
			PresenterId tmp = this.presenterList.get(i);
			if(tmp.getElementId().equals(elementId) && tmp.getElementType().equals(elementType))
				return tmp.getPresenter();
		}
		return null;
	}
	
	/**
	 * Remove from the presenter's list the presenter of an element displayed in the tab 
	 * @param elementId
	 * @param elementType
	 */
	public void removePresenter(String elementId, PTab.Type elementType){
		// The pair must already be in the list; removeTab calls this only after tabAlreadyExists
		// has found the tab.
		int i = this.recherchePresenter(elementId, elementType);
		this.presenterList.remove(i);
	}
	
	/**
	 * Search the position of the presenter with the params in the presenters recorded in the list.
	 * @param elementId
	 * @param elementType
	 * @return
	 */
	private int recherchePresenter(String elementId, PTab.Type elementType){
		// Returns the index of the first entry matching both id and type, or -1 when none does.
		// Enum equals is identity, so types compare as with ==.
		int i = 0;
		boolean trouve = false;
		while(i<this.presenterList.size() && !trouve){
			PresenterId tmp = this.presenterList.get(i);
			if(tmp.getElementId().equals(elementId) && tmp.getElementType().equals(elementType)){
				trouve = true;
			}
			else
				i++;
		}
		if(trouve)
			return i;
		else
			return -1;
	}
}
