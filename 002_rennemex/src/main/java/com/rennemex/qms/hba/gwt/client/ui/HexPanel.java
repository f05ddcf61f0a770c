package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyDownHandler;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextBox;
import com.rennemex.qms.hba.gwt.client.HBAConstants;

public class HexPanel extends HorizontalPanel {
	HexField			jTextField1			= new HexField(2);
	HexField			jTextField2			= new HexField(2);
	HexField			jTextField3			= new HexField(2);
	HexField			jTextField4			= new HexField(2);
	HexField			jTextField5			= new HexField(2);
	HexField			jTextField6			= new HexField(2);
	HexField			jTextField7			= new HexField(2);
	HexField			jTextField8			= new HexField(2);
	Label				jLabel2				= new Label();
	Label				jLabel3				= new Label();
	Label				jLabel4				= new Label();
	Label				jLabel5				= new Label();
	Label				jLabel6				= new Label();
	Label				jLabel7				= new Label();
	Label				jLabel8				= new Label();

	private int			m_bytes				= 8;

	/**
	 * These are the keys treated as navigation or editing keys and kept out of hex validation. The
	 * array is filled in jbInit, so isControlKey returns false for every key until jbInit has run.
	 */
	public final int[]	iKeyCodes			= new int[5];
	/**
	 * This is the number of fields the panel owns and the upper bound for m_bytes.
	 */
	public final static int HEXPANEL_FIELD_COUNT =	8;

