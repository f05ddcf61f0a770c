/*
 * Edits an IPv4 address in four three-character boxes separated by dot labels. Key presses are
 * caught per box. Digits are written into the box by code, and the browser's own insertion is
 * cancelled. Enter, a period, a full box or a tab moves focus to the next box, and the fourth box
 * hands focus to a chosen widget or wraps to the first box. Each focus handler sets the shared
 * flag m_initialFocus. The next key press clears the flag without being taken as an end-of-field
 * key. getText and setText convert between the boxes and a dotted string.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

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
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.model.IPAddr;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferTextBox;

public class iSCSI_IPv4Panel extends HorizontalPanel
implements FocusHandler {

  private SANsurferTextBox jTextField1 = new SANsurferTextBox();
  private SANsurferTextBox jTextField2 = new SANsurferTextBox();
  private SANsurferTextBox jTextField3 = new SANsurferTextBox();
  private SANsurferTextBox jTextField4 = new SANsurferTextBox();

  /**
   * Gets focus after the fourth box; when null, focus wraps to the first box.
   */
  FocusWidget m_NextFocusWidget = null;

  public static final int KEY_PERIOD = 46;
  
  /**
   * Compared against the char code, or the native key code when there is no char code.
   */
  public final int[] iKeyCodes = {
      8,  // backspace
      37, // left arrow
      39, // right arrow
      9   // tab
  };

  public final int[] iEndFieldKeyCodes = {
      KEY_PERIOD,
      13  // enter
  };

  public iSCSI_IPv4Panel()
  {
    try {
      // jbInit catches its own exceptions, so this catch only sees what escapes it.
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  public void setNextFocusWidget( FocusWidget w){
    m_NextFocusWidget = w;
  }

  /**
   * Set by every box's focus handler and cleared by the next isEndFieldKey call.
   */
  public boolean m_initialFocus = false;
  
  private void jbInit() {
    try {
      // Each box is 35x20 pixels, starts with the "Zero" string and holds at most three
      // characters.
      jTextField1.setPixelSize(35, 20);
      jTextField2.setPixelSize(35, 20);
      jTextField3.setPixelSize(35, 20);
      jTextField4.setPixelSize(35, 20);
      
      jTextField1.setValue(HBAConstants.getString( "Zero"));
      jTextField1.setMaxLength(3);
      // Selecting the whole text on focus lets the first digit typed replace the old value (see
      // handleNonControlKeyPress, caret 0).
      jTextField1.addFocusHandler(new FocusHandler() {
        public void onFocus(FocusEvent event) {
          m_initialFocus = true;
          String field1Text = jTextField1.getText();
          jTextField1.setSelectionRange(0, field1Text.length());
        }
      });
      jTextField1.addKeyPressHandler(new KeyPressHandler(){
        public void onKeyPress(KeyPressEvent ev) {
          jTextField1_keyPressed(ev);
        }});

      jTextField2.setValue(HBAConstants.getString( "Zero"));
      jTextField2.setMaxLength(3);
      jTextField2.addFocusHandler(new FocusHandler() {
        public void onFocus(FocusEvent event) {
          m_initialFocus = true;
          String fieldText = jTextField2.getText();
          jTextField2.setSelectionRange(0, fieldText.length());
        }
      });
      jTextField2.addKeyPressHandler(new KeyPressHandler(){
        public void onKeyPress(KeyPressEvent ev) {
          jTextField2_keyPressed(ev);
        }});

      jTextField3.setValue(HBAConstants.getString( "Zero"));
      jTextField3.setMaxLength(3);
      jTextField3.addFocusHandler(new FocusHandler() {
        public void onFocus(FocusEvent event) {
          m_initialFocus = true;
          String fieldText = jTextField3.getText();
          jTextField3.setSelectionRange(0, fieldText.length());
        }
      });
      jTextField3.addKeyPressHandler(new KeyPressHandler(){
        public void onKeyPress(KeyPressEvent ev) {
          jTextField3_keyPressed(ev);
        }});
      
      jTextField4.setValue(HBAConstants.getString( "Zero"));
      jTextField4.setMaxLength(3);
      jTextField4.addFocusHandler(new FocusHandler() {
        public void onFocus(FocusEvent event) {
          m_initialFocus = true;
          String fieldText = jTextField4.getText();
          jTextField4.setSelectionRange(0, fieldText.length());
        }
      });
      jTextField4.addKeyPressHandler(new KeyPressHandler(){
        public void onKeyPress(KeyPressEvent ev) {
          jTextField4_keyPressed(ev);
        }});

      SANsurferStaticLabel jLabel1 = new SANsurferStaticLabel();
      SANsurferStaticLabel jLabel2 = new SANsurferStaticLabel();
      SANsurferStaticLabel jLabel3 = new SANsurferStaticLabel();
      jLabel1.setText(".");
      jLabel2.setText(".");
      jLabel3.setText(".");

      // Boxes alternate with dot labels, giving seven cells in a row.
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
    catch(Exception ex) {
      TraceClient.trace( "Exception in iSCSI_IPv4Panel.jbInit: " + ex.getMessage());
    }
  }

  /**
   * Forwards focus to the first box and selects its text.
   */
  public void onFocus(FocusEvent event) {
    jTextField1.setFocus(true);
    String field1Text = jTextField1.getText();
    jTextField1.setSelectionRange(0, field1Text.length()); 
  }

  void jTextField1_keyPressed( KeyPressEvent e){
    synchronized( jTextField1){
      // The char code is 0 for a press without a character, so the native key code is used to find
      // control keys.
      int iCode = e.getCharCode();
      if ( iCode == 0){
        iCode = e.getNativeEvent().getKeyCode();
      }
      // An end-of-field key turns an empty box into "0" and moves on only if the box is in 0-255.
      // The key is always cancelled, so no period or newline is inserted.
      if ( isEndFieldKey( iCode)){
        try {
          if (jTextField1.getText().trim().length() == 0) {
              jTextField1.setText("0");  
          }
          // parseInt throws on non-numeric text; the catch keeps focus here.
          if ( isValidIPField( jTextField1.getText())){
           jTextField2.setFocus(true);
          }
        }
        catch( Exception ex) {
          ex.printStackTrace();
        }
        ((TextBox)e.getSource()).cancelKey();
      }
      else if ( (jTextField1.getText().length() >= 3 )
            &&  !isControlKey( iCode)
            && ( jTextField1.getCursorPos() >= 3) ) {
        try {
          if ( isValidIPField( jTextField1.getText())){
            jTextField2.setFocus(true);
            jTextField2.setText( isDigitChar( e.getCharCode()) ? String.valueOf( e.getCharCode()) : "");
            jTextField2.setCursorPos(1);
          } 
        }
        catch( Exception ex) {
          ex.printStackTrace();
        }
        ((TextBox)e.getSource()).cancelKey();
      }
      else if ( ! isControlKey( iCode)){
        // Other keys, including letters, go to handleNonControlKeyPress, which cancels anything
        // that is not a digit.
        handleNonControlKeyPress( jTextField1, jTextField2, e);
      }
      if ( isControlKey( iCode) ) {
        // A char code of 8 is cancelled, and the cursor handling below is skipped.
        if( ( e.getCharCode() == 8 )
         || ( e.getCharCode() == KEY_PERIOD) ){
           ((TextBox)e.getSource()).cancelKey();
           return;
        } 
        // Left arrow with the caret inside the box, or right arrow before the third position,
        // re-sets the same caret. A caret at 3 or more, or tab, moves to the start of the next
        // box.
        int position = jTextField1.getCursorPos();
            if (position != 0 && e.getCharCode() == 37) {
                  jTextField1.setCursorPos( position);
            } 
            else if ( (position <= 2) && e.getCharCode() == 39) {
              jTextField1.setCursorPos(position);
            } 
            else if (position >= 3) {
                  jTextField2.setFocus(true);
                  jTextField2.setCursorPos(0);
            }   
            else if ( e.getCharCode() == 9) {
                  jTextField2.setFocus(true);
                  jTextField2.setCursorPos(0);
            }     
        // Keeps the press from reaching enclosing widgets.
        e.stopPropagation();
      }
    }
  }
  
  /**
   * Same flow as the first box: the next box is the third, and empty text on an end key becomes
   * "0".
   */
  void jTextField2_keyPressed( KeyPressEvent e){
    synchronized( jTextField2){
      int iCode = e.getCharCode();
      if ( iCode == 0){
        iCode = e.getNativeEvent().getKeyCode();
      }
      // End keys move focus to box 3 only when the box parses to 0-255.
      if ( isEndFieldKey( iCode)){
        try {
          if (jTextField2.getText().trim().length() == 0) {
              jTextField2.setText("0");  
          }
          if ( isValidIPField( jTextField2.getText())){
           jTextField3.setFocus(true);
          }
        }
        catch( Exception ex) {
          ex.printStackTrace();
        }
        ((TextBox)e.getSource()).cancelKey();
      }
      else if ( (jTextField2.getText().length() >= 3 )
           &&  !isControlKey( iCode)
           && ( jTextField2.getCursorPos() >= 3) ) {
        try {
          if ( isValidIPField( jTextField2.getText())){
            jTextField3.setFocus(true);
            jTextField3.setText( isDigitChar( e.getCharCode()) ? String.valueOf( e.getCharCode()) : "");
            jTextField3.setCursorPos(1);
          } 
        }
        catch( Exception ex) {
          ex.printStackTrace();
        }
        ((TextBox)e.getSource()).cancelKey();
      }
      else if ( ! isControlKey( iCode)){
        handleNonControlKeyPress( jTextField2, jTextField3, e);
      }
      if ( isControlKey( iCode) ) {
        if( ( e.getCharCode() == 8 )
            || ( e.getCharCode() == KEY_PERIOD) ){
          ((TextBox)e.getSource()).cancelKey();
          return;
        }
          // Apart from the left and right arrow cases, a caret at 3 or more moves to box 3 without
          // setting its caret. Tab moves to box 3 with the caret at 0.
          int position = jTextField2.getCursorPos();
          if ( position != 0 && e.getCharCode() == 37 ) {
              jTextField2.setCursorPos(position);
          } 
          else if ( (position <= 2) && e.getCharCode() == 39) {
              jTextField1.setCursorPos(position);
          }
          else if (position >= 3) {
            jTextField3.setFocus(true);
          }   
          else if ( iCode == 9) {
            jTextField3.setFocus(true);
            jTextField3.setCursorPos(0);
          }    
        e.stopPropagation();
      }
    }
  }

  /**
   * Same flow as the second box, handing on to box 4.
   */
  void jTextField3_keyPressed( KeyPressEvent e){
    synchronized( jTextField3){
      int iCode = e.getCharCode();
      if ( iCode == 0){
        iCode = e.getNativeEvent().getKeyCode();
      }
      if ( isEndFieldKey( iCode)){
        try {
          if (jTextField3.getText().trim().length() == 0) {
              jTextField3.setText("0");  
          }
          if ( isValidIPField( jTextField3.getText())){
           jTextField4.setFocus(true);
          }
        }
        catch( Exception ex) {
          ex.printStackTrace();
        }
        ((TextBox)e.getSource()).cancelKey();
      }
      else if ( (jTextField3.getText().length() >= 3 )
            &&  !isControlKey( iCode)
            && ( jTextField3.getCursorPos() >= 3) ) {
        try {
          if ( isValidIPField( jTextField3.getText())){
            jTextField4.setFocus(true);
            jTextField4.setText( isDigitChar( e.getCharCode()) ? String.valueOf( e.getCharCode()) : "");
            jTextField4.setCursorPos(1);
          } 
        }
        catch( Exception ex) {
          ex.printStackTrace();
        }
        ((TextBox)e.getSource()).cancelKey();
      }
      else if ( ! isControlKey( iCode)){
        handleNonControlKeyPress( jTextField3, jTextField4, e);
      }
      
      if ( isControlKey( iCode) ) {
        if( ( e.getCharCode() == 8 )
            || ( e.getCharCode() == KEY_PERIOD) ){
          ((TextBox)e.getSource()).cancelKey();
          return;
        }
          int position = jTextField3.getCursorPos();
          // Left arrow at caret 0 goes back to the end of box 2's text.
          if ( (position == 0) &&  (e.getCharCode() == 37)) {
            jTextField2.setFocus(true);
            jTextField2.setCursorPos( jTextField2.getText().length());
          }
          else if (position != 0 && e.getCharCode() == 37 ) {
            jTextField3.setCursorPos( position);
          } 
          else if ( (position <= 2) && e.getCharCode() == 39) {
            jTextField3.setCursorPos(position);
          }
          else if (position >= 3 ) {
            jTextField4.setFocus(true);
          }   
          else if ( iCode == 9) {
            jTextField4.setFocus(true);
            jTextField4.setCursorPos(0);
          }    
        e.stopPropagation();
      }
    }
  }

  /**
   * The last box: each forward move goes to m_NextFocusWidget when set, otherwise back to box 1.
   */
  void jTextField4_keyPressed( KeyPressEvent e){
    synchronized( jTextField4){
      int iCode = e.getCharCode();
      if ( iCode == 0){
        iCode = e.getNativeEvent().getKeyCode();
      }
      if ( isEndFieldKey( iCode)){
        try {
          if (jTextField4.getText().trim().length() == 0) {
              jTextField4.setText("0");  
          }
          if ( isValidIPField( jTextField4.getText())){
            // Valid text on an end key leaves the address box; invalid text keeps focus here.
            if ( m_NextFocusWidget != null){
              m_NextFocusWidget.setFocus(true);
            }
            else {
              jTextField1.setFocus(true);
            }
          }
        }
        catch( Exception ex) {
          ex.printStackTrace();
        }
        ((TextBox)e.getSource()).cancelKey();
      }
      else if ( (jTextField4.getText().length() >= 3 )
            &&  !isControlKey( iCode)
            && ( jTextField4.getCursorPos() >= 3) ) {
        try {
          if ( isValidIPField( jTextField4.getText())){
            if ( m_NextFocusWidget != null){
              m_NextFocusWidget.setFocus(true);
            }
            else {
              jTextField1.setFocus(true);
            }
          } 
        }
        catch( Exception ex) {
          ex.printStackTrace();
        }
        ((TextBox)e.getSource()).cancelKey();
      }
      else if ( ! isControlKey( iCode)){
        // A third digit typed at caret 2 moves focus to the same target as the end keys.
        handleNonControlKeyPress( jTextField4, m_NextFocusWidget!=null?m_NextFocusWidget:jTextField1, e);
      }
      if ( isControlKey( iCode) ) {
        if( ( e.getCharCode() == 8 )
            || ( e.getCharCode() == KEY_PERIOD) ){
          ((TextBox)e.getSource()).cancelKey();
          return;
        }
          int position = jTextField4.getCursorPos();
          // Left arrow at caret 0 goes back to the end of box 3.
          if ( (position == 0) && (e.getCharCode() == 37)) {
            jTextField3.setFocus(true);
            jTextField3.setCursorPos( jTextField3.getText().length());
          }
          else if (position != 0 && e.getCharCode() == 37 ) {
            jTextField4.setCursorPos( position);
          } 
          else if ( (position <= 2) && e.getCharCode() == 39) {
            jTextField4.setCursorPos(position);
          }
          else if (position >= 3 || iCode == 9) {
            if ( m_NextFocusWidget != null){
              m_NextFocusWidget.setFocus(true);
            }
            else {
              jTextField1.setFocus(true);
            }
          }     
        e.stopPropagation();
      }
    }
  } 

  
  /**
   * Places one typed digit by caret position, moves the caret on, then cancels the key so the
   * browser does not add it again. Exceptions such as a substring past the trimmed text are caught
   * and printed.
   */
  private void handleNonControlKeyPress( SANsurferTextBox jTextField, 
                                          FocusWidget nextTextField, 
                                          KeyPressEvent e){
    try {
    // Any non-digit is cancelled in the else branch, so letters and signs never reach the box.
    if ( isDigitChar( e.getCharCode())) {
      if ( jTextField.getCursorPos() == 0) {
        int currLen = jTextField.getText().trim().length();
        // Caret 0: unless the whole text is selected, the first char is replaced, e.g. "123" typed 9 gives "923".
        String oldData = (currLen>1 && jTextField.getSelectionLength()<jTextField.getText().length())?jTextField.getText().trim().substring(1, currLen):"";
        jTextField.setText( String.valueOf( e.getCharCode()) + oldData);
        jTextField.setCursorPos(1);
      }
      else if ( jTextField.getCursorPos() == 1) {
        int currLen = jTextField.getText().trim().length();
        // Caret 1: keeps char 0 and replaces char 1. For "123" with 9 the result is "193".
        String oldData = currLen>2?jTextField.getText().trim().substring(2, currLen):"";
        String thisField = jTextField.getText().trim().substring(0,1)
                            + String.valueOf( e.getCharCode()) + oldData;
        jTextField.setText( thisField);
        jTextField.setCursorPos(2);
      }
      else if ( jTextField.getCursorPos() == 2) {
        jTextField.setText( jTextField.getText().trim().substring(0,2) 
                            + String.valueOf( e.getCharCode()));
        if ( !isValidIPField( jTextField.getText())){
          Window.alert( "Invalid IP address. Please re-enter (0-255)!");
          jTextField.setText( "");
          jTextField.setCursorPos(0);
        }
        else {
          nextTextField.setFocus(true);  
        }
      } 
      ((TextBox)e.getSource()).cancelKey();
     }
    else {
      ((TextBox)e.getSource()).cancelKey();
    }
     
    }
    catch( Exception ex){
      ex.printStackTrace();
    } 
  }
  
  // The first key after a field gains focus never counts as an end-of-field key.
  private boolean isEndFieldKey( int KeyCode){
    // Only end-field keys count here; anything else returns false.
    boolean bFound = false;
    if ( !m_initialFocus){
      for ( int i = 0; i < iEndFieldKeyCodes.length; i++){
          if( iEndFieldKeyCodes[i] == KeyCode){
            bFound = true;
            break;
          }
      }
    }
    else {
      m_initialFocus = false;
    }
    return bFound;
  }
  
  /**
   * Membership test against iKeyCodes; the code must already use the native key code when the char
   * code was 0.
   */
  private boolean isControlKey( int KeyCode){
    boolean bFound = false;
    for ( int i = 0; i < iKeyCodes.length; i++){
        if( iKeyCodes[i] == KeyCode){
          bFound = true;
          break;
        }
    }
    return bFound;
  }

  /**
   * Returns the dotted address only when all four boxes parse to 0-255; otherwise it returns an
   * empty string, as also for an empty or non-numeric box.
   */
  public String getText(){
    try {
    if ( isValidIPField( jTextField1.getText())
        && isValidIPField( jTextField2.getText())
        && isValidIPField( jTextField3.getText())
        && isValidIPField( jTextField4.getText()) ) {
      // Box texts are joined as typed, so "010" in a box stays "010".
      StringBuffer buffer = new StringBuffer();
      buffer.append( jTextField1.getText());
      buffer.append( ".");
      buffer.append( jTextField2.getText());
      buffer.append( ".");
      buffer.append( jTextField3.getText());
      buffer.append( ".");
      buffer.append( jTextField4.getText());
      return buffer.toString();
    }
    }
    catch( NumberFormatException ex){
      // an empty or non-numeric box gives no address
    }
    return "";
  }

  public void setText( String data){
    // The string is parsed by IPAddr; elements 0 to 3 fill the boxes left to right as decimal
    // text.
    IPAddr newIP = new IPAddr();
    newIP.setAddress( data);
    jTextField1.setText( Integer.toString(newIP.getAddressElement( (short)0)));
    jTextField2.setText( Integer.toString(newIP.getAddressElement( (short)1)));
    jTextField3.setText( Integer.toString(newIP.getAddressElement( (short)2)));
    jTextField4.setText( Integer.toString(newIP.getAddressElement( (short)3)));
  }

  private boolean isValidIPField( String IPdata){
    boolean bValid = true;
    // Throws NumberFormatException on empty or non-numeric text; each caller catches it.
    int val = Integer.parseInt( IPdata);
    if ( val >= 0 && val <= 255){
      bValid = true;
    }
    else {
      bValid = false;
    }
    return bValid;
  }
  
  private boolean isDigitChar( char c){
    boolean bValid = true;
    // Uses Character.isDigit on the key's char code.
    if ( !Character.isDigit( c) ){
      bValid = false;
    }
    return bValid;
  }

  public void setEnabled(boolean bEnable) {
      // All four boxes are switched together; the dot labels are not changed.
      jTextField1.setEnabled(bEnable);
      jTextField2.setEnabled(bEnable);
      jTextField3.setEnabled(bEnable);
      jTextField4.setEnabled(bEnable);
  }

  /**
   * Direct access to a box; text set through it bypasses the key handling above.
   */
  public SANsurferTextBox getjTextField1() {
    return jTextField1;
  }

  public SANsurferTextBox getjTextField2() {
    return jTextField2;
  }

  public SANsurferTextBox getjTextField3() {
    return jTextField3;
  }

  public SANsurferTextBox getjTextField4() {
    return jTextField4;
  }
  
}
