package org.ow2.orchestra.console.GWTConsole.client.ProcessDetails;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.user.client.rpc.AsyncCallback;

import org.ow2.orchestra.console.GWTConsole.client.Commons.ActionImage;
import org.ow2.orchestra.console.GWTConsole.client.Commons.RowLabel;
import org.ow2.orchestra.console.GWTConsole.client.Commons.SpecialGrid;
import org.ow2.orchestra.console.GWTConsole.client.Event.RefreshDoneEvent;
import org.ow2.orchestra.console.GWTConsole.client.ListProcess.MProcess;
import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementServices;
import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementServicesAsync;
import org.ow2.orchestra.console.GWTConsole.client.TabLayoutPanel.PTabLayoutPanel;

/**
 * Grid of the details of one process: a title row and the row of the process, whose id, name and
 * namespace are cut to their limit sizes.
 */
public class ProcessDetailsGrid extends SpecialGrid {

	private MProcess mProcess = null;
	private String gridDebugIdString = "processDetailsGridId";
	private int idLimitSize = 0;
	private int nameLimitSize = 0;
	private int namespaceLimitSize = 0;
	private String processId = "";
	/**
	 * The presenter of the tab layout panel the grid is shown in
	 */
	private PTabLayoutPanel presenterTabLayoutPanel = null;

	private final OrchestraManagementServicesAsync orchestramanagement = GWT.create(OrchestraManagementServices.class);
	private HandlerManager eventBus = null;

	public ProcessDetailsGrid() {
		String[] columnTitles = { "Id", "Name", "Namespace", "Deployment Date", "Undeployment Date", "State" };
		initGrid(columnTitles, 0);
	}

	public void setProcessId(String processIdParam) {
		this.processId = processIdParam;
	}

	/**
	 * Sets the sizes the id, name and namespace are cut to, and what ends a cut value
	 */
	public void setStringLimitSize(int idLimitSize, int nameLimitSize, int namespaceLimitSize, String exceededString) {
		this.idLimitSize = idLimitSize;
		this.nameLimitSize = nameLimitSize;
		this.namespaceLimitSize = namespaceLimitSize;
		this.exceededString = exceededString;
	}

	public void setPresenterTabLayoutPanel(PTabLayoutPanel presenterTabLayoutPanel) {
		this.presenterTabLayoutPanel = presenterTabLayoutPanel;
	}

	public void setHandlerManager(HandlerManager eventBus) {
		this.eventBus = eventBus;
	}

	@Override
	public void refreshCurrentList() {
		orchestramanagement.getProcess(processId, new AsyncCallback<MProcess>() {
			public void onSuccess(MProcess mProcess) {
				ProcessDetailsGrid.this.mProcess = mProcess;
				sortAndDisplayList();
				eventBus.fireEvent(new RefreshDoneEvent());
			}

			public void onFailure(Throwable caught) {
				GWT.log("ProcessDetailsGrid - getProcess: onFailure : " + caught.getMessage());
				reportFailure(eventBus, caught);
			}
		});
	}

	@Override
	public void sortAndDisplayList() {
		// The process is null until the first successful reply; the grid then stays as it is.
		if (mProcess != null) {
			manageGrid();
			RowLabel[] rowLabels = new RowLabel[columnTitles.length];
			rowLabels[0] = new RowLabel(cut(mProcess.getProcessId(), idLimitSize), 1, false);
			rowLabels[1] = new RowLabel(cut(mProcess.getProcessName(), nameLimitSize), 1, false);
			rowLabels[2] = new RowLabel(cut(mProcess.getProcessNamespace(), namespaceLimitSize), 1, false);
			rowLabels[3] = new RowLabel(dateFormatter(mProcess.getProcessDeploymentDate()), 1, false);
			rowLabels[4] = new RowLabel(dateFormatter(mProcess.getProcessUndeploymentDate()), 1, false);
			rowLabels[5] = new RowLabel(mProcess.getProcessState(), 1, false);
			addData(rowLabels);
			ensureDebugId(gridDebugIdString + "-UUID-" + processId + "-PA");
		}
	}

	/**
	 * Cuts a value longer than its limit size and ends it with the exceeded string.
	 * Example: "MyLongProcessName" cut to 10 gives "MyLongProc...".
	 */
	private String cut(String value, int limitSize) {
		if (value.length() <= limitSize)
			return value;
		return value.substring(0, limitSize) + exceededString;
	}

	@Override
	protected void addClickHandlers(ActionImage[] tabImages, String otherActionKind) {
		// Do nothing
	}
}
