/*
 * Shows the activities of one process instance as rows in a five-column grid built on SpecialGrid.
 * refreshCurrentList asks the Orchestra management service for the activities of instanceId. On
 * success the list is stored, sorted by the inherited sortColumnIndex and order through
 * MInstanceActivityCompare, redrawn row by row, and a RefreshDoneEvent is fired. On failure a
 * SuspendTimerEvent is fired and an error popup is shown. setInstanceId and setHandlerManager must
 * both be called before the first refresh, since the request and both callbacks use them.
 */
package org.ow2.orchestra.console.GWTConsole.client.ListInstanceActivity;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.ow2.orchestra.console.GWTConsole.client.Commons.ActionImage;
import org.ow2.orchestra.console.GWTConsole.client.Commons.RowLabel;
import org.ow2.orchestra.console.GWTConsole.client.Commons.SpecialGrid;
import org.ow2.orchestra.console.GWTConsole.client.Event.RefreshDoneEvent;
import org.ow2.orchestra.console.GWTConsole.client.Event.SuspendTimerEvent;
import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementException;
import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementServices;
import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementServicesAsync;
import org.ow2.orchestra.console.GWTConsole.client.Popup.PPopup;

public class InstanceActivityGrid extends SpecialGrid {

	/**
	 * Last list received from the server; null until the first successful refresh, and sorted in
	 * place on every redraw.
	 */
	protected List<MInstanceActivity> mInstanceActivityList;

	/**
	 * Stored by setStringLimits together with the inherited exceededString; zero until then.
	 */
	private int nameLimitSize = 0;
	private int typeLimitSize = 0;
	
	/**
	 * GWT RPC proxy created once per grid; every call through it returns at once and answers later
	 * through a callback.
	 */
	private final OrchestraManagementServicesAsync	orchestramanagement	= GWT.create(OrchestraManagementServices.class);

	// Grid parameters
	private final String gridDebugIdString = "instanceActivityListGridId";
	
	/**
	 * Sent to the server to choose whose activities are listed, and also used in the debug id;
	 * empty until setInstanceId is called.
	 */
	private String instanceId = "";
	
	/**
	 * Must be set through setHandlerManager before a refresh answer arrives, because both
	 * callbacks fire events on it.
	 */
	protected HandlerManager eventBus = null;

	public InstanceActivityGrid() {
	    // The order of these titles fixes the column indexes used by addInstanceActivity and by
	    // comparator cases 0 to 4.
	    String columnTitles[] = { "Name", "Type", "State", "Start Date", "End Date" };
        
        // Init grid & add titles
        initGrid( columnTitles, 0 );
	}

	public void setInstanceId(String newInstanceId) {
	    instanceId = newInstanceId;	    
	}
    
    public void setStringLimits( int nameLimitSize, int typeLimitSize, String exceededString )
    {
        this.nameLimitSize = nameLimitSize;
        this.typeLimitSize = typeLimitSize;
        this.exceededString = exceededString;
    }
	
	protected void addInstanceActivity(MInstanceActivity instanceActivity){
		// Read before addData, so it is the index the new row takes: with three rows already shown
		// it is 3, and the labels and cell heights use it.
		int rowIndex = getRowCount();
		
		RowLabel[] rowLabels = new RowLabel[columnTitles.length];
        
	    rowLabels[0] = new RowLabel( instanceActivity.getInstanceActivityName(), rowIndex, false );
	    rowLabels[1] = new RowLabel( instanceActivity.getInstanceActivityType(), rowIndex, false );
	    rowLabels[2] = new RowLabel( instanceActivity.getInstanceActivityState(), rowIndex, false );
	    // Dates go through the inherited dateFormatter, so the cell shows formatted text rather
	    // than the raw Date.
	    rowLabels[3] = new RowLabel( dateFormatter( instanceActivity.getInstanceActivityBeginDate() ), rowIndex, false );
	    rowLabels[4] = new RowLabel( dateFormatter( instanceActivity.getInstanceActivityEndDate() ), rowIndex, false );
		
		addData( rowLabels );
        
        for ( int i = 0; i < columnTitles.length; i++ )
        {
            // Each cell of the new row gets a fixed 23px height.
            getCellFormatter().setHeight( rowIndex, i, "23px" );
        }
	}

