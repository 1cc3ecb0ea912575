/*
 * Drives a four-column finder for the bound view. The columns are the single server entry, its
 * processes, the selected process's instances and the selected instance's activities, and each is
 * a FinderGrid. Selecting a row by click or by arrow keys clears the columns to its right and asks
 * the remote management service for the next column; that callback fills the grid and may cascade
 * one column further. The shared selectedColumn tells the keys which column they act on, and tells
 * late callbacks whether they still apply. Space shows a detail popup, Enter or a second click
 * opens an activity list, and a FINDER refresh event rebuilds everything from the server column.
 */
package org.ow2.orchestra.console.GWTConsole.client.Finder;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.FocusEvent;
import com.google.gwt.event.dom.client.FocusHandler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyDownHandler;
import com.google.gwt.event.logical.shared.CloseEvent;
import com.google.gwt.event.logical.shared.CloseHandler;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PopupPanel;

import java.util.Date;

import org.ow2.orchestra.console.GWTConsole.client.Commons.FinderGrid;
import org.ow2.orchestra.console.GWTConsole.client.Commons.IdLabel;
import org.ow2.orchestra.console.GWTConsole.client.Commons.PresenterIF;
import org.ow2.orchestra.console.GWTConsole.client.Event.SuspendTimerEvent;
import org.ow2.orchestra.console.GWTConsole.client.Event.ViewRefreshEvent;
import org.ow2.orchestra.console.GWTConsole.client.Event.ViewRefreshHandler;
import org.ow2.orchestra.console.GWTConsole.client.FinderPopup.PFinderPopup;
import org.ow2.orchestra.console.GWTConsole.client.FinderPopup.VFinderPopup;
import org.ow2.orchestra.console.GWTConsole.client.ListInstance.MInstance;
import org.ow2.orchestra.console.GWTConsole.client.ListInstanceActivity.MInstanceActivity;
import org.ow2.orchestra.console.GWTConsole.client.ListInstanceActivity.PListInstanceActivity;
import org.ow2.orchestra.console.GWTConsole.client.ListProcess.MProcess;
import org.ow2.orchestra.console.GWTConsole.client.ListProcessActivity.PListProcessActivity;
import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementException;
import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementServices;
import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementServicesAsync;
import org.ow2.orchestra.console.GWTConsole.client.Popup.PPopup;
import org.ow2.orchestra.console.GWTConsole.client.Tab.PTab;
import org.ow2.orchestra.console.GWTConsole.client.TabLayoutPanel.PTabLayoutPanel;

/**
 * PFinder : Presenter associated with VFinder
 *
 */
public class PFinder extends PresenterIF {

	/**
	 * Vue interface that must be implemented
	 */
	private VFinderIF vFinderIF = null;
	
	/**
	 * Remote GWT service handler
	 */
	private final OrchestraManagementServicesAsync orchestramanagement = 
	      GWT.create(OrchestraManagementServices.class);
	
	/**
	 * Global Event Bus
	 */
	private HandlerManager eventBus = null;
	
	/**
	 * Mapping number/column
	 */
	private final static int SERVER_GRID = 0;
	/**
	 * Column indices in left-to-right order; they must stay consecutive because the key and click
	 * handlers reach a neighbouring column by adding or subtracting one from selectedColumn.
	 */
	private final static int PROCESS_GRID = 1;
	private final static int INSTANCE_GRID = 2;
	private final static int ACTIVITY_GRID = 3;
	/**
	 * Number of columns; getGrid returns null for this value, which tells the key handlers that
	 * the activity column has nothing to its right, and the click handler's reset loop stops
	 * before it.
	 */
	private final static int GRID_NUMBERS = 4;
	
	/**
	 * Selected column
	 */
	private int selectedColumn = -1;
	
	/**
	 * Popup
	 */
	private PopupPanel popup = null;
	
	/**
	 * Reference on the main Panel
	 */
	private PTabLayoutPanel pTabLayoutPanel = null;
	

