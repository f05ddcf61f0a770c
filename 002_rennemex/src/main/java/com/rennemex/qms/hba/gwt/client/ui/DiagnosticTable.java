package com.rennemex.qms.hba.gwt.client.ui;

/**
 * Sortable table that can also hold a TableModel; setting the model does not redraw the table.
 */
public class DiagnosticTable extends QSortableTableV2
{
    
	public DiagnosticTable() {
		super();
		
	}

	private TableModel m_TableModel = null;

    public void setModel(TableModel model)
    {
    	m_TableModel = model;
    }
    

    /**
     * Returns the table's data model.
     *
     * @return the <code>TableModel</code> set for this table
     * 
     * @see #setModel
     */
    public TableModel getModel() {
        return m_TableModel;
    }
    
    
}
