/*
 * Wraps a single value for a table validation event.
 */
package com.rennemex.qms.hba.gwt.client.iscsi.util;

public class ValidationTableModelEvent
{

       public static final int VALIDATION_ERROR = 11;

       protected Object m_value;

       public ValidationTableModelEvent(
                 Object source,
                 int firstRow,
                 int lastRow,
                 int column,
                 int type,
                 Object value)
       {
       		// Only value is kept; source, rows, column and type are accepted and dropped, so
       		// getValidationValue is the only data read back.
       		m_value = value;
       }

       public Object getValidationValue()
       {
       		return m_value;
       }
}