	/**
	 * Constructor
	 * @param view : Vue assiocied
	 * @param eventBus : Reference on the global EventBus
	 */
	public PFinder(PTabLayoutPanel pTabLayoutPanel, VFinderIF view, HandlerManager eventBus) {
		this.pTabLayoutPanel = pTabLayoutPanel;
		// The view has to be bound before anything calls getGrid, and the bus stored before a
		// handler is registered on it; the key handler is added last, after the server column has
		// set selectedColumn to 0.
		this.bindingView(view);
		this.eventBus = eventBus;
		addViewRefreshHandlerToBus();
		// Fills the server column at once, while the process column only arrives later through an
		// asynchronous callback.
		refreshCurrentList();
		
		addListeners();
	}
	
	/**
	 * Add an Handler to the eventBus to listen to ViewRefresh events. Triggers the refresh in the correct case
	 */
	private void addViewRefreshHandlerToBus() {
		// Registered once per presenter; the handler ignores refresh events of other element
		// types, rebuilds from the server column, and gives keyboard focus back to the finder's
		// panel when the event's focus flag is false.
		eventBus.addHandler(ViewRefreshEvent.TYPE, 
				new ViewRefreshHandler() {
					public void onRefresh(ViewRefreshEvent viewRefreshEvent) {
						// We have an event from a presenter. Keep only the Finder type
						if(viewRefreshEvent.getElementType() == PTab.Type.FINDER){
							refreshCurrentList();
							if(viewRefreshEvent.getFocus() == false)
								vFinderIF.getFocusPanel().setFocus(true);
						}
					}
				}
		);
	}

	/**
	 * Refresh the current list
	 */
	protected void refreshCurrentList() {
		// Calling the top of the "tree"
		fillServerGrid();
	}

