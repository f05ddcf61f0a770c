/*
 * Backs an editable table of CHAP entries in the iSCSI UI, with one row per entry showing a
 * number, an initiator name and a secret. setData loads copies of supplied entries and sorts out
 * target CHAPs (flag 64) into a separate list. updateModel then rebuilds the base model's rows
 * through getModelRow and getValueAt. Cell edits arrive through setValueAt, which checks length,
 * hex digits and duplicates, then marks the entry and the table changed. For the encrypted-secret
 * column it also masks the secret and sends the plain text to the asynchronous Encrypt service,
 * whose callback stores the result and rebuilds the rows. Deleted entries collect in a removed
 * list that callers read back alongside the current rows.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSISupportFunctions;
import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;
import com.rennemex.qms.hba.gwt.client.iscsi.model.CHAPTableEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;

import java.util.ArrayList;
import java.util.Vector;

import org.gwt.advanced.client.datamodel.EditableModelEvent;
import org.gwt.advanced.client.ui.widget.cell.LabelCell;
import org.gwt.advanced.client.ui.widget.cell.TextBoxCell;

public class iChapTableConfigModel extends iChapBaseConfigModel {
	/**
	 * Column indexes shared by getValueAt, setValueAt and isCellEditable; COLUMN_NAMES has only
	 * three names, so getColumnCount is 3 and rows built by getModelRow never include
	 * ENCRYPTED_SECRET_COL.
	 */
	public static final int NUMBER_COL = 0;
	public static final int INITIATOR_NAME_COL = 1;
	public static final int INITIATOR_SECRET_COL = 2;
	public static final int ENCRYPTED_SECRET_COL = 3;

	private boolean       m_HexFormatSecretDisplay=false;
	/**
	 * Rows in display order, where row i is element i; getCHAPList and getDataChapEntries hand out
	 * this live vector rather than a copy.
	 */
	private Vector<CHAPTableEntry>  m_ChapEntries;
	/**
	 * Entries carrying flag 64, kept out of the rows but passed to setFlashIndexNext so a new
	 * entry's flash index is picked against both lists.
	 */
	private ArrayList<CHAPTableEntry>  m_TargetChaps;
	/**
	 * Entries deleted from the table plus boot placeholders; setData keeps this list unless it is
	 * given a replacement.
	 */
	private ArrayList<CHAPTableEntry> m_RemovedEntries;
	private iDDBChapModel  m_iDDBChapModel;
	private iCHAPInformationPanel   m_Parent;


	/**
	 * Parallel to COLUMN_CLASSES by column index.
	 */
	public static final String[]  COLUMN_NAMES = {
							"Num", 
							"Initiator Name",
							"Initiator Secret"};
	public static final Class[]   COLUMN_CLASSES = {
						   LabelCell.class,
						   TextBoxCell.class,
						   TextBoxCell.class
	};
	private boolean	   m_HasChanged = false;
	
	private boolean 	m_Enabled;
	 
	/**
	 * The base model starts with no rows; rows appear only after setData followed by updateModel,
	 * or through addEntry.
	 */
	public iChapTableConfigModel(boolean compareDialog, iCHAPInformationPanel parent, Object[][] obj) {
		super(compareDialog, (Object[][])null);
		super.setColumNames(COLUMN_NAMES);
		m_Parent = parent;
		
		m_ChapEntries = new Vector<CHAPTableEntry> ();
		m_RemovedEntries = new ArrayList<CHAPTableEntry>();
		m_TargetChaps = new ArrayList<CHAPTableEntry>();
	}
    public void setHasChanged() {
    	m_HasChanged = true;
    }

    public void setColumnSizes() {
        if (m_Parent != null) {
        	m_Parent.setColumnSizes();
        }
    }
    
	public boolean isEnabled() {
		return m_Enabled;
	}
	
	public void setHexFormatSecretDisplay(boolean inHexFormat) {
		m_HexFormatSecretDisplay = inHexFormat;
	}
	
	public void setiDDBChapModel(iDDBChapModel model) {
		m_iDDBChapModel = model;
	}
	
	/**
	 * Appends at the end, so with 4 rows the new entry becomes row 4; setFlashIndexNext returning
	 * false means no flash index could be assigned, and the method shows a dialog and returns -1
	 * without adding anything.
	 */
	public int addEntry(CHAPTableEntry chapEntry) {
		int newRow;
		int row = getRowCount();
		
		if (chapEntry.setFlashIndexNext(m_ChapEntries, m_TargetChaps) == false) {
        	iSCSISupportFunctions.instance().showMessageDialogWithSyncLater(iSCSISupportFunctions.instance().getMainWindow(), iSCSIConstants.getMsgString("iscsi.hba.chap.maxchaps") + 123 + iSCSIConstants.getMsgString("iscsi.hba.chap.maxchaps1"), "Max CHAPs exceeded", 0);
			return -1;
		}
		
		newRow = row;
		
		// The entry must be in the list before getModelRow runs, because getValueAt reads the row
		// from m_ChapEntries.
		m_ChapEntries.add(newRow, chapEntry);
        Object data[] = getModelRow(newRow);
		super.addRow(newRow, data);
		fireRowEvent(EditableModelEvent.ADD_ROW, newRow);
		
        setHasChanged();

		return newRow;
	}
	
	/**
	 * If the entry equals the primary or secondary boot CHAP, a placeholder holding only that boot
	 * flash index is queued before the entry itself; the row leaves both the list and the base
	 * model, so later rows shift up by one.
	 */
	public void removeEntry(int row, CHAPTableEntry primaryChap, CHAPTableEntry secondaryChap) {
		
		m_HasChanged = true;
		CHAPTableEntry chapEntry = m_ChapEntries.get(row);
    	if (primaryChap != null && chapEntry.equals(primaryChap)) {
    		CHAPTableEntry dummyChap = new CHAPTableEntry();
    		dummyChap.setFlashIndex(DevDBEntry.BOOTABLE_PRIMARY);
    		m_RemovedEntries.add(dummyChap);
    	}
    	if (secondaryChap != null && chapEntry.equals(secondaryChap)) {
    		CHAPTableEntry dummyChap = new CHAPTableEntry();
    		dummyChap.setFlashIndex(DevDBEntry.BOOTABLE_SECONDARY);
    		m_RemovedEntries.add(dummyChap);
    	}
    	m_RemovedEntries.add(m_ChapEntries.get(row));
		m_ChapEntries.remove(row);
		super.removeRow(row);
		setHasChanged();
	}
	
	public CHAPTableEntry[] getCHAPEntries() {
		CHAPTableEntry[] entries = new CHAPTableEntry[m_ChapEntries.size()];
		for (int i=0; i < m_ChapEntries.size(); i++) {
			entries[i] = m_ChapEntries.get(i);
		}
		return entries;
	}
	
	/**
	 * Returns new entries filled by copyPartial, so callers never get the stored objects from this
	 * method.
	 */
	public CHAPTableEntry[] getRemovedEntries() {
		CHAPTableEntry[] entries = new CHAPTableEntry[m_RemovedEntries.size()];
		for (int i=0; i < m_RemovedEntries.size(); i++) {
			CHAPTableEntry thisChapEntry = m_RemovedEntries.get(i);
			entries[i] = new CHAPTableEntry();
			entries[i].copyPartial(thisChapEntry);
		}
		return entries;
	}

	public Vector<CHAPTableEntry> getCHAPList() {
		return m_ChapEntries;
	}

	public ArrayList<CHAPTableEntry> getRemovedList() {
		return m_RemovedEntries;
	}

	/**
	 * Empties the rows and the removed list only; target CHAPs, the changed flag and the base
	 * model's rows are left as they are.
	 */
	public void clear() {
		m_ChapEntries.clear();
		m_RemovedEntries.clear();
	}
	public boolean hasChanged() {
		return m_HasChanged;
	}
	/**
	 * Reads the per-entry flag that setValueAt sets; index must be a valid row.
	 */
	public boolean hasEntryChanged(int index) {
		
		CHAPTableEntry data = m_ChapEntries.get(index);
		return data.getHasChanged();
	}

	public void clearHasChanged() {
		m_HasChanged = false;
	}
	public int getColumnCount() {
		return COLUMN_NAMES.length;
	}

	/**
	 * Counts list entries, which matches the base model's rows only after updateModel, addEntry or
	 * removeEntry.
	 */
	public int getRowCount() {
		return m_ChapEntries.size();
	}

	public String getColumnName(final int col) {
		return COLUMN_NAMES[col];
	}

    /**
     * The class comes from the value in the first row.
     */
    public Class getColumnClass(final int col) {
        return getValueAt(0, col).getClass();
    }

	/**
	 * Number and secret columns are read-only. Every other column reports true, whether or not the
	 * DDB scan matches. Columns other than 0 and 2 need setiDDBChapModel to have been called
	 * first.
	 */
	public boolean isCellEditable(final int row, final int col) {
		
		if (col == NUMBER_COL)
			return false;
		if (col == INITIATOR_SECRET_COL)
			return false;

		Vector<DevDBEntry> ddbList = m_iDDBChapModel.getDDBEntries();
		for (int i=0; i < ddbList.size(); i++)     {
			DevDBEntry thisEntry = ddbList.elementAt(i);
			if (thisEntry.getEditable(DevDBEntry.NOT_EDITABLE_BOOT_ENABLED) && thisEntry.getChapTableIndex() == row) {
				return true;
			}
		}
		return( true);
	}

	public Vector<CHAPTableEntry> getDataChapEntries() {
		return m_ChapEntries;
	}

	
	/**
	 * Clears the base model and re-adds one row per entry, firing ADD_ROW for each so the view
	 * redraws; call after setData.
	 */
	public void updateModel() {
		super.removeAll();
		for (int ii=0; ii < m_ChapEntries.size(); ii++) {
			Object data2[] = getModelRow(ii);
			addRow(ii, data2);
			fireRowEvent(EditableModelEvent.ADD_ROW, ii);
		}
	}

	/**
	 * A row past the end gives an array of nulls, because getValueAt returns null; only an
	 * exception makes the whole result null and logs a warning.
	 */
	public Object[] getModelRow(int row) {
		Object data2[]=null;
		try {

			data2 = new Object[getColumnCount()];
			for (int jj=0; jj < getColumnCount(); jj++) {
				data2[jj] = getValueAt(row, jj);
			}
		} catch (Exception e) {
			data2 = null;
			e.printStackTrace();
			TraceClient.warn("Error Getting Row=" + row + " of the Model");
		}
		
		return data2;
	}
	/**
	 * Fires UPDATE_COLUMN once for each of the three named columns.
	 */
	public void updateColumns() {
		for (int ii=0; ii < getColumnCount(); ii++) {
			fireRowEvent(EditableModelEvent.UPDATE_COLUMN, ii);
		}
	}

	public void setData(Vector<CHAPTableEntry> chapEntries)   {
		setData(chapEntries, null, false);
	}

	/**
	 * Wraps the array in a vector and leaves the removed list untouched.
	 */
	public void setData(CHAPTableEntry[] chapEntries, boolean saveAll)   {
		Vector<CHAPTableEntry> chapList = new Vector<CHAPTableEntry>();
		for(int i = 0; i < chapEntries.length; i++) {
			chapList.add(chapEntries[i]);
		}
		setData(chapList, null, saveAll);
	}

	/**
	 * Replaces rows and target CHAPs with copies. Example with saveAll false: flash index 3 is
	 * skipped; index 7 with flag 64 goes only to targets; index 7 without it becomes a row. With
	 * saveAll true, a flag-64 entry lands in both lists.
	 */
	public void setData(Vector<CHAPTableEntry> chapEntries, ArrayList<CHAPTableEntry> removedChaps, boolean saveAll) {
		m_ChapEntries.clear();
		m_TargetChaps.clear();
		
		if (removedChaps != null) {
			m_RemovedEntries.clear();
			addRemovedChapList(removedChaps);
		}
		
		if (chapEntries != null) {
			for (int i=0; i < chapEntries.size(); i++) {
				CHAPTableEntry thisChapEntry = chapEntries.get(i);
	
				int flashIndex = thisChapEntry.getFlashIndex();
				// Unless saving all, entries below flash index 5 are skipped
				if (!saveAll && flashIndex < 5) {
					continue;
				}
	
				// Flag 64 marks a target CHAP
				if ((saveAll || !thisChapEntry.testFlag(64))) {
					CHAPTableEntry newEntry  = new CHAPTableEntry();
					newEntry.copy(thisChapEntry);
					m_ChapEntries.add(newEntry);
				}
				
				if( (thisChapEntry.testFlag(64))) {
					CHAPTableEntry newEntry  = new CHAPTableEntry();
					newEntry.copy(thisChapEntry);
					m_TargetChaps.add(newEntry);
	
				}
			}
		}
	}

	/**
	 * Out-of-range rows give null; the number column is one-based, so row 0 shows "1"; the
	 * encrypted column and unknown columns give an empty string.
	 */
	public Object getValueAt(final int row, final int col) {
		CHAPTableEntry chapEntry;
		try {
			chapEntry = m_ChapEntries.get(row);
		}
		catch (IndexOutOfBoundsException exc) {
			return null;
		}

		Object retValue = "";
		switch (col) {
			case NUMBER_COL:
			retValue = "" + (row+1);
			break;

			case INITIATOR_NAME_COL:
			retValue = chapEntry.getChapName();
			break;
			
			case INITIATOR_SECRET_COL:
			retValue = chapEntry.getChapSecretStr();
			break;
			
			case ENCRYPTED_SECRET_COL:
            break;
		}
		
		return retValue;
	}

	/**
	 * value.toString() is taken first, so value must not be null. Each duplicate check copies the
	 * entry with the new value and searches with indexOf, which relies on CHAPTableEntry.equals. A
	 * match on another row applies the value only if the confirm dialog returns 0. A match on the
	 * same row leaves the entry as it is.
	 */
	public void setValueAt(final Object value, int row, final int col) {
		int index,index1;
		
		CHAPTableEntry chapEntry = m_ChapEntries.get(row);
		CHAPTableEntry dummyChapEntry = new CHAPTableEntry();
		
		String newEntry = value.toString();
		
		switch (col) {

		case INITIATOR_NAME_COL:
			// Names of 256 characters or more keep their first 255.
			if (newEntry.length() >= 256) {
				showNameLenWarning();
				newEntry = newEntry.substring(0, 255);
			}

			dummyChapEntry.copy(chapEntry);
			dummyChapEntry.setChapName(newEntry);
			if ((index = m_ChapEntries.indexOf(dummyChapEntry)) != -1) {
				if (index != row) {
					if (showDuplicateConfirm() == 0) {
						chapEntry.setChapName(newEntry);
					}
				}
			}
			else {
				chapEntry.setChapName(newEntry);
			}
			break;


		case INITIATOR_SECRET_COL:
			// Hex mode allows twice the plain lengths, since two hex digits make one byte: over
			// 200 digits keeps the first 198, and under 24 warns with half the count, so 20 digits
			// reports 10.
			if(m_HexFormatSecretDisplay == true) {
				if(!iUtils.areHexCharacters(newEntry)) {
					iSCSISupportFunctions.instance().showNonHexCharError(newEntry);
					break;
				}
				
				int thislength = newEntry.length();
				if (thislength > 200) {
					showSecretLenWarning();
					newEntry = newEntry.substring(0, 198);
				} else if( thislength < 24 ) {
					showSecretMinLenWarning((int)(0.5 * thislength));
				}
				
				dummyChapEntry.copy(chapEntry);
				dummyChapEntry.setChapSecretStr(newEntry);
				if ((index = m_ChapEntries.indexOf(dummyChapEntry)) != -1) {
					if (index != row) {
						if (showDuplicateConfirm() == 0) {
							chapEntry.setChapSecretHexString(newEntry);
						}
					}
				}
				else {
					chapEntry.setChapSecretHexString(newEntry);
				}
				break;
			}

			else {
				// Plain text over 100 characters keeps the first 99; under 12 warns with the
				// actual length, so 8 characters reports 8 against the minimum of 12.
				int thislength = newEntry.length();
				if (thislength > 100) {
					showSecretLenWarning();
					newEntry = newEntry.substring(0, 99);
				} else if( thislength < 12 ) {
					showSecretMinLenWarning(thislength);
				}
				
				dummyChapEntry.copy(chapEntry);
				dummyChapEntry.setChapSecretStr(newEntry);
				if ((index1 = m_ChapEntries.indexOf(dummyChapEntry)) != -1) {
					if (index1 != row) {
						if (showDuplicateConfirm() == 0) {
							chapEntry.setChapSecretStr(newEntry);
						}
					}
				}
				else {
					chapEntry.setChapSecretStr(newEntry);
				}
				break;
			}

		// A value that fails the hex check stops here; otherwise this case goes on to the
		// encryption step below.
		case ENCRYPTED_SECRET_COL:
			if(m_HexFormatSecretDisplay == true) {
				if(!iUtils.areHexCharacters(newEntry)) {
					iSCSISupportFunctions.instance().showNonHexCharError(newEntry);
					break;
				}
				else {
					int thislength = newEntry.length();
					if (thislength > 200) {
						showSecretLenWarning();
						newEntry = newEntry.substring(0, 198);
					} else if( thislength < 24 ) {
						showSecretMinLenWarning((int)(0.5 * thislength));
					}
					
					dummyChapEntry.copy(chapEntry);
					dummyChapEntry.setChapSecretStr(newEntry);
					if ((index1 = m_ChapEntries.indexOf(dummyChapEntry)) != -1) {
						if (index1 != row) {
							if (showDuplicateConfirm() == 0) {
								chapEntry.setChapSecretHexString(newEntry);
							}
						}
					}
					else {
						chapEntry.setChapSecretHexString(newEntry);
					}
				}
			}

			else {
				int thislength = newEntry.length();
				if (thislength > 100) {
					showSecretLenWarning();
					newEntry = newEntry.substring(0, 99);
				} else if( thislength < 12 ) {
					showSecretMinLenWarning(thislength);
				}
				
				dummyChapEntry.copy(chapEntry);
				dummyChapEntry.setChapSecretStr(newEntry);
				int index2;
				if ((index2 = m_ChapEntries.indexOf(dummyChapEntry)) != -1) {
					if (index2 != row) {
						if (showDuplicateConfirm() == 0) {
							chapEntry.setChapSecretStr(newEntry);
						}
					}
				}
				else {
					chapEntry.setChapSecretStr(newEntry);
				}
			}
			// Lengths come from newEntry after any truncation, so a 150-character plain secret
			// records 99.
			chapEntry.setChapSecretLength(newEntry.length());
			chapEntry.setRPC_UnEncryptedSecretLength(newEntry.length());
			// The visible secret is masked here; the real value travels only in newEntry to the
			// Encrypt service, and the request's own callback stores the returned text in the RPC
			// secret fields.
			chapEntry.setChapSecretStr("**********");
			// Each request raises the outstanding count; the pending flag stays true until every
			// reply has brought the count back to zero.
			m_EncryptInProgressRow = row;
			m_EncryptRequestsOutstanding++;
			m_EncryptSecretRequestPending = true;
			// The encrypt call is asynchronous; each request gets a callback bound to the edited
			// entry, so overlapping edits each land on their own row.
			MainEntryPoint.getService().Encrypt(newEntry, encryptCallbackFor(chapEntry));
			break;
		}
		
    	// Reached after every break in the switch, including rejected non-hex input and columns
    	// with no case, such as NUMBER_COL.
    	chapEntry.setFlags(128);
	    
	    m_HasChanged = true;

	    chapEntry.setHasChanged(true);
	}
	
	/**
	 * Row index read by callbackEncrypt; -1 means no row is waiting.
	 */
	private transient volatile int m_EncryptInProgressRow=-1;
	private transient volatile boolean m_EncryptSecretRequestPending=false;
	public boolean isEncryptSecretRequestPending() { return (m_EncryptSecretRequestPending); }

	private transient int m_EncryptRequestsOutstanding = 0;

	/**
	 * Builds a callback bound to one entry. Success stores the encrypted text and its length,
	 * clears the converted flag, and lowers the count. With two edits in flight, the first reply
	 * takes the count from 2 to 1 and pending stays true; the second takes it to 0 and pending
	 * becomes false. The rows are then rebuilt and the parent resized, so m_Parent must be set.
	 * Failure lowers the count, alerts the user and leaves the masked secret in place.
	 */
	private AsyncCallback encryptCallbackFor(final CHAPTableEntry chapEntry) {
		return new AsyncCallback() {
			public void onSuccess(Object result) {
				String encryptedSecret = (String)result;
				chapEntry.setRPC_EncryptedSecretLength(encryptedSecret.length());
				chapEntry.setRPCChapSecretStr(encryptedSecret);
				chapEntry.setRPCconverted(false);
				m_EncryptSecretRequestPending = --m_EncryptRequestsOutstanding > 0;
				updateModel();
				m_Parent.setColumnSizes();
			}
			public void onFailure(Throwable caught) {
				caught.printStackTrace();
				m_EncryptSecretRequestPending = --m_EncryptRequestsOutstanding > 0;
				Window.alert("Unable to encrypt the CHAP secret. Please enter it again.");
			}
		};
	}

	/**
	 * Finds its entry by the row index held in m_EncryptInProgressRow when the reply arrives, then
	 * resets that index to -1; with no row recorded it only rebuilds the rows.
	 */
	final AsyncCallback callbackEncrypt =  new AsyncCallback() {
		public void onSuccess(Object result) {
			
			String encryptedSecret = (String)result;
			
			// Stash the Secret into the Encrypted Secret ....
			if (m_EncryptInProgressRow >= 0) {
				CHAPTableEntry chapEntry = m_ChapEntries.get(m_EncryptInProgressRow);
				chapEntry.setRPC_EncryptedSecretLength(encryptedSecret.length());
				chapEntry.setRPCChapSecretStr(encryptedSecret);
				chapEntry.setRPCconverted(false);

				m_EncryptInProgressRow = -1;
				m_EncryptSecretRequestPending = false;
			}

			updateModel();
			m_Parent.setColumnSizes();
			
		}
		public void onFailure(Throwable caught) {
			caught.printStackTrace(); m_EncryptSecretRequestPending = false;
		}
	};
	
	

	/**
	 * Applies the hex-mode thresholds to a given length and only shows warnings; it changes no
	 * data.
	 */
	public static void secretLengthTest(int thislength, String newEntry) {
		if (thislength > 200) {
			showSecretLenWarning();
		} else if( thislength < 24 ) {
			showSecretMinLenWarning((int)(0.5 * thislength));
		}
	}
	
	public static void showSecretLenWarning() {
    	iSCSISupportFunctions.instance().showMessageDialogWithSyncLater(iSCSISupportFunctions.instance().getMainWindow(), iSCSIConstants.getMsgString("iscsi.hba.chap.maxchapsecretlen_1") + 100 + iSCSIConstants.getMsgString("iscsi.hba.chap.maxchapsecretlen_2"), iSCSIConstants.getMsgString("iscsi.hba.chap.invalid_entry.title"), 0);
	}
	
	/**
	 * The message combines the entered length with the fixed minimum of 12.
	 */
	public static void showSecretMinLenWarning(int inputLength) {
		iSCSISupportFunctions.instance().showMessageDialogWithSyncLater(iSCSISupportFunctions.instance().getMainWindow(), iSCSIConstants.getMsgString("iscsi.hba.chap.minchapsecretlen_1") + inputLength +  iSCSIConstants.getMsgString("iscsi.hba.chap.minchapsecretlen_2") +  iSCSIConstants.getMsgString("iscsi.hba.chap.minchapsecretlen_3") + 12 +  iSCSIConstants.getMsgString("iscsi.hba.chap.minchapsecretlen_4"), iSCSIConstants.getMsgString("iscsi.hba.chap.invalid_entry.title"), 0);
	}
	
	public void showNameLenWarning() {
		iSCSISupportFunctions.instance().showMessageDialogWithSyncLater(iSCSISupportFunctions.instance().getMainWindow(), iSCSIConstants.getMsgString("iscsi.hba.chap.maxchapnamelen_1") + 256 + iSCSIConstants.getMsgString("iscsi.hba.chap.maxchapnamelen_2"), iSCSIConstants.getMsgString("iscsi.hba.chap.invalid_entry.title"), 0);
	}

	/**
	 * Blocks until the user answers; callers treat 0 as accepting the duplicate.
	 */
	public int showDuplicateConfirm() {
		return iSCSISupportFunctions.instance().showConfirmDialogWithSyncWait(iSCSISupportFunctions.instance().getMainWindow(), iSCSIConstants.getMsgString("iscsi.hba.chap.duplicatechap"), iSCSIConstants.getMsgString("iscsi.hba.chap.duplicate_entry.title"));
	}
	
	public void setTableEnabled(boolean enabled)  {
		m_Enabled = enabled;
	}
	
	/**
	 * Linear search returning the first position whose flash index matches, or -1 when none does.
	 */
	public static int getEntryWithThisIndex(ArrayList<CHAPTableEntry> chapEntries, int flashIndex) {
		
		for (int i=0; i < chapEntries.size(); i++) {
			CHAPTableEntry thisChapEntry = chapEntries.get(i);
			
			if (thisChapEntry.getFlashIndex() == flashIndex) {
				return i;
			}
		}
		return -1;
	}
	/**
	 * Stores the given object itself, while addRemovedChapList stores copies.
	 */
	public void addRemovedChap(CHAPTableEntry chapEntry) {
		 m_RemovedEntries.add(chapEntry);
	}

	public void addRemovedChapList(ArrayList<CHAPTableEntry> removedChaps) {
		 for (int i=0; i < removedChaps.size(); i++) {
			 CHAPTableEntry thisChapEntry = new CHAPTableEntry();
			 CHAPTableEntry chapEntry = removedChaps.get(i);
			 thisChapEntry.copy(chapEntry);
			 m_RemovedEntries.add(thisChapEntry);
		 }
	}

}
