/*
 * Column header that holds a checkbox state and a text caption. A change event toggles the stored
 * value and reports the column index and the new value to the registered ChangeValue listener. The
 * event then goes on to the wrapped cell. render writes the escaped caption ahead of the cell's
 * own markup.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.cell.client.Cell;
import com.google.gwt.cell.client.CheckboxCell;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.user.cellview.client.Header;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.HasText;

/**
 * Class check box header
 */
public class CellTableCheckboxHeader extends Header<Boolean> implements
HasText{
	
	private boolean value;
	private ChangeValue changeValue;
	private String text = "";
	
	  /**
	   * Construct a new header with the specified Cell.
	   * 
	   * @param cell
	   *          the Cell used to render the header
	   */
	  public CellTableCheckboxHeader(CheckboxCell cell) {
	    super(cell);
	  }
	 
	  public Boolean getValue() {
		  return value;
	  }
	  
  
	  public void setText(String text) {
		    if (text == null) {
		      text = "";
		    }
		    this.text = text;
		  }
  
	public String getText() {
	 return text;
	}
	   
	/**
	 * newValue is unboxed into a primitive field, so passing null throws.
	 */
	public void setValue(Boolean newValue) {
		this.value = newValue;
	}
	
	public void setChangeValue(ChangeValue changeValue) {
		this.changeValue = changeValue;
	}
	@Override
	public void onBrowserEvent(Cell.Context context, Element elem, NativeEvent event) {
		Event evt = Event.as(event);
	    int eventType = evt.getTypeInt();
	    switch (eventType) {
		    case Event.ONCHANGE:
		    	// The value is flipped, not read from the checkbox element, so it follows the
		    	// number of change events seen here.
		    	value = (!value);
		    	if(changeValue != null){
		    		changeValue.changedValue(context.getColumn(),value);
		    	}
		    	
	        break;
	    }
	    super.onBrowserEvent(context, elem, event);
  }

	public void render(Cell.Context context, SafeHtmlBuilder sb) {
	    // appendEscaped treats the caption as text, so any markup in it is shown literally.
	    super.render(context, sb.appendEscaped(text));
	  }

		
	public interface ChangeValue {
		public void changedValue(int column,Boolean value);
	}
		
}