	/**
	 * Add listeners on the focus panel (on Server, Process, Instance, Activity)
	 */	
	private void addFocusPanelHandlers(){
		//Handle key type shortcut. Key down, because browsers send no key press for the arrow keys.
		vFinderIF.getFocusPanel().addKeyDownHandler(new KeyDownHandler() {
			public void onKeyDown(KeyDownEvent keyPressed) {
				// While a popup is shown or its detail request is pending, popup is non-null and
				// every key but space is ignored, so the selection cannot move under the popup.
				if ((popup == null)||(keyPressed.getNativeEvent().getKeyCode() == KeyCodes.KEY_SPACE)) {
					// After construction selectedColumn always lies between SERVER_GRID and
					// ACTIVITY_GRID, so this grid is never null.
					FinderGrid grid = getGrid(selectedColumn);
					switch (keyPressed.getNativeEvent().getKeyCode()) {
					case KeyCodes.KEY_UP:
						// Moves the highlight one row up and reloads the column to its right from
						// the id of the new row; for example, moving from process row 2 to row 1
						// loads the instances of the process in row 1. From the activity column
						// there is no next grid, and nothing is loaded.
						if (grid.getSelectedRow() > 0) {
							FinderGrid nextGrid = getGrid(selectedColumn + 1);
							if (nextGrid != null)
								nextGrid.clear();
							grid.getCellFormatter().removeStyleName(grid.getSelectedRow(), 0, "focusedRowStyle");
							grid.setSelectedRow(grid.getSelectedRow() - 1);
							grid.getCellFormatter().setStyleName(grid.getSelectedRow(), 0, "focusedRowStyle");
							if (selectedColumn == PROCESS_GRID)
								fillInstanceGrid(((IdLabel)grid.getWidget(grid.getSelectedRow(), 0)).getId());
							else 
								if (selectedColumn == INSTANCE_GRID)
									fillActivityGrid(((IdLabel)grid.getWidget(grid.getSelectedRow(), 0)).getId());
						}
						break;
						
					case KeyCodes.KEY_DOWN:
						// listSize is the row count of a filled column and -1 for an empty one;
						// with 3 rows DOWN moves only from row 0 or 1, and in an empty column the
						// bound -2 blocks it.
						if (grid.getSelectedRow() < (grid.getListSize() - 1)) {
							FinderGrid nextGrid = getGrid(selectedColumn + 1);
							if (nextGrid != null)
								nextGrid.clear();
							grid.getCellFormatter().removeStyleName(grid.getSelectedRow(), 0, "focusedRowStyle");
							grid.setSelectedRow(grid.getSelectedRow() + 1);
							grid.getCellFormatter().setStyleName(grid.getSelectedRow(), 0, "focusedRowStyle");
							if (selectedColumn == PROCESS_GRID)
								fillInstanceGrid(((IdLabel)grid.getWidget(grid.getSelectedRow(), 0)).getId());
							else 
								if (selectedColumn == INSTANCE_GRID)
									fillActivityGrid(((IdLabel)grid.getWidget(grid.getSelectedRow(), 0)).getId());
						}
						break;
						
					case KeyCodes.KEY_LEFT:
						// Leaving a column drops its highlight and selection, clears the column to
						// its right and marks it empty, and re-highlights the row still selected
						// on the left. Example: from the instance column, activities are cleared
						// and selectedColumn becomes PROCESS_GRID with the same process
						// highlighted.
						if (selectedColumn > SERVER_GRID) {
							grid.getCellFormatter().removeStyleName(grid.getSelectedRow(), 0, "focusedRowStyle");
							grid.setSelectedRow(-1);
							grid = getGrid(selectedColumn + 1);
							if (grid != null) {
								grid.clear();
								grid.setListSize(-1);
							} 
							grid = getGrid(--selectedColumn);
							grid.getCellFormatter().setStyleName(grid.getSelectedRow(), 0, "focusedRowStyle");
						}
						break;
						
					case KeyCodes.KEY_RIGHT:
						// Enters the next column only when it has rows; an empty column holds a
						// plain Label, not an IdLabel, so the casts below could not apply.
						// Entering selects the first row and, in the process and instance columns,
						// loads the column after it.
						if ((selectedColumn < (GRID_NUMBERS - 1))&&
								(getGrid(selectedColumn + 1).getListSize() != -1)) {
							grid = getGrid(++selectedColumn);
							grid.setSelectedRow(0);
							grid.getCellFormatter().setStyleName(0, 0, "focusedRowStyle");
							if (selectedColumn == PROCESS_GRID)
								fillInstanceGrid(((IdLabel)grid.getWidget(0, 0)).getId());
							else 
								if (selectedColumn == INSTANCE_GRID)
									fillActivityGrid(((IdLabel)grid.getWidget(0, 0)).getId());
						}
						break;
						
					case KeyCodes.KEY_ENTER:
						// Opens an activity list for the selected process, titled with its name,
						// or for the selected instance, titled with its process name and id; Enter
						// does nothing in the server and activity columns.
						if (selectedColumn == PROCESS_GRID) {
							IdLabel label = (IdLabel)grid.getWidget(grid.getSelectedRow(), 0);
							new PListProcessActivity(pTabLayoutPanel, label.getId(), label.getName(), eventBus);
						}
						if (selectedColumn == INSTANCE_GRID) {
							IdLabel label = (IdLabel)grid.getWidget(grid.getSelectedRow(), 0);
							new PListInstanceActivity(pTabLayoutPanel, label.getId(), 
									label.getName() + " " + label.getId(), eventBus);
						}
						
						break;
						
					// Space bar
					case KeyCodes.KEY_SPACE:
						// Space toggles: a second press closes the popup; otherwise a popup is
						// requested only for columns right of the server column.
						if (popup != null) {
							hidePopup();
							break;
						}
						if (selectedColumn > SERVER_GRID)
							createPopup(selectedColumn);
						break;
					}
				}
			}
		});	
	}

