/*
 * Column header for the event-log cell table whose value is its title. When GWT fires the header's
 * updater, the title is mapped to a fixed column index. That index is stored in a static field
 * shared by every instance of this header, and the owning Event_HBACellTablePanel is told to
 * select that column. Titles are compared with localized strings from HBAConstants, so the lookup
 * only works when T is String.
 */
package com.rennemex.qms.hba.gwt.client.ui.events;

import com.google.gwt.cell.client.Cell;
import com.google.gwt.cell.client.ValueUpdater;
import com.google.gwt.user.cellview.client.Header;
import com.rennemex.qms.hba.gwt.client.HBAConstants;

public class Event_CellColumnHeader<T> extends Header<T>
{ 
    T m_ColumnName;
    /**
     * Static, so a click on any header, or a setColumnNumber call, changes what getColumnNumber
     * returns on every header.
     */
    static int m_SortColumnNumber;
    Event_HBACellTablePanel m_Parent = null;

    /**
     * No updater is installed and there is no parent, so this header only renders its cell and
     * selects no column.
     */
    public Event_CellColumnHeader(Cell<T> cell) 
    {
        super(cell);
    }

    public Event_CellColumnHeader(Cell<T> cell, T columnName, Event_HBACellTablePanel parent) 
    {
        super(cell);
        m_ColumnName = columnName;
        m_Parent = parent;
        
        setUpdater(new ValueUpdater<T>()
        {
            @Override
            public synchronized void update(T value)
            {
                // Example: a header titled with the EVENT_LOG_HEADER_HOSTNAME string sets the
                // shared index to 2, and the parent then selects column 2.
                m_SortColumnNumber = getColumnNumber(m_ColumnName);
                if(m_Parent != null) {
                    m_Parent.setSelectedColumn(m_SortColumnNumber);
                }
            }
        });
    }

    @Override
    public T getValue()
    {
        return m_ColumnName;
    }

    public T getColumnName()
    {
        return m_ColumnName;
    }

    public void setColumnName(T columnName)
    {
        m_ColumnName = columnName;
    }

    public int getColumnNumber()
    {
        return m_SortColumnNumber;
    }

    public void setColumnNumber(int columnNumber)
    {
        m_SortColumnNumber = columnNumber;
    }

    // Maps a header title to its column index; unknown titles map to 1.
    private int getColumnNumber(T name)
    {
        int sortColumn = 1;
        // The cast requires T to be String, and any other type throws ClassCastException here.
        // Only the type title is matched case-sensitively, while the other titles ignore case.
        String columnName = (String)name;
        if(columnName != null) {
            if(columnName.equals(HBAConstants.getString("EVENT_LOG_HEADER_TYPE"))) {
                sortColumn = 0;
            }
            else if(columnName.equalsIgnoreCase(HBAConstants.getString("EVENT_LOG_HEADER_HOSTNAME"))) {
                sortColumn = 2;
            }
            else if(columnName.equalsIgnoreCase(HBAConstants.getString("EVENT_LOG_HEADER_WWPN_MAC"))) {
                sortColumn = 3;
            }
            else if(columnName.equalsIgnoreCase(HBAConstants.getString("EVENT_LOG_HEADER_PROTOCOL"))) {
                sortColumn = 4;
            }
            else if(columnName.equalsIgnoreCase(HBAConstants.getString("EVENT_LOG_HEADER_DESCRIPTION"))) {
                sortColumn = 5;
            }
        }
        return sortColumn;
    }
}