	@Override
	public void refreshCurrentList() {
	    
		// Get instance list from the server
		orchestramanagement.getInstanceActivities(instanceId, new AsyncCallback<List<MInstanceActivity>>() {
			public void onSuccess(List<MInstanceActivity> mInstanceActivityList) {
				// Kept in the field so a later sortAndDisplayList, for example after the sort
				// column changes, can redraw without another server call.
				InstanceActivityGrid.this.mInstanceActivityList = mInstanceActivityList;
				// RefreshDoneEvent is fired only after the rows have been redrawn.
				sortAndDisplayList();
				
				// Notify that the refresh is done
	            eventBus.fireEvent(new RefreshDoneEvent());
			}
			
			public void onFailure(Throwable caught) {
			    GWT.log("InstanceActivityGrid - refreshCurrentList: onFailure : " + caught.getMessage() );
	            
	            // Manage timer
	            eventBus.fireEvent(new SuspendTimerEvent(true));
	            
	            // Display popup error
	            if ( caught instanceof OrchestraManagementException )
	            {
	                // An OrchestraManagementException carries its own details for the popup; any
	                // other failure gets a generic title, with the exception message as the
	                // details.
	                PPopup.launch(PPopup.PopupType.ErrorPopup, caught.getMessage(), ((OrchestraManagementException)caught).getDetails() );
	            }
	            else
	            {
	                PPopup.launch(PPopup.PopupType.ErrorPopup,"Unable to access to Orchestra !", caught.getMessage() );
	            }
			}
		});
	}

	@Override
	public void sortAndDisplayList() {
	    // Nothing is drawn before the first successful answer, so a sort request with no data does
	    // nothing.
	    if ( mInstanceActivityList != null )
        {
            // Order list
            MInstanceActivityCompare comparator = new MInstanceActivityCompare( sortColumnIndex, order );
            // Collections.sort is stable, so rows the comparator calls equal keep the server's
            // order. A null value in the sorted field throws NullPointerException from compareTo.
            Collections.sort( mInstanceActivityList, comparator );
            
            // Init grid
            manageGrid();
            
            // create list of instance...
            for (MInstanceActivity m : mInstanceActivityList) {
                // Rows are appended after manageGrid, one per activity, in sorted order.
                addInstanceActivity(m);
            }
    
            // Set debug id of grid
            setDebugId();
        }
	}
	
	private void setDebugId()
	{
	    // For instance id abc the debug id becomes instanceActivityListGridId-UUID-abc-IA.
	    ensureDebugId( gridDebugIdString + "-UUID-" + this.instanceId + "-IA" );
	}
	
    // Generic class for compare MInstanceActivity
    private class MInstanceActivityCompare implements Comparator<MInstanceActivity>
    {
        private final int compareType;
        private final boolean order;
        
        /**
         * When order is true the sort is ascending; false swaps the operands to sort descending. A
         * column index outside 0 to 4 returns 0 and leaves the order unchanged.
         */
        public int compare(MInstanceActivity o1, MInstanceActivity o2) {
            switch ( compareType )
            {
                case 0:
                    return ( order ? o1.getInstanceActivityName().compareTo(o2.getInstanceActivityName())
                            : o2.getInstanceActivityName().compareTo(o1.getInstanceActivityName()) );
                case 1:
                    return ( order ? o1.getInstanceActivityType().compareTo(o2.getInstanceActivityType())
                            : o2.getInstanceActivityType().compareTo(o1.getInstanceActivityType()) );
                case 2:
                    return ( order ? o1.getInstanceActivityState().compareTo(o2.getInstanceActivityState())
                            : o2.getInstanceActivityState().compareTo(o1.getInstanceActivityState()) );
                case 3:
                    return ( order ? o1.getInstanceActivityBeginDate().compareTo(o2.getInstanceActivityBeginDate())
                            : o2.getInstanceActivityBeginDate().compareTo(o1.getInstanceActivityBeginDate()) );
                // End dates are compared only when both states are finished, exited or terminated.
                // In ascending order a finished o1 against a running o2 returns 1, so unfinished
                // activities come first, and two unfinished ones compare equal.
                case 4:
                    // Case of end date
                    if ( ( o1.getInstanceActivityState().equals("finished") || o1.getInstanceActivityState().equals("exited") || o1.getInstanceActivityState().equals("terminated") )
                            &&
                            ( o2.getInstanceActivityState().equals("finished") || o2.getInstanceActivityState().equals("exited") || o2.getInstanceActivityState().equals("terminated") ))
                        return ( order ? o1.getInstanceActivityEndDate().compareTo(o2.getInstanceActivityEndDate())
                                : o2.getInstanceActivityEndDate().compareTo(o1.getInstanceActivityEndDate()) );
                    // Other cases
                    else if ( ( o1.getInstanceActivityState().equals("finished") || o1.getInstanceActivityState().equals("exited") || o1.getInstanceActivityState().equals("terminated") ) )
                        return ( order ? 1 : -1 );
                    else if ( ( o2.getInstanceActivityState().equals("finished") || o2.getInstanceActivityState().equals("exited") || o2.getInstanceActivityState().equals("terminated") ) )
                        return ( order ? -1 : 1 );
                    else
                        return 0;
            }
                    
            // default case
            return 0;
        }
        
        public MInstanceActivityCompare(int type, boolean order)
        {
            this.compareType = type;
            this.order = order;
        }
    }

    public void setHandlerManager( HandlerManager manager )
    {
        this.eventBus = manager;
    }

    /**
     * Rows of this grid have no action images, so no click handlers are attached.
     */
    @Override
    protected void addClickHandlers(ActionImage[] tabImages, String state) {
    }
}
