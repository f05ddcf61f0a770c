/*
 * Renders each table cell as an HTML button whose label is the cell's value, styled with the
 * enabled-button classes.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.cell.client.TextButtonCell;
import com.google.gwt.core.shared.GWT;
import com.google.gwt.safehtml.client.SafeHtmlTemplates;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;

public class CellTableButtonCell extends TextButtonCell {


	 /**
	  * GWT.create generates the template implementations; the {0} placeholder is filled from the
	  * value and escaped as SafeHtml.
	  */
	 private ButtonTemplate template = GWT.create(ButtonTemplate.class);
	 private ButtonDisableTemplate disableTemplate = GWT.create(ButtonDisableTemplate.class);
	 
interface ButtonTemplate extends SafeHtmlTemplates {
    @Template("<input type=\"button\" value=\"{0}\"   class=\"sansurferButton sanSurferMediumButton\"></input>")
    SafeHtml input(String value);
  }
  
interface ButtonDisableTemplate extends SafeHtmlTemplates {
	   @Template("<input type=\"button\" value=\"{0}\"   class=\"sanSurferButton_disable sanSurferMediumButton\" disabled></input>")
	   SafeHtml input(String value);
	 }
	
@Override
public void render(Context context, String value, SafeHtmlBuilder sb) {
	// Every cell uses the enabled template, whatever the context.
	sb.append(template.input(value));	
}
}
