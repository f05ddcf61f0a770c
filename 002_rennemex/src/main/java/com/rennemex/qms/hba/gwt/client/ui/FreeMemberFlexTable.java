/*
 * Fills a FlexTable from a flat, row-major vector; for example, 2 rows by 3 columns takes entries
 * 0 to 2 for row 0 and 3 to 5 for row 1. Nothing is filled or styled unless the vector holds
 * exactly rows times columns entries. Labels are copied as text rather than placed, other widgets
 * are placed, and unknown objects show UNKNOWN.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;

import java.util.Iterator;
import java.util.Vector;

public class FreeMemberFlexTable extends FlexTable {
	
	public FreeMemberFlexTable (int numOfRow, int numOfCol,Vector tableText){
		
		super();
		int vSize = tableText.size();
		
		if(vSize == (numOfRow * numOfCol)){
			
			this.setWidth("98%");
			this.setStyleName("tableViewBrowse");
			
			Iterator iter = tableText.iterator();
			for(int row = 0; row < numOfRow; row++){
				
				for(int col = 0; col < numOfCol; col++){
					
					if(iter.hasNext()){
					
						Object obj = iter.next();
				
						if(obj != null){
							if(obj instanceof String)
								this.setText(row, col, (String) obj);
							else if(obj instanceof Label)
								this.setText(row, col, ((Label) obj).getText());
							else if(obj instanceof Widget)
								this.setWidget(row, col, (Widget) obj);
							else
								this.setText(row, col, "UNKNOWN");
							
							// Styling runs per non-null cell, so a row whose cells are all null
							// gets no row style.
							if (row == 0){
								this.getRowFormatter().setStyleName(row, "tableHeader");
							}else if (row%2 == 0){
								this.getRowFormatter().setStyleName(row, "tableViewBrowseRowEven");
							}else{
								this.getRowFormatter().setStyleName(row, "tableViewBrowseRow");
							}
						}
					}
				}
			}
		}
	}
}