	/**
	 * Add click handler to an IdLabel
	 * @param label : Concerned IdLabel
	 */	
	private void addClickHandlers(final IdLabel label){
		label.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent clickEvent) {
				int column = label.getColumn();
				int row = label.getRow();
				// A click on the row already selected in the current column acts like Enter; the
				// rest of the handler still runs, so the columns to the right are reset and the
				// next one is reloaded too.
				if ((column == selectedColumn)&&
					(row == getGrid(label.getColumn()).getSelectedRow())) {
						if (column == PROCESS_GRID) {
							new PListProcessActivity(pTabLayoutPanel, label.getId(), label.getName(), eventBus);
						}
						if (column == INSTANCE_GRID) {
							new PListInstanceActivity(pTabLayoutPanel, label.getId(), 
									label.getName() + " " + label.getId(), eventBus);
						}
				}
				// Reset all the grids after this one
				FinderGrid grid = null;
				// Every column right of the clicked one is reset to no highlight, no rows, no
				// selection and listSize -1, so RIGHT cannot enter it until a callback fills it
				// again; a click in the activity column skips the loop.
				for (int i = label.getColumn() + 1; i < GRID_NUMBERS; i++) {
					grid = getGrid(i);
					if (grid.getSelectedRow() != -1)
						grid.getCellFormatter().removeStyleName(grid.getSelectedRow(),0,"focusedRowStyle");
					grid.clear();
					grid.setSelectedRow(-1);
					grid.setListSize(-1);
				}
				// Handle the current grid
				grid = getGrid(label.getColumn());
				// The clicked column may differ from the current one, so its old highlight is
				// removed before the clicked row is selected; selectedColumn then moves there, and
				// the instance and activity callbacks compare against it.
				if (grid.getSelectedRow() != -1)
					grid.getCellFormatter().removeStyleName(grid.getSelectedRow(),0,"focusedRowStyle");
				grid.setSelectedRow(label.getRow());
				grid.getCellFormatter().setStyleName(grid.getSelectedRow(),0,"focusedRowStyle");
				selectedColumn = label.getColumn();
				
				// Only the next column is loaded; a click in the activity column loads nothing.
				switch (label.getColumn()) {
					case SERVER_GRID : {
						fillProcessGrid();
						break;
					}
					case PROCESS_GRID : {
						fillInstanceGrid(label.getId());
						break;
					}
					case INSTANCE_GRID : {
						fillActivityGrid(label.getId());
						break;
					}
				}
			}
		});
	}
	
	/**
	 * Display a popup
	 * @param vFinderPopup : 
	 */
	protected void displayPopup(VFinderPopup vFinderPopup) {
		// A space pressed again before the info arrived has already hidden the popup.
		if (popup == null)
			return;
		// The popup is shown only once the detail request has answered; center() displays it, and
		// with auto-hide plus the close handler a click outside ends in hidePopup, so popup goes
		// back to null.
		popup.setWidget(vFinderPopup);
		popup.setGlassEnabled(true);
		popup.center();
		popup.setAutoHideEnabled(true);
		popup.addCloseHandler(new CloseHandler<PopupPanel>() {
			public void onClose(CloseEvent<PopupPanel> closeEvent) {
				hidePopup();
			}
		});
	}

	/**
	 * Hide a popup
	 */
	protected void hidePopup() {
		// Clears and hides the popup, then sets popup to null so the arrow keys and Enter work
		// again, and returns focus to the finder's panel so keys reach its handler.
		popup.clear();
		if (popup.isVisible()) {
			popup.hide();
		}
		popup = null;
		vFinderIF.getFocusPanel().setFocus(true);
	}

	/**
	 * Create a popup
	 */
	protected void createPopup(int whichColumn) {
		// popup is set before the request is sent, so while the answer is pending the key handler
		// listens only for space, and displayPopup can tell that space has cancelled it meanwhile.
		popup = new PopupPanel();
		final PFinderPopup pFinderPopup = new PFinderPopup();
		pFinderPopup.getView().getPopupFocusPanel().addFocusHandler(new FocusHandler() {
			public void onFocus(FocusEvent focusEvent) {
				hidePopup();
			}
		});
		// Only the three right-hand columns have a detail request; the key handler never passes
		// SERVER_GRID here.
		switch (whichColumn) {
			case PROCESS_GRID : {getProcessInfo(pFinderPopup);break;}
			case INSTANCE_GRID : {getInstanceInfo(pFinderPopup);break;}
			case ACTIVITY_GRID : {getActivityInfo(pFinderPopup);break;}
		}
	}

	/**
	 *  Get an Activity informations and display them in a PFinderPopup
	 * @param pFinderPopup : 
	 */	
	private void getActivityInfo(final PFinderPopup pFinderPopup) {
		FinderGrid grid = getGrid(ACTIVITY_GRID);
		// Uses the id of the activity row selected when space was pressed; on success the six
		// popup labels show id, name, type, state and both dates, and the popup is displayed.
		orchestramanagement.getActivity(((IdLabel)grid.getWidget(grid.getSelectedRow(), 0)).getId(), new AsyncCallback<MInstanceActivity>() {
			public void onSuccess(MInstanceActivity instanceActivity) {
				VFinderPopup vFinderPopup = pFinderPopup.getView();
				vFinderPopup.getLabel1().setText("UUID : " + instanceActivity.getInstanceActivityId());
				vFinderPopup.getLabel2().setText("Name : " + instanceActivity.getInstanceActivityName());
				vFinderPopup.getLabel4().setText("Type : " + instanceActivity.getInstanceActivityType());
				vFinderPopup.getLabel3().setText("State : " + instanceActivity.getInstanceActivityState());
				vFinderPopup.getLabel5().setText("Start Date : " + 
						dateFormatter(instanceActivity.getInstanceActivityBeginDate()));
				vFinderPopup.getLabel6().setText("Last Update Date : " + 
						dateFormatter(instanceActivity.getInstanceActivityEndDate()));
				displayPopup(vFinderPopup);
			}

			public void onFailure(Throwable caught) {
				GWT.log("PFinder - getActivityInfo: onFailure : " + 
						caught.getMessage());
				// Nothing is shown, so the keys are given back to the finder.
				popup = null;
				// An OrchestraManagementException supplies its own details to the error popup; any
				// other failure is reported as the server being unreachable, with the raw message
				// as details.
				if (caught instanceof OrchestraManagementException) {
					PPopup.launch(PPopup.PopupType.ErrorPopup, caught.getMessage(),
							((OrchestraManagementException)caught).getDetails());
				} else {
					PPopup.launch(PPopup.PopupType.ErrorPopup, 
							"Unable to access to Orchestra !", caught.getMessage());
				}
			}
			
		});
	}
	
	/**
	 * Get an Instance's informations and display them in a PFinderPopup
	 * @param pFinderPopup :
	 */	
	private void getInstanceInfo(final PFinderPopup pFinderPopup) {
		FinderGrid grid = getGrid(INSTANCE_GRID);
		// Same flow as getActivityInfo, keyed by the selected instance row; the popup lists the
		// instance and process ids, the process name, the state, and the start and last update
		// dates.
		orchestramanagement.getInstance(((IdLabel)grid.getWidget(grid.getSelectedRow(), 0)).getId(), new AsyncCallback<MInstance>() {
			public void onSuccess(MInstance instance) {
				VFinderPopup vFinderPopup = pFinderPopup.getView();
				vFinderPopup.getLabel1().setText("UUID : " + instance.getInstanceId());
				vFinderPopup.getLabel2().setText("Process UUID : " + instance.getProcessId());
				vFinderPopup.getLabel3().setText("Process Name : " + instance.getProcessName());
				vFinderPopup.getLabel4().setText("State : " + instance.getInstanceState());
				vFinderPopup.getLabel5().setText("Start Date : " + 
						dateFormatter(instance.getInstanceStartDate()));
				vFinderPopup.getLabel6().setText("Last Update Date : " + 
						dateFormatter(instance.getInstanceLastUpdateDate()));
				displayPopup(vFinderPopup);
			}

			public void onFailure(Throwable caught) {
				GWT.log("PFinder - getInstanceInfo: onFailure : " + 
						caught.getMessage());
				// Nothing is shown, so the keys are given back to the finder.
				popup = null;
				if (caught instanceof OrchestraManagementException) {
					PPopup.launch(PPopup.PopupType.ErrorPopup, caught.getMessage(),
							((OrchestraManagementException)caught).getDetails());
				} else {
					PPopup.launch(PPopup.PopupType.ErrorPopup, 
							"Unable to access to Orchestra !", caught.getMessage());
				}
			}
			
		});
	}

	/**
	 * Get an Process' informations and display them in a PFinderPopup
	 * @param pFinderPopup :
	 */	
	private void getProcessInfo(final PFinderPopup pFinderPopup) {
		FinderGrid grid = getGrid(PROCESS_GRID);
		// Same flow for the selected process row; the deployment and undeployment dates go through
		// dateFormatter, so a null date shows as N/A.
		orchestramanagement.getProcess(((IdLabel)grid.getWidget(grid.getSelectedRow(), 0)).getId(), new AsyncCallback<MProcess>() {
			public void onSuccess(MProcess process) {
				VFinderPopup vFinderPopup = pFinderPopup.getView();
				vFinderPopup.getLabel1().setText("UUID : " + process.getProcessId());
				vFinderPopup.getLabel2().setText("Name : " + process.getProcessName());
				vFinderPopup.getLabel3().setText("Namespace : " + 
						process.getProcessNamespace());
				vFinderPopup.getLabel4().setText("Deployment Date : " + 
						dateFormatter(process.getProcessDeploymentDate()));
				vFinderPopup.getLabel5().setText("Undeployment Date : " + 
						dateFormatter(process.getProcessUndeploymentDate()));
				vFinderPopup.getLabel6().setText("State : " + 
						process.getProcessState());
				displayPopup(vFinderPopup);
			}

			public void onFailure(Throwable caught) {
				GWT.log("PFinder - getProcessInfo: onFailure : " + 
						caught.getMessage());
				// Nothing is shown, so the keys are given back to the finder.
				popup = null;
				if (caught instanceof OrchestraManagementException) {
					PPopup.launch(PPopup.PopupType.ErrorPopup, caught.getMessage(),
							((OrchestraManagementException)caught).getDetails());
				} else {
					PPopup.launch(PPopup.PopupType.ErrorPopup, 
							"Unable to access to Orchestra !", caught.getMessage());
				}
			}
			
		});
	}
	
	/**
	 * Formats a date as two-digit month, day, four-digit year, the literal word at, and a 24-hour
	 * time; a null date yields "N/A" instead of failing.
	 */
	public static String dateFormatter(Date dateInDate) {
		String dateInString = null;
		
		if (dateInDate == null) {
			dateInString = "N/A";
		} else {
			DateTimeFormat processDateFormat = DateTimeFormat.getFormat("MM/dd/yyyy 'at' HH:mm:ss");
			dateInString = processDateFormat.format(dateInDate);
		}
		return dateInString;
	}	
	
	/**
	 * Fill the server grid
	 */	
	private void fillServerGrid() {
		final FinderGrid grid = getGrid(SERVER_GRID);
		
		// The server column always holds one row, with null id and name, and it is selected and
		// highlighted again on every refresh.
		grid.resize(1, 1); // 1 row, 1 col
		IdLabel label = new IdLabel("Orchestra", null, null, 0, SERVER_GRID);
		
		addClickHandlers(label);
		grid.setWidget(0, 0, label);
		grid.getCellFormatter().addStyleName(0, 0, "focusedRowStyle");
		grid.setSelectedRow(0);
		// Asynchronous: the process column is filled later by its callback, while the steps below
		// run at once.
		fillProcessGrid();
		
		// With listSize 1, DOWN in the server column has no row to move to.
		grid.setListSize(1); //Server has always something to show !
		grid.setSelectedRow(0);
		// selectedColumn is -1 only before the first fill; later refreshes keep the user's column,
		// so the callbacks cascade down to it again.
		if (selectedColumn == -1)
			selectedColumn = 0;
		setServersDebugID();
	}

	/**
	 * Fill the process grid
	 */	
	private void fillProcessGrid() {
		orchestramanagement.getProcesses(new AsyncCallback<java.util.List<MProcess>>(){
			public void onSuccess(java.util.List<MProcess> processList) {
				final FinderGrid grid = getGrid(PROCESS_GRID);
				int size = processList.size();
				
				// A non-empty list rebuilds the grid with one IdLabel per process, each recording
				// its row and column for the click handler; undeployed processes are shown in
				// italic.
				if (size > 0) {
					grid.resize(size, 1);
					for(int i = 0; i < size; i++){
						MProcess process = processList.get(i);
						IdLabel label = new IdLabel(process.getProcessName() + "(" +
								process.getProcessId() + ")",
								process.getProcessId(),
								process.getProcessName(),
								i, PROCESS_GRID);
						if (process.getProcessState().equals("undeployed"))
							label.setStyleName("italicStyle");
						addClickHandlers(label);
						grid.setWidget(i, 0, label);
					}
					// The cascade uses the row index still selected in the process column, so a
					// refresh reloads the instances of whichever process now sits at that index.
					grid.setListSize(size);
					// Launch cascading opening for the Instance list.
					if (selectedColumn >= PROCESS_GRID)
						fillInstanceGrid(((IdLabel)grid.getWidget(grid.getSelectedRow(), 0)).getId());
				} else {
					// An empty list leaves a single plain message Label with listSize -1, so the
					// keys can neither enter nor move within this column.
					grid.resize(1, 1);
					Label label = new Label("No process on Orchestra !");
					grid.setWidget(0, 0, label);
					grid.setListSize(-1);
				}
				// Debug ids are reapplied after each fill because the rows were rebuilt.
				setProcessDebugID();
			}

			public void onFailure(Throwable caught) {
				GWT.log("PFinder - fillProcessGrid: onFailure : " + 
						caught.getMessage());
				// As the other refreshed views do, a failure suspends the refresh timer.
				eventBus.fireEvent(new SuspendTimerEvent(true));
				if (caught instanceof OrchestraManagementException) {
					PPopup.launch(PPopup.PopupType.ErrorPopup, caught.getMessage(),
							((OrchestraManagementException)caught).getDetails());
				} else {
					PPopup.launch(PPopup.PopupType.ErrorPopup, 
							"Unable to access to Orchestra !", caught.getMessage());
				}
			}
			
		});
	}

	/**
	 * Fill the instance grid
	 * @param processId
	 */	
	private void fillInstanceGrid(String processId) {
		orchestramanagement.getInstances(processId, new AsyncCallback<java.util.List<MInstance>>(){
			public void onSuccess(java.util.List<MInstance> instanceList) {
				// The response is dropped if the user has meanwhile gone back to the server
				// column, whose click or LEFT key has already reset this column.
				if (selectedColumn >= PROCESS_GRID) {
					final FinderGrid grid = getGrid(INSTANCE_GRID);
					int size = instanceList.size();
					
					if (size > 0) {
						grid.resize(size, 1);
						for(int i = 0; i < size; i++) {
							MInstance instance = instanceList.get(i);
							// Each row shows the instance id with its state in brackets; the
							// label's name is the process name, used by Enter and a second click
							// as the title. Instances neither running nor suspended are set in
							// italic.
							IdLabel label = new IdLabel(instance.getInstanceId() + 
									" [" + instance.getInstanceState() + "]",
									instance.getInstanceId(),
									instance.getProcessName(),
									i, INSTANCE_GRID);
							if (!((instance.getInstanceState().equals("running"))||
									(instance.getInstanceState().equals("suspended"))))
								label.setStyleName("italicStyle");
							addClickHandlers(label);
							grid.setWidget(i, 0, label);
						}
						grid.setListSize(size);			
						// Cascading opening if we are on the second column or more.
						if (selectedColumn >= INSTANCE_GRID)
							fillActivityGrid(((IdLabel)grid.getWidget(grid.getSelectedRow(), 0)).getId());
					} else {
						grid.resize(1, 1);
						Label label = new Label("No instances for this process !");
						grid.setWidget(0, 0, label);
						grid.setListSize(-1);
					}
					setInstancesDebugID();
				}
			}

			public void onFailure(Throwable caught) {
				GWT.log("PFinder - fillInstanceGrid: onFailure : " + 
						caught.getMessage());
				// As the other refreshed views do, a failure suspends the refresh timer.
				eventBus.fireEvent(new SuspendTimerEvent(true));
				if (caught instanceof OrchestraManagementException) {
					PPopup.launch(PPopup.PopupType.ErrorPopup, caught.getMessage(),
							((OrchestraManagementException)caught).getDetails());
				} else {
					PPopup.launch(PPopup.PopupType.ErrorPopup, 
							"Unable to access to Orchestra !", caught.getMessage());
				}
			}
			
		});
	}

	/**
	 * Fill the activity grid
	 * @param instanceId
	 */	
	private void fillActivityGrid(String instanceId) {
		orchestramanagement.getInstanceActivities(instanceId, new AsyncCallback<java.util.List<MInstanceActivity>>(){
			public void onSuccess(java.util.List<MInstanceActivity> instanceActivitiesList) {
				// Dropped when the user is no longer in the instance or activity column, for the
				// same reason as in fillInstanceGrid.
				if (selectedColumn >= INSTANCE_GRID) {
					final FinderGrid grid = getGrid(ACTIVITY_GRID);
					int size = instanceActivitiesList.size();
					
					if (size > 0) {
						grid.resize(size, 1);
						for(int i = 0; i < size; i++) {
							MInstanceActivity instanceActivity = instanceActivitiesList.get(i);
							// Activity rows carry no name, and nothing cascades from the activity
							// column.
							IdLabel label = new IdLabel(instanceActivity.getInstanceActivityName(),
								instanceActivity.getInstanceActivityId(),
								null,
								i, ACTIVITY_GRID);
							addClickHandlers(label);
							grid.setWidget(i, 0, label);
						}
						grid.setListSize(size);						
					} else {
						grid.resize(1, 1);
						Label label = new Label("No activities for this instance !");
						grid.setWidget(0, 0, label);
						grid.setListSize(-1);
					}
					setActivitiesDebugID();
				}
			}

			public void onFailure(Throwable caught) {
				GWT.log("PFinder - fillActivityGrid: onFailure : " + 
						caught.getMessage());
				// As the other refreshed views do, a failure suspends the refresh timer.
				eventBus.fireEvent(new SuspendTimerEvent(true));
				if (caught instanceof OrchestraManagementException) {
					PPopup.launch(PPopup.PopupType.ErrorPopup, caught.getMessage(),
							((OrchestraManagementException)caught).getDetails());
				} else {
					PPopup.launch(PPopup.PopupType.ErrorPopup, 
							"Unable to access to Orchestra !", caught.getMessage());
				}
			}
			
		});
	}

	/**
	 * Returns the Grid from the column
	 * @param whichGrid
	 * @return FinderGrid
	 */
	private FinderGrid getGrid(int whichGrid) {
		// Maps a column index to the view's grid; any other value, including -1 and GRID_NUMBERS,
		// gives null.
		switch (whichGrid) {
			case SERVER_GRID:
				return vFinderIF.getServerGrid();
			case PROCESS_GRID:
				return vFinderIF.getProcessGrid();
			case INSTANCE_GRID:
				return vFinderIF.getInstanceGrid();
			case ACTIVITY_GRID:
				return vFinderIF.getActivityGrid();
			default :
				return null;
		}
	}
	
	/**
	 * Binds the view to interface 
	 */
	@Override
	protected void bindingView(Object view) {
		// A view that does not implement VFinderIF fails here with a ClassCastException.
		this.vFinderIF = (VFinderIF) view;
	}

	/**
	 * Launches the listener addition
	 */
	@Override
	protected void addListeners() {
		// Only the keyboard handler is added here; click handlers are attached to each IdLabel as
		// the grids are filled.
		addFocusPanelHandlers();
	}
	
	/**
	 * Sets the ID for debug purposes
	 */
	@Override
	protected void setDebugID() {
		;
	}

	@Override
	public void destroy() {
		// Nothing to do here

	}

	/**
	 * Set the Server debug IDs
	 */
	private void setServersDebugID() {
		// Gives each server row a debug id made of FD-ServerN and the row index, through GWT's
		// ensureDebugId.
		final FinderGrid serversGrid = getGrid(SERVER_GRID);
		if (serversGrid != null) {
			int imax = serversGrid.getRowCount();
			if (imax > 0) {
				for (int i = 0; i < imax; i++) {
						serversGrid.getWidget(i, 0).ensureDebugId("FD-ServerN" + i);
				}
			}
		}
	}
	
	/**
	 * Set the Processes debug IDs
	 */
	private void setProcessDebugID() {
		// Process rows get FD-ProcessN0, FD-ProcessN1 and so on; an empty column's single message
		// Label receives FD-ProcessN0.
		final FinderGrid processGrid = getGrid(PROCESS_GRID);
		if (processGrid != null) {
			int imax = processGrid.getRowCount();
			if (imax > 0) {
				for (int i = 0; i < imax; i++) {
						processGrid.getWidget(i, 0).ensureDebugId("FD-ProcessN" + i);
				}
			}
		}
	}

	/**
	 * Set the Instances debug IDs
	 */
	private void setInstancesDebugID() {
		// Instance rows are numbered the same way, FD-InstanceN followed by the row index.
		final FinderGrid instancesGrid = getGrid(INSTANCE_GRID);
		if (instancesGrid != null) {
			int imax = instancesGrid.getRowCount();
			if (imax > 0) {
				for (int i = 0; i < imax; i++) {
						instancesGrid.getWidget(i, 0).ensureDebugId("FD-InstanceN" + i);
				}
			}
		}
	}

	/**
	 * Set the Activity debug IDs
	 */
	private void setActivitiesDebugID() {
		// Activity rows are numbered likewise; this runs only after the activity callback has
		// filled every row of the resized grid.
		final FinderGrid activityGrid = getGrid(ACTIVITY_GRID);
		if (activityGrid != null) {
			int imax = activityGrid.getRowCount();
			if (imax > 0) {
				for (int i = 0; i < imax; i++) {
						activityGrid.getWidget(i, 0).ensureDebugId("FD-ActivityN" + i);
				}
			}
		}
	}


}
