/*
 * Builds a dotted-quad IPv4 entry widget from four three-character text boxes with dot labels
 * between them, and steers typing from box to box. Each box's key-press handler reads the key.
 * Period or enter finishes the box. Digits are written in by handleNonControlKeyPress, and the
 * browser's own insertion is cancelled. Focus moves on once three digits are in, and the fourth
 * box hands focus to the widget given to setNextFocusWidget, or back to the first box. The
 * m_initialFocus flag is shared by all boxes: every focus handler sets it, and the next
 * isEndFieldKey call clears it.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.FocusEvent;
import com.google.gwt.event.dom.client.FocusHandler;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.FocusWidget;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.TextBox;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.model.IPAddr;

public class IPv4Panel extends HorizontalPanel implements FocusHandler {
	/**
	 * The four octet boxes, left to right; each key handler names its own box and its successor
	 * directly instead of looping over them.
	 */
	SANsurferTextBox jTextField1 = new SANsurferTextBox();
	SANsurferTextBox jTextField2 = new SANsurferTextBox();
	SANsurferTextBox jTextField3 = new SANsurferTextBox();
	SANsurferTextBox jTextField4 = new SANsurferTextBox();
    /**
     * Receives focus after the fourth box is finished; while null, focus wraps back to the first
     * box.
     */
    FocusWidget m_NextFocusWidget = null;
	
	public static final int KEY_PERIOD = 46;
	/**
	 * Codes the handlers treat as caret or focus movement rather than typed characters, so they
	 * never reach handleNonControlKeyPress.
	 */
	public final int[] iKeyCodes = {8, 37, 39, 9}; // backspace, back-arrow, fwd-arrow, tab
	/**
	 * Codes that finish a box and advance focus, except when the key is the first one after a box
	 * gained focus.
	 */
	public final int[] iEndFieldKeyCodes = {KEY_PERIOD, 13}; // period, enter
    /**
     * Set by every box's focus handler and cleared by the next isEndFieldKey call, so the first
     * period or enter after focusing a box does not advance.
     */
    public boolean m_initialFocus = false;
	
	public IPv4Panel() {
		try {
			// An exception here is only printed, leaving the panel with whatever boxes and labels
			// had been added so far.
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

    /**
     * Period, enter or a completed fourth box then move focus here; tab from the fourth box still
     * goes to the first box.
     */
    public void setNextFocusWidget(FocusWidget mFinalFocusButton) {
        m_NextFocusWidget = mFinalFocusButton;
    }
    private void jbInit() {
        // Each box is 35x20 pixels and, below, capped at three characters, enough for 0-255.
        jTextField1.setPixelSize(35, 20);
        jTextField2.setPixelSize(35, 20);
        jTextField3.setPixelSize(35, 20);
        jTextField4.setPixelSize(35, 20);
        jTextField1.setValue(HBAConstants.getString("Zero"));
        jTextField1.setMaxLength(3);
        jTextField1.addFocusHandler(new FocusHandler() {

            public void onFocus(FocusEvent event) {
                m_initialFocus = true;
                String field1Text = jTextField1.getText();
                // Selecting all the text lets the next digit typed at position 0 replace the whole
                // box instead of keeping its tail.
                jTextField1.setSelectionRange(0, field1Text.length() );
            }
        });
        // Key presses go to the per-box methods below, which decide insertion and focus movement.
        jTextField1.addKeyPressHandler(new KeyPressHandler() {
            public void onKeyPress(KeyPressEvent ev) {
                jTextField1_keyPressed(ev);
            }
        });

        jTextField2.setValue(HBAConstants.getString("Zero"));
        jTextField2.setMaxLength(3);
        jTextField2.addFocusHandler(new FocusHandler() {
            public void onFocus(FocusEvent event) {
                m_initialFocus = true;
                String fieldText = jTextField2.getText();
                jTextField2.setSelectionRange(0, fieldText.length() );
            }
        });
        jTextField2.addKeyPressHandler(new KeyPressHandler() {
            public void onKeyPress(KeyPressEvent ev) {
                jTextField2_keyPressed(ev);
            }
        });

        jTextField3.setValue(HBAConstants.getString("Zero"));
        jTextField3.setMaxLength(3);
        jTextField3.addFocusHandler(new FocusHandler() {
            public void onFocus(FocusEvent event) {
                m_initialFocus = true;
                String fieldText = jTextField3.getText();
                jTextField3.setSelectionRange(0, fieldText.length() );

            }
        });
        jTextField3.addKeyPressHandler(new KeyPressHandler() {
            public void onKeyPress(KeyPressEvent ev) {
                jTextField3_keyPressed(ev);
            }
        });

        jTextField4.setValue(HBAConstants.getString("Zero"));
        jTextField4.setMaxLength(3);
        jTextField4.addFocusHandler(new FocusHandler() {
            public void onFocus(FocusEvent event) {
                m_initialFocus = true;
                String fieldText = jTextField4.getText();
                jTextField4.setSelectionRange(0, fieldText.length() );
            }
        });
        jTextField4.addKeyPressHandler(new KeyPressHandler() {
            public void onKeyPress(KeyPressEvent ev) {
                jTextField4_keyPressed(ev);
            }
        });

        SANsurferStaticLabel jLabel1 = new SANsurferStaticLabel();
        SANsurferStaticLabel jLabel2 = new SANsurferStaticLabel();
        SANsurferStaticLabel jLabel3 = new SANsurferStaticLabel();
        jLabel1.setText(".");
        jLabel2.setText(".");
        jLabel3.setText(".");

        // Add order fixes the visual order: box, dot, box, dot, box, dot, box.
        add(jTextField1);
        add(jLabel1);
        add(jTextField2);
        add(jLabel2);
        add(jTextField3);
        add(jLabel3);
        add(jTextField4);

        setCellVerticalAlignment(jTextField1, HasVerticalAlignment.ALIGN_TOP);
        setCellVerticalAlignment(jTextField2, HasVerticalAlignment.ALIGN_TOP);
        setCellVerticalAlignment(jTextField3, HasVerticalAlignment.ALIGN_TOP);
        setCellVerticalAlignment(jTextField4, HasVerticalAlignment.ALIGN_TOP);
        setCellHorizontalAlignment(jTextField1, HasHorizontalAlignment.ALIGN_RIGHT);

        setCellVerticalAlignment(jLabel1, HasVerticalAlignment.ALIGN_BOTTOM);
        setCellVerticalAlignment(jLabel2, HasVerticalAlignment.ALIGN_BOTTOM);
        setCellVerticalAlignment(jLabel3, HasVerticalAlignment.ALIGN_BOTTOM);


    }

	/**
	 * Panel-level focus handler: redirects focus into the first box and selects its text so that
	 * typing replaces it.
	 */
	public void onFocus(FocusEvent event) {
		jTextField1.setFocus(true);
		String field1Text = jTextField1.getText();
		jTextField1.setSelectionRange(0, field1Text.length());
	}	

	void jTextField1_keyPressed(KeyPressEvent e) {
		synchronized (jTextField1) {
			// Prefer the character code; when it is 0, fall back to the native key code so keys
			// without a character can still be matched.
			int iCode = e.getCharCode();
			if (iCode==0){
				iCode = e.getNativeEvent().getKeyCode();
			}
			// Checked first, so the m_initialFocus flag is consumed by whatever key follows a
			// focus change.
			if (isEndFieldKey(iCode)){// period or enter
				handleEndFieldKeyPress (jTextField1, jTextField2, e);		
			} else if (jTextField1.getText().length()>=3 && !isControlKey(iCode) && jTextField1.getCursorPos()>=3){ // Allow left/right arrow keys
				try {
					// Non-numeric text makes parseInt throw; the catch only prints it, and the key
					// is still cancelled below.
					if (isValidIPField(jTextField1.getText())){
						jTextField2.setFocus(true);
						jTextField2.setText(isDigitChar(e.getCharCode())?String.valueOf(e.getCharCode()):jTextField2.getText());
                        jTextField2.setCursorPos(1);
					}
				} catch (Exception ex){
					ex.printStackTrace();
				}
				((TextBox)e.getSource()).cancelKey();				
			} else if (!isControlKey(iCode)){
				// Digits are written by hand and the key cancelled; any other character is only
				// cancelled.
				handleNonControlKeyPress(jTextField1, jTextField2, e);		
			} 

			// Of the control keys only backspace is cancelled; the arrow and tab branches compare
			// the char code with 37, 39 and 9.
			if (isControlKey(iCode)) { // handle control keys
				if (e.getCharCode() == '\b' || e.getCharCode() == KEY_PERIOD){ // period or backspace
					((TextBox)e.getSource()).cancelKey();
					return;
				}

                int position = jTextField1.getCursorPos();
                // '%' and '\'' are char codes 37 and 39, the same numbers as the arrow key codes;
                // both arrow branches set the caret back to where it already is.
                if (position!=0 && e.getCharCode()=='%'){ // Left Arrow
                    jTextField1.setCursorPos(position);
                }else if (position<=2 && e.getCharCode() == '\''){ // Right Arrow
                    jTextField1.setCursorPos(position);
                } else if (position >= 3){ // at the end of the field
                    jTextField2.setFocus(true);
                    jTextField2.setCursorPos(0);
                } else if (e.getCharCode() == '\t'){	// TAB key
                    jTextField2.setFocus(true);
                    jTextField2.setCursorPos(0);
                }
	
				// Keeps the event from reaching parent widgets; it does not cancel the browser's
				// default action.
				e.stopPropagation();
			}
		}
	}

	/**
	 * Same flow as box 1 with box 3 as successor, except that reaching the end of the box moves
	 * focus without resetting box 3's caret.
	 */
	void jTextField2_keyPressed(KeyPressEvent e)  {
		synchronized(jTextField2) {		
			int iCode = e.getCharCode();
			if (iCode==0){
				iCode = e.getNativeEvent().getKeyCode();	
			}			
			if (isEndFieldKey(iCode)){// period or enter
				handleEndFieldKeyPress (jTextField2, jTextField3, e);
			} else if (jTextField2.getText().length()>=3 && !isControlKey(iCode) && jTextField2.getCursorPos()>=3){ // Allow left/right arrow keys
				try {
					if (isValidIPField(jTextField2.getText())){
						jTextField3.setFocus(true);
                        jTextField3.setText(isDigitChar(e.getCharCode())?String.valueOf(e.getCharCode()):jTextField3.getText());
                        jTextField3.setCursorPos(1);
					}
				} catch (Exception ex){
					ex.printStackTrace();
				}
				((TextBox)e.getSource()).cancelKey();									
			} else if (!isControlKey(iCode)){
				handleNonControlKeyPress (jTextField2, jTextField3, e);					
			} 

			if (isControlKey(iCode)) { // handle control keys
				if (e.getCharCode() == '\b' || e.getCharCode() == KEY_PERIOD){ // period or backspace
					((TextBox)e.getSource()).cancelKey();
					return;
				}
                int position = jTextField2.getCursorPos();
                if (position!=0 && e.getCharCode()=='%'){ // Left Arrow
                    jTextField2.setCursorPos(position);
                }else if (position<=2 && e.getCharCode() == '\''){ // Right Arrow
                    jTextField2.setCursorPos(position);
                } else if (position >= 3){ // at the end of the field
                    jTextField3.setFocus(true);
                } else if (e.getCharCode() == '\t'){	// TAB key
                    jTextField3.setFocus(true);
                    jTextField3.setCursorPos(0);
                }
	
				e.stopPropagation();
			}
		}
	}

	/**
	 * Same flow as box 1 with box 4 as successor, plus a left arrow at position 0 that steps back
	 * to the end of box 2.
	 */
	void jTextField3_keyPressed(KeyPressEvent e)  {
		synchronized (jTextField3) {
			int iCode = e.getCharCode();
			if (iCode==0){
				iCode = e.getNativeEvent().getKeyCode();
			}			
			if (isEndFieldKey(iCode)){// period or enter
				handleEndFieldKeyPress (jTextField3, jTextField4, e);	// will cancelKey()
			} else if (jTextField3.getText().length()>=3 && !isControlKey(iCode) && jTextField3.getCursorPos()>=3){ // Allow left/right arrow keys
				try {
					if (isValidIPField(jTextField3.getText())){
						jTextField4.setFocus(true);
						jTextField4.setText(isDigitChar(e.getCharCode())?String.valueOf(e.getCharCode()):jTextField4.getText());
						jTextField4.setCursorPos(1);
					}
				} catch (Exception ex){
					ex.printStackTrace();
				}
				((TextBox)e.getSource()).cancelKey();															
			} else if (!isControlKey(iCode)){
				handleNonControlKeyPress (jTextField3, jTextField4, e);	// will cancelKey()														
			} 
			
			if (isControlKey(iCode)) { // handle control keys
				if (e.getCharCode() == '\b' || e.getCharCode() == KEY_PERIOD){ // period or backspace
					((TextBox)e.getSource()).cancelKey();
					return;
				}
				int position = jTextField3.getCursorPos();
				// Tested before the general left-arrow case, so position 0 leaves the box instead
				// of staying put.
				if (position==0 && e.getCharCode()=='%'){ // Left Arrow
					jTextField2.setFocus(true);
                    jTextField2.setCursorPos(jTextField2.getText().length());
				} else if (position!=0 && e.getCharCode()=='%'){ // Left Arrow
                    jTextField3.setCursorPos(position);
				} else if (position<=2 && e.getCharCode() == '\''){ // Right Arrow
					jTextField3.setCursorPos(position);
				} else if (position >= 3){ // at the end of the field
					jTextField4.setFocus(true);
				} else if (e.getCharCode() == '\t'){	// TAB key
					jTextField4.setFocus(true);
                    jTextField4.setCursorPos(0);
				}
	
				e.stopPropagation();
			}
		}
	}
	
	/**
	 * Last box: its successor is m_NextFocusWidget when set, otherwise box 1.
	 */
	void jTextField4_keyPressed(KeyPressEvent e) {
		synchronized(jTextField4) {
			int iCode = e.getCharCode();
			if (iCode==0){
				iCode = e.getNativeEvent().getKeyCode();
			}			
			if (isEndFieldKey(iCode)) {// period or enter
				handleEndFieldKeyPress (jTextField4, (m_NextFocusWidget!=null)?m_NextFocusWidget:jTextField1, e);	// will cancelKey()
			} else if (jTextField4.getText().length()>=3 && !isControlKey(iCode) && jTextField4.getCursorPos()>=3){ // Allow left/right arrow keys
				try {
					if (isValidIPField(jTextField4.getText())){
						if (m_NextFocusWidget!=null){
							m_NextFocusWidget.setFocus(true);
						} else {
							jTextField1.setFocus(true);
						}
					}
				} catch (Exception ex){
					ex.printStackTrace();
				}
				((TextBox)e.getSource()).cancelKey();				 		
			} else if (!isControlKey(iCode)) {
				handleNonControlKeyPress (jTextField4, (m_NextFocusWidget!=null)?m_NextFocusWidget:jTextField1, e);	// will cancelKey()														
			}
			
			if (isControlKey(iCode)) { // handle control keys
				if (e.getCharCode() == '\b' || e.getCharCode() == KEY_PERIOD){ // period or backspace
					((TextBox)e.getSource()).cancelKey();
					return;
				}
				int position = jTextField4.getCursorPos();
				// Left arrow at position 0 steps back to box 3 with the caret after its last
				// character.
				if (position==0 && e.getCharCode()=='%'){ // Left Arrow
					jTextField3.setFocus(true);
                    jTextField3.setCursorPos(jTextField3.getText().length());
				} else if (position!=0 && e.getCharCode()=='%'){ // Left Arrow
                    jTextField4.setCursorPos(position);
				} else if (position<=2 && e.getCharCode() == '\''){ // Right Arrow
					jTextField4.setCursorPos(position);
				} else if (position >= 3){ // at the end of the field
					if (m_NextFocusWidget!=null){
						m_NextFocusWidget.setFocus(true);
					} else {
						jTextField1.setFocus(true);
					}
				}else if (e.getCharCode() == '\t'){	// TAB key
					jTextField1.setFocus(true);
                    jTextField1.setCursorPos(0);
				}
	
				e.stopPropagation();
			}
		}
	}	
	
	/**
	 * Writes a typed digit into the box at the caret position, then cancels the key so the browser
	 * does not insert it a second time. Positions 0 and 1 replace one character in place and
	 * advance the caret. Position 2 completes the box and either moves focus on or clears the box.
	 */
	private void handleNonControlKeyPress (SANsurferTextBox jTextField, FocusWidget nextTextField, KeyPressEvent e){
		try {
			if (isDigitChar(e.getCharCode())){
				if (jTextField.getCursorPos()==0) { // set digit 0
					int currLen = jTextField.getText().trim().length();
					// Unless the whole text is selected, the digit replaces the first char. For
					// example, "123" with 9 typed at position 0 gives "923".
					String oldData = (currLen>1 && jTextField.getSelectionLength()<jTextField.getText().length())?jTextField.getText().trim().substring(1,currLen):"";
					jTextField.setText(String.valueOf(e.getCharCode())+oldData);
					jTextField.setCursorPos(1);
				} else if (jTextField.getCursorPos()==1){ // set digit 1
					int currLen = jTextField.getText().trim().length();
					// With the caret at position 1 the first char is kept and the second replaced.
					// For example, "123" with 9 typed gives "193".
					String oldData = (currLen>2)?jTextField.getText().trim().substring(2,currLen):"";
					String thisField = jTextField.getText().trim().substring(0,1) + String.valueOf(e.getCharCode()) + oldData;
					jTextField.setText(thisField);
					jTextField.setCursorPos(2);
				} else if (jTextField.getCursorPos()==2){ // set digit 2
					// Third digit: the first two characters are kept and the value checked. For
					// example, "25" plus 6 gives "256", which raises the alert and empties the
					// box; "25" plus 5 gives "255", and focus moves on.
					jTextField.setText(jTextField.getText().trim().substring(0,2)+String.valueOf(e.getCharCode()));
					if (!isValidIPField(jTextField.getText())){
                        Window.alert("Invalid IP address. Please re-enter (0-255)!");
						jTextField.setText("");	
						jTextField.setCursorPos(0);
					} else {
							nextTextField.setFocus(true);
					}
				}
				((TextBox)e.getSource()).cancelKey();
			} else{
				((TextBox)e.getSource()).cancelKey();	
			}

		} catch (Exception ex){
			ex.printStackTrace();
		}
	}

	
	// Finishes the current field and moves focus to the given next widget
	private void handleEndFieldKeyPress (SANsurferTextBox jTextField, FocusWidget nextTextField, KeyPressEvent e){
		try {				
			if (jTextField.getText().trim().length() == 0){
				// a blank field becomes zero
				jTextField.setText("0");
			} 
			// Over 255 or non-numeric text leaves focus where it is; the key is cancelled either
			// way, so no dot or newline is typed.
			if (isValidIPField(jTextField.getText()))
				nextTextField.setFocus(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		((TextBox)e.getSource()).cancelKey(); 
	}	
	

	/**
	 * Returns false for the first key after a box gains focus and clears the flag at that point.
	 * For example, focus box 2 and press period: the flag clears, the key reaches
	 * handleNonControlKeyPress as a non-digit and is cancelled, and focus stays; a second period
	 * then moves on.
	 */
	private boolean isEndFieldKey(int KeyCode)
	{
		boolean bFound = false;

        if (!m_initialFocus){

            for (int i=0; i<iEndFieldKeyCodes.length; i++)
            {
                if (iEndFieldKeyCodes[i] == KeyCode)
                {
                    bFound = true;
                    break;
                }
            }
        } else {
            m_initialFocus = false;

        }
		return bFound;
	}	

	/**
	 * Linear search of iKeyCodes; true only for backspace, the two arrow codes and tab.
	 */
	private boolean isControlKey(int KeyCode)
	{
		boolean bFound = false;

		for (int i=0; i<iKeyCodes.length; i++)
		{
			if (iKeyCodes[i] == KeyCode)
			{
				bFound = true;
				break;
			}
		}
		return bFound;
	}

	public String getText() {
		try {
		if (isValidIPField(jTextField1.getText())
				&& isValidIPField(jTextField2.getText())
				&& isValidIPField(jTextField3.getText())
				&& isValidIPField(jTextField4.getText())) {
			StringBuffer buffer = new StringBuffer();
			buffer.append(jTextField1.getText());
			buffer.append(".");
			buffer.append(jTextField2.getText());
			buffer.append(".");
			buffer.append(jTextField3.getText());
			buffer.append(".");
			buffer.append(jTextField4.getText());
			return buffer.toString();
		}
		} catch (NumberFormatException ex) {
			// an empty or non-numeric box gives no address
		}
		return "";
	}
	
	/**
	 * Each box gets the decimal form of the matching IPAddr element, index 0 going to the leftmost
	 * box.
	 */
	public void setText(String data){
		IPAddr newIP = new IPAddr();
		newIP.setAddress(data);
		jTextField1.setText(Integer.toString(newIP.getAddressElement((short)0)));		
		jTextField2.setText(Integer.toString(newIP.getAddressElement((short)1)));		
		jTextField3.setText(Integer.toString(newIP.getAddressElement((short)2)));		
		jTextField4.setText(Integer.toString(newIP.getAddressElement((short)3)));			
	}
	
	
	/**
	 * Empty or non-numeric text throws NumberFormatException instead of returning false, so
	 * callers catch it; "-1" parses and is rejected by the range test.
	 */
	private boolean isValidIPField(String IPdata) {
		boolean bValid = true;
		
		int val = Integer.parseInt(IPdata);
		if (val < 0 || val > 255) {
			bValid = false;
		}
		
		return bValid;
	}
	
	private boolean isDigitChar(char c)
	{
		boolean bValid = true;
		
		if (!Character.isDigit(c))
			bValid = false;
		
		return bValid;
	}

	/**
	 * Only the four boxes change; the dot labels are left as they are.
	 */
	public void setEnabled(boolean bEnable)
	{
		jTextField1.setEnabled(bEnable);
		jTextField2.setEnabled(bEnable);
		jTextField3.setEnabled(bEnable);
		jTextField4.setEnabled(bEnable);

	}
}
