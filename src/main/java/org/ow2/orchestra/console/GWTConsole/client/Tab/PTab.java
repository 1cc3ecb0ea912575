package org.ow2.orchestra.console.GWTConsole.client.Tab;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.user.client.ui.TabLayoutPanel;
import com.google.gwt.user.client.ui.Widget;

import org.ow2.orchestra.console.GWTConsole.client.Commons.PresenterIF;
import org.ow2.orchestra.console.GWTConsole.client.Resources.ImageResources;

/**
 * Tab's Presenter
 *
 */
public class PTab extends PresenterIF{
	/**
	 * The view applied to the MVP
	 */
	protected VTabIF view;
	
	/**
	 * The tabLayoutPanel on which the tab is added
	 */
	private TabLayoutPanel tabLayoutPanel = null;
	
	/**
	 * The content added on the tab (ListProcess,ListInstance,ListAIS)
	 */
	private Widget widget = null;
	
	/**
	 * The Presenter of the content added on the tab (ListProcess,ListInstance,ListAIS)
	 */
	private PresenterIF presenterFils = null;
	
	/**
	 * Enum identifying the type of content in the tab
	 *
	 */
	public static enum Type{
		/**
		 * A tab is identified by its element id together with this type; every type except FINDER
		 * gets its own debug id suffix in setDebugID.
		 */
		LIST_PROCESS_ACTIVITY, LIST_INSTANCE, LIST_INSTANCE_ACTIVITY, FINDER
	};
	
	/**
	 * Creates the View of the tab and add it in the tabLayoutPanel
	 * @param title		The Text of the tab
	 * @param elementId		The Id of the element condified by the tab
	 * @param elementType	The type of the element in the tab
	 * @param widget	The content on the tab (ListProcess,ListInstance,ListAIS)
	 * @param presenter	The PresenterIF of the content on the tab
	 * @param tabLayoutPanel	The tabLayoutPanel
	 */
	public PTab(String title, String elementId, Type elementType, Widget widget, PresenterIF presenter, TabLayoutPanel tabLayoutPanel){
		this.tabLayoutPanel = tabLayoutPanel;
		this.widget = widget;
		this.presenterFils = presenter;
		VTabIF vtab = new VTab(elementId,title, elementType);
		// The view must be bound first, because setTabLabel and setDebugID read it through
		// this.view.
		this.bindingView(vtab);
		
		this.view.setTabLabel(title);
		// The widget has to be in the panel before setDebugID, which finds the tab header through
		// the widget's index.
		this.tabLayoutPanel.add(this.widget, vtab);
		setDebugID();
		this.addListeners();
	}
	
	/**
	 * set the DebugID of the tab
	 */
	@Override
	protected void setDebugID() {
		// Example: LIST_INSTANCE with element id 42 gives tabLayoutPanelID-UUID-42-PE. FINDER tabs
		// get no debug id.
		if(view.getElementType() == PTab.Type.LIST_INSTANCE)
		this.tabLayoutPanel.getTabWidget(this.tabLayoutPanel.getWidgetIndex(this.getWidget())).ensureDebugId("tabLayoutPanelID-UUID-"+view.getElementId()+"-PE");
		else if(view.getElementType() == PTab.Type.LIST_PROCESS_ACTIVITY)
			this.tabLayoutPanel.getTabWidget(this.tabLayoutPanel.getWidgetIndex(this.getWidget())).ensureDebugId("tabLayoutPanelID-UUID-"+view.getElementId()+"-PA");
		else if(view.getElementType() == PTab.Type.LIST_INSTANCE_ACTIVITY)
			this.tabLayoutPanel.getTabWidget(this.tabLayoutPanel.getWidgetIndex(this.getWidget())).ensureDebugId("tabLayoutPanelID-UUID-"+view.getElementId()+"-IA");

	}
	
	/**
	 * View is an instance of VTabIF
	 */
	@Override
	protected void bindingView(Object view) {
		this.view = (VTabIF)view;
	}

	/**
	 * Add Hnadler to the tabImage
	 */
	@Override
	protected void addListeners() {
		//Handler Click for the button inside the tab
		this.view.getTabImage().addClickHandler(new ClickHandler(){

			@Override
			public void onClick(ClickEvent event) {
				// The content presenter is destroyed before its widget leaves the panel.
				destroy();
				tabLayoutPanel.remove(widget);
			}
			
		});
		//Handler MouseOver for the button inside the tab
		this.view.getTabImage().addMouseOverHandler(new MouseOverHandler(){

			@Override
			public void onMouseOver(MouseOverEvent event) {
				// Mouse-over swaps in the highlighted close icon. The MouseOutHandlerForCloseTab
				// attached here puts the plain icon back and removes itself.
				view.getTabImage().setResource(ImageResources.INSTANCE.closeOver());
				view.getTabImage().addStyleName("closeOverStyle");
				//Handler Out for the button inside the tab
				MouseOutHandlerForCloseTab mouseOutHandler = new MouseOutHandlerForCloseTab(view.getTabImage());
				mouseOutHandler.setHandlerRegistration(view.getTabImage().addMouseOutHandler(mouseOutHandler));
			}
			
		});
	}

	/**
	 * return the widget displayed on the tabPanel
	 * @return the widget dispayed on the tabPanel
	 */
	public Widget getWidget() {
		return widget;
	}
	
	/**
	 * return the VTabIF's view
	 * @return the VTabIF's view
	 */
	public VTabIF getView(){
		return this.view;
	}

	/**
	 * Destroy the Tab and its content
	 */
	@Override
	public void destroy() {
		// Only the content presenter is destroyed. Removing the tab from the panel is left to the
		// caller.
		this.presenterFils.destroy();
	}
}
