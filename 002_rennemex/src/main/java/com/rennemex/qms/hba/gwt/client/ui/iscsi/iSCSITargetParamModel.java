/*
 * Keeps a two-column grid of parameter/value string pairs and a highlight flag for each row. The
 * two lists are the store: getRowCount and getValueAt read them, and the inherited grid rows are
 * built from them. addRow appends to the lists, grows the flag array if needed, copies the new row
 * into the superclass and fires ADD_ROW. removeRow and clear change the lists and the grid rows
 * together, and updateModel rebuilds every grid row from the lists. getVectorData flattens the
 * pairs into one reused vector.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import java.util.ArrayList;
import java.util.Vector;

import org.gwt.advanced.client.datamodel.EditableGridDataModel;
import org.gwt.advanced.client.datamodel.EditableModelEvent;
import org.gwt.advanced.client.ui.widget.cell.LabelCell;

public class iSCSITargetParamModel extends EditableGridDataModel {
  
  public static final int PARAMETER_COLUMN = 0;
  public static final int VALUE_COLUMN = 1;
  
  /**
   * Reused buffer filled by getVectorData; each call clears it and returns this same object.
   */
  private Vector<String> m_VectorTable;

  public final static String[] COLUMN_NAMES =
  {
      "Parameter", "Configured Value"
  };
  
  /**
   * Parallel to m_Values: row i is index i in both lists, and their size gives the row count.
   */
  private ArrayList<String>m_Parameters;
  private ArrayList<String>m_Values;
  /**
   * One highlight flag per row. The array grows on add and is never shrunk; on remove the flags
   * after the removed row move up by one.
   */
  boolean[] m_RowIndicators;
  
  public iSCSITargetParamModel() {
    // Capacity 10 and null data passed to the grid superclass.
    this(10, null);
  }
  
  /**
   * Create an empty model with the initial capacity of n rows.
   * Will expand as needed.
   * @param initialCapacity the initial number of rows.
   */
  public iSCSITargetParamModel( int initialCapacity,
                                Object[][] data) {
    super(data);
    super.setColumNames(COLUMN_NAMES);
    // Capacity only presizes the lists and the flag array; the row count starts at zero.
    m_Parameters = new ArrayList(initialCapacity);
    m_Values = new ArrayList(initialCapacity);
    
    m_RowIndicators = new boolean[initialCapacity];
    
    m_VectorTable = new Vector<String>();
  }

  public void addRow(String param, String value){
    addRow( param, value, true);
  }
  
  /**
   * A true argument stores a false flag, so the one-argument call adds an unhighlighted row.
   */
  public void addRow(String param, String value, boolean notHighlightRow) {
    int row = m_Parameters.size();
    int newRowNum = getRowCount();
    m_Parameters.add(newRowNum, param);
    m_Values.add(newRowNum, value);
    
    // Growth happens when the new row index reaches the array length. With 10 flags, the 11th add
    // (row 10) copies them into a new array of 10 + 5 = 15.
    if ( m_RowIndicators.length <= row ) {
      // Add some rows
      boolean[] tempArray = new boolean[row+5];
      for (int i = 0; i < m_RowIndicators.length; i++) {
        tempArray[i] = m_RowIndicators[i];
      }
      m_RowIndicators = tempArray;
    }
    m_RowIndicators[row] = !notHighlightRow;
    
    // The grid row is read back through getValueAt from the lists just appended, so the grid and
    // the lists hold the same strings.
    Object[] rowData = new Object[getColumnCount()];
    for (int jj = 0; jj < getColumnCount(); jj++) {
      rowData[jj] = getValueAt(newRowNum, jj);
    }
    super.addRow(row, rowData);
    
    fireRowEvent(EditableModelEvent.ADD_ROW, row);
  }

  public void removeRow( int row){
    m_Parameters.remove(row);
    m_Values.remove(row);
    // The last slot keeps its old value, so it duplicates the flag before it.
    for (int i = row; i < m_RowIndicators.length - 1; i++) {
      m_RowIndicators[i] = m_RowIndicators[i + 1];
    }
    super.removeRow(row);
    
    // A CLEAN event is fired here, not a row event.
    fireEvent(new EditableModelEvent(EditableModelEvent.CLEAN));
  }

  public void clear(){
    m_Parameters.clear();
    m_Values.clear();
    // The highlight flags are left as they are; a later addRow overwrites each flag as it reuses
    // the slot.
    removeAll();
    fireEvent(new EditableModelEvent(EditableModelEvent.CLEAN));
  }

  public int getRowCount(){
    return m_Parameters.size();
  }
  
  public int getColumnCount() {
    return COLUMN_NAMES.length;
  }
  
  public static final Class[] COLUMN_CLASSES =
  {
      LabelCell.class, LabelCell.class
  };
  
  public Class getColumnClass(int col) {
    // String.class is returned for every column; COLUMN_CLASSES is not read here.
    return String.class;
  }
  
  public String getColumnName(int col) {
    return COLUMN_NAMES[col];
  }
  
  public void setColumnName( int col, String name) {
    // COLUMN_NAMES is static, so this renames the column for every instance of the model.
    COLUMN_NAMES[col] = name;
  }
  
  public Object getValueAt(int row, int col) {
    Object value = null;
    
    // Any column other than 0 or 1 yields null.
    switch (col) {
    case PARAMETER_COLUMN:  value = m_Parameters.get(row);    break;
    case VALUE_COLUMN:      value = m_Values.get(row);        break;
    }
    
    return value;
  }

  public boolean highlightThisRow( int row){
    // No bounds check here; row must be below the flag array length.
    return m_RowIndicators[row];
  }
  
  public void setRowHighlight( int row, boolean set){
    if ( row >= m_RowIndicators.length){
      return;
    }
    m_RowIndicators[row] = set;
  }

  public Vector<String> getVectorData(){
    m_VectorTable.clear();
    for( int i = 0; i < getRowCount(); i++){
      // The result alternates parameter then value, e.g. [p0, v0, p1, v1].
      m_VectorTable.add( (String)getValueAt(i, iSCSITargetParamModel.PARAMETER_COLUMN));
      m_VectorTable.add( (String)getValueAt(i, iSCSITargetParamModel.VALUE_COLUMN));
    }
    return m_VectorTable;
  }

  public void updateModel(){
    // Rebuilds the grid from the lists and fires ADD_ROW for each rebuilt row; the lists and flags
    // are unchanged.
    super.removeAll();

    for (int ii = 0; ii < m_Parameters.size(); ii++) {
      Object[] rowData = new Object[getColumnCount()];
      for (int jj = 0; jj < getColumnCount(); jj++) {
        rowData[jj] = getValueAt(ii, jj);
      }
      addRow(ii, rowData);
      
      fireRowEvent(EditableModelEvent.ADD_ROW, ii);
    }
  }
  
  public void updateColumns(){
    for (int ii = 0; ii < getColumnCount(); ii++)
    {
      // The column index is passed in the row-number slot of the event.
      fireRowEvent(EditableModelEvent.UPDATE_COLUMN, ii);
      
    }
  }
}
