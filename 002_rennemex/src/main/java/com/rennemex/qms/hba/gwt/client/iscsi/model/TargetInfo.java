/*
 * Holds a SCSI address (bus, target ID, LUN) plus a DDB target ID, a state value and test flags.
 * `copy` fills an existing object in place. `equals` matches bus, target ID and LUN;
 * `compareEquals` is looser and matches only bus and LUN.
 */
package com.rennemex.qms.hba.gwt.client.iscsi.model;

import java.io.Serializable;

public class TargetInfo implements Serializable {
	static final long serialVersionUID = 5038775560697369808L;
	private int m_Bus;
	private int m_LUN;
	private int m_TargetID;
	private int m_DDBTargetID;
	private transient int m_TargetState;
	/**
	 * These transient fields are not serialized. A deserialized copy gets zero or false for them,
	 * so `m_SupportsTest` reads false there, even though the constructor sets it true.
	 */
	private transient boolean m_SupportsTest;
	private transient boolean m_PerformRWBufferTest;

	
	public TargetInfo()
	{
		m_SupportsTest			= true;
	}
	
	
	/**
	 * Copy another into this TargetInfo
	 * (this does not create a new object, only assigned values are copied, that too not all )
	 * 
	 * @param info
	 */
	 public void copy(TargetInfo info) {
		 // `m_PerformRWBufferTest` is not copied, so this object keeps its own value for it.
		 m_Bus				= info.getBus();
		 m_LUN				= info.getLUN();
		 m_TargetID			= info.getTargetID();
		 m_DDBTargetID		= info.getDDBTargetID();
		 m_TargetState		= info.getTargetState();
		 m_SupportsTest		= info.getSupportsTest();
	 }
	  
		
	public int getBus() {
		 return m_Bus;
	}

	
	/**
	 * This overload takes a `TargetInfo`, so it does not override `Object.equals`. The DDB target
	 * ID and the transient fields do not take part in the match.
	 */
	public boolean equals(TargetInfo otherTarget)
	{
		boolean returnValue = false;
		
		if((m_Bus ==		otherTarget.getBus()) 			&&
			(m_TargetID ==	otherTarget.getTargetID())		&&
			(m_LUN == 		otherTarget.getLUN()))
		{
		  	returnValue = true;
		}
		return returnValue;
	}

	
	/**
	 * 
	 * @param otherTarget
	 * @return 	true or false
	 */
	public boolean compareEquals(TargetInfo otherTarget)
	{
		boolean returnValue = false;
		// Target ID is ignored here. For example, bus 0 and LUN 3 match whether the target IDs are
		// 1 and 2 or equal.
		if ((m_Bus ==		otherTarget.getBus())			&&
			(m_LUN ==		otherTarget.getLUN())) {
		  	returnValue = true;
		}
		return returnValue;
	}

	
	public void setBus(int bus) {
		 m_Bus = bus;
	}

	
	/**
	 * 
	 * @return	lun
	 */
	public int getLUN() {
		 return m_LUN;
	}

	
	public void setLUN(int lun) {
		 m_LUN = lun;
	}
	
	
	/**
	 * 
	 * @return targetId
	 */
	public int getTargetID() {
		 return m_TargetID;
	}

	
	public void setTargetID(int id) {
		 m_TargetID = id;
	}


	/**
	 * 
	 * @return DDBTargetID
	 */
	public int getDDBTargetID() {
		return m_DDBTargetID;
	}


	public void setDDBTargetID(int id) {
		m_DDBTargetID = id;
	}


	public int getTargetState() {
		return m_TargetState;
	}


	public void setTargetState(int state) {
		m_TargetState = state;
	 }

	
	public boolean getSupportsTest() {
		return m_SupportsTest;
	 }

	
	public void setSupportsTest(boolean value) {
		 m_SupportsTest = value;
	}

	public void setPerformBufferTest(boolean set) {
		m_PerformRWBufferTest = set;
	}
	
	public boolean getPerformBufferTest() {
		return m_PerformRWBufferTest;
	}

}
