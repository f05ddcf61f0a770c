package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.TextBox;
import com.rennemex.qms.hba.gwt.client.HBAConstants;

/**
 * This implements a hex text field component
 * 
 *
 */
public class HexField extends TextBox {
	
	/**
	 * Hex strings in lowercase
	 */
	public static final String hexLowerStrings[] = {
		HBAConstants.getString("a_lower"),
		HBAConstants.getString("b_lower"),
		HBAConstants.getString("c_lower"),
		HBAConstants.getString("d_lower"),
		HBAConstants.getString("e_lower"),
		HBAConstants.getString("f_lower")
	};
	
	/**
	 * Hex strings in upper case
	 */
	public static final String hexUpperStrings[] = {
		HBAConstants.getString("a_upper"),
		HBAConstants.getString("b_upper"),
		HBAConstants.getString("c_upper"),
		HBAConstants.getString("d_upper"),
		HBAConstants.getString("e_upper"),
		HBAConstants.getString("f_upper")
	};
	
	/**
	 * Constructor of <code>HexField</code> class.
	 */
	public HexField () {
		super();
		// The default field holds two hex digits, one byte.
		setMaxLength(2);
		setValue(0);
	}
	
	/**
	 * Constructor of <code>HexField</code> class
	 * @param columns field length
	 */
	public HexField (int columns) {
		// This constructor does not call super() explicitly; the default TextBox constructor runs
		// implicitly.
		setColumns(columns);
		setValue(0);
	}
	
	/**
	 * This method sets the no of character allowed to write in a text field.
	 * @param columns no of character
	 */
	public void setColumns(int columns) {
		// Clamps the width to the range 1..3; for example 5 gives 3 and 0 gives 1.
		if (columns > 3) {
			setMaxLength(3);
		} else if (columns < 1) {
			setMaxLength(1);
		} else {
			setMaxLength(columns);
		}
	}
	
	/**
	 * This method returns the short value
	 * @return short
	 */
	public short getShortValue() {
		short retVal;
		try {
			// Text is parsed as base 16 and cut to a short; for example "FF" gives 255 and "FFF"
			// gives 4095.
			retVal = new Integer(Integer.parseInt(getText(), 16)).shortValue();
		} catch (NumberFormatException ex) {
			// Empty or non-hex text gives 0 rather than an error.
			retVal = 0;
		}
		return retVal;
	}
	
	/**
	 * This sets value of the Hexafield
	 * @param value int value 
	 */
	public void setValue(int value) {
		// Left-pads with zeros and keeps the last maxLength characters. For example, 10 with
		// length 2 becomes "000A" and then "0A".
		char[] padArray = new char[getMaxLength()];
		for(int i=0; i<getMaxLength(); i++) {
			padArray[i] = '0';
		}
		String text = new String(padArray) + Integer.toHexString(value).toUpperCase();
		// Values too wide for the field lose their high digits; for example 0x1AB with length 2
		// shows "AB".
		setText(text.substring(text.length()-getMaxLength()));
	}
}
