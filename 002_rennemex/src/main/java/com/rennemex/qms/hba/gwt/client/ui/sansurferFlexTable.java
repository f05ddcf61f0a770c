/*
 * A GWT FlexTable that fills its cells from a Vector and then sets CSS class names on the table,
 * its rows and its even-numbered columns. The three-argument constructor lays out the table at
 * once through newDesign. That call takes its style from isHeader, which is still at its initial
 * true there. The boolean constructor leaves the table empty. Callers then fill it with
 * newDesingForWidgets, whose styling uses styleType (initially -1), or style it with setStyleNames
 * directly.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;

import java.util.Iterator;
import java.util.Vector;

public class sansurferFlexTable extends FlexTable{
/**
 * Read only by newDesign, where it picks WITH_HEADER when true and NO_HEADER when false.
 */
boolean isHeader = true;
	public static final int NO_HEADER = 1;
	public static final int WITH_HEADER = 2;
	public static final int PARAMETER_TABLE = 3;
	/**
	 * The style type passed to setStyleNames by newDesingForWidgets; -1 matches no case, so the
	 * default class names stay in force.
	 */
	private int styleType = -1;
	public int getStyleType() {
		return this.styleType;
	}
	public void setStyleType(int type) {
		this.styleType = type;
	}

    public sansurferFlexTable(boolean isHeader){this.isHeader=isHeader;}

	public sansurferFlexTable( int numOfRow, int numOfCol, Vector tableText){

		newDesign( numOfRow,  numOfCol,  tableText);

	}

	/**
	 * Fills rows left to right, with numOfCols widgets per row, and starts a new row each time a
	 * row is full.
	 */
	public void newDesingForWidgets(Vector<Widget> dataMap,int numOfCols){

		Iterator<Widget> itr = dataMap.iterator();
		int col = 0,row = 0;
		setWidth("98%");

		while(itr.hasNext()){

			for(col = 0; col < numOfCols && itr.hasNext(); col++){

				Widget widget = itr.next();

				setWidget(row,col, widget);

			}

			row++;

		}


		// row now counts the rows that were filled. For example, 7 widgets in 3 columns fill rows
		// 0 and 1 completely and put one widget in row 2, which leaves row = 3.
		setStyleNames(row,numOfCols,styleType);

	}

    /**
     * Walks the rows and columns in order, taking one element per cell. Cells left over after the
     * iterator runs out stay unset, and elements beyond numOfRow*numOfCol are ignored.
     */
    private void newDesign( int numOfRow, int numOfCol, Vector tableText){

        Object obj=null;
        Iterator iter=null;
		setWidth("98%");

        iter=tableText.iterator();

        for(int row=0;row<numOfRow;row++){
            for(int col=0;col<numOfCol;col++){
                if(iter.hasNext()){
                    obj=iter.next();

		    		// A null element still uses up its cell, which stays empty.
		    		if(obj == null)
						continue;

                    // Label is a Widget, so it must be tested before the Widget branch; a Label's
                    // text is copied rather than the widget itself being placed.
                    if(obj instanceof String)
                        this.setText(row,col,(String)obj);
                    else if(obj instanceof Label)
                        this.setText(row,col,((Label)obj).getText());
                    else if ( obj instanceof Widget )
                        this.setWidget(row,col,(Widget)obj);
		    		else
                        this.setText(row,col,"UNKNOWN");
                }
            }
        }

        if (isHeader)
            setStyleNames(numOfRow,numOfCol,WITH_HEADER);
        else setStyleNames(numOfRow,numOfCol,NO_HEADER);

    }





    /** Sets Style names of various display elements on the brwose panel */

    public  void setStyleNames(int numRow,int numCol, int type){
        //default styles for table, row and column (table with header).
        String style_tableViewBrowse="tableViewBrowse";
        String style_tableHeader="tableHeader";
        String style_tableViewBrowseRow="tableViewBrowseRow";
        String style_tableViewBrowseRowEven="tableViewBrowseRowEven";
        String style_columnLabel="";

        // The default branch, including -1, keeps the table-with-header names but leaves
        // columnLabel empty. PARAMETER_TABLE likewise leaves columnLabel empty.
        switch (type) {
	        //styles for no header
	        case NO_HEADER:
	            style_tableViewBrowse="tableViewBrowse_header";
	            style_tableHeader=null;
	            style_tableViewBrowseRow="tableViewBrowseRow_header";
	            style_tableViewBrowseRowEven="tableViewBrowseRowEven_header";
	            style_columnLabel="columnLabel";
	
        	 	break;
	
	        case WITH_HEADER:
	            style_columnLabel="columnLabel";
       	 		break;
	
	    	//styles for parameter
	        case PARAMETER_TABLE:
	        	style_tableViewBrowse="tableViewBrowse_paramPanel";
	            style_tableHeader=null;
	            style_tableViewBrowseRow="tableViewBrowseRow_paramPanel";
	            style_tableViewBrowseRowEven="tableViewBrowseRowEven_paramPanel";
	            break;
	            
	        default:
        }

        //style for ALL
        setStyleName(style_tableViewBrowse);
        for(int row=0;row<numRow;row++) {
            for(int col=0;col<numCol;col++) {
                // When a header style exists, row 0 gets no column styles. In every case only
                // columns 0, 2, 4 and so on get columnLabel.
                if (style_tableHeader!=null) {
				if (col%2 != 0 || row == 0)
					continue;
				getCellFormatter().setStyleName(row,col,style_columnLabel);
                	}
                else {
				if (col%2 != 0)
					continue;
				getCellFormatter().setStyleName(row,col,style_columnLabel);
		   }
            }
            //row 0 gets the tableHeader style when the table has a header
            if (row==0 && style_tableHeader!=null) {
                getRowFormatter().setStyleName(row,style_tableHeader);
                continue;
            }
            //set different background colors for different rows
            if (row%2==0)
                getRowFormatter().setStyleName(row,style_tableViewBrowseRowEven);
            else getRowFormatter().setStyleName(row,style_tableViewBrowseRow);
	}
}

}
