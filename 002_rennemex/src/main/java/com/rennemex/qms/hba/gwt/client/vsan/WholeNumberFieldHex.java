/*
 * Edits a small whole number as hexadecimal in a three-column text box. Keystrokes go through
 * Field_keyPressed, which overwrites the two digit positions in place instead of inserting, so the
 * cursor cycles 0, 1, 2 and back while any other printable key is cancelled. setValue clamps an
 * int into the min/max range and writes it as padded hex, while getIntValue, testCurrentValue and
 * testValue parse the text back in base 16. The constructor must store the range before setValue
 * runs, since setValue reads m_MinValue and m_MaxValue.
 */
package com.rennemex.qms.hba.gwt.client.vsan;

import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.i18n.client.NumberFormat;
import com.google.gwt.user.client.ui.TextBox;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.ui.HexField;

public class WholeNumberFieldHex extends TextBox {

    /**
     * Keys that isControlKey treats as control keys. They are filled in the six-argument
     * constructor, which every other constructor reaches through this().
     */
    public final int[] iKeyCodes = new int[5];

    static final String[] hexLowerStrings = { 

        HBAConstants.getString("a_lower"),
        HBAConstants.getString("b_lower"),
        HBAConstants.getString("c_lower"),
        HBAConstants.getString("d_lower"),
        HBAConstants.getString("e_lower"),
        HBAConstants.getString("f_lower") };

    
    static final String[] hexUpperStrings = { 

        HBAConstants.getString("a_upper"),
        HBAConstants.getString("b_upper"),
        HBAConstants.getString("c_upper"),
        HBAConstants.getString("d_upper"),
        HBAConstants.getString("e_upper"),
        HBAConstants.getString("f_upper") };

    private NumberFormat integerFormatter;

    private int m_MinValue;

    private int m_MaxValue;

    private int m_MaxLength;

    private String m_TextSave;

    private boolean m_bKeyValidation;
    
    public static final int IGNORE_LENGTH = -1;
        
    /**
     * Passes IGNORE_LENGTH and, through the four-argument constructor, the full int range, so
     * setValue never clamps. The setter calls after this() repeat what the six-argument
     * constructor already applied.
     */
    public WholeNumberFieldHex(int value, int columns, boolean bKeyValidation) {
        this(value, columns, IGNORE_LENGTH, bKeyValidation);
        setMaxLength(3);
        setVisibleLength(3);
    }

    public WholeNumberFieldHex(int value, int columns, int maxLength, boolean bKeyValidation) {
        this(value, columns, maxLength, Integer.MIN_VALUE, Integer.MAX_VALUE, bKeyValidation);
        setMaxLength(3);
        setVisibleLength(3);
    }

    public WholeNumberFieldHex(int value, int columns, int maxLength, int min, int max, boolean bKeyValidation) {

        iKeyCodes[0] = KeyCodes.KEY_BACKSPACE;
        iKeyCodes[1] = KeyCodes.KEY_DELETE;
        iKeyCodes[2] = KeyCodes.KEY_LEFT;
        iKeyCodes[3] = KeyCodes.KEY_RIGHT;
        iKeyCodes[4] = KeyCodes.KEY_TAB;

        // Any non-positive maxLength is stored as IGNORE_LENGTH. The box's own input limit is set
        // separately by setMaxLength(3) at the end.
        if(maxLength > 0){
        	this.m_MaxLength = maxLength;
        }
        else{
        	this.m_MaxLength = IGNORE_LENGTH;
        }
        
        integerFormatter = NumberFormat.getDecimalFormat();

        // Bounds may be given in either order: min 255 and max 0 are stored as 0..255. Equal
        // bounds take the else branch, which gives the same result.
        if (min < max) {
            m_MinValue = min;
            m_MaxValue = max;
        } else {
            m_MinValue = max;
            m_MaxValue = min;
        }

        // Runs only after the range is stored, so the initial value is already clamped.
        setValue(value);

        m_bKeyValidation = bKeyValidation;

        addKeyPressHandler(new KeyPressHandler() {
            public void onKeyPress(KeyPressEvent ev) {
                Field_keyPressed(ev);
            }
        });

        setMaxLength(3);
        setVisibleLength(3);
    }

    /**
     * Compares c with the first character of each entry in HexField's lower-case and upper-case
     * letter tables. Only those entries count as letters.
     */
    private boolean isHexLetter(char c) {
    	
    	boolean bValid = false;
		for (int i = 0; i < HexField.hexLowerStrings.length; i++) {
			if (HexField.hexLowerStrings[i].toCharArray()[0] == c || HexField.hexUpperStrings[i].toCharArray()[0] == c) {
				bValid = true;
				break;
			}
		}
    	
    	return bValid;
    }
    
    private boolean isHexChar(char c){
    	
    	boolean bValid = true;
    	
		// A character passes if it is a digit or one of those letters. Everything else is
		// rejected.
		if (!Character.isDigit(c) && !isHexLetter(c)) {
			bValid = false;
		}

    	return bValid;
    }
    
    private boolean isControlKey(int KeyCode) {

        boolean bFound = false;

        for (int i = 0; i < iKeyCodes.length; i++) {

            if (iKeyCodes[i] == KeyCode) {
                bFound = true;
                break;
            }
        }

        return bFound;
    }

    /**
     * Returns the key code of a key press that carries no character, or 0 when it carries one.
     */
    private static int getControlKeyCode(KeyPressEvent e) {
        return e.getCharCode() == 0 ? e.getNativeEvent().getKeyCode() : 0;
    }

