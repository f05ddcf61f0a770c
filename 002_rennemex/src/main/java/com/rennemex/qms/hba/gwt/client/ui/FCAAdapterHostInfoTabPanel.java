/*
 * Shows host-level read and write I/O statistics for an adapter as a two-column table of caption
 * and value labels under a standard adapter tab header. jbInit creates each label pair, sets the
 * captions, calls updateInformation to write values from the Host, and then packs the pairs into a
 * flat list that sansurferFlexTable lays out. Because that list holds the value label widgets
 * themselves, later calls to updateInformation rewrite the same labels. convertFromBytesWithUnits
 * turns byte counts into short strings with a unit.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;

import java.util.Vector;

/** 
 * Shows statistics related to HBA read and writes for a specific FCA adapter
 */
public class FCAAdapterHostInfoTabPanel extends VerticalPanel
{
	/** Metadata */
	private Adapter m_Adapter;
	private Host m_Host;
	
	/** Components */
    SANsurferStaticLabel m_HostNameLabel = null;
    /**
     * Each caption label (Static) is paired with a value label (Value, name ending in 2); captions
     * are set once in jbInit, values in updateInformation.
     */
    SANsurferValueLabel m_HostNameLabel2 = null;
    SANsurferStaticLabel m_AdapterModelLabel = null;
    SANsurferValueLabel m_AdapterModelLabel2 = null;
    SANsurferStaticLabel m_AverageReadTimeLabel = null;
    SANsurferValueLabel m_AverageReadTimeLabel2 = null;
    SANsurferStaticLabel m_AverageReadBandwidthLabel = null;
    SANsurferValueLabel m_AverageReadBandwidthLabel2 = null;
    SANsurferStaticLabel m_MinMaxAvgReadLatencyLabel = null;
    SANsurferValueLabel m_MinMaxAvgReadLatencyLabel2 = null;

    SANsurferStaticLabel m_MinMaxAvgReadSizeLabel = null;
    SANsurferValueLabel m_MinMaxAvgReadSizeLabel2 = null;

    SANsurferStaticLabel m_AverageWriteTimeLabel = null;
    SANsurferValueLabel m_AverageWriteTimeLabel2 = null;

    SANsurferStaticLabel m_MinMaxAvgWriteSizeLabel = null;
    SANsurferValueLabel m_MinMaxAvgWriteSizeLabel2 = null;

    SANsurferStaticLabel m_AverageWriteBandwidthLabel = null;
    SANsurferValueLabel m_AverageWriteBandwidthLabel2 = null;

    SANsurferStaticLabel m_MinMaxAverageWriteLatencyLabel = null;
    SANsurferValueLabel m_MinMaxAverageWriteLatencyLabel2 = null;
	
    /**
     * Construct the panel
     * @param adapter
     */
	public FCAAdapterHostInfoTabPanel(Adapter adapter) {
        // adapter must not be null, since getHost is called before the try block; exceptions from
        // jbInit are printed rather than thrown.
        m_Adapter = adapter;
        m_Host = adapter.getHost();
        
		try {
	        jbInit();
        } 
		catch (Exception e) {
	        e.printStackTrace();
        }
	}

	/**
	 * Clean up
	 */
	protected void finalize() throws Throwable {
	    m_Adapter = null;
        m_Host = null;

        m_HostNameLabel = null;
        m_HostNameLabel2 = null;
        m_AdapterModelLabel = null;
        m_AdapterModelLabel2 = null;
        m_AverageReadTimeLabel = null;
        m_AverageReadTimeLabel2 = null;
        m_AverageReadBandwidthLabel = null;
        m_AverageReadBandwidthLabel2 = null;
        m_MinMaxAvgReadLatencyLabel = null;
        m_MinMaxAvgReadLatencyLabel2 = null;

        m_MinMaxAvgReadSizeLabel = null;
        m_MinMaxAvgReadSizeLabel2 = null;

        m_AverageWriteTimeLabel = null;
        m_AverageWriteTimeLabel2 = null;

        m_MinMaxAvgWriteSizeLabel = null;
        m_MinMaxAvgWriteSizeLabel2 = null;
        m_AverageWriteBandwidthLabel = null;
        m_AverageWriteBandwidthLabel2 = null;

        m_MinMaxAverageWriteLatencyLabel = null;
        m_MinMaxAverageWriteLatencyLabel2 = null;

        super.finalize();
	}

