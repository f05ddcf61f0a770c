/*
 * Shows captured packet records in a sortable table: a fixed 14-column header row, then one row
 * per record. addRow turns a key/value Map into an FceRowData and setRow writes its display text
 * and sort values into a row. CurrentActiveRow is shared by most methods. It is the index that the
 * insert, update, delete and clear methods act on when no row is passed, and the one that
 * selectNewRow and nonHeaderRowClicked highlight. TableEmpty lets the first addRow after
 * construction or clearTable fill row 1, and lets clearTable return at once when nothing was
 * added.
 */
package com.rennemex.qms.hba.gwt.client.fce.client;

import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.TableListener;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.ui.QSortableTableV2;
import com.rennemex.qms.hba.gwt.client.ui.wizard.WizardClickLocationInterface;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.Map;

public class FceTable implements WizardClickLocationInterface {
	/**
	 * The sortable table is given this object, whose headerClicked and nonHeaderRowClicked methods
	 * implement WizardClickLocationInterface.
	 */
	private QSortableTableV2 fcetable = new QSortableTableV2(this);

	// Variables defining current table
	private int CurrentActiveRow = 1;
	/**
	 * Read from the header row once the constructor has added its cells, so it is 14; clearRow
	 * blanks this many columns.
	 */
	private int NumColumnsInTable; // Number of columns in table
	private boolean TableEmpty = true; // True if no data in table

	// columns in fce table
	public final int REC_COLUMN = 0;
	/**
	 * These indices must match the header order set in the constructor and the setText/setValue
	 * calls in setRow.
	 */
	public final int TIME_COLUMN = 1;
	public final int PACKET_TYPE_COLUMN = 2;
	public final int PACKET_LENGTH_COLUMN = 3;
	public final int BLANK_COLUMN = 4;   // not used.
	public final int FC_TYPE_COLUMN = 5;
	public final int D_ID_COLUMN = 6;
	public final int S_ID_COLUMN = 7;
	public final int OX_ID_COLUMN = 8;
	public final int SEQ_CNT_COLUMN = 9;
	public final int PARM_COLUMN = 10;
	public final int F_CTL_COLUMN = 11;
	public final int DF_CTL_COLUMN = 12;
	public final int RX_ID_COLUMN = 13;


	/**
	 * Constructor for FceTable object
	 *
	 */
	public FceTable() {

		// Start out showing the first row
		CurrentActiveRow = 1;

		// Create a header for the table and set the parameters
		fcetable.clear();
		// Row 0 is the header; data rows start at index 1, which is why CurrentActiveRow starts at
		// 1 and clearTable keeps row 0.
		fcetable.insertRow(0);
		fcetable.setCellSpacing(1);
		fcetable.setStyleName("logtable");
		FlexTable.FlexCellFormatter CellFormatter = fcetable
		.getFlexCellFormatter();

		// The count 14 must match the number of column constants and addColumnHeader calls.
		for (int i = 0; i < 14; i++) {
			fcetable.addCell(0);
			CellFormatter.setStyleName(0, i, "cell_heading");
		}

		// Add the headings for each of the columns
		fcetable.addColumnHeader("Rec", 0);
		fcetable.addColumnHeader("Time \n(h:m:s.ms)", 1);
		fcetable.addColumnHeader("Packet\nType", 2);
		fcetable.addColumnHeader("Packet\nLength", 3);
		fcetable.addColumnHeader("      ", 4);
		fcetable.addColumnHeader("FC\nType", 5);
		fcetable.addColumnHeader("D_ID", 6);
		fcetable.addColumnHeader("S_ID", 7);
		fcetable.addColumnHeader("OX_ID", 8);
		fcetable.addColumnHeader("SEQ_CNT", 9);
		fcetable.addColumnHeader("PARM", 10);
		fcetable.addColumnHeader("F_CTL", 11);
		fcetable.addColumnHeader("DF_CTL", 12);
		fcetable.addColumnHeader("RX_ID", 13);

		// Style the header row
		fcetable.getRowFormatter().setStyleName(0, "row_heading");

		// Prevent sorting on this column
		fcetable.blockSort(4);

		NumColumnsInTable = fcetable.getCellCount(0);

		// Table is now empty
		TableEmpty = true;

	}

	public FlexTable getFceTable() {
		return fcetable;
	}