    @SuppressWarnings("deprecation")
    void Field_keyPressed(KeyPressEvent e) {

        synchronized (this) {

        	// With two or more characters and the cursor at or past position 2, a typed hex
        	// character overwrites the first digit and the cursor returns to 1. Typing wraps
        	// around instead of adding a third character: "ab" with the cursor at 2 and 'c' typed
        	// becomes "cb".
        	if(getText().length() >= 2 && !isControlKey(getControlKeyCode(e)) && getCursorPos() >= 2){
        	
				//Don't allow third chars after selecting and retyping
				try {
					
					// A non-hex key skips the rewrite but is still cancelled after the try block.
					if(isHexChar(e.getCharCode())){
						setFocus(true);
						setText(String.valueOf(e.getCharCode()) + getText().trim().substring(1));
						setCursorPos(1);						
					}															
				}
				catch (Exception ex) {
					ex.printStackTrace();
				}
				
				((TextBox)e.getSource()).cancelKey();
        	}
        	else if (!isControlKey(getControlKeyCode(e))) {

                try {
                	
                	if(isHexChar(e.getCharCode())){

                		// Overwrites at the cursor. At position 0 the first character is replaced.
                		// At position 1 the second is replaced and anything after it is dropped:
                		// "3f" with the cursor at 1 and 'a' typed gives "3a", cursor 2. At any
                		// other position the key is only cancelled.
                		if(getCursorPos()==0){
		                	// On empty text, substring(1) throws. The catch only prints the trace,
		                	// so the cancelKey after this block is not reached for that key.
		                	setText(String.valueOf(e.getCharCode()) + getText().trim().substring(1));
		                	setCursorPos(1);
                		}
                		else if(getCursorPos()==1){
		                	setText(getText().trim().substring(0, 1) + String.valueOf(e.getCharCode()));
		                	setCursorPos(2);
                		}
                		
                		((TextBox) e.getSource()).cancelKey();
                	}
                	else{
                		((TextBox) e.getSource()).cancelKey();
                	}

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            
            // Control keys are those whose key press carries no character. Backspace and Delete
            // are cancelled outright. Left arrow at position 0 moves the cursor to 2.
            if (isControlKey(getControlKeyCode(e))) {

                if (getControlKeyCode(e) == KeyCodes.KEY_BACKSPACE
                        || getControlKeyCode(e) == KeyCodes.KEY_DELETE) {
                    ((TextBox) e.getSource()).cancelKey();
                    return;
                }
                
                int position = getCursorPos();
                
                //Move the cursor to the end when left arrow is pressed while the cursor is at the first position
                if(position==0 && getControlKeyCode(e) == KeyCodes.KEY_LEFT){
                	
                	setFocus(true);
                	this.setCursorPos(2);
                }

                // Keeps the control key's press from reaching handlers on enclosing widgets. Its
                // default action, such as moving the cursor or Tab, still runs because it is not
                // cancelled.
                e.stopPropagation();
            }
        }
    }

    /**
     * Parses the whole text in base 16, and any failure, including empty or non-hex text, yields
     * 0. For example, "1f" gives 31.
     */
    public int getIntValue() {

        int retVal;

        try {
            retVal = Integer.parseInt(this.getText(), 16);
        } catch (Exception e) {
            retVal = 0;
        }

        return retVal;
    }

    public int getMinValue() {
        return m_MinValue;
    }

    public int getMaxValue() {
        return m_MaxValue;
    }

    /**
     * Clamps to the range, writes lower-case hex, and pads a single digit with "0": 5 becomes "05"
     * and 300 becomes "12c".
     */
    public void setValue(int value) {

        int newValue = value;
        String fieldValue;

        if (m_MinValue > value) {
            newValue = m_MinValue;
        }
        else if (m_MaxValue < value) {
            newValue = m_MaxValue;
        }

        fieldValue = Integer.toHexString(newValue);

        //Pad hex value to at least two digits (00)
        if (fieldValue.length() == 1) {
            fieldValue = "0" + fieldValue;
        }

        setText(fieldValue);
    }

    /**
     * Returns true when the text parses as hex within the range. Otherwise it replaces the text
     * with m_MinValue in unpadded hex (min 0 gives "0"), keeps that same string in m_TextSave and
     * returns false.
     */
    public boolean testCurrentValue() {

        int value;
        boolean valid;

        StringBuffer buffer = new StringBuffer(this.getText());

        try {

            value = Integer.parseInt(buffer.toString(), 16);
            valid = (value >= m_MinValue) && (value <= m_MaxValue);

            if (valid) {
                return true;
            }

            m_TextSave = Integer.toHexString(m_MinValue);
            setText(m_TextSave);
            return (false);
        } catch (Exception e) {

            m_TextSave = Integer.toHexString(m_MinValue);
            setText(m_TextSave);

            return (false);
        }
    }

    /**
     * Checks the value the text would have after appending chars from inserts. StringBuffer.append
     * takes its third argument as a count, so end is the number of chars taken from start. A parse
     * failure is not caught and propagates as NumberFormatException.
     */
    public boolean testValue(char[] inserts, int start, int end) {

        int value;
        boolean valid;

        StringBuffer buffer = new StringBuffer(this.getText());
        buffer.append(inserts, start, end);

        value = Integer.parseInt(buffer.toString(), 16);
        valid = (value >= m_MinValue) && (value <= m_MaxValue);

        return (valid);
    }

    public void copy() {
    }
    
    public String getFieldText(){
    	return this.getText();
    }

    public void cut() {
    }

    public void paste() {
    }
}
