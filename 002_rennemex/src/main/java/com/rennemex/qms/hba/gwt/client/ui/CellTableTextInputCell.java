/*
 * Renders each table cell as a text box, enabled or disabled according to whether that row's
 * checkbox is checked, as reported by the IsCheckBoxCell handler given at construction.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.cell.client.TextInputCell;
import com.google.gwt.core.shared.GWT;
import com.google.gwt.safehtml.client.SafeHtmlTemplates;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;

public class CellTableTextInputCell extends TextInputCell {

	IsCheckBoxCell handler = null;
	private TextInputTemplate template = GWT.create(TextInputTemplate.class);
	private TextInputDisableTemplate disableTemplate = GWT.create(TextInputDisableTemplate.class);

	  interface  TextInputTemplate extends SafeHtmlTemplates {
	    @Template("<input type=\"text\" value=\"{0}\"  width=\"30px\" size=\"10\" class=\"sansurferTextBox\"></input>")
	    SafeHtml input(String value);
	  }
	  
	interface  TextInputDisableTemplate extends SafeHtmlTemplates {
	   @Template("<input type=\"text\" value=\"{0}\"   width=\"30px\"  size=\"10\" class=\"sansurferTextBox_gray\" disabled></input>")
	   SafeHtml input(String value);
	 }
	
	  /**
	   * handler must not be null, since render calls it for every row.
	   */
	  public CellTableTextInputCell(IsCheckBoxCell handler){
		  this.handler = handler;
	  }
	  
	  @Override
	   public void render(Context context, String value, SafeHtmlBuilder sb) {
		  // getIndex is the row's absolute index, so the handler is asked about the same row the
		  // value belongs to; unchecked rows get the gray, disabled input.
		  int row = context.getIndex();
		  if (handler.isChecked(row)) {
			  sb.append(template.input(value));
		  } else {
			  sb.append(disableTemplate.input(value));
		  }
		  
	  }
	    
}