	/**
	 * Writes one record into the given row, inserting a new row first when insert is true and
	 * overwriting in place otherwise.
	 */
	void setRow(int row, FceRowData rec, boolean insert) {

		if (insert) fcetable.insertRow(row);

		// Blanking every cell first means an optional field that is null in rec shows " " rather
		// than text left from an earlier record.
		clearRow(row);

		// Get the Record Number
		fcetable.setText(row, REC_COLUMN, "" + rec.getRecNum());

		// Get the TimeStamp
		fcetable.setText(row, TIME_COLUMN, rec.getTimestamp());

		// Get the Packet type
		fcetable.setText(row, PACKET_TYPE_COLUMN, rec.getPacketType());

		// Get the Packet length
		fcetable.setText(row, PACKET_LENGTH_COLUMN, "" + rec.getPacketLength());

		// Get the FC Type
		String fcType = rec.getFCType();
		if (fcType != null) fcetable.setText(row, FC_TYPE_COLUMN, fcType);

		// Get the D_ID
		String fcDID = rec.getDID();
		if (fcDID != null) fcetable.setText(row, D_ID_COLUMN, fcDID);

		// Get the S_ID
		String fcSID = rec.getSID();
		if (fcSID != null) fcetable.setText(row, S_ID_COLUMN, fcSID);

		// Get the OX_ID
		String fcOXID = rec.getOXID();
		if (fcOXID != null) fcetable.setText(row, OX_ID_COLUMN, fcOXID);

		// Get the SEQ_CNT
		String fcSeqCnt = rec.getSeqCnt();
		if (fcSeqCnt != null) fcetable.setText(row, SEQ_CNT_COLUMN, fcSeqCnt);

		// Get the PARM
		String fcParm = rec.getParm();
		if (fcParm != null) fcetable.setText(row, PARM_COLUMN, fcParm);

		// Get the F_CTL
		String fcFCtl = rec.getFCtl();
		if (fcFCtl != null) fcetable.setText(row, F_CTL_COLUMN, fcFCtl);

		// Get the DF_CTL
		String fcDFCtl = rec.getDFCtl();
		if (fcDFCtl != null) fcetable.setText(row, DF_CTL_COLUMN, fcDFCtl);

		// Get the RX_ID
		String fcRXID = rec.getRXID();
		if (fcRXID != null) fcetable.setText(row, RX_ID_COLUMN, fcRXID);


		// The same fields are also set as cell values, with record number and packet length kept
		// as ints; null optional fields get no value.
		fcetable.setValue(row, REC_COLUMN, rec.getRecNum());
		fcetable.setValue(row, TIME_COLUMN, rec.getTimestamp());
		fcetable.setValue(row, PACKET_TYPE_COLUMN, rec.getPacketType() );
		fcetable.setValue(row, PACKET_LENGTH_COLUMN, rec.getPacketLength() );
		if (fcType != null) fcetable.setValue(row, FC_TYPE_COLUMN, fcType );
		if (fcDID != null) fcetable.setValue(row, D_ID_COLUMN, fcDID );
		if (fcSID != null) fcetable.setValue(row, S_ID_COLUMN, fcSID );
		if (fcOXID != null) fcetable.setValue(row, OX_ID_COLUMN, fcOXID );
		if (fcSeqCnt != null) fcetable.setValue(row, SEQ_CNT_COLUMN, fcSeqCnt );
		if (fcParm != null) fcetable.setValue(row, PARM_COLUMN, fcParm );
		if (fcFCtl != null) fcetable.setValue(row, F_CTL_COLUMN, fcFCtl );
		if (fcDFCtl != null) fcetable.setValue(row, DF_CTL_COLUMN, fcDFCtl );
		if (fcRXID != null) fcetable.setValue(row, RX_ID_COLUMN, fcRXID );


		// Resets the style of CurrentActiveRow, not of the row argument.
		setRowStyle(CurrentActiveRow, "row_normal"); //Show normal

	}

	/**
	 * Appends a record at the end of the table; its row index also becomes its record number.
	 */
	public void addRow(Map rec) {

		// Append after the last row
		CurrentActiveRow = fcetable.getRowCount();

		// If the table if empty, then just fill in the current row
		if (TableEmpty) {
			// After construction or clearTable, only the header is left, so the record goes into
			// row 1. For example, with a header and 3 data rows, getRowCount is 4 and the record
			// is inserted at index 4 as record 4.
			CurrentActiveRow = 1;
			TableEmpty = false;
		}

		FceRowData rowData = new FceRowData(CurrentActiveRow,rec);

		// FceRowData leaves the record number at -1 when the Map is null, so no row is added in
		// that case.
		if (rowData.getRecNum() >= 0) {
			setRow(CurrentActiveRow, rowData, true);
		}

	}