	/**
	 * The no-argument constructor keeps the default of 8 bytes and shows all eight fields.
	 */
	public HexPanel() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The byte count is clamped to the range 2 to 8 before the layout is built. Requests of 0, 1
	 * or a negative number give a 2-byte panel, and anything above 8 gives 8. jbInit reads m_bytes
	 * to decide how many fields to add, so the clamp must come first.
	 */
	public HexPanel(final int bytes) {
		// limit
		if (bytes > HEXPANEL_FIELD_COUNT) 	m_bytes = HexPanel.HEXPANEL_FIELD_COUNT;
		else if (bytes < 2) m_bytes = 2;
		else m_bytes = bytes;

		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * This returns the clamped byte count, which is always between 2 and 8.
	 */
	int GetHexBytes() {
		return m_bytes;
	}

	/**
	 * All eight fields and their handlers are always created, but only the first m_bytes fields,
	 * with a dash label before each one after the first, are added to the panel. Fields that are
	 * not added still exist, and setEnabled still touches them.
	 */
	private void jbInit() {
		iKeyCodes[0] = KeyCodes.KEY_BACKSPACE;
		iKeyCodes[1] = KeyCodes.KEY_DELETE;
		iKeyCodes[2] = KeyCodes.KEY_LEFT;
		iKeyCodes[3] = KeyCodes.KEY_RIGHT;
		iKeyCodes[4] = KeyCodes.KEY_TAB;

		jTextField1.setPixelSize(25, 20);
		jTextField2.setPixelSize(25, 20);
		jTextField3.setPixelSize(25, 20);
		jTextField4.setPixelSize(25, 20);
		jTextField5.setPixelSize(25, 20);
		jTextField6.setPixelSize(25, 20);
		jTextField7.setPixelSize(25, 20);
		jTextField8.setPixelSize(25, 20);

		jTextField1.setTitle("");
		jTextField1.setValue(HBAConstants.getString("VI_00"));
		jTextField1.setMaxLength(2);

		jTextField1.addKeyPressHandler(new KeyPressHandler() {
			public void onKeyPress(final KeyPressEvent ev) {
				jTextField1_keyPressed(ev);
			}
		});
		// Field 1 is the only field with a key-down handler. That handler does nothing, so the
		// key-down event is never cancelled and the key-press handler still fires.
		jTextField1.addKeyDownHandler(new KeyDownHandler() {
			public void onKeyDown(final KeyDownEvent ev) {
				jTextField1_keyTyped(ev);
			}
		});

		jTextField2.setValue(HBAConstants.getString("VI_00"));
		jTextField2.setMaxLength(2);
		jTextField2.addKeyPressHandler(new KeyPressHandler() {
			public void onKeyPress(final KeyPressEvent ev) {
				jTextField2_keyPressed(ev);
			}
		});

		jTextField3.setValue(HBAConstants.getString("VI_00"));
		jTextField3.setMaxLength(2);
		jTextField3.addKeyPressHandler(new KeyPressHandler() {
			public void onKeyPress(final KeyPressEvent ev) {
				jTextField3_keyPressed(ev);
			}
		});

		jTextField4.setValue(HBAConstants.getString("VI_00"));
		jTextField4.setMaxLength(2);
		jTextField4.addKeyPressHandler(new KeyPressHandler() {
			public void onKeyPress(final KeyPressEvent ev) {
				jTextField4_keyPressed(ev);
			}
		});

		jTextField5.setValue(HBAConstants.getString("VI_00"));
		jTextField5.setMaxLength(2);
		jTextField5.addKeyPressHandler(new KeyPressHandler() {
			public void onKeyPress(final KeyPressEvent ev) {
				jTextField5_keyPressed(ev);
			}
		});

		jTextField6.setValue(HBAConstants.getString("VI_00"));
		jTextField6.setMaxLength(2);
		jTextField6.addKeyPressHandler(new KeyPressHandler() {
			public void onKeyPress(final KeyPressEvent ev) {
				jTextField6_keyPressed(ev);
			}
		});

		jTextField7.setValue(HBAConstants.getString("VI_00"));
		jTextField7.setMaxLength(2);
		jTextField7.addKeyPressHandler(new KeyPressHandler() {
			public void onKeyPress(final KeyPressEvent ev) {
				jTextField7_keyPressed(ev);
			}
		});

		jTextField8.setValue(HBAConstants.getString("VI_00"));
		jTextField8.setMaxLength(2);
		jTextField8.addKeyPressHandler(new KeyPressHandler() {
			public void onKeyPress(final KeyPressEvent ev) {
				jTextField8_keyPressed(ev);
			}
		});


		jLabel2.setText(HBAConstants.getString("Dash"));
		jLabel3.setText(HBAConstants.getString("Dash"));
		jLabel4.setText(HBAConstants.getString("Dash"));
		jLabel5.setText(HBAConstants.getString("Dash"));
		jLabel6.setText(HBAConstants.getString("Dash"));
		jLabel7.setText(HBAConstants.getString("Dash"));
		jLabel8.setText(HBAConstants.getString("Dash"));

		// Widgets are added left to right as field, dash, field, so the order of add calls is the
		// visual order.
		add(jTextField1);
		if (m_bytes >= 2) {
			add(jLabel2);
			add(jTextField2);
		}
		if (m_bytes >= 3) {
			add(jLabel3);
			add(jTextField3);
		}
		if (m_bytes >= 4) {
			add(jLabel4);
			add(jTextField4);
		}
		if (m_bytes >= 5) {
			add(jLabel5);
			add(jTextField5);
		}
		if (m_bytes >= 6) {
			add(jLabel6);
			add(jTextField6);
		}
		if (m_bytes >= 7) {
			add(jLabel7);
			add(jTextField7);
		}
		if (m_bytes >= 8) {
			add(jLabel8);
			add(jTextField8);
		}
	}

	/**
	 * Enables or disables all fields
	 *
	 * @param bEnable
	 *            enable flag
	 */
	public void setEnabled(final boolean bEnable) {
		// All eight fields are switched, not just the ones shown, so fields that are not on screen
		// keep the same enabled state as the rest.
		if (!bEnable) {
			jTextField1.setEnabled(false);
			jTextField2.setEnabled(false);
			jTextField3.setEnabled(false);
			jTextField4.setEnabled(false);
			jTextField5.setEnabled(false);
			jTextField6.setEnabled(false);
			jTextField7.setEnabled(false);
			jTextField8.setEnabled(false);
		} else {
			jTextField1.setEnabled(true);
			jTextField2.setEnabled(true);
			jTextField3.setEnabled(true);
			jTextField4.setEnabled(true);
			jTextField5.setEnabled(true);
			jTextField6.setEnabled(true);
			jTextField7.setEnabled(true);
			jTextField8.setEnabled(true);
		}
	}

	/**
	 * Each field is edited in overwrite mode with exactly two characters. A hex key at position 0
	 * or 1 replaces that character and moves the cursor on by one. A hex key typed when the field
	 * is full and the cursor is at the end is carried into the first character of the next field.
	 * Keys that are not hex are swallowed.
	 */
	void jTextField1_keyPressed(final KeyPressEvent e) {
		synchronized (jTextField1) {
			// All three tests must hold for the overflow path: the field is full, the key is not a
			// navigation key, and the cursor is at the end. In every other case a non-control key
			// falls through to the in-place overwrite below.
			if (jTextField1.getText().length() >= 2
					&& isControlKey(getControlKeyCode(e)) == false
					&& jTextField1.getCursorPos() >= 2) {
				try {
					if (isHexChar(e.getCharCode())) {
						jTextField2.setFocus(true);
						jTextField2.setText(String.valueOf(e.getCharCode())
								+ jTextField2.getText().trim().substring(1));
						jTextField2.setCursorPos(1);
					} // end if
				} catch (final Exception ex) {
					ex.printStackTrace();
				} // end try
				((TextBox) e.getSource()).cancelKey();// throw away the key

			} else if (isControlKey(getControlKeyCode(e)) == false) {
				try {
					if (isHexChar(e.getCharCode())) {

						if (jTextField1.getCursorPos() == 0) {
							jTextField1.setText(String.valueOf(e.getCharCode())
									+ jTextField1.getText().trim().substring(1));
							jTextField1.setCursorPos(1);
						} else if (jTextField1.getCursorPos() == 1) {
							jTextField1.setText(jTextField1.getText().trim().substring(0, 1)
									+ String.valueOf(e.getCharCode()));
							jTextField1.setCursorPos(2);

						} // end if

						((TextBox) e.getSource()).cancelKey();
					} else {
						((TextBox) e.getSource()).cancelKey();
					}

				} catch (final Exception ex) {
					ex.printStackTrace();
				}
			} // end if

			// Backspace and Delete are always cancelled, so a field can never become shorter than
			// its two characters. The substring calls above rely on that length.
			if (isControlKey(getControlKeyCode(e))) {

				// do not allow deletes at all in any of the edit boxes
				if (getControlKeyCode(e) == KeyCodes.KEY_BACKSPACE
					|| getControlKeyCode(e) == KeyCodes.KEY_DELETE) {
					((TextBox) e.getSource()).cancelKey();// throw away the key
					return;
				} // end if
				// handle arrow left right keys
				int position = jTextField1.getCursorPos();
				// The left arrow moves the cursor back one step within the field and stops at 0.
				// Field 1 has no earlier field to move to.
				if (position != 0 && getControlKeyCode(e) == KeyCodes.KEY_LEFT) {
					position--;
					jTextField1.setCursorPos(position);
				} else if (position <= 1
					&& getControlKeyCode(e) == KeyCodes.KEY_RIGHT) {
					position++;
					jTextField1.setCursorPos(position);
				} else if (position >= 2) {
						jTextField2.setFocus(true);
						jTextField2.setCursorPos(0);
				} // end if
				// Propagation is stopped so that parent widgets do not also act on the navigation
				// key.
				e.stopPropagation();

			} // end if
		}
	}

	/**
	 * This follows the same overwrite rules as field 1. When field 2 is the last field shown
	 * (m_bytes is 2), an overflowing hex key wraps around into field 1.
	 */
	void jTextField2_keyPressed(final KeyPressEvent e) {
		// if the user is simply moving within the edit box, let him.  But if he goes beyond the edit box
		// then advance to next or retreat to prior text box
		synchronized (jTextField2) {
			// make sure that this is not a control character
			if (jTextField2.getText().length() >= 2
					&& isControlKey(getControlKeyCode(e)) == false
					&& jTextField2.getCursorPos() >= 2) {
				// The next field takes the carried key only if it is on screen; otherwise the key
				// goes back to field 1. In the 3-byte case, a key overflowing field 3 goes to
				// field 1.
				if (m_bytes >= 3)
					try {
						if (isHexChar(e.getCharCode())) {
							jTextField3.setFocus(true);
							jTextField3.setText(String.valueOf(e.getCharCode())
									+ jTextField3.getText().trim().substring(1));
							jTextField3.setCursorPos(1);
						} // end if
					} catch (final Exception ex) {
						ex.printStackTrace();
					} // end try
				else
					try {
						if (isHexChar(e.getCharCode())) {
							jTextField1.setFocus(true);
							jTextField1.setText(String.valueOf(e.getCharCode())
									+ jTextField1.getText().trim().substring(1));
							jTextField1.setCursorPos(1);
						} // end if
					} catch (final Exception ex) {
						ex.printStackTrace();
					} // end try

				((TextBox) e.getSource()).cancelKey();// throw away the key

			} else if (isControlKey(getControlKeyCode(e)) == false) {
				try {
					if (isHexChar(e.getCharCode())) {
						if (jTextField2.getCursorPos() == 0) {
							jTextField2.setText(String.valueOf(e.getCharCode())
									+ jTextField2.getText().trim().substring(1));
							jTextField2.setCursorPos(1);
						} else if (jTextField2.getCursorPos() == 1) {
							jTextField2.setText(jTextField2.getText().trim().substring(0, 1)
									+ String.valueOf(e.getCharCode()));
							jTextField2.setCursorPos(2);
						} // end if

						((TextBox) e.getSource()).cancelKey();
					} else {
						((TextBox) e.getSource()).cancelKey();
					}
				} catch (final Exception ex) {
					ex.printStackTrace();
				}
			}

			if (isControlKey(getControlKeyCode(e))) {

				if (getControlKeyCode(e) == KeyCodes.KEY_BACKSPACE
					|| getControlKeyCode(e) == KeyCodes.KEY_DELETE) {
					((TextBox) e.getSource()).cancelKey();// throw away the key
					return;
				} // end if
					// handle arrow left right keys

				int position = jTextField2.getCursorPos();
				// advance back to prior field
				if (position == 0 && getControlKeyCode(e) == KeyCodes.KEY_LEFT) {
					jTextField1.setFocus(true);
					jTextField1.setCursorPos(jTextField1.getText().length());

				} else if (position != 0 && getControlKeyCode(e) == KeyCodes.KEY_LEFT) {
					position--;
					jTextField2.setCursorPos(position);

				} else if (position <= 1
					&& getControlKeyCode(e) == KeyCodes.KEY_RIGHT) {
					position++;
					jTextField2.setCursorPos(position);
				} else if (position >= 2 && m_bytes >= 3) {
					jTextField3.setFocus(true);
					jTextField3.setCursorPos(0);
				} // end if
				e.stopPropagation();

			} // end if
		}
	}

	/**
	 * This follows the same rules as field 2. Field 4 is the target only when m_bytes is at least
	 * 4; otherwise the overflow wraps to field 1.
	 */
	void jTextField3_keyPressed(final KeyPressEvent e) {
		// if the user is simply moving within the edit box, let him.  But if he goes beyond the edit box
		// then advance to next or retreat to prior text box
		synchronized (jTextField3) {
			// make sure that this is not a control character
			if (jTextField3.getText().length() >= 2
					&& isControlKey(getControlKeyCode(e)) == false
					&& jTextField3.getCursorPos() >= 2) {
				if (m_bytes >= 4)
					try {
						if (isHexChar(e.getCharCode())) {
							jTextField4.setFocus(true);
							jTextField4.setText(String.valueOf(e.getCharCode())
									+ jTextField4.getText().trim().substring(1));
							jTextField4.setCursorPos(1);
						} // end if
					} catch (final Exception ex) {
						ex.printStackTrace();
					} // end try
				else
					try {
						if (isHexChar(e.getCharCode())) {
							jTextField1.setFocus(true);
							jTextField1.setText(String.valueOf(e.getCharCode())
									+ jTextField1.getText().trim().substring(1));
							jTextField1.setCursorPos(1);

						} // end if
					} catch (final Exception ex) {
						ex.printStackTrace();
					} // end try

				((TextBox) e.getSource()).cancelKey();// throw away the key

			} else if (isControlKey(getControlKeyCode(e)) == false) {
				try {
					if (isHexChar(e.getCharCode())) {
						if (jTextField3.getCursorPos() == 0) {
							jTextField3.setText(String.valueOf(e.getCharCode())
									+ jTextField3.getText().trim().substring(1));
							jTextField3.setCursorPos(1);
						} else if (jTextField3.getCursorPos() == 1) {
							jTextField3.setText(jTextField3.getText().trim().substring(0, 1)
									+ String.valueOf(e.getCharCode()));
							jTextField3.setCursorPos(2);
						} // end if

						((TextBox) e.getSource()).cancelKey();
					} else {
						((TextBox) e.getSource()).cancelKey();
					}

				} catch (final Exception ex) {
					ex.printStackTrace();
				}
			} // end if

			if (isControlKey(getControlKeyCode(e))) {

				if (getControlKeyCode(e) == KeyCodes.KEY_BACKSPACE
					|| getControlKeyCode(e) == KeyCodes.KEY_DELETE) {
					((TextBox) e.getSource()).cancelKey();// throw away the key
					return;
				} // end if
					// handle arrow left right keys
				int position = jTextField3.getCursorPos();
				// Position 2 is the end of the previous field, because every field holds exactly
				// two characters.
				if (position == 0 && getControlKeyCode(e) == KeyCodes.KEY_LEFT) {
					jTextField2.setFocus(true);
					jTextField2.setCursorPos(2);

				} else if (position != 0 && getControlKeyCode(e) == KeyCodes.KEY_LEFT) {
					position--;
					jTextField3.setCursorPos(position);

				} else if (position <= 1
					&& getControlKeyCode(e) == KeyCodes.KEY_RIGHT) {
					position++;
					jTextField3.setCursorPos(position);
				} else if (position >= 2 && m_bytes >= 4) {
					jTextField4.setFocus(true);
					jTextField4.setCursorPos(0);
				} // end if
				e.stopPropagation();

			} // end if
		}
	}

	/**
	 * This follows the same rules as field 2. Field 5 is the target when m_bytes is at least 5;
	 * otherwise the overflow wraps to field 1.
	 */
	void jTextField4_keyPressed(final KeyPressEvent e) {
		// if the user is simply moving within the edit box, let him.  But if he goes beyond the edit box
		// then advance to next or retreat to prior text box
		synchronized (jTextField4) {
			// make sure that this is not a control character

			if (jTextField4.getText().length() >= 2  && isControlKey(getControlKeyCode(e)) == false && jTextField4.getCursorPos() >= 2) {
				if (m_bytes >= 5)
					try {
						if (isHexChar(e.getCharCode())) {
							jTextField5.setFocus(true);
							jTextField5.setText(String.valueOf(e.getCharCode())
									+ jTextField5.getText().trim().substring(1));
							jTextField5.setCursorPos(1);

						} // end if
					} catch (final Exception ex) {
						ex.printStackTrace();
					} // end try
				else
					try {
						if (isHexChar(e.getCharCode())) {
							jTextField1.setFocus(true);
							jTextField1.setText(String.valueOf(e.getCharCode())
									+ jTextField1.getText().trim().substring(1));
							jTextField1.setCursorPos(1);
						} // end if
					} catch (final Exception ex) {
						ex.printStackTrace();
					} // end try
				((TextBox) e.getSource()).cancelKey();// throw away the key

			} else if (isControlKey(getControlKeyCode(e)) == false) {
				try {
					if (isHexChar(e.getCharCode())) {

						if (jTextField4.getCursorPos() == 0) {
							jTextField4.setText(String.valueOf(e.getCharCode())
									+ jTextField4.getText().trim().substring(1));
							jTextField4.setCursorPos(1);
						} else if (jTextField4.getCursorPos() == 1) {
							jTextField4.setText(jTextField4.getText().trim().substring(0, 1)
									+ String.valueOf(e.getCharCode()));
							jTextField4.setCursorPos(2);

						} // end if

						((TextBox) e.getSource()).cancelKey();
					} else {
						((TextBox) e.getSource()).cancelKey();
					}

				} catch (final Exception ex) {
					ex.printStackTrace();
				}
			} // end if

			if (isControlKey(getControlKeyCode(e))) {

				if (getControlKeyCode(e) == KeyCodes.KEY_BACKSPACE
					|| getControlKeyCode(e) == KeyCodes.KEY_DELETE) {
					((TextBox) e.getSource()).cancelKey();// throw away the key
					return;
				} // end if
					// handle arrow left right keys
				int position = jTextField4.getCursorPos();
				if (position == 0 && getControlKeyCode(e) == KeyCodes.KEY_LEFT) {
					jTextField3.setFocus(true);
					jTextField3.setCursorPos(2);

				} else if (position != 0 && getControlKeyCode(e) == KeyCodes.KEY_LEFT) {
					position--;
					jTextField4.setCursorPos(position);

				} else if (position <= 1
					&& getControlKeyCode(e) == KeyCodes.KEY_RIGHT) {
					position++;
					jTextField4.setCursorPos(position);
				} else if (position >= 2 && m_bytes >= 5) {
					jTextField5.setFocus(true);
					jTextField5.setCursorPos(0);
				} // end if
				e.stopPropagation();

			} // end if
		}
	}

	/**
	 * This follows the same rules as field 2. Field 6 is the target when m_bytes is at least 6;
	 * otherwise the overflow wraps to field 1.
	 */
	void jTextField5_keyPressed(final KeyPressEvent e) {
		// if the user is simply moving within the edit box, let him.  But if he goes beyond the edit box
		// then advance to next or retreat to prior text box
		synchronized (jTextField5) {

			if (jTextField5.getText().length() >= 2  && isControlKey(getControlKeyCode(e)) == false && jTextField5.getCursorPos() >= 2) {
				if (m_bytes >= 6)
					try {
						if (isHexChar(e.getCharCode())) {
							jTextField6.setFocus(true);
							jTextField6.setText(String.valueOf(e.getCharCode())
									+ jTextField6.getText().trim().substring(1));
							jTextField6.setCursorPos(1);

						} // end if
					} catch (final Exception ex) {
						ex.printStackTrace();
					} // end try
				else
					try {
						if (isHexChar(e.getCharCode())) {
							jTextField1.setFocus(true);
							jTextField1.setText(String.valueOf(e.getCharCode())
									+ jTextField1.getText().trim().substring(1));
							jTextField1.setCursorPos(1);
						} // end if
					} catch (final Exception ex) {
						ex.printStackTrace();
					} // end try

				((TextBox) e.getSource()).cancelKey();// throw away the key

			} else if (isControlKey(getControlKeyCode(e)) == false) {
				try {
					if (isHexChar(e.getCharCode())) {

						if (jTextField5.getCursorPos() == 0) {
							jTextField5.setText(String.valueOf(e.getCharCode())
									+ jTextField5.getText().trim().substring(1));
							jTextField5.setCursorPos(1);
						} else if (jTextField5.getCursorPos() == 1) {
							jTextField5.setText(jTextField5.getText().trim().substring(0, 1)
									+ String.valueOf(e.getCharCode()));
							jTextField5.setCursorPos(2);

						} // end if

						((TextBox) e.getSource()).cancelKey();
					} else {
						((TextBox) e.getSource()).cancelKey();
					}

				} catch (final Exception ex) {
					ex.printStackTrace();
				}
			} // end if

			if (isControlKey(getControlKeyCode(e))) {

				if (getControlKeyCode(e) == KeyCodes.KEY_BACKSPACE
					|| getControlKeyCode(e) == KeyCodes.KEY_DELETE) {
					((TextBox) e.getSource()).cancelKey();// throw away the key
					return;
				} // end if
					// handle arrow left right keys
				int position = jTextField5.getCursorPos();
				if (position == 0 && getControlKeyCode(e) == KeyCodes.KEY_LEFT) {
					jTextField4.setFocus(true);
					jTextField4.setCursorPos(2);

				} else if (position != 0 && getControlKeyCode(e) == KeyCodes.KEY_LEFT) {
					position--;
					jTextField5.setCursorPos(position);

				} else if (position <= 1
					&& getControlKeyCode(e) == KeyCodes.KEY_RIGHT) {
					position++;
					jTextField5.setCursorPos(position);
				} else if (position >= 2 && m_bytes >= 6) {
					jTextField6.setFocus(true);
					jTextField6.setCursorPos(0);
				} // end if
				e.stopPropagation();

			} // end if
		}
	}

	/**
	 * This follows the same rules as field 2. Field 7 is the target when m_bytes is at least 7;
	 * otherwise the overflow wraps to field 1.
	 */
	void jTextField6_keyPressed(final KeyPressEvent e) {
		// if the user is simply moving within the edit box, let him.  But if he goes beyond the edit box
		// then advance to next or retreat to prior text box
		synchronized (jTextField6) {

			if (jTextField6.getText().length() >= 2
					&& isControlKey(getControlKeyCode(e)) == false
					&& jTextField6.getCursorPos() >= 2) {
				if (m_bytes >= 7)
					try {
						if (isHexChar(e.getCharCode())) {
							jTextField7.setFocus(true);
							jTextField7.setText(String.valueOf(e.getCharCode())
									+ jTextField7.getText().trim().substring(1));
							jTextField7.setCursorPos(1);
						} // end if
					} catch (final Exception ex) {
						ex.printStackTrace();
					} // end try
				else
					try {
						if (isHexChar(e.getCharCode())) {
							jTextField1.setFocus(true);
							jTextField1.setText(String.valueOf(e.getCharCode())
									+ jTextField1.getText().trim().substring(1));
							jTextField1.setCursorPos(1);
						} // end if
					} catch (final Exception ex) {
						ex.printStackTrace();
					} // end try

				((TextBox) e.getSource()).cancelKey();// throw away the key

			} else if (isControlKey(getControlKeyCode(e)) == false) {
				try {
					if (isHexChar(e.getCharCode())) {

						if (jTextField6.getCursorPos() == 0) {
							jTextField6.setText(String.valueOf(e.getCharCode())
									+ jTextField6.getText().trim().substring(1));
							jTextField6.setCursorPos(1);
						} else if (jTextField6.getCursorPos() == 1) {
							jTextField6.setText(jTextField6.getText().trim().substring(0, 1)
									+ String.valueOf(e.getCharCode()));
							jTextField6.setCursorPos(2);

						} // end if

						((TextBox) e.getSource()).cancelKey();
					} else {
						((TextBox) e.getSource()).cancelKey();
					}

				} catch (final Exception ex) {
					ex.printStackTrace();
				}
			} // end if

			if (isControlKey(getControlKeyCode(e))) {

				if (getControlKeyCode(e) == KeyCodes.KEY_BACKSPACE
					|| getControlKeyCode(e) == KeyCodes.KEY_DELETE) {
					((TextBox) e.getSource()).cancelKey();// throw away the key
					return;
				} // end if
					// handle arrow left right keys
				int position = jTextField6.getCursorPos();
				if (position == 0 && getControlKeyCode(e) == KeyCodes.KEY_LEFT) {
					jTextField5.setFocus(true);
					jTextField5.setCursorPos(2);

				} else if (position != 0 && getControlKeyCode(e) == KeyCodes.KEY_LEFT) {
					position--;
					jTextField6.setCursorPos(position);

				} else if (position <= 1
					&& getControlKeyCode(e) == KeyCodes.KEY_RIGHT) {
					position++;
					jTextField6.setCursorPos(position);
				} else if (position >= 2 && m_bytes >= 7) {
					jTextField7.setFocus(true);
					jTextField7.setCursorPos(0);
				} // end if
				e.stopPropagation();

			} // end if
		}
	}

	/**
	 * This follows the same rules as field 2. Field 8 is the target when m_bytes is 8; otherwise
	 * the overflow wraps to field 1.
	 */
	void jTextField7_keyPressed(final KeyPressEvent e) {
		// if the user is simply moving within the edit box, let him.  But if he goes beyond the edit box
		// then advance to next or retreat to prior text box
		synchronized (jTextField7) {
			// make sure that this is not a control character

			if (jTextField7.getText().length() >= 2
					&& isControlKey(getControlKeyCode(e)) == false
					&& jTextField7.getCursorPos() >= 2) {
				if (m_bytes >= 8)
					try {
						if (isHexChar(e.getCharCode())) {
							jTextField8.setFocus(true);
							jTextField8.setText(String.valueOf(e.getCharCode())
									+ jTextField8.getText().trim().substring(1));
							jTextField8.setCursorPos(1);
						} // end if
					} catch (final Exception ex) {
						ex.printStackTrace();
					} // end try
				else
					try {
						if (isHexChar(e.getCharCode())) {
							jTextField1.setFocus(true);
							jTextField1.setText(String.valueOf(e.getCharCode())
									+ jTextField1.getText().trim().substring(1));
							jTextField1.setCursorPos(1);
						} // end if
					} catch (final Exception ex) {
						ex.printStackTrace();
					} // end try

				((TextBox) e.getSource()).cancelKey();// throw away the key

			} else if (isControlKey(getControlKeyCode(e)) == false) {
				try {
					if (isHexChar(e.getCharCode())) {
						if (jTextField7.getCursorPos() == 0) {
							jTextField7.setText(String.valueOf(e.getCharCode())
									+ jTextField7.getText().trim().substring(1));
							jTextField7.setCursorPos(1);
						} else if (jTextField7.getCursorPos() == 1) {
							jTextField7.setText(jTextField7.getText().trim().substring(0, 1)
									+ String.valueOf(e.getCharCode()));
							jTextField7.setCursorPos(2);

						} // end if

						((TextBox) e.getSource()).cancelKey();
					} else {
						((TextBox) e.getSource()).cancelKey();
					}

				} catch (final Exception ex) {
					ex.printStackTrace();
				}
			} // end if

			if (isControlKey(getControlKeyCode(e))) {

				if (getControlKeyCode(e) == KeyCodes.KEY_BACKSPACE
					|| getControlKeyCode(e) == KeyCodes.KEY_DELETE) {
					((TextBox) e.getSource()).cancelKey();// throw away the key
					return;
				} // end if
					// handle arrow left right keys
				int position = jTextField7.getCursorPos();
				if (position == 0 && getControlKeyCode(e) == KeyCodes.KEY_LEFT) {
					jTextField6.setFocus(true);
					jTextField6.setCursorPos(2);

				} else if (position != 0 && getControlKeyCode(e) == KeyCodes.KEY_LEFT) {
					position--;
					jTextField7.setCursorPos(position);

				} else if (position <= 1
					&& getControlKeyCode(e) == KeyCodes.KEY_RIGHT) {
					position++;
					jTextField7.setCursorPos(position);
				} else if (position >= 2 && m_bytes >= 8) {
					jTextField8.setFocus(true);
					jTextField8.setCursorPos(0);
				} // end if
				e.stopPropagation();

			} // end if
		}
	}

	/**
	 * Field 8 is always the last field when it is shown. An overflowing hex key always wraps to
	 * field 1, and the right arrow at the end has nowhere to go.
	 */
	void jTextField8_keyPressed(final KeyPressEvent e) {
		// if the user is simply moving within the edit box, let him.  But if he goes beyond the edit box
		// then advance to next or retreat to prior text box
		synchronized (jTextField8) {

			if (jTextField8.getText().length() >= 2  && isControlKey(getControlKeyCode(e)) == false && jTextField8.getCursorPos() >= 2) {

				try {
					if (isHexChar(e.getCharCode())) {
						jTextField1.setFocus(true);
						jTextField1.setText(String.valueOf(e.getCharCode())
								+ jTextField1.getText().trim().substring(1));
						jTextField1.setCursorPos(1);
					} // end if
				} catch (final Exception ex) {
					ex.printStackTrace();
				} // end try

				((TextBox) e.getSource()).cancelKey();// throw away the key

			} else if (isControlKey(getControlKeyCode(e)) == false) {
				try {
					if (isHexChar(e.getCharCode())) {
						if (jTextField8.getCursorPos() == 0) {
							jTextField8.setText(String.valueOf(e.getCharCode())
									+ jTextField8.getText().trim().substring(1));
							jTextField8.setCursorPos(1);
						} else if (jTextField8.getCursorPos() == 1) {
							jTextField8.setText(jTextField8.getText().trim().substring(0, 1)
									+ String.valueOf(e.getCharCode()));
							jTextField8.setCursorPos(2);

						} // end if

						((TextBox) e.getSource()).cancelKey();
					} else {
						((TextBox) e.getSource()).cancelKey();
					}

				} catch (final Exception ex) {
					ex.printStackTrace();
				}
			} // end if

			if (isControlKey(getControlKeyCode(e))) {

				if (getControlKeyCode(e) == KeyCodes.KEY_BACKSPACE
					|| getControlKeyCode(e) == KeyCodes.KEY_DELETE) {
					((TextBox) e.getSource()).cancelKey();// throw away the key
					return;
				} // end if
					// handle arrow left right keys
				int position = jTextField8.getCursorPos();
				if (position == 0 && getControlKeyCode(e) == KeyCodes.KEY_LEFT) {
					jTextField7.setFocus(true);
					jTextField7.setCursorPos(2);

				} else if (position != 0 && getControlKeyCode(e) == KeyCodes.KEY_LEFT) {
					position--;
					jTextField8.setCursorPos(position);

				} else if (position <= 1
					&& getControlKeyCode(e) == KeyCodes.KEY_RIGHT) {
					position++;
					jTextField8.setCursorPos(position);

				} // end if
				e.stopPropagation();

			} // end if
		}
	}

	void jTextField1_keyTyped(final KeyDownEvent e) {
		// Need to do nothing here because we are then not invoking cancel
		return;
	}

	/**
	 * Returns the key code of a key press that carries no character, or 0 when it carries one.
	 */
	private static int getControlKeyCode(final KeyPressEvent e) {
		return e.getCharCode() == 0 ? e.getNativeEvent().getKeyCode() : 0;
	}

	/**
	 * This is a linear search over the five keys set up in jbInit. It returns false for every key
	 * if jbInit has not run.
	 */
	private boolean isControlKey(final int KeyCode) {
		boolean bFound = false;
		for (int i = 0; i < iKeyCodes.length; i++)
			if (iKeyCodes[i] == KeyCode) {
				bFound = true;
				break;
			} // end if

		return bFound;
	}

	public String getText() {
		final StringBuffer buffer = new StringBuffer();

		// m_bytes is always between 2 and 8, so the first two fields are always present and this
		// check always passes. Values are joined with single spaces; a 3-byte panel gives text
		// such as "0A 1B 2C", with each field's text taken as it stands and not padded.
		if (m_bytes >= 1)
			buffer.append(jTextField1.getText());
		if (m_bytes >= 2) {
			buffer.append(" ");
			buffer.append(jTextField2.getText());
		}
		if (m_bytes >= 3) {
			buffer.append(" ");
			buffer.append(jTextField3.getText());
		}
		if (m_bytes >= 4) {
			buffer.append(" ");
			buffer.append(jTextField4.getText());
		}
		if (m_bytes >= 5) {
			buffer.append(" ");
			buffer.append(jTextField5.getText());
		}
		if (m_bytes >= 6) {
			buffer.append(" ");
			buffer.append(jTextField6.getText());
		}
		if (m_bytes >= 7) {
			buffer.append(" ");
			buffer.append(jTextField7.getText());
		}
		if (m_bytes >= 8) {
			buffer.append(" ");
			buffer.append(jTextField8.getText());
		}

		return buffer.toString();
	}

	public short[] getShortArray() {
		// The result always has exactly m_bytes elements, one per field in the order shown. Fields
		// that were created but never added to the panel are not read.
		final short[] rval = new short[m_bytes];

		if (m_bytes >= 1)
			rval[0] = jTextField1.getShortValue();
		if (m_bytes >= 2)
			rval[1] = jTextField2.getShortValue();
		if (m_bytes >= 3)
			rval[2] = jTextField3.getShortValue();
		if (m_bytes >= 4)
			rval[3] = jTextField4.getShortValue();
		if (m_bytes >= 5)
			rval[4] = jTextField5.getShortValue();
		if (m_bytes >= 6)
			rval[5] = jTextField6.getShortValue();
		if (m_bytes >= 7)
			rval[6] = jTextField7.getShortValue();
		if (m_bytes >= 8)
			rval[7] = jTextField8.getShortValue();

		return rval;
	}

	public void setShortArray(final short[] value) {
		// The array is applied only when its length equals the byte count fixed at construction;
		// any other length is ignored and every field keeps its value. For a 6-byte panel, a
		// 6-element array sets fields 1 to 6, and an 8-element array changes nothing.
		if (value.length == m_bytes) {
			if (m_bytes >= 1)
				jTextField1.setValue(value[0]);
			if (m_bytes >= 2)
				jTextField2.setValue(value[1]);
			if (m_bytes >= 3)
				jTextField3.setValue(value[2]);
			if (m_bytes >= 4)
				jTextField4.setValue(value[3]);
			if (m_bytes >= 5)
				jTextField5.setValue(value[4]);
			if (m_bytes >= 6)
				jTextField6.setValue(value[5]);
			if (m_bytes >= 7)
				jTextField7.setValue(value[6]);
			if (m_bytes >= 8)
				jTextField8.setValue(value[7]);
		} // end if
	}

	/**
	 * Callers get no effect from this method: the panel's content is left as it was, whatever
	 * array is passed.
	 */
	public void setText(final char[] data) {
	}

	/**
	 * A character is accepted if it is a digit or matches a hex letter in either case.
	 * Character.isDigit also accepts non-ASCII digits.
	 */
	private boolean isHexChar(final char c) {
		boolean bValid = true;

		// not a digit, so it must be a hex letter
		if (!Character.isDigit(c)) {
			if (!isHexLetter(c))
				bValid = false;
		} // end if

		return bValid;
	}

	/**
	 * Only the first character of each entry in HexField's lower-case and upper-case tables is
	 * compared. The two tables are walked with the same index, so they must be the same length.
	 */
	private boolean isHexLetter(final char c) {
		boolean bValid = false;

		for (int i = 0; i < HexField.hexLowerStrings.length; i++) {
			if ((HexField.hexLowerStrings[i].toCharArray()[0] == c)
				|| (HexField.hexUpperStrings[i].toCharArray()[0] == c)) {
				bValid = true;
				break;
			} // end if
		} // end for
		return bValid;
	}
}
