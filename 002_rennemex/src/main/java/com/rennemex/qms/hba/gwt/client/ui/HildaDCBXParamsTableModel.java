/*
 * Serves a two-column Name/Value view of five DCBX settings, with row labels taken from
 * HBAConstants and values from a String array set through setDCBX(). getValueAt uses the row index
 * directly as the index into that array, so the array must be set before column 1 is read. Row 2,
 * the port pause type, is turned from a number into display text; every other row is returned as
 * stored.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;

public class HildaDCBXParamsTableModel
{
   private Adapter m_Adapter = null;

   private String[] m_DCBXList = null;

   /**
    * The row order here fixes which index of the setDCBX array each label describes; getValueAt
    * treats index 2 as the pause type, so reordering these rows means changing that code too.
    */
   private String[] rowNames = new String[] {
                                             HBAConstants.getString("CNA_DCBX_Enable")           ,         // DCBX_Enable                          
                                             HBAConstants.getString("CNA_Willing_Enable")     ,         // Willing_Enable                       
                                             HBAConstants.getString("CNA_Port_Pause_Type")   ,  // PortPauseType                        
                                             HBAConstants.getString("CNA_FCoE_Priority_CoS")    ,         // FCOE_Priority                        
                                             HBAConstants.getString("CNA_ISCSI_Priority_CoS")    ,// iSCSIPriority
                                            };             

   private String[] columnNames = new String[] {
                      HBAConstants.getString("Name"),
                      HBAConstants.getString("Value")
   };

   /**
    * Both columns are String, which matches getValueAt returning labels and text values.
    */
   private Class[] columnClasses = new Class[] {
                    String.class, String.class
   };

   public HildaDCBXParamsTableModel(Adapter adapter)
   {
      m_Adapter = adapter;
   }

   /**
    * The array is stored as given; it must have an entry for each of the five rows, or getValueAt
    * throws for rows beyond its length.
    */
   public void setDCBX( String[] values)
   {
      m_DCBXList = values;
   }

   public int getColumnCount()
   {
      return columnNames.length;
   }

   public int getRowCount()
   {
      return rowNames.length;
   }

   public String getColumnName(int col)
   {
      return columnNames[col];
   }

   public Class getColumnClass(int col)
   {
      return columnClasses[col];
   }

   /**
    * Column 0 gives the row label, column 1 the stored value, and any other column gives null.
    */
   public Object getValueAt(int row, int col)
   {
      switch( col)
      {
         case 0:
            return rowNames[row];

         case 1:  // adapter value.
            // For the pause type, the text "0" gives Disabled, "1" gives Standard, and any other
            // number, such as "2", gives PerPriorityPause. A null entry returns null, and text
            // that is not a number makes new Integer throw NumberFormatException.
            if( row == 2)
            {
               String ValueString = null;

               if(m_DCBXList[row] != null)
               {
                  if( new Integer(m_DCBXList[row]).intValue() == 0)
                  {
                     ValueString = HBAConstants.getString("CNA_Port_Pause_Type_Disabled");
                  }
                  else if( new Integer(m_DCBXList[row]).intValue() == 1)
                  {
                     ValueString = HBAConstants.getString("CNA_Port_Pause_Type_Standard");
                  }
                  else  // 2
                  {
                     ValueString = HBAConstants.getString("CNA_Port_Pause_Type_PerPriorityPause");
                  }
               }

               return ValueString;
            }
            else
            {
               return m_DCBXList[row];
            }
         default:
            return null;
      }
   }
}