	/**
	 * Inserts at the current index, pushing the current row down one, and highlights the new row.
	 */
	public void insertRowBefore(FceRowData rowData) {
		setRow(CurrentActiveRow, rowData, true); // insert FceRowData
		setRowStyle(CurrentActiveRow,"row_hilite"); //bold text
	}

	/**
	 * Un-highlights the current row, then inserts the record just below it; the new row becomes
	 * current but is not highlighted.
	 */
	public void insertRowAfter(FceRowData rowData) {
		setRowStyle(CurrentActiveRow,"row_normal"); // turn off bold text
		CurrentActiveRow++;
		setRow(CurrentActiveRow, rowData, true); // insert FceRowData
	}

	/**
	 * Makes the given row current, then overwrites it in place.
	 */
	public void updateRow(int row, FceRowData rowData) {
		CurrentActiveRow = row;
		setRow(CurrentActiveRow, rowData, false); // update FceRowData

	}

	public void updateRow(FceRowData rowData) {
		setRow(CurrentActiveRow, rowData, false); // update FceRowData

	}

	public void deleteRow() {
		fcetable.removeRow(CurrentActiveRow);

	}

	/**
	 * After removal the index points at the row that moved up into this slot.
	 */
	public void deleteRow(int row) {
		fcetable.removeRow(row);
		CurrentActiveRow = row;
	}

	void clearRow(int row) {
		for (int col = 0; col < NumColumnsInTable; col++)
			fcetable.setText(row, col, " ");
	}

	void clearRow() {
		for (int col = 0; col < NumColumnsInTable; col++)
			fcetable.setText(CurrentActiveRow, col, " ");
	}

	/**
	 * Repeatedly removes the last row until only the header remains, then resets the state so the
	 * next addRow fills row 1.
	 */
	public void clearTable() {

		// don't clear the table if it is already empty
		if (TableEmpty) return;

		// Delete all table entries except the header
		for (int row = getNumRows() - 1; row > 0; row = getNumRows() - 1) {
			fcetable.removeRow(row);
		}

		CurrentActiveRow = 1;
		TableEmpty = true;

	}

	/**
	 * Applies the style to every cell that currently exists in the row.
	 */
	void setRowStyle(int row, String style) {
		for (int i = 0; i < fcetable.getCellCount(row); i++)
			fcetable.getCellFormatter().setStyleName(row, i, style);
	}

	/**
	 * Parses the text in column 0 of the current row, where setRow writes the record number.
	 */
	public int getSelectedRecordNumber() {
		return Integer.parseInt(fcetable.getText(CurrentActiveRow, 0));
	}

	public void addCellListener(TableListener t) {
		fcetable.addTableListener(t);
	}

	/**
	 * Only one row is highlighted at a time: the old current row goes back to normal before the
	 * new one is styled.
	 */
	public void selectNewRow(int row) {
		setRowStyle(CurrentActiveRow, "row_normal");
		CurrentActiveRow = row;
		setRowStyle(CurrentActiveRow, "row_hilite");
	}


	/**
	 *
	 * @return The Y-position of the selected row
	 *
	 */
	public int getSelectedObjectTop() {

		// Determine the Y-axis position of the selected object
		int baseY = fcetable.getAbsoluteTop();
		int heigth = fcetable.getOffsetHeight();
		// Row count includes the header, so it is at least 1. For a 300px-high table with 10 rows,
		// each row is taken as 30px, and row 4 is placed 120px below the table top.
		int AvgPixelsPerRow = heigth / fcetable.getRowCount();
		// Return an estimate of the position
		return baseY + (CurrentActiveRow * AvgPixelsPerRow);

	}

	public void visible(boolean v) {
		fcetable.setVisible(v);
	}

	public int getNumRows() {
		return fcetable.getRowCount();
	}

	/**
	 * Holds one record's fields as read from the Map; optional fields stay null when their key is
	 * missing.
	 */
	public class FceRowData {

		int m_RecNum = -1;
		String m_Timestamp;
		String m_PacketType;
		int    m_PacketLength = 0;
		String m_FCType;
		String m_DID = null;
		String m_SID = null;
		String m_OXID = null;
		String m_SeqCnt = null;
		String m_Parm = null;
		String m_FCtl = null;
		String m_DFCtl = null;
		String m_RXID = null;

