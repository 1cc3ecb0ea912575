/*
 * Carries one activity of a process instance from the server to the client grid: its id, name,
 * type, state, and begin and end dates. All fields are set by a constructor and then only read
 * through getters. Implementing IsSerializable lets GWT RPC send it, and the no-argument
 * constructor lets the serializer create an instance before it fills the fields.
 */
package org.ow2.orchestra.console.GWTConsole.client.ListInstanceActivity;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.Date;

public final class MInstanceActivity implements IsSerializable {
	private String instanceActivityId;
    private String instanceActivityName;
	private String instanceActivityType;
	private String instanceActivityState;
	private Date instanceActivityBeginDate;
	/**
	 * When the grid sorts by end date, this value is compared only if the state is finished,
	 * exited or terminated.
	 */
	private Date instanceActivityEndDate;

    public String getInstanceActivityId() {
		return instanceActivityId;
	}
	public String getInstanceActivityName() {
		return instanceActivityName;
	}
	public String getInstanceActivityType() {
		return instanceActivityType;
	}
	public String getInstanceActivityState() {
		return instanceActivityState;
	}
	public Date getInstanceActivityBeginDate() {
		return instanceActivityBeginDate;
	}
	public Date getInstanceActivityEndDate() {
		return instanceActivityEndDate;
	}
	
	public MInstanceActivity (String instanceActivityId, String instanceActivityName, String instanceActivityType,
			 String instanceActivityState, Date instanceActivityBeginDate,
			Date instanceActivityEndDate) {
		super();
		
		this.instanceActivityId = instanceActivityId;
        this.instanceActivityName = instanceActivityName;
        this.instanceActivityType = instanceActivityType;
        this.instanceActivityState = instanceActivityState;
		this.instanceActivityBeginDate = instanceActivityBeginDate;
		this.instanceActivityEndDate = instanceActivityEndDate;
	}
	
	public MInstanceActivity() {
		super();
		
		this.instanceActivityId = null;
        this.instanceActivityName = null;
        this.instanceActivityType = null;
		this.instanceActivityState = null;
		this.instanceActivityBeginDate = null;
		this.instanceActivityEndDate = null;
	}

}
