package com.rennemex.qms.hba.gwt.client.vsan;

import com.google.gwt.event.dom.client.FocusEvent;
import com.google.gwt.event.dom.client.FocusHandler;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.widgetideas.graphics.client.Color;

import java.util.Vector;

/**
 * This class has 8 separate input fields that each accept hex values.
 * There are getters and setters for the values and a setter that allows
 * the text inboxes to be toggled for edit on demand.
 * 
 * 
 */
public class WWNField extends HorizontalPanel implements KeyPressHandler,
		FocusHandler {

	public static final int VALIDATION_RULE_NONE = 0;
	public static final int VALIDATION_RULE_NORMAL = 1;
	public static final int VALIDATION_RULE_0TO255 = 2;
	/**
	 * Rules are bit flags; 8 is unused. REGULAR combines NORMAL with ALLOW_EMPTY.
	 */
	public static final int VALIDATION_RULE_0TO255_NO127 = 4;
	public static final int VALIDATION_RULE_ALLOW_EMPTY = 16;

	public static final int REGULAR_VALIDATION_RULE = VALIDATION_RULE_NORMAL | VALIDATION_RULE_ALLOW_EMPTY;

	public static final int VALID_TOKEN_COUNT = 8;

	public static final String TOKEN = ".";

	public static final int MAX_VALUE = 255;
	public static final int MIN_VALUE = 0;

	private WholeNumberFieldHex[] m_Fields;

	/**
	 * This enables the typing of a value in one input box to affect all other
	 * input boxes
	 */
	private boolean m_Override = false;

	/**
	 * If said to override, these are the others boxes that will be modified.
	 */
	private WholeNumberFieldHex[] m_OtherFields;

	/**
	 * Vector to hold the listeners of the element
	 */
	private Vector m_listeners = new Vector();

	public WWNField() {
		m_Fields = new WholeNumberFieldHex[VALID_TOKEN_COUNT];
		for (int i = 0; i < m_Fields.length; i++) {
			m_Fields[i] = new WholeNumberFieldHex(0, 2, 2, MIN_VALUE,
					MAX_VALUE, true);
			m_Fields[i].setValue(0);
			// Only the second byte starts enabled; setEditable later changes all eight.
			if (i != 1) {
				m_Fields[i].setEnabled(false);
			}
			m_Fields[i].addFocusHandler(this);
			m_Fields[i].addKeyPressHandler(this);
		}
		for (int i = 0; i < m_Fields.length - 1; i++) {
			this.add(m_Fields[i]);
			Label dotLabel = new Label(":");
			this.add(dotLabel);
		}
		this.add(m_Fields[m_Fields.length - 1]);
	}

	/**
	 * Attach a listener to the input fields
	 * 
	 * @param l
	 *            The ValueChangeEvent
	 */
	public void addTextEntryListener(ValueChangeHandler l) {
		for (int i = 0; i < m_Fields.length; i++)
			m_Fields[i].addValueChangeHandler(l);
	}

	/**
	 * Remove a listener
	 * 
	 * @param l
	 *            The ValueChangeEvent
	 */
	public void removeTextEntryListener(ValueChangeHandler l) {
		for (int i = 0; i < m_Fields.length; i++) {
		}
	}

	/**
	 * Getter for the values of the text inputs.
	 * 
	 * @return values of the text inputs as a char array
	 */
	public char[] getRawWWN() {
		// Each field is masked to one byte, so the result always has 8 entries from 0 to 255.
		char[] wwnArray = new char[8];

		for (int i = 0; i < m_Fields.length; i++) {
			wwnArray[i] = (char) (m_Fields[i].getIntValue() & 0xFF);
		}
		return wwnArray;
	}

	/**
	 * Setters for values in hex from text inputs.
	 */
	public void setWWN(char[] wwn) {
		if (wwn == null) {
			for (int i = 0; i < m_Fields.length; i++) {
				m_Fields[i].setValue(0);
			}
		} else {
			for (int i = 0; i < m_Fields.length; i++) {
				// Reads wwn[0..7], so a shorter array throws.
				m_Fields[i].setValue(wwn[i] & 0xFF);
			}
		}
	}

	public void onKeyPress(KeyPressEvent e) {
		if (m_Override && m_OtherFields != null) {
			for (int i = 0; i < m_Fields.length; i++) {
				// Copies each other field's value into this one on every keypress, before the key
				// is applied.
				m_Fields[i].setValue(m_OtherFields[i].getValue());
			}
		}
		if (e.getNativeEvent().getKeyCode() == '.') {
			Object src = e.getSource();
			for (int i = 0; i < m_Fields.length - 1; i++) {
				if (src.equals(m_Fields[i])) {
					break;
				}
			}
		}
	}

	public void onFocus(FocusEvent e) {
		TextBox field = (TextBox) e.getSource();
		field.selectAll();
	}

	// not used yet
	public void focusLost(FocusEvent e) {
		TextBox field = (TextBox) e.getSource();
		String text = field.getText();
		if (text.length() < 1) {
			field.setText(Integer.toString(0));
		}
	}

	/**
	 * When set editable, all the text fields in the widget can be edited
	 * 
	 * @param editable
	 *            whether to make the field editable
	 */
	public void setEditable(boolean editable) {
		for (int i = 0; i < m_Fields.length; i++) {
			m_Fields[i].setEnabled(editable);
		}
	}

	/**
	 * Gets the Whole Field Hexadecimal Numeric test boxes in this widget
	 * 
	 * @return array of WholeNumberFieldHex which are the numeric text boxes of
	 *         the widget
	 */
	public WholeNumberFieldHex[] getWholenNumberFields() {
		return m_Fields;
	}

	/**
	 * Set the background color of the widget
	 * 
	 * @param color
	 *            The color value to use
	 */
	public void setBackground(Color color) {
		if (m_Fields == null) {
			return;
		}
	}

	public boolean isValidWWN() {
		return isValidWWN(REGULAR_VALIDATION_RULE);
	}

	/**
	 * This method will check the contents of this panel to see if it contains a
	 * valid WWN
	 * 
	 * @param iValidationRule
	 *            specifies special validation rules for the fields
	 * 
	 * @return true if the contents are valid and false otherwise
	 */
	private boolean isValidWWN(int iValidationRule) {
		boolean retValue = false;
		if (m_Fields.length != 8) {
			retValue = false;
		} else {
			int[] tmp = new int[8];

			for (int i = 0; i < 8; i++) {
				// Without ALLOW_EMPTY, any zero byte fails validation.
				if ((iValidationRule & VALIDATION_RULE_ALLOW_EMPTY) != VALIDATION_RULE_ALLOW_EMPTY &&
						m_Fields[i].getIntValue() == 0) {
					return false;
				}
				tmp[i] = m_Fields[i].getIntValue();
			}

			// Only the exact value ALLOW_EMPTY returns early. REGULAR also has NORMAL set, so it
			// falls through to the range checks below.
			if (iValidationRule == VALIDATION_RULE_ALLOW_EMPTY) {
				return true;
			}

			if ((iValidationRule & VALIDATION_RULE_0TO255) == VALIDATION_RULE_0TO255
					|| (iValidationRule & VALIDATION_RULE_0TO255_NO127) == VALIDATION_RULE_0TO255_NO127) {
				for (int i = 1; i < 3; i++) {
					if (tmp[i] > 0xff)
						return false;
				}

				if ((iValidationRule & VALIDATION_RULE_0TO255_NO127) == VALIDATION_RULE_0TO255_NO127 &&
						tmp[0] == 127) {
					retValue = false;
				} else {
					retValue = true;
				}
			} else {
				// NORMAL rule: bytes 0 and 3 must be 0 to 255. Only bytes 0 to 3 are
				// checked.
				if (tmp[0] < 0 || tmp[0] > 0xff) {
					return false;
				}

				for (int i = 1; i < 3; i++) {
					if (tmp[i] > 0xff)
						return false;
				}

				if (tmp[3] < 0 || tmp[3] > 0xff) {
					retValue = false;
				} else {
					retValue = true;
				}
			}

		}
		return retValue;
	}
}
