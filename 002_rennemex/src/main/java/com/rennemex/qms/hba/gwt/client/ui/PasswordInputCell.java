/*
 * Renders a table cell as an HTML password input whose row determines whether it is editable: rows
 * the IsCheckBoxCell handler reports as checked get an enabled input, all others a grayed,
 * disabled one.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.cell.client.Cell;
import com.google.gwt.cell.client.TextInputCell;
import com.google.gwt.core.shared.GWT;
import com.google.gwt.safehtml.client.SafeHtmlTemplates;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;

/**
 * @Description: enable password input cell.
 */
public class PasswordInputCell extends TextInputCell {
	/**
	 * Queried with the row index on every render, so it must be non-null.
	 */
	IsCheckBoxCell handler = null;

	public PasswordInputCell(IsCheckBoxCell handler) {
		this.handler = handler;
	}

	interface PasswordDisableTemplate extends SafeHtmlTemplates {
		@Template("<input type=\"password\" value=\"{0}\"  width=\"30px\" size=\"10\" class=\"sansurferTextBox_gray\" disabled></input>")
		SafeHtml input(String value);
	}

	interface PasswordTemplate extends SafeHtmlTemplates {
		@Template("<input type=\"password\" value=\"{0}\"  width=\"30px\" size=\"10\" class=\"sansurferTextBox\"></input>")
		SafeHtml input(String value);
	}

	private PasswordTemplate template = GWT.create(PasswordTemplate.class);
	private PasswordDisableTemplate disableTemplate = GWT
			.create(PasswordDisableTemplate.class);

	@Override
	public void render(Cell.Context context, String value, SafeHtmlBuilder sb) {
		int row = context.getIndex();
		// A null value renders as an empty input instead of the text "null".
		value = value == null ? "" : value;
		// checked rows get an editable input, the rest a disabled one
		if (handler.isChecked(row)) {
			sb.append(template.input(value));
		} else {
			sb.append(disableTemplate.input(value));
		}
	}
}