	/** 
	 * Component initialization
	 */
	private void jbInit() {
		ScrollPanel sp = new ScrollPanel();
		sp.setSize("100%","100%");
		
        m_HostNameLabel = new SANsurferStaticLabel();
        m_HostNameLabel2 = new SANsurferValueLabel();
        m_AdapterModelLabel = new SANsurferStaticLabel();
        m_AdapterModelLabel2 = new SANsurferValueLabel();
        m_AverageReadTimeLabel = new SANsurferStaticLabel();
        m_AverageReadTimeLabel2 = new SANsurferValueLabel();
        m_AverageReadBandwidthLabel = new SANsurferStaticLabel();
        m_AverageReadBandwidthLabel2 = new SANsurferValueLabel();
        m_MinMaxAvgReadLatencyLabel = new SANsurferStaticLabel();
        m_MinMaxAvgReadLatencyLabel2 = new SANsurferValueLabel();

        m_MinMaxAvgReadSizeLabel = new SANsurferStaticLabel();
        m_MinMaxAvgReadSizeLabel2 = new SANsurferValueLabel();

        m_AverageWriteTimeLabel = new SANsurferStaticLabel();
        m_AverageWriteTimeLabel2 = new SANsurferValueLabel();

        m_MinMaxAvgWriteSizeLabel = new SANsurferStaticLabel();
        m_MinMaxAvgWriteSizeLabel2 = new SANsurferValueLabel();

        m_AverageWriteBandwidthLabel = new SANsurferStaticLabel();
        m_AverageWriteBandwidthLabel2 = new SANsurferValueLabel();

        m_MinMaxAverageWriteLatencyLabel = new SANsurferStaticLabel();
        m_MinMaxAverageWriteLatencyLabel2 = new SANsurferValueLabel();
        
        m_HostNameLabel.setText(HBAConstants.getString("Host_Name"));
        m_AdapterModelLabel.setText(HBAConstants.getString("HBA_Model"));
        m_AverageReadTimeLabel.setText("Average Read IOs/Sec:");
        m_AverageReadBandwidthLabel.setText("Average Read Bandwidth:");
        m_MinMaxAvgReadLatencyLabel.setText("Min/Max/Average Read IO Latency:");
        m_MinMaxAvgReadSizeLabel.setText("Min/Max/Average Read IO Size:");
        m_AverageWriteTimeLabel.setText("Average Write IOs/Sec:");
        m_MinMaxAvgWriteSizeLabel.setText("Min/Max/Average Write IO Size:");
        m_AverageWriteBandwidthLabel.setText("Average Write Bandwidth:");
        m_MinMaxAverageWriteLatencyLabel.setText("Min/Max/Average Write IO Latency:");
        
        VerticalPanel topPanel = TabHeader.getAdapterTabHeader(m_Host, m_Adapter);
    	add(topPanel);
    	
    	VerticalPanel dataPanel = new VerticalPanel();
    	dataPanel.setWidth(" 98%");
    							
    	// Runs after all value labels are created, which it needs, and before they are placed, so
    	// the first render already shows values.
    	updateInformation();
    	SansurferBoxPanel vPanel = new SansurferBoxPanel();
    	dataPanel.add(vPanel);

    	Vector<Object> tableData = new Vector<Object>();
    	// add name value pairs for both the left column and right column of the flextable
		tableData.add("Host Statistics Attribute Name");
		tableData.add("Host Statistics Attribute Value");
		// Starts at 1 for the two header strings and gains one per caption/value pair, ending at 9
		// for the eight pairs below; it has to stay in step with the pairs added to tableData.
		int row = 1;
		
		tableData.add(m_AverageReadTimeLabel); tableData.add(m_AverageReadTimeLabel2); row++;
		tableData.add(m_MinMaxAvgReadSizeLabel); tableData.add(m_MinMaxAvgReadSizeLabel2); row++;
		tableData.add(m_AverageReadBandwidthLabel); tableData.add(m_AverageReadBandwidthLabel2); row++;
		tableData.add(m_MinMaxAvgReadLatencyLabel); tableData.add(m_MinMaxAvgReadLatencyLabel2); row++;
		tableData.add(m_AverageWriteTimeLabel); tableData.add(m_AverageWriteTimeLabel2); row++;
		tableData.add(m_MinMaxAvgWriteSizeLabel); tableData.add(m_MinMaxAvgWriteSizeLabel2); row++;		
		tableData.add(m_AverageWriteBandwidthLabel); tableData.add(m_AverageWriteBandwidthLabel2); row++;
		tableData.add(m_MinMaxAverageWriteLatencyLabel); tableData.add(m_MinMaxAverageWriteLatencyLabel2); row++;

		// tableData is laid out as two header strings followed by eight label pairs, left column
		// then right, giving 9 rows of 2 columns.
		sansurferFlexTable rows = new sansurferFlexTable(row,2,tableData); 
		vPanel.add(rows);
		
		sp.add(dataPanel);
		add(sp);
		dataPanel.setCellHorizontalAlignment(rows, HasHorizontalAlignment.ALIGN_CENTER);
		dataPanel.setCellVerticalAlignment(rows, HasVerticalAlignment.ALIGN_TOP);		
		
		// Lay out the header and data cells
		setCellHeight(topPanel,"10%");		
		setCellHorizontalAlignment(dataPanel,HasHorizontalAlignment.ALIGN_CENTER);
		setCellVerticalAlignment(dataPanel,HasVerticalAlignment.ALIGN_TOP);
	}
	/**
	 * Update the information in the panel
	 */
	public void updateInformation(){
		// finalize sets m_Adapter to null, and this early return covers that case; m_Host is not
		// checked and is used directly below.
		if(m_Adapter == null) {
			return;
		}
		
		m_HostNameLabel2.setText(m_Host.getHostName());
		m_AdapterModelLabel2.setText(m_Adapter.getHardwareType());
		
		m_AverageReadTimeLabel2.setText(Integer.toString(m_Host.getM_avgReadIOsPerSec()));
		// Bandwidth goes through convertFromBytesWithUnits plus a per-second suffix, so an average
		// of 3,000,000 bytes shows as 2.86 MB/sec.
		m_AverageReadBandwidthLabel2.setText(convertFromBytesWithUnits(m_Host.getM_avgReadBndwthBytes())
                    +"/sec");
		
		m_MinMaxAvgReadLatencyLabel2.setText(Integer.toString(m_Host.getM_minReadIOLtncy())+"/"
			+Integer.toString(m_Host.getM_maxReadIOLtncy())+"/"
			+Integer.toString(m_Host.getM_avgReadIOLtncy()) +" microseconds");
		
		m_MinMaxAvgReadSizeLabel2.setText(convertFromBytesWithUnits(m_Host.getM_minReadIOSizeBytes())+"/"
		    +convertFromBytesWithUnits(m_Host.getM_maxReadIOSizeBytes())+"/"
		    +convertFromBytesWithUnits(m_Host.getM_avgReadIOSizeBytes()));

		m_AverageWriteTimeLabel2.setText(Integer.toString(m_Host.getM_avgWriteIOsPerSec()));

				
		m_MinMaxAvgWriteSizeLabel2.setText(convertFromBytesWithUnits(m_Host.getM_minWriteIOSizeBytes())+"/"
				+convertFromBytesWithUnits(m_Host.getM_maxWriteIOSizeBytes())+"/"
				+convertFromBytesWithUnits(m_Host.getM_avgWriteIOSizeBytes()));

		m_AverageWriteBandwidthLabel2.setText(convertFromBytesWithUnits(m_Host.getM_avgWriteBndwthBytes())+"/sec");

		
		
		m_MinMaxAverageWriteLatencyLabel2.setText(Integer.toString(m_Host.getM_minWriteIOLtncy())+"/"
				+Integer.toString(m_Host.getM_maxWriteIOLtncy())+"/"
				+Integer.toString(m_Host.getM_avgWriteIOLtncy()) +" microseconds");
	}
	/**
	 * Splits value into base-1024 digits (bytes, KB, MB, GB, TB) and prints the largest non-zero
	 * one, adding two decimal digits from the next smaller unit when that remainder is at least
	 * 103. For 1536 the digits are KB 1 and bytes 512, and 512*100/1024 = 50 gives 1.50 KB; for
	 * 1100 the remainder 76 is below 103, so the result is 1 KB.
	 */
	public String convertFromBytesWithUnits(int value){
		  StringBuffer sRet = new StringBuffer();
		  int iBytes, iKB, iMB, iGB, iTB;
		  // Above 1,048,576, adding 512 makes the kilobyte digit round to the nearest whole
		  // kilobyte instead of truncating; smaller values are kept exact.
		  int iTemp = (value>(1024*1024))?value+(1024/2):value;

		  // Worked case 3,000,000: it exceeds 1,048,576, so iTemp is 3,000,512, giving bytes 192,
		  // KB 882 and MB 2; the MB branch then prints 2 and 882*100/1024 = 86, so the result is
		  // 2.86 MB.
		  iBytes = iTemp%1024;
		  iTemp = iTemp/1024;
		  iKB = iTemp%1024;
		  iTemp = iTemp/1024;
		  iMB = iTemp%1024;
		  iTemp = iTemp/1024;
		  iGB = iTemp%1024;
		  iTemp = iTemp/1024;
		  iTB = iTemp;
		  


		  // Show a fraction only when the remainder gives two decimal digits
		  if (iTB > 0) {
		    sRet.append(Integer.toString(iTB));
		    // 103*100/1024 = 10 and 1023*100/1024 = 99, so the fraction always has two digits,
		    // while a remainder of 102 would give 9 and print as .9; the fraction is truncated,
		    // not rounded.
		    if (iGB >= 103) {
		       sRet.append(".");
		       sRet.append(Integer.toString((iGB*100)/1024));
		    }
		    sRet.append(" TB");
		  }
		  else if (iGB > 0){
		    sRet.append(Integer.toString(iGB));
		    if (iMB >= 103) {
		       sRet.append(".");
		       sRet.append(Integer.toString((iMB*100)/1024));
		    }
		    sRet.append(" GB");
		  }
		  else if (iMB > 0){
		    sRet.append(Integer.toString(iMB));
		    if (iKB >= 103) {
		       sRet.append(".");
		       sRet.append(Integer.toString((iKB*100)/1024));
		    }
		    sRet.append(" MB");
		  }
		  else if (iKB > 0){
		    sRet.append(Integer.toString(iKB));
		    if (iBytes >= 103) {
		       sRet.append(".");
		       sRet.append(Integer.toString((iBytes*100)/1024));
		    }
		    sRet.append(" KB");
		  }
		  else {
			  // Below 1 KB the byte count is printed as is, with the unit only when it is
			  // non-zero, so 0 becomes 0 and 500 becomes 500 Bytes.
			  sRet.append(Integer.toString(iBytes));
		         if(iBytes!=0){
		    	     sRet.append(" Bytes");
		         }
		  }
		  return sRet.toString();
		}
}
