/*
 * Holds one loopback test result for a Fibre adapter and shows it in a DiagnosticTable that has a
 * header row and four columns: status text, CRC errors, disparity errors and frame-length errors.
 * The constructor styles the table once. setLoopbackTestResult then rebuilds the bytes that were
 * sent by repeating the 8-byte test pattern, stores the result and fills row 1 of the table
 * through getValueAt. getSentData and getReceivedData return new arrays so callers can compare the
 * sent pattern with the bytes held in the result's acReserved field. setValueAt writes Integer
 * values back into the stored result.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.DiagnosticUtil;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.DiagnosticsParameter;
import com.rennemex.qms.hba.gwt.client.rpc.fc.LoopbackTestResult;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

/**
 * Table model for Fibre Adapter Diagnostics Loopback Test run.
 * 
 */
public class FibreLoopbackTestResultTableModel extends TableModel
    {
    /**
     * class attribute.
     */
    public static final int TEST_STATUS_COLUMN = 0;

    /**
     * class attribute.
     */
    public static final int CRC_ERROR_COLUMN = 1;

    /**
     * class attribute.
     */
    public static final int DISPARITY_ERROR_COLUMN = 2;

    /**
     * class attribute.
     */
    public static final int FRAME_LENGTH_COLUMN = 3;

    /**
     * class attribute.
     */
    private Adapter m_Adapter = null;

    /**
     * class attribute.
     */
    private LoopbackTestResult m_LoopbackTestResult = null;

    /**
     * Data sent to device for verification.
     */
    private byte[] m_SendData = null;

    /**
     * String array of column names.
     */
    private String columnNames[] = { 
        HBAConstants.getString("Test_Status"),
        HBAConstants.getString("CRC_Error"),
        HBAConstants.getString("Disparity_Error"),
        HBAConstants.getString("Frame_Length_Error") 
    };

    /**
     * Class array of default column types.
     */
    private Class columnClasses[] = {
        String.class,
        String.class,
        String.class, String.class };

    /**
     * Handle to the default Loopback table.
     */
    private DiagnosticTable m_LoopbackTable = null;

    /**
     * default constructor.
     * 
     * @param _Adapter
     *            selected Fibre Adapter.
     * @param _LoopbackTable
     *            Fibre Loopback Result table.
     */
    public FibreLoopbackTestResultTableModel(Adapter _Adapter,
        DiagnosticTable _LoopbackTable)
        {
        // The table must be assigned before decorateLoopbackTable runs, because that method styles
        // m_LoopbackTable directly.
        m_Adapter = _Adapter;
        m_LoopbackTable = _LoopbackTable;
        // Initialize the Fibre Diagnostics Loopback Table GUI.
        decorateLoopbackTable();
        }

    /**
    * @param diagParameter - Diagnostic parameters for test pattern.
     * @param _LoopbackTestResult
     *            Loopback Test Result from Adapter.
     */
    public void setLoopbackTestResult(DiagnosticsParameter diagParameter,
        LoopbackTestResult _LoopbackTestResult)
        {
            // A null parameter raises an alert and returns before anything is replaced, so the
            // previous sent data and result stay in place.
            if(diagParameter == null) {
                Window.alert("setLoopbackTestResult: diagParameter is NULL!");
                return;
            }

	    // A non-negative iReserved is used directly as the buffer size, and the four negative
	    // codes below map to fixed sizes; for example, -3 gives 0x800, which is 2048 bytes.
	    int	iSize = diagParameter.iReserved;

	    if(diagParameter.iReserved == -1) iSize = 0xc0;
	    else if(diagParameter.iReserved == -2) iSize = 0xe4;
	    else if(diagParameter.iReserved == -3) iSize = 0x800;
	    else if(diagParameter.iReserved == -50) iSize = 0xf8;
	    m_SendData = new byte[iSize];
	    // Repeat the 8-byte test pattern over the whole buffer.
	    int	iAmount = iSize / 8;
	    // Only whole 8-byte blocks are filled. For -2 the size 0xe4 (228) gives 28 blocks covering
	    // 224 bytes, so the last 4 bytes stay zero. acTestPattern needs at least 8 entries, and
	    // each char keeps only its low 8 bits when cast to byte.
	    for(int i = 0, j = 0; i < iAmount; i++, j += 8) {
		m_SendData[j + 0] = (byte) diagParameter.acTestPattern[0];
		m_SendData[j + 1] = (byte) diagParameter.acTestPattern[1];
		m_SendData[j + 2] = (byte) diagParameter.acTestPattern[2];
		m_SendData[j + 3] = (byte) diagParameter.acTestPattern[3];
		m_SendData[j + 4] = (byte) diagParameter.acTestPattern[4];
		m_SendData[j + 5] = (byte) diagParameter.acTestPattern[5];
		m_SendData[j + 6] = (byte) diagParameter.acTestPattern[6];
		m_SendData[j + 7] = (byte) diagParameter.acTestPattern[7];
	    }
            
            // The result has to be stored before updateLoopbackTable, because that method reads it
            // through getValueAt.
            m_LoopbackTestResult = _LoopbackTestResult;
            
            // A failure while filling the table is printed and not passed on, so the sent data and
            // result stored above remain available to getSentData and getReceivedData.
            try{
	            updateLoopbackTable();
	            }
            catch (Exception ex) {
				ex.printStackTrace();
			}

            }

    /**
     * Reset the table design for showing the Loopback test output.
     */
    private void decorateLoopbackTable()
        {
        
        // Row 0 is the header; data rows start at 1, which is why updateLoopbackTable offsets
        // model rows by one.
        HTMLTable.RowFormatter rowFormatter =
            m_LoopbackTable.getRowFormatter();
        // Header row
        rowFormatter.setStyleName(0, MainEntryPoint.instance().getTableHeaderStyle());
        HTMLTable.CellFormatter cellFormatter =
            m_LoopbackTable.getCellFormatter();
        // The bound of 4 matches the number of entries in columnNames.
        for(int colIndex = 0; colIndex < 4; colIndex++)
            {
            cellFormatter.setStyleName(0, colIndex, "headerStyle");
            cellFormatter.setAlignment(0, colIndex,
                                       HasHorizontalAlignment.ALIGN_CENTER,
                                       HasVerticalAlignment.ALIGN_MIDDLE);
            }

        // Rows 1 and 2 are styled by parity: row 1 gets tableRow and row 2 gets customRowStyle.
        // Only row 1 is ever filled with data, since the model has a single row.
        for(int rowIndex = 1; rowIndex <= 2; rowIndex++)
            {
            if((rowIndex % 2) == 0)
                {
                rowFormatter.setStyleName(rowIndex, "customRowStyle");
                }
            else
                {
                rowFormatter.setStyleName(rowIndex, "tableRow");
                }
            
            for(int colIndex = 0; colIndex < 4; colIndex++)
                {
                cellFormatter.setStyleName(rowIndex, colIndex, "customFont");
                cellFormatter.setAlignment(rowIndex, colIndex,
                    HasHorizontalAlignment.ALIGN_LEFT,
                    HasVerticalAlignment.ALIGN_MIDDLE);
                }
            }
        }

    /**
     * Show Loopback Test results on the UI.
     */
    private void updateLoopbackTable() {
	    // The bounds match getRowCount and getColumnCount. String.valueOf turns both the Long and
	    // String values from getValueAt into cell text.
	    int numRows = 1;
		int numCols = 4;

	    for (int row = 1; row <= numRows; row++) {
	     for (int col = 0; col < numCols; col++)
	      m_LoopbackTable.setValue(row, col, String.valueOf(getValueAt(row-1,col)));
	    }
	   } 

    /**
     * returns the column count.
     * @return - colunm count.
     */
    public int getColumnCount()
        {
        return(columnNames.length);
        }

    /**
     * returns the row count.
     * @return - row count.
     */
    public int getRowCount()
        {
        // The row count is fixed at one because the model holds a single LoopbackTestResult.
        return(1);
        }

    /**
     * returns column name at the specified location.
     * @param col - column index.
     * @return - column name.
     */
    public String getColumnName(int col)
        {
        return(columnNames[col]);
        }

    /**
     * returns column class of specified column index.
     * @param col- column index.
     * @return - column class.
     */
    public Class getColumnClass(int col)
        {
        return(columnClasses[col]);
        }

    /**
     * returns value at specifed row/column.
     * @param row- row value.
     * @param col- column value.
     * @return - value at the specified location.
     */
    public Object getValueAt(int row, int col)
        {
        // With no result stored yet, every cell value is null.
        if(m_LoopbackTestResult != null)
            {
            switch(row)
                {
                case 0:
                    switch(col)
                        {
                        case TEST_STATUS_COLUMN:
            				// The status column shows the result's message characters as a trimmed
            				// string, passed through GeneralUtils.stripChars.
            				return GeneralUtils.stripChars(
             						new String(
             							m_LoopbackTestResult.acLoopbackTestMessage)
             							.trim());
                        // When the trimmed message contains DiagnosticUtil.LOOP_DOWN_STR, all
                        // three count columns return the localized "Zero" text parsed into a Long
                        // instead of the counter. Otherwise they return the counter's decimal
                        // string, so the value type differs between the two cases.
                        case CRC_ERROR_COLUMN:
                            if(new String(m_LoopbackTestResult.acLoopbackTestMessage).trim().indexOf(DiagnosticUtil.LOOP_DOWN_STR) != -1)
                                {                                    
                                return new Long(HBAConstants.getString(
                                        "Zero"));
                                }
                            else
                                {
                                return new Long(
                                    m_LoopbackTestResult.lCRCError).toString();
                                }
                        case DISPARITY_ERROR_COLUMN:
                            if(new String(m_LoopbackTestResult.acLoopbackTestMessage).trim().indexOf(DiagnosticUtil.LOOP_DOWN_STR) != -1)
                                {
                                return new Long(HBAConstants.getString(
                                        "Zero"));
                                }
                            else
                                {
                                return new Long(
                                    m_LoopbackTestResult.lDisparityError).toString();
                                }

                        case FRAME_LENGTH_COLUMN:
                            if(new String(m_LoopbackTestResult.acLoopbackTestMessage).trim().indexOf(DiagnosticUtil.LOOP_DOWN_STR) != -1)
                                {
                                return new Long(HBAConstants.getString(
                                        "Zero"));
                                }
                            else
                                {
                                return new Long(
                                    m_LoopbackTestResult.lFrameLengthError).toString();
                                }
                        default:
                            {
                                return null;
                            }
                        }
                    // Any row other than 0 yields null, matching the single-row count.
                    default:
                        {
                            return null;
                        }
                    }
                }
            else
                {
                return null;
                }
            }

        /**
         * Returns a new array so callers cannot change the stored pattern. It returns null until
         * setLoopbackTestResult has run with a non-null parameter.
         */
        public byte[] getSentData() {
			if (m_SendData == null) {
				return null;
			}

			int iSize = m_SendData.length;
			byte[] data = new byte[iSize];

			for (int i = 0; i < iSize; i++) {
				data[i] = m_SendData[i];
			}

			return data;
		}

	public byte[] getReceivedData() {
		if (m_LoopbackTestResult == null) {
			return null;
		}

		// The length comes from the result's iReserved field, not from the length of acReserved,
		// so acReserved must hold at least that many entries.
		int iSize = m_LoopbackTestResult.iReserved;
		byte[] oriData = new byte[iSize];

		for (int i = 0; i < iSize; i++) {
			// Each char is narrowed to its low 8 bits, so the bytes can be compared one for one
			// with getSentData.
			oriData[i] = (byte) m_LoopbackTestResult.acReserved[i];
		}

		byte[] data = new byte[iSize];

		for (int i = 0; i < iSize; i++) {
			data[i] = oriData[i];
		}

		return data;
	}

    /**
     * sets the object value at the specified coordinates.
     * @param value - value to be set.
     * @param row - row index.
     * @param col - column index.
     */
    public void setValueAt(Object value, int row, int col)
        {
        // Negative rows are ignored; any other row index writes into the one stored result.
        if(row < 0)
            {
            return;
            }
        if(m_LoopbackTestResult == null)
            {
            return;
            }
        // Every column expects an Integer value, otherwise the cast throws ClassCastException.
        // Column 0 sets the numeric status code, not the message text that getValueAt shows, and
        // unknown columns change nothing.
        switch(col)
            {
            case TEST_STATUS_COLUMN:
                m_LoopbackTestResult.iLoopbackTestStatus = ((Integer) value)
                    .intValue();
                break;
            case CRC_ERROR_COLUMN:
                m_LoopbackTestResult.lCRCError = ((Integer) value).intValue();
                break;
            case DISPARITY_ERROR_COLUMN:
                m_LoopbackTestResult.lDisparityError = ((Integer) value)
                    .intValue();
                break;
            case FRAME_LENGTH_COLUMN:
                m_LoopbackTestResult.lFrameLengthError = ((Integer) value)
                    .intValue();
                break;
            }
        }
    }
