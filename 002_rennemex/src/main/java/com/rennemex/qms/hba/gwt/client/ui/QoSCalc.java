/*
 * Converts QoS settings for a Fibre Channel adapter between percentages of link bandwidth, Mbps,
 * bytes per second and IOPS. The constructor reads the reserve percentage property once and stores
 * it as a fraction. The bandwidth conversions take a nominal full rate from getFullSpeed, subtract
 * the reserve where the conversion calls for it, and multiply by 8. When the adapter's subsystem
 * ID is not found, or the adapter is not Fibre Channel, they return 0 (the byte-rate variant
 * returns 0 too).
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.util.Utilities;

import com.google.gwt.i18n.client.NumberFormat;

public class QoSCalc {
  
	public static final double  DEAULT_RESERVED_PERCENTAGE = 0.20;
	
	Adapter m_Adapter		             = null;
	/**
	 * Set from the property in getProperties; setReservePercentage replaces it with a fraction the
	 * caller supplies.
	 */
	double  m_dReservePercentage         = DEAULT_RESERVED_PERCENTAGE;  // This is a percentage (20% in decimal!!)
	
	private AdapterSubSystemIDs m_AdapterSubSystemIDs    = null;	
	/**
	 * Parsed as the IOPS ceiling on every convertQoSToIOPS call; text that is not a number makes
	 * that call throw NumberFormatException.
	 */
	String m_IopsString							         = "0";
	
	public QoSCalc(Adapter adapter){
		m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
		m_Adapter = adapter;
		getProperties();
	}
	
	final AsyncCallback callBackTrace = new AsyncCallback() {
        @Override
        public void onSuccess(Object result) { }
        @Override
        public void onFailure(Throwable caught) {
        	caught.printStackTrace();
        }
    };

	final AsyncCallback callBackGetProperty_node_config_qos_iops_8Gb = new AsyncCallback() {
        @Override
        public void onSuccess(Object result) { 
        }
        @Override
        public void onFailure(Throwable caught) {
        	caught.printStackTrace();
        }
    };
    
    /**
     * If used as a property callback, it turns the returned whole-percent string into a fraction;
     * parse errors are printed and leave the old fraction in place.
     */
    final AsyncCallback callBackGetProperty_node_config_vp_qos_reserved = new AsyncCallback() {
        @Override
        public void onSuccess(Object result) { 
        	String dReservePercentageString = (String)result;
        	try{
        		if(dReservePercentageString != null){
        			double dReservePercentage =  (new Double(dReservePercentageString)).doubleValue();
        			m_dReservePercentage = (dReservePercentage * 0.01); /* Convert the number to percent i.e. 20% is now .20  */
        		}
        	}
        	catch(Exception ex){ ex.printStackTrace();}
        }
        @Override
        public void onFailure(Throwable caught) {
        	caught.printStackTrace();
        }
    };
    
    public void getProperties(){
        // The property holds whole percent, so "20" becomes 0.20; text that is not a number throws
        // NumberFormatException out of the constructor.
        double dReservePercentage = (new Double(Utilities.getProperty(HBAConstants.getString ("node_config_vp_qos_reserved"), HBAConstants.getString("Zero")))).doubleValue();
        m_dReservePercentage = (dReservePercentage * 0.01); /* Convert the number to percent i.e. 20% is now .20  */
    }
    
    private int getFullSpeed(){
    	
		// The cast throws ClassCastException for non-Fibre adapters; every caller in this class
		// checks isFibreAdapter first.
		int iActSpeed = ((FibreAdapter) m_Adapter).getTruePortSpeed();		
		int iFull;
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID());
		
		
		// Speed 0 or above 22 is resolved from the adapter family when the subsystem is known, and
		// left unchanged when no family matches. The code-50 mapping below is reached only when
		// the subsystem lookup fails.
		if ( ((iActSpeed == 0) || (iActSpeed > 22)) 
			 && (adapterSubSystemID != null) ) {
			
			if (adapterSubSystemID.is4GHBA()) {
			    iActSpeed = 4;
			}
			else if (adapterSubSystemID.is8GHBA()) {
			    iActSpeed = 8;
			}
			else if ( adapterSubSystemID.isSchultzFcOEHBA()
					|| adapterSubSystemID.isP3PFcOEHBA()
					|| adapterSubSystemID.is16GCNAOnlyHBA()){
				iActSpeed = 10;
			}
			else if (adapterSubSystemID.is16GFCOnlyHBA()) {
			    iActSpeed = 16;
			}
			else if (adapterSubSystemID.is32GFCOnlyHBA()) {
				iActSpeed = 32;
			}				
		}
		else {
			if (iActSpeed == 1) {
			    iActSpeed = 1;
			}
			else if (iActSpeed == 2) {
				iActSpeed = 2;
			}		
			else if ( (iActSpeed == 3)
					|| (iActSpeed == 4) ) {
				iActSpeed = 4;
			}			
			else if ( (iActSpeed >= 5) 
					&& (iActSpeed <= 15)) {
				iActSpeed = 8;
			}						
			else if ( (iActSpeed >= 16) 
					&& (iActSpeed < 22)) {
				iActSpeed = 10;			
			}
			else if (iActSpeed == 22) {
				iActSpeed = 16;
			}	
			else if (iActSpeed == 50) {
				iActSpeed = 32;
			}	

		} 										
		// Any speed not listed, including an unresolved 0, falls to the largest figure, 3592.
		if (iActSpeed == 1) {
		    iFull = 136;
		}
		else if (iActSpeed == 2) {
			iFull = 272;
		}		
		else if (iActSpeed == 4) {
			iFull = 544;
		}			
		else if (iActSpeed == 8) {
			iFull = 1088;
		}						
		else if (iActSpeed == 10) {
			iFull = 1360;			
		}
		else if (iActSpeed == 16) {
			iFull = 1796;
		}
		else {
			iFull = 3592;
		}
    	return iFull;
    }
	
	/**
	 * Convert a percentage of the full bandwidth to a speed.
	 * @param iPercent (0 - 100%)
	 * @return The speed in Mbps
	 */
	public double convertPercentageToSpeed(int iPercent){
		double iSpeed = 0;
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID());
		
		if (adapterSubSystemID != null &&
			 m_Adapter.isFibreAdapter()) {
			int iFull = getFullSpeed();		     
		     /* Convert from MiB to MB then to b  */
		     double iFullBit = ( (iFull - (iFull * m_dReservePercentage) ) * 8);

			 // Example with a 0.20 reserve at speed 8: (1088 - 217.6) * 8 = 6963.2, and 50% of
			 // that gives 3481.6 Mbps.
			 iSpeed = iFullBit * (iPercent * 0.01);
		}
		return iSpeed;
	}

	public double convertPercentageToSpeed(int iPercent, int iQoSType){
		double iSpeed = 0;
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID());
		
		if (adapterSubSystemID != null &&
			 m_Adapter.isFibreAdapter()) {
		     int iFull = getFullSpeed();		     
		     /* Convert from MiB to MB then to b  */
		     double iFullBit = 0;
		     
		     // Type 0 subtracts the reserve, type 1 uses the full rate, and any other type leaves
		     // 0.
		     if(iQoSType == 0){  // percentage
		    	 iFullBit = ( (iFull - (iFull * m_dReservePercentage) ) * 8);
		     }
		     else if(iQoSType == 1){  // absolute
		    	 iFullBit =  (iFull * 8);  //Mpbs --> Mb/s
		     }

			 iSpeed = iFullBit * (iPercent * 0.01);
		}
		
		//Convert Mb/s to bytes per second
		iSpeed = iSpeed * 1024 *1024 / 8;
		
		return iSpeed;
	}	

	
	public double convertQoSToIOPS(int iQoS, int iQoSType){
		double iops = 0;
		double iops_max = (new Double(m_IopsString)).doubleValue();
	   
		// Type 0 treats iQoS as a level: 1 gives 30%, 3 gives 50%, 5 gives 90%, and any other
		// level gives 50%. Type 1 multiplies the ceiling by iQoS, and other types return 0.
		if(iQoSType == 0){  // percentage
			if(iQoS == 1){
			    iops = iops_max * 0.3;
			}
			else  if(iQoS == 3){
				iops = iops_max * 0.5;
			}
			else  if(iQoS == 5){
				iops = iops_max * 0.9;
			}
			else{
				iops = iops_max * 0.5;  //Default to 50%
			}
		}
		else if(iQoSType == 1){  // absolute
		    iops = iops_max * iQoS;
		}


		return iops;
	}
	
	/**
	 * Take the percentage of the full bandwidth and then return a percentage with the reserve band taken into account 
	 */
	public int convertPercentageToPercentage(int iPercent){
	    // Truncates: with a 0.20 reserve, 50 gives 40 and 33 gives 26 (from 26.4).
	    double dNewPercent = iPercent - (iPercent * m_dReservePercentage);
	    return (int) dNewPercent;
	}

	public String getSpeedString(double iSpeed){
		
		String speedString = null;
		// The input is in Mbps; 6963.2 becomes "6.80 Gbps" and 512 becomes "512.00 Mbps".
		if(iSpeed >= 1024){
			NumberFormat df;
			String str1Formatted;
	        
	        df = NumberFormat.getFormat("#0.00");      
	        str1Formatted = df.format(iSpeed / 1024.0);

	        speedString = str1Formatted + " Gbps";
		}
		else{
			NumberFormat df;
			String str1Formatted;
	        
	        df = NumberFormat.getFormat("#0.00");      
	        str1Formatted = df.format(iSpeed);

	        speedString = str1Formatted + " Mbps";
		}
		return speedString;
	}

	public int convertSpeedToPercentage(double iSpeed) {
		int iPercentage = 0;		   
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID());		
		if (adapterSubSystemID != null &&
				 m_Adapter.isFibreAdapter()) {
			int iFull = getFullSpeed();
			/* Convert from MiB to MB then to b  */
			double iFullBit = ( (iFull - (iFull * m_dReservePercentage) ) * 8);
			// A reserve of 100% leaves no bandwidth, and the division is then not finite.
			iPercentage = (int) (iSpeed * 100 / iFullBit); 
		}
		return iPercentage;
	}
	
	
	public double convertPercentageToActual(int iPercent){
		
		// With a 0.20 reserve the usable share is 80, so 50% becomes 40.
		double iActPercent = 100 - (100 * m_dReservePercentage);
		iActPercent = (iActPercent * (iPercent * 0.01) );
		iActPercent = Math.round( iActPercent );		
		
		return iActPercent;
	}
	
	
	public double convertActualToPercentage(int iPercent){
		double iActPercent;
		iActPercent = 100 - (100 * m_dReservePercentage);
		// The inverse of convertPercentageToActual: 40 / 0.8 gives 50, rounded to the nearest
		// whole number.
		iActPercent = iPercent/(iActPercent * 0.01);
		iActPercent = Math.round( iActPercent );
		return iActPercent;
	}
	
	@Override
	protected void finalize() throws Throwable {
    	m_Adapter       = null;
		super.finalize();
	}
	
	
	/**
	 * @return the m_dReservePercentage
	 */
	public double getReservePercentage() {
		return m_dReservePercentage;
	}


	/**
	 * @param dNewReservedPercentage the reserved percentage to set
	 * 
	 */
	public void setReservePercentage(double dNewReservedPercentage) {
		// Expects a fraction such as 0.20, not the whole percent the property holds.
		this.m_dReservePercentage = dNewReservedPercentage;
	}



}
