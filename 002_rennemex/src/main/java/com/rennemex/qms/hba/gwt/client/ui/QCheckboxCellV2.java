/*
 * Renders each Boolean cell as an HTML checkbox taken from one of four fixed templates. The
 * template is chosen by checked state and by whether the row object reports this cell's column
 * index as disabled. The row objects arrive in the constructor and can be replaced with update.
 * render picks a row by the context index in the collection's iteration order, so that order must
 * match the order in which the table displays its rows. View data left by a user click takes
 * precedence over the model value until the two agree.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.cell.client.Cell;
import com.google.gwt.cell.client.CheckboxCell;
import com.google.gwt.core.client.GWT;
import com.google.gwt.safehtml.client.SafeHtmlTemplates;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;

import java.util.Collection;

/**
 * An extended cell used to render a Boolean as a checkbox, rendered disabled when the row's
 * IsCheckBoxCell reports the column index as disabled.
 */
public class QCheckboxCellV2 extends CheckboxCell {
	
	/**
	 * Row objects, one per displayed row; while this is null, render treats every checkbox as
	 * enabled.
	 */
	private Collection<IsCheckBoxCell> checkBoxes;
	 /**
	   * The html of the checked box.
	   */
	  interface CheckedBoxTemplate extends SafeHtmlTemplates {
	    @Template("<input type=\"checkbox\" tabindex=\"-1\" checked/>")
	    SafeHtml cell();
	  }
	  
	  /**
	   * The html of the checked box and modify disabled.
	   */
	  interface CheckedBoxDisabledTemplate extends SafeHtmlTemplates {
	    @Template("<input type=\"checkbox\" disabled=\"true\" tabindex=\"-1\" checked/>")
	    SafeHtml cell();
	  }
	  
	  /**
	   * The html of the unchecked box and modify disabled. 
	   */
	  interface UncheckedBoxDisabledTemplate extends SafeHtmlTemplates {
	    @Template("<input type=\"checkbox\" disabled=\"true\" tabindex=\"-1\" unchecked/>")
	    SafeHtml cell();
	  }
	  
	  /**
	   * The html of the unchecked box.
	   */
	  interface UncheckedBoxTemplate extends SafeHtmlTemplates {
	    @Template("<input type=\"checkbox\" tabindex=\"-1\" unchecked/>")
	    SafeHtml cell();
	  }
	  
	  CheckedBoxTemplate checkedBoxTemplate = GWT.create(CheckedBoxTemplate.class);
	  UncheckedBoxTemplate uncheckedBoxTemplate = GWT.create(UncheckedBoxTemplate.class);
	  CheckedBoxDisabledTemplate checkedBoxDisabledTemplate = GWT.create(CheckedBoxDisabledTemplate.class);
	  UncheckedBoxDisabledTemplate uncheckedBoxDisabledTemplate = GWT.create(UncheckedBoxDisabledTemplate.class);
	  
	/**
	 * Column index handed to each row's isDisabled, so one row object can disable some columns and
	 * not others.
	 */
	private int index;
	
	public QCheckboxCellV2(Collection<IsCheckBoxCell> checkBoxes,int index){
		this.checkBoxes = checkBoxes;
		this.index = index;
	}
	
	public void update(Collection<IsCheckBoxCell> checkBoxes){
		this.checkBoxes = checkBoxes;
	}
	
	@Override
	  public void render(Cell.Context context, Boolean value, SafeHtmlBuilder sb) {
	    Object key = context.getKey();
	    Boolean viewData = getViewData(key);
	    // Once the model value equals the pending click state, that state is redundant and is
	    // dropped, so later renders follow the model alone.
	    if (viewData != null && viewData.equals(value)) {
	      clearViewData(key);
	      viewData = null;
	    }
	    boolean disabled = false;
	    if(checkBoxes != null) {
			// Copies the collection to an array on every render; a context index at or beyond the
			// collection size throws ArrayIndexOutOfBoundsException.
			IsCheckBoxCell checkBox = (IsCheckBoxCell)checkBoxes.toArray()[context.getIndex()]; 
			if(checkBox.isDisabled(index)) {
				disabled = true;
			}
		}
	    // A null value always renders unchecked; otherwise view data wins, e.g. value false with
	    // view data true renders checked.
	    if (value != null && ((viewData != null) ? viewData : value)) {
	    	if(disabled){
	    		sb.append(checkedBoxDisabledTemplate.cell());
	    	}else{
	    		sb.append(checkedBoxTemplate.cell());
	    	}
	    } else {
	    	if(disabled){
	    		sb.append(uncheckedBoxDisabledTemplate.cell());
	    	}else{
	    		sb.append(uncheckedBoxTemplate.cell());
	    	}
	    }
	  }
}