		/**
		 * Fills the fields only for a positive record number and a non-null Map; otherwise the
		 * record number stays -1, which addRow treats as "skip".
		 */
		public FceRowData(int recNumber, Map data) {
			if (recNumber > 0 && data != null) {
				m_RecNum = recNumber;
				m_Timestamp   = (String)data.get("Timestamp");
				m_PacketType  = (String)data.get("Type");
				String packetLengthString  = (String)data.get("Length");
				// A missing, empty or unparsable length leaves the packet length at 0; a parse
				// error is also printed and sent to the trace service at level 400.
				try {
					if (packetLengthString != null && !packetLengthString.isEmpty()) {
						m_PacketLength = Integer.parseInt(packetLengthString);
					}
				}catch(NumberFormatException nfe){
					nfe.printStackTrace();
					MainEntryPoint.getService().traceAt(400,"parket length parsing error: " + nfe,CallBackUtil.callBackTrace);
				}

				// "Type" (read above) is the packet type and "TYPE" is the FC type; the keys
				// differ only in case.
				if(data.containsKey("TYPE")) {
					m_FCType  = (String)data.get("TYPE");

				}
				if(data.containsKey("D_ID")) {
					m_DID  = (String)data.get("D_ID");
				}
				if(data.containsKey("S_ID")) {
					m_SID  = (String)data.get("S_ID");
				}
				if(data.containsKey("OX_ID")) {
					m_OXID  = (String)data.get("OX_ID");
				}
				if(data.containsKey("SEQ_CNT")) {
					m_SeqCnt  = (String)data.get("SEQ_CNT");
				}
				if(data.containsKey("PARM")) {
					m_Parm  = (String)data.get("PARM");
				}
				if(data.containsKey("F_CTL")) {
					m_FCtl  = (String)data.get("F_CTL");
				}
				if(data.containsKey("DF_CTL")) {
					m_DFCtl  = (String)data.get("DF_CTL");
				}
				if(data.containsKey("RX_ID")) {
					m_RXID  = (String)data.get("RX_ID");
				}
			}
		}

		public int getRecNum() {
			return m_RecNum;
		}
		public void setRecNum(int m_RecNum) {
			this.m_RecNum = m_RecNum;
		}
		public String getTimestamp() {
			return m_Timestamp;
		}
		public void setTimestamp(String m_Timestamp) {
			this.m_Timestamp = m_Timestamp;
		}
		public String getPacketType() {
			return m_PacketType;
		}
		public void setPacketType(String m_PacketType) {
			this.m_PacketType = m_PacketType;
		}
		public int getPacketLength() {
			return m_PacketLength;
		}
		public void setPacketLength(int m_PacketLength) {
			this.m_PacketLength = m_PacketLength;
		}
		public String getFCType() {
			return m_FCType;
		}
		public void setFCType(String m_FCType) {
			this.m_FCType = m_FCType;
		}
		public String getDID() {
			return m_DID;
		}
		public void setDID(String m_DID) {
			this.m_DID = m_DID;
		}
		public String getSID() {
			return m_SID;
		}
		public void setSID(String m_SID) {
			this.m_SID = m_SID;
		}
		public String getOXID() {
			return m_OXID;
		}
		public void setOXID(String m_OXID) {
			this.m_OXID = m_OXID;
		}
		public String getSeqCnt() {
			return m_SeqCnt;
		}
		public void setSeqCnt(String m_SeqCnt) {
			this.m_SeqCnt = m_SeqCnt;
		}
		public String getParm() {
			return m_Parm;
		}
		public void setParm(String m_Parm) {
			this.m_Parm = m_Parm;
		}
		public String getFCtl() {
			return m_FCtl;
		}
		public void setFCtl(String m_FCtl) {
			this.m_FCtl = m_FCtl;
		}
		public String getDFCtl() {
			return m_DFCtl;
		}
		public void setDFCtl(String m_DFCtl) {
			this.m_DFCtl = m_DFCtl;
		}
		public String getRXID() {
			return m_RXID;
		}
		public void setRXID(String m_RXID) {
			this.m_RXID = m_RXID;
		}


	}

	@Override
	public void headerClicked() {

	}

	@Override
	public void nonHeaderRowClicked(int row) {
		// Clicks on row 0, the header, do not change the selection.
		if(row > 0) {
			setRowStyle(CurrentActiveRow, "row_normal");
			CurrentActiveRow = row;
			setRowStyle(CurrentActiveRow, "row_hilite");
		}

	}
}
