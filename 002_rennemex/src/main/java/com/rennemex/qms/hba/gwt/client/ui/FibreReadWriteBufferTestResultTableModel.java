package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.DiagnosticUtil;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.DiagnosticsParameter;
import com.rennemex.qms.hba.gwt.client.rpc.fc.ReadWriteBufferTestResult;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

/**
 * Table model for read/write buffer test results: one sorted result per row, rendered into a
 * DiagnosticTable whose row 0 is the header and rows 1..n hold the results.
 */
public class FibreReadWriteBufferTestResultTableModel
	extends TableModel
	implements Comparator {

	/*  This is the array of results that resides in this model.  */
	private ReadWriteBufferTestResult [] m_Results = null;

	/**
	 * Column indexes used by getValueAt; the order must match columnNames and the six columns
	 * styled and filled in the table.
	 */
	public static final int		LOOP_ID_STATUS_COLUMN	= 0;
	public static final int		DATA_MISCOMPARE_COLUMN	= 1;
	public static final int		LINK_FAILURE_COLUMN		= 2;
	public static final int		SYNC_LOSS_COLUMN		= 3;
	public static final int		SIGNAL_LOSS_COLUMN		= 4;
	public static final int		INVALID_CRC_COLUMN		= 5;

	String loopDownConstant = HBAConstants.getString("loop_down");
	String unknownConstant = HBAConstants.getString("unknown");
	String unsupportedConstant = HBAConstants.getString("unsupported");

	private Device[] m_DeviceList = null;
	private DiagnosticTable m_ReadWriteBufferTable = null;;

	/**
	 * FibreReadWriteBufferTestResultTableModel constructor
	 * 
	 */
	public FibreReadWriteBufferTestResultTableModel(Device[] deviceList, DiagnosticTable readWriteBufferTable) {
		m_DeviceList = deviceList;
		m_ReadWriteBufferTable = readWriteBufferTable;
		// Styling runs once here, so rows for devices added after construction get no row or cell
		// styles.
		decorateReadWriteBufferTable();
	}
	
	private byte[] m_SendData = null;

	private String[] columnNames =
	{
		HBAConstants.getString("Loop_ID_Status"),
		HBAConstants.getString("Data_Miscompare_Error"),
		HBAConstants.getString("Link_Failure"),
		HBAConstants.getString("Sync_Loss"),
		HBAConstants.getString("Signal_Loss"),
		HBAConstants.getString("Invalid_CRC")
	};

	private Class[] columnClasses =
	{
		String.class,
		String.class,
		String.class,
		String.class,
		String.class,
		String.class
	};
	
	/**
	 * Fire-and-forget callback for server-side warn calls; failures are only printed.
	 */
	final AsyncCallback callBackTrace = new AsyncCallback()
	{
		public void  onSuccess(Object result)
		{
			/*  Do nothing.  */
		}
		public void  onFailure(Throwable caught)
		{
			caught.printStackTrace();
		}
	};

	/**
	 * This method sets the Read\Write Buffer Test Result to be sent to the table.
	 * @param diagParameter		The parameter containing the send data.
	 * @param readWriteBufferTestResult		The result from the read/write buffer test.
	 */
	public void  setReadWriteBufferTestResult(DiagnosticsParameter diagParameter, ReadWriteBufferTestResult readWriteBufferTestResult)
	{
		if (diagParameter == null)
			{
			Window.alert("setReadWriteBufferTestResult: diagParameter is NULL!");
			}
		else
			{
			/*  The buffer size is stored in the iReserved flag as part of the send (as -1,-2,-3
			 *  to represent 192,228,2048)  */
			int  iSize = diagParameter.iReserved;
			// Negative iReserved values encode fixed sizes: -1 is 192, -2 is 228, -3 is 2048; any
			// other value is used as the size directly.
			if (diagParameter.iReserved == -1) {iSize = 192;}
			else if (diagParameter.iReserved == -2) {iSize = 228;}
			else if (diagParameter.iReserved == -3) {iSize = 2048;}
	
			/*  Repeat the 8-byte test pattern across the buffer to compose the send data.  */
			m_SendData = new byte [iSize];
			// Only whole 8-byte chunks are filled; for a size that is not a multiple of 8 the tail
			// stays zero (e.g. 228 gives 28 chunks, 224 bytes, leaving 4 zero bytes).
			int  iAmount = iSize/8;
			int  i;
			/*  Do the 8-byte chunk that fits within the buffer.  */
			int  k = 0;
			for (i=0; i<iAmount; i++)
				{
				for (int j=0; j<8; j++)
					{
					// acTestPattern must hold at least 8 entries.
					m_SendData[k+j] = (byte)diagParameter.acTestPattern[j];
					}
				k += 8;
				}
	
			/*  Consolidate the result list.  */
			ReadWriteBufferTestResult  result = readWriteBufferTestResult;
			Vector results = new Vector();
			// Results arrive as a linked list through next; a null head yields an empty array.
			while (result != null)
				{
				results.addElement(result);
				result = result.next;
				}
			m_Results = new ReadWriteBufferTestResult [results.size()];
			results.copyInto(m_Results);
			/*  Sort the array by the value of the test message.  */
			Arrays.sort(m_Results, this);
			
			try
				{
				// Exceptions while filling the table are printed, so the model keeps the new
				// results even if rendering fails.
				updateReadWriteBufferTable();	//update result window
				}
			catch (Exception ex)
				{
				ex.printStackTrace();
				}
			}
	}

	private void decorateReadWriteBufferTable()
	{
		HTMLTable.RowFormatter	rowFormatter = m_ReadWriteBufferTable.getRowFormatter();

		rowFormatter.setStyleName(0, MainEntryPoint.instance().getTableHeaderStyle());

		HTMLTable.CellFormatter cellFormatter = m_ReadWriteBufferTable.getCellFormatter();

		// Six matches the column count in columnNames.
		for (int colIndex=0; colIndex < 6; colIndex++) {
			cellFormatter.setStyleName(0, colIndex, "headerStyle");
			cellFormatter.setAlignment(0, colIndex, HasHorizontalAlignment.ALIGN_CENTER, HasVerticalAlignment.ALIGN_MIDDLE);
		}

		// Rows alternate styles starting at row 1, one row per device; odd rows get tableRow, even
		// rows customRowStyle.
		for (int rowIndex=1; rowIndex<=m_DeviceList.length; rowIndex++) {
			if ((rowIndex % 2) == 0)
				rowFormatter.setStyleName(rowIndex, "customRowStyle");
			else
				rowFormatter.setStyleName(rowIndex, "tableRow");

			for (int colIndex=0; colIndex < 6; colIndex++) {
				cellFormatter.setStyleName(rowIndex, colIndex, "customFont");
				cellFormatter.setAlignment(rowIndex, colIndex, HasHorizontalAlignment.ALIGN_LEFT, HasVerticalAlignment.ALIGN_MIDDLE);
			}
		}
	}
	
	private void updateReadWriteBufferTable()
	{
		// Capped by both the device count and the table rows, so extra results beyond either are
		// not shown.
		int numRows = Math.min(m_DeviceList.length, m_ReadWriteBufferTable.getRowCount());
		int numCols = 6;

		for (int row=1; row<=numRows; row++) {
			for (int col=0; col<numCols; col++) {
				// Table row r shows result r-1 because row 0 is the header; missing results render
				// as empty strings.
				m_ReadWriteBufferTable.setValue(row, col, String.valueOf(getValueAt(row-1, col)));
			}
		}
	}

	/**
	 * getColumnCount method prototype
	 * @return int
	 */
	public int  getColumnCount()
	{
		return columnNames.length;
	}

	/**
	 * getRowCount method prototype
	 * @return int
	 */
	public int  getRowCount()
	{
		return m_Results==null ? 0 : m_Results.length;
	}

	/**
	 * getColumnName method prototype
	 * @param col	int
	 * @return String
	 */
	public String  getColumnName(int col)
	{
		return columnNames[col];
	}

	/**
	 * getColumnClass method prototype
	 * @param col	int
	 * @return Class
	 */
	public Class   getColumnClass(int col)
	{
		return columnClasses[col];
	}



	/**
	 * This method returns a copy of the data that was sent in the
	 * read/write buffer test.
	 * @param iRow		int
	 * @return byte[]
	 */
	public byte[] getSentData(int iRow)
	{
		int  iSize;
		byte data[];

		// Returns null until setReadWriteBufferTestResult has run with a non-null parameter; the
		// row is ignored because every row was sent the same data.
		if (m_SendData == null) {return null;}

		iSize = m_SendData.length;

		data = new byte [iSize];
		for (int i=0; i<iSize; i++)
			{
			data[i] = m_SendData[i];
			}

		return data;
	}
	
	/**
	* This method returns a copy of the data received for the result
	* in the specified row of the table.  The iReserved attribute of the
	* result holds the size of the received data.
	*/
	public byte[] getReceivedData(int iRow)
	{
		int  iSize;
		byte oriData[], data[];
		ReadWriteBufferTestResult  entry;
		// Returns null for a row past the end; a negative row is not checked.
		if ((m_Results!=null) && (m_Results.length>iRow))
			{
			entry = m_Results[iRow];
			
			// iReserved is the received length and must not exceed acReserved's length.
			iSize = entry.iReserved;
			oriData = new byte [iSize];
			for (int i=0; i<iSize; i++)
				{
				oriData[i] = (byte)entry.acReserved[i];
				}
	
			data = new byte [iSize];
			for (int i=0; i<iSize; i++)
				{
				data[i] = oriData[i];
				}
	
			return data;
		} else {
			return null;
		}
	}

	/**
	 * getValueAt method prototype
	 * @param row	int
	 * @param col	int
	 * @return Object
	 */
	public Object getValueAt(int row, int col)
	{
		// Out-of-range rows yield an empty string rather than throwing.
		if ((m_Results == null) || (m_Results.length <= row))
			return "";

		ReadWriteBufferTestResult entry = m_Results[row];

		switch (col)
			{
			case 0:
				return getValueResult(entry);
				
			case 1:
				return getValueDataMiscompare(entry);
				
			case 2:
				return getValueLinkFailure(entry, row);			
				
			case 3:
				return getValueSyncLoss(entry, row);
				
			case 4:
				return getValueSignalLoss(entry, row);
				
			case 5:
				return getValueInvalidCRC(entry, row);
				
			default:  return null;
			}
	}

	/**
	 * Orders results by the numeric value DiagnosticUtil gives their trimmed test message; a null
	 * compares lower than anything, even another null.
	 */
	public int compare(Object obj1, Object obj2)
	{
		ReadWriteBufferTestResult  result1 = (ReadWriteBufferTestResult)obj1;
		ReadWriteBufferTestResult  result2 = (ReadWriteBufferTestResult)obj2;

		if (result1==null) {return -1;}
		else if (result2==null) {return 1;}

		String string1 = new String(result1.acReadWriteBufferTestMessage).trim();
		String string2 = new String(result2.acReadWriteBufferTestMessage).trim();

		int value1 = DiagnosticUtil.getValueForString(string1);
		int value2 = DiagnosticUtil.getValueForString(string2);

		if (value1 < value2) {return -1;}
		else if (value1 == value2) {return 0;}
		else  {return 1;}
	}

	private String getValueResult(ReadWriteBufferTestResult entry)
	{
		/*  Find the device that matches this result entry.  */
		int  i;
		Device  device = null;
		char  [] rawPortID;
		boolean  bFound=false;
		for (i=0; i<m_DeviceList.length; i++)
			{
			device = m_DeviceList[i];
			rawPortID = device.getRawPortID();

			/*  The return loop ID may be either a number, or in the form of a byte-array
			 *  port id.  */
			if (device.getLoopId() == entry.iLoopID)
				{
				bFound = true;
				break;
				}
			else if ((rawPortID!=null) && (rawPortID.length>=3))
				{
				int  id0 = (entry.iLoopID & 0xff0000) >> 16;
				int  id1 = (entry.iLoopID & 0xff00) >> 8;
				int  id2 = (entry.iLoopID & 0xff);
				if (((rawPortID[0]&0xff) == id0) &&
					((rawPortID[1]&0xff) == id1) &&
					((rawPortID[2]&0xff) == id2))
					{
					bFound = true;
					break;
					}
				}
			}

		if (bFound)
			{
			// Local ports are labelled with the hex loop ID, other devices with their port ID.
			if (device.isLocalPort())
				{
				String retVal = GeneralUtils.stripChars(HBAConstants.getString("Pre_Hex_String") + Integer.toHexString(entry.iLoopID) + HBAConstants.getString("Read_Write_Buffer_Results_Delim") + new String(entry.acReadWriteBufferTestMessage));
				if (retVal != null) {
					return retVal.trim();
				} else {
					return "";
				}				
				}
			else
				{
				String retVal = GeneralUtils.stripChars(device.getPortID() + HBAConstants.getString("Read_Write_Buffer_Results_Delim") + new String(entry.acReadWriteBufferTestMessage));
				if (retVal != null) {
					return retVal.trim();
				} else {
					return "";
				}
				}
			}
		else
			{
			/*  Post diagnostic output.  */
			MainEntryPoint.getService().warn("Unable to find device, in device list, to match returned result.  Just using Loop ID that was passed in the entry.", callBackTrace);
			// With no matching device the row falls back to the hex loop ID, after logging a
			// warning to the server.
			String retVal = GeneralUtils.stripChars(HBAConstants.getString("Pre_Hex_String") + Integer.toHexString(entry.iLoopID) + HBAConstants.getString("Read_Write_Buffer_Results_Delim") + new String(entry.acReadWriteBufferTestMessage));
			if (retVal != null) {
				return retVal.trim();
			} else {
				return "";
			}				
			}
	}

	private String getValueDataMiscompare(ReadWriteBufferTestResult entry)
	{
		Integer value;

		value  = new Integer(entry.iReadWriteBufferTestStatus);

		String detailedString = null;	
		// Known negative status codes map to fixed messages; any other status falls through to the
		// message text.
		if (value.intValue() == -1)
		{ //Not Supported
			detailedString = HBAConstants.getString("rw_buffer_not_supported");
		}
		else if (value.intValue() == -10)
		{ //Get Controller Inquiry RM Failed
			detailedString = HBAConstants.getString("inquiry_failed");
		}
		else if (value.intValue() == -11)
		{ //Get Link Status RM Failed
			detailedString = HBAConstants.getString("get_link_status_failed");
		}
		else if (value.intValue() == -14)
		{ //Write Buffer Test RM Failed
			detailedString = HBAConstants.getString("write_buffer_failed"); 
		}
		else if (value.intValue() == -13)
		{ //Read Buffer Test RM Failed
			detailedString = HBAConstants.getString("read_buffer_failed"); 
		}
		else if (value.intValue() == -16)
		{ //Device Not Present
			detailedString = HBAConstants.getString("device_not_present"); 
		}

		if (detailedString != null)
		{
			return GeneralUtils.stripChars(detailedString);
		} else {
			String statusString = new String(entry.acReadWriteBufferTestMessage).trim();
			// A message containing the success text shows 0 miscompares; otherwise lDataMiscompare
			// is shown.
			if ((statusString != null) && (statusString.indexOf(HBAConstants.getString("success")) != -1))
			{ //Success
				value  = new Integer(0);
			}
			else if (statusString != null)
			{
				value  = new Integer(entry.lDataMiscompare);
			}
	
			return GeneralUtils.stripChars(value.toString());
		}
	}

	private String getValueLinkFailure(ReadWriteBufferTestResult entry, int row)
	{
		// The counter columns are blanked when the status column reports loop down, unknown,
		// unsupported or device not present.
		String  valueString = (String)getValueAt(row, LOOP_ID_STATUS_COLUMN);

		/*  Let's not confuse users with a bunch of zeros.  */
		if ((valueString.indexOf(DiagnosticUtil.LOOP_DOWN_STR) != -1) ||
			(valueString.indexOf(DiagnosticUtil.UNKNOWN_STR) != -1) ||
			(valueString.indexOf(DiagnosticUtil.UNSUPPORTED_STR) != -1) ||
			(valueString.indexOf(DiagnosticUtil.DEVICE_NOT_PRESENT_STR) != -1))
			{ return("");}

		return new Long(entry.lLinkFailure).toString();
	}

	private String getValueSyncLoss(ReadWriteBufferTestResult entry, int row)
	{
		String  valueString = (String)getValueAt(row, LOOP_ID_STATUS_COLUMN);

		/*  Let's not confuse users with a bunch of zeros.  */
		if ((valueString.indexOf(DiagnosticUtil.LOOP_DOWN_STR) != -1) ||
			(valueString.indexOf(DiagnosticUtil.UNKNOWN_STR) != -1) ||
			(valueString.indexOf(DiagnosticUtil.UNSUPPORTED_STR) != -1) ||
			(valueString.indexOf(DiagnosticUtil.DEVICE_NOT_PRESENT_STR) != -1))
			{ return("");}

		return new Long(entry.lSyncLoss).toString();
	}

	private String getValueSignalLoss(ReadWriteBufferTestResult entry, int row)
	{
		String  valueString = (String)getValueAt(row, LOOP_ID_STATUS_COLUMN);

		/*  Let's not confuse users with a bunch of zeros.  */
		if ((valueString.indexOf(DiagnosticUtil.LOOP_DOWN_STR) != -1) ||
			(valueString.indexOf(DiagnosticUtil.UNKNOWN_STR) != -1) ||
			(valueString.indexOf(DiagnosticUtil.UNSUPPORTED_STR) != -1) ||
			(valueString.indexOf(DiagnosticUtil.DEVICE_NOT_PRESENT_STR) != -1))
			{ return("");}

		return new Long(entry.lSignalLoss).toString();
	}

	private String getValueInvalidCRC(ReadWriteBufferTestResult entry, int row)
	{
		String  valueString = (String)getValueAt(row, LOOP_ID_STATUS_COLUMN);

		/*  Let's not confuse users with a bunch of zeros.  */
		if ((valueString.indexOf(DiagnosticUtil.LOOP_DOWN_STR) != -1) ||
			(valueString.indexOf(DiagnosticUtil.UNKNOWN_STR) != -1) ||
			(valueString.indexOf(DiagnosticUtil.UNSUPPORTED_STR) != -1) ||
			(valueString.indexOf(DiagnosticUtil.DEVICE_NOT_PRESENT_STR) != -1))
			{ return("");}

		return new Long(entry.lInvalidCRC).toString();
	}
}
