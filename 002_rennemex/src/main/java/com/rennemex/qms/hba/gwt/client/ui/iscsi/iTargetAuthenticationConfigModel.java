/*
 * Backs an editable table of target CHAP entries: m_List holds the rows, m_DefaultRow marks the
 * row that carries the default secret, and m_RemovedChaps collects removed entries plus markers
 * for a cleared default. setData loads entries together with an HBA, edits arrive through
 * setValueAt, and getData returns copies of the rows and writes the default secret into an entry
 * supplied by the caller. addEntry and setValueAt change only m_List, and updateModel rebuilds the
 * base model's rows from it, firing an add-row event for each row. Editing the encrypted-secret
 * column masks the stored text and sends it to the Encrypt service, whose reply is attached to
 * that entry before the rows are rebuilt and the parent panel resizes its columns.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSISupportFunctions;
import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;
import com.rennemex.qms.hba.gwt.client.iscsi.model.BootInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.CHAPTableEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;

import java.util.ArrayList;
import java.util.Vector;

import org.gwt.advanced.client.datamodel.EditableModelEvent;
import org.gwt.advanced.client.ui.widget.cell.BooleanCell;
import org.gwt.advanced.client.ui.widget.cell.TextBoxCell;

public class iTargetAuthenticationConfigModel extends iChapBaseConfigModel
{
	boolean flag = false;
    /**
     *  The column definitions for the CHAP dialog table.
     */
    public static final int TARGET_NAME_COL     = 0;
    public static final int TARGET_SECRET_COL   = 1;
    public static final int DEFAULT_SECRET_COL      = 2;
    /**
     * Lies past the three column names, so getColumnCount leaves it out; it is reached only by
     * calling setValueAt directly, and getValueAt returns null for it.
     */
    public static final int ENCRYPTED_SECRET_COL = 3;

    /** Column row titles for target-authentication */
    public static final String[] COLUMN_NAMES =
    { "Target Name", "Target Secret", "Default Secret?" };
    
    /**
     * One cell class for each displayed column, aligned by index with COLUMN_NAMES.
     */
    public static final Class[]    COLUMN_CLASSES   =
    { TextBoxCell.class, TextBoxCell.class, BooleanCell.class};

    private boolean             m_HasChanged = false;
    private boolean             m_Enabled;
    private ArrayList<CHAPTableEntry>            m_List;
    private boolean				m_HexFormatSecretDisplay = false;
    /**
     * Holds entries taken out of the table plus flash-index-0 markers that record a cleared
     * default; getRemovedList returns this same list.
     */
    private ArrayList<CHAPTableEntry>            m_RemovedChaps;
    private HBA                 m_HBA;
    /**
     * -1 means there is no default secret; otherwise it is an index into m_List, which removeEntry
     * shifts down when an earlier row goes.
     */
    int                         m_DefaultRow = -1;
    /**
     * Row whose encrypt request is outstanding, or -1 when there is none; the encrypt callbacks
     * reset it.
     */
    private transient volatile int                       m_EncryptInProgressRow = -1;
    /**
     * May be null; the callbacks check it before asking for a column resize.
     */
    private iCHAPInformationPanel                     m_Parent = null;


    /**
     *  Default constructor.
     *
     *  @param compareDialog   Flag passed on to the base model.
     *  @param parent          Panel whose column sizes are refreshed after encryption.
     */
    public iTargetAuthenticationConfigModel(boolean compareDialog, iCHAPInformationPanel parent)
    {
    	// The base model starts without rows; rows appear only when updateModel copies them out of
    	// m_List.
    	super(compareDialog,(Object[][]) null);
    	super.setColumNames(COLUMN_NAMES);
        m_Parent = parent;
        m_List = new ArrayList<CHAPTableEntry>();
        m_RemovedChaps = new ArrayList<CHAPTableEntry>();
    }

    /**
     * Appends a new entry filled by CHAPTableEntry.copy at index getRowCount(), the current list
     * size, and returns that index as the new row.
     */
    public int addEntry(CHAPTableEntry chapEntry)
    {
        int row = getRowCount();

        m_HasChanged = true;
        CHAPTableEntry data = new CHAPTableEntry();
        data.copy(chapEntry);

        m_List.add(row, data);
        
        return row;
    }

    public void removeEntry(int row)
    {
    	// Rows that isCellEditable locks, such as the BIDI entries while boot info is valid and
    	// enabled, cannot be removed; an alert is shown and nothing changes.
    	if (!isCellEditable(row, TARGET_NAME_COL)) {
    	    Window.alert(iSCSIConstants.getMsgString("iscsi.hba.chap.bidi.noteditable"));
    	    return;	
    	}
        m_HasChanged = true;
        m_RemovedChaps.add(m_List.get(row));
        m_List.remove(row);
        removeRow(row);
        // Removing the default row queues a flash-index-0 marker flagged as changed and clears the
        // default. A default below the removed row moves up by one, so a default at row 3 becomes
        // row 2 when row 1 is removed.
        if(row == m_DefaultRow){
            final CHAPTableEntry  entry = new CHAPTableEntry();
            entry.setFlashIndex(0);
            entry.setHasChanged(true);
            m_RemovedChaps.add(entry);
            m_DefaultRow = -1;
        }
        else if(m_DefaultRow > row){
        	m_DefaultRow--;
        }
    }

    public ArrayList<CHAPTableEntry>  getRemovedList()
    {
        return m_RemovedChaps;
    }

    /**
     * Returns the list's own entry objects rather than copies, unlike getData.
     */
    public CHAPTableEntry[]   getCHAPEntries()
    {
        CHAPTableEntry[]  entries = new CHAPTableEntry[m_List.size()];

        for (int i = 0; i < m_List.size(); i++)
        {
            entries[i] = m_List.get(i);
        }

        return entries;
    }

    public ArrayList<CHAPTableEntry> getChapList() {
    	return m_List;
    }
    public void setHexFormatSecretDisplay(boolean inHexFormat) {
    	m_HexFormatSecretDisplay = inHexFormat;
    }
    
    /**
     * Empties the rows and the removal record but does not reset m_DefaultRow or m_HasChanged.
     */
    public void clear()
    {
        m_List.clear();
        m_RemovedChaps.clear();
    }

    public boolean hasChanged()
    {
        return m_HasChanged;
    }

    public void clearHasChanged()
    {
        m_HasChanged = false;
    }

    public int getColumnCount()
    {
        return COLUMN_NAMES.length;
    }

    public int getRowCount()
    {
        return m_List.size();
    }

    public String getColumnName(int col)
    {
        return COLUMN_NAMES[col];
    }

    public Class getColumnClass(int col)
    {
        return COLUMN_CLASSES[col];
    }

    /**
     * With no HBA loaded, every column follows m_Enabled alone. Once an HBA is set, the secret
     * column is read-only, and rows whose flash index is BIDI_PRIMARY or BIDI_SECONDARY are locked
     * while the HBA's boot info is valid and enabled.
     */
    public boolean isCellEditable(int row, int col)
    {
	    if (m_HBA == null)
	    	return m_Enabled;
	    if (col == TARGET_SECRET_COL) 
	    	return false;
        BootInfo                   bootInfo = m_HBA.getBootInfo();
        CHAPTableEntry         		thisEntry = m_List.get(row);

        if (bootInfo.getValidAndEnabled() && 
        		(thisEntry.getFlashIndex() == DevDBEntry.BIDI_PRIMARY ||
        		 thisEntry.getFlashIndex() == DevDBEntry.BIDI_SECONDARY))
        {
            return false;
        }
        
        return m_Enabled;
    }
    
   public void updateModel()
   {
       // clear the model, then add all the rows.
       super.removeAll();
       // Each row is rebuilt from getValueAt over the displayed columns only, so the default
       // column shows TRUE just for m_DefaultRow.
       for(int ii=0;ii<m_List.size();++ii)
       {
           final Object[] data2 = new Object[getColumnCount()];
           for(int jj=0; jj<getColumnCount();++jj)
           {
               data2[jj]=getValueAt(ii,jj);
           }
           super.addRow(ii, data2);
           fireRowEvent(EditableModelEvent.ADD_ROW,ii);
       }
   }

   /**
    * Fires one UPDATE_COLUMN event for each displayed column, passing the column index where row
    * events pass a row.
    */
   public void updateColumns(){
       for(int ii = 0;ii<getColumnCount();ii++){
           fireRowEvent(EditableModelEvent.UPDATE_COLUMN,ii);
       }
   }


    /**
     * Returns fresh copies of every row. When a default row exists, defaultChap receives its
     * secret, a length taken from that string, flash index 0, flags 64 and the changed mark; a
     * default secret "secret12" gives a length of 8. Without a default row, defaultChap is left
     * untouched.
     */
    public CHAPTableEntry[] getData(CHAPTableEntry defaultChap)
    {
        final CHAPTableEntry[] chapEntries = new CHAPTableEntry[m_List.size()];

        for (int i = 0; i < m_List.size(); i++)
        {
            final CHAPTableEntry thisChapEntry = m_List.get(i);

            chapEntries[i] = new CHAPTableEntry();
            chapEntries[i].copy(thisChapEntry);
        }

        if(m_DefaultRow!=-1){
            final CHAPTableEntry thisChapEntry = m_List.get(m_DefaultRow);
            defaultChap.setChapSecretStr(thisChapEntry.getChapSecretStr());
            defaultChap.setChapSecretLength(thisChapEntry.getChapSecretStr().length());
            defaultChap.setFlashIndex(0);
            defaultChap.setFlags(64);
            defaultChap.setHasChanged(true);
        }
        return(chapEntries);
    }


    /**
     * Replaces the rows from chapEntries and keeps only entries with flag 64 set. A flag-64 entry
     * at flash index 0 is not listed; its secret instead selects the default row, which is the
     * first listed entry with an equal secret string, and if several such entries arrive, the last
     * one's secret is used. A null vector leaves an empty list with no default, and m_RemovedChaps
     * and m_HasChanged are not touched.
     */
    public void setData(HBA hba, Vector<CHAPTableEntry> chapEntries)
    {
        m_HBA = hba;

        // m_DefaultRow is reset here, so it stays -1 when no default entry is found
        // below.
        m_DefaultRow = -1;
        m_List.clear();

        if(chapEntries==null) {
        	return;
        }
        String ignoreDefault = null;
        for (int i = 0; i < chapEntries.size(); i++)
        {
            final CHAPTableEntry thisChapEntry = chapEntries.get(i);

            if(thisChapEntry.testFlag(64))
            {
            	if(thisChapEntry.getFlashIndex()!=0)
            	{
                    final CHAPTableEntry row = new CHAPTableEntry();
                    thisChapEntry.getData(row);
                    m_List.add(row);
            	} else {
            		ignoreDefault = thisChapEntry.getChapSecretStr();
            	}
            }
        }
        if (ignoreDefault != null) {
	        for (int ii=0; ii<m_List.size(); ii++) {
	        	CHAPTableEntry thisChapEntry = m_List.get(ii);
	        	if (thisChapEntry.getChapSecretStr().equals(ignoreDefault)) {
	        		m_DefaultRow = ii;
	        		break;
	        	}
	        }
        }
    }

    /**
     * An out-of-range row yields null instead of throwing, and the encrypted-secret column or any
     * unknown column also yields null.
     */
    public Object getValueAt(int row, int col)
    {

        CHAPTableEntry data;

        // Guard against errant indices.
        try
        {
            data = m_List.get(row);
        }
        catch (IndexOutOfBoundsException exc)
        {
            return null;
        }

        // Return the correct datum for the column.
        Object  retValue = null;

        switch (col)
        {
        case TARGET_NAME_COL:
        	retValue = data.getChapName();
            break;
        case TARGET_SECRET_COL: 
        	retValue =  data.getChapSecretStr();
            break;
        case DEFAULT_SECRET_COL: 
        	if(row == m_DefaultRow){
        		retValue =  Boolean.TRUE;
        	}
        	else{
        		retValue =  Boolean.FALSE;
        	}
        	break;
        case ENCRYPTED_SECRET_COL:
          
            break;
        default:
        	break;
        }

        return retValue;
    }


    public void setValueAt(Object value, int row, int col)
    {
        CHAPTableEntry data = m_List.get(row);

        switch (col)
        {
        case TARGET_NAME_COL:
            // A name over 256 characters triggers a warning and is cut to its first 255, so 300
            // characters are stored as 255, while a name of exactly 256 is kept.
            if(value.toString().length()>256){
                showNameLenWarning();
                value=value.toString().substring(0,255);
            }
            data.setChapName(value.toString());
            break;
        case TARGET_SECRET_COL:
        	// In hex mode, text over 200 characters is cut to 198 and is stored only if every
        	// character is hex; otherwise an error is shown and the secret stays as it was. In
        	// plain mode, text over 100 characters is cut to 99, and the stored length matches the
        	// stored text.
        	if (m_HexFormatSecretDisplay) {
	            if(value.toString().length() > 200){
	                showSecretLenWarning();
	                value=value.toString().substring(0,198);
	            }
	            if(!iUtils.areHexCharacters(value.toString())){
	                iSCSISupportFunctions.instance().showNonHexCharError(value.toString());
	            }
	            else{
		            data.setChapSecretHexString(value.toString());            		
	            }
            } else {
            	if(value.toString().length() > 100){
            		showSecretLenWarning();
            		value=value.toString().substring(0,99);
            	}
	            data.setChapSecretStr(value.toString());            		
	            data.setChapSecretLength(value.toString().length());
            }
            break;
        case DEFAULT_SECRET_COL:
        	// Boolean.valueOf accepts "true" in any letter case and treats anything else as
        	// unchecked; checking a row makes it the default.
        	final Boolean enabled = Boolean.valueOf(value.toString());
        	if(enabled)
        	{
        		m_DefaultRow = row;
        		for(int i = 0; i < getRowCount(); i++){
        		}
        		
        	}
        	else if(m_DefaultRow==-1)
        	{
        		// Unchecking when no default is set changes nothing.
        		m_DefaultRow = -1;
        	}
        	else
        	{
        		// the default secret is unset: record its removal
        		final CHAPTableEntry  entry = new CHAPTableEntry();
        		// Unchecking any row while a default exists clears the default, whichever row
        		// holds it, and queues the same flash-index-0 marker that removeEntry uses.
        		entry.setFlashIndex(0);
        		entry.setHasChanged(true);
        		m_RemovedChaps.add(entry);
        		m_DefaultRow = -1;
        	}
        	break;
        case ENCRYPTED_SECRET_COL:
        	if (m_HexFormatSecretDisplay) {
	            if(value.toString().length() > 200){
	                showSecretLenWarning();
	                value=value.toString().substring(0,198);
	            }
	            if(!iUtils.areHexCharacters(value.toString())){
	                iSCSISupportFunctions.instance().showNonHexCharError(value.toString());
	                // A non-hex value leaves the switch before any encrypt request, yet the flag
	                // and change marks after the switch are still applied.
	                break;
	            }
	            else{
		            data.setChapSecretHexString(value.toString());            		
	            }
            } else {
            	if(value.toString().length() > 100){
            		showSecretLenWarning();
            		value = value.toString().substring(0,99);
            	}
	            data.setChapSecretStr(value.toString());
	            data.setChapSecretLength(value.toString().length());
            }
		    // Records the plain length, shows a masked secret, then sends the text for encryption;
		    // the reply is applied to this entry.
		    final String newEntry = value.toString();
		    data.setChapSecretLength(newEntry.length());
		    data.setRPC_UnEncryptedSecretLength(newEntry.length());
		    data.setChapSecretStr("**********");
		    m_EncryptInProgressRow = row;
		    m_EncryptSecretRequestPending = true;
    		// The callback holds this entry object, so the reply lands on the entry even if rows
    		// are removed or shifted in the meantime.
    		MainEntryPoint.getService().Encrypt( newEntry, encryptCallbackFor(data) );
		    break;
	    default:
        	break;
        }
	    // Every path through the switch, including an unknown column, sets flag 64 and the changed
	    // marks; flag 64 is also what setData requires before it lists an entry.
	    data.setFlags(64);
        data.setHasChanged(true);
        m_HasChanged = true;
    }
    private transient volatile boolean m_EncryptSecretRequestPending = false;
    /**
     * Shared callback tied to m_EncryptInProgressRow; its onFailure also serves as the failure
     * path for encryptCallbackFor, clearing the in-progress state and asking for the secret again.
     */
    final AsyncCallback callbackEncrypt = new AsyncCallback()
	{
		
		@Override
		public void onSuccess(Object result)
		{
		    final String encryptedSecret = (String)result;
		    
		    // With a row in progress, the encrypted text and its length are stored on that row and
		    // the pending state is cleared; the rows are rebuilt in either case.
		    if (m_EncryptInProgressRow >= 0) {
		    	CHAPTableEntry chapEntry = m_List.get(m_EncryptInProgressRow);
		    	chapEntry.setRPC_EncryptedSecretLength(encryptedSecret.length()); 
		    	chapEntry.setRPCChapSecretStr(encryptedSecret);
		    	chapEntry.setRPCconverted(false);
		        m_EncryptInProgressRow = -1;
		        m_EncryptSecretRequestPending = false;
		    }
		    updateModel();
		    if (m_Parent != null) {
		    	m_Parent.setColumnSizes();
		    }
		}

		@Override
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
			m_EncryptInProgressRow = -1;
			m_EncryptSecretRequestPending = false;
			Window.alert("Unable to encrypt the CHAP secret. Please enter it again.");
		}
	};
    

    /**
     * On success, stores the encrypted text, its length and an unconverted mark on the captured
     * entry. The pending state is cleared only if that entry still sits at m_EncryptInProgressRow,
     * so a reply for a different row leaves a newer request marked pending. The rows are then
     * rebuilt, and the parent, if there is one, resizes its columns.
     */
    private AsyncCallback encryptCallbackFor(final CHAPTableEntry chapEntry)
    {
        return new AsyncCallback()
        {
            @Override
            public void onSuccess(Object result)
            {
                final String encryptedSecret = (String)result;
                chapEntry.setRPC_EncryptedSecretLength(encryptedSecret.length());
                chapEntry.setRPCChapSecretStr(encryptedSecret);
                chapEntry.setRPCconverted(false);
                if (m_List.indexOf(chapEntry) == m_EncryptInProgressRow) {
                    m_EncryptInProgressRow = -1;
                    m_EncryptSecretRequestPending = false;
                }
                updateModel();
                if (m_Parent != null) {
                    m_Parent.setColumnSizes();
                }
            }

            @Override
            public void onFailure(Throwable caught)
            {
                callbackEncrypt.onFailure(caught);
            }
        };
    }

    public void showSecretLenWarning(){
        Window.alert( "CHAP Secret length must be less than 100 characters." );
    }
    public void showNameLenWarning(){
        Window.alert( "CHAP Name length must be less than 256 characters." );
    }

    /**
     * Sets the value that isCellEditable returns when no HBA is loaded, and for rows that are not
     * locked once one is.
     */
    public void setTableEnabled(boolean enabled)
    {
        m_Enabled = enabled;
    }

}
