package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;

/**
 * Entry of a MAC address (the locally administered address of a NIC port) as six two-digit hex
 * fields separated by "-". valAndSetMAC checks the fields and keeps the address that getMac
 * returns; an address of all zeros counts as not configured.
 */
public class MacAddressPanel extends HorizontalPanel {

	public static final int MAC_LENGTH = 6;

	SANsurferTextBox byteOne = new SANsurferTextBox();
	SANsurferTextBox byteTwo = new SANsurferTextBox();
	SANsurferTextBox byteThree = new SANsurferTextBox();
	SANsurferTextBox byteFour = new SANsurferTextBox();
	SANsurferTextBox byteFive = new SANsurferTextBox();
	SANsurferTextBox byteSix = new SANsurferTextBox();

	private SANsurferTextBox[] fields = { byteOne, byteTwo, byteThree, byteFour, byteFive, byteSix };
	/**
	 * Starts all zeros, which counts as not configured until valAndSetMAC stores an address.
	 */
	private char[] mac = new char[MAC_LENGTH];

	public MacAddressPanel(boolean editable) {
		setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		for (int i = 0; i < fields.length; i++) {
			if (i > 0)
				add(new Label("-"));
			fields[i].setMaxLength(2);
			fields[i].setVisibleLength(2);
			add(fields[i]);
		}
		init(editable);
	}

	/** Enables or disables the six fields. */
	public void init(boolean editable) {
		for (int i = 0; i < fields.length; i++)
			fields[i].setEnabled(editable);
	}

	/** Shows the address; a null or short array leaves the missing fields empty. */
	public void setTextFields(char[] address) {
		for (int i = 0; i < fields.length; i++) {
			if (address != null && i < address.length) {
				// The mask keeps the low byte. For example, char 0x0E gives "e", then "E", then
				// "0E" after padding.
				String hex = Integer.toHexString(address[i] & 0xff).toUpperCase();
				fields[i].setText(hex.length() < 2 ? "0" + hex : hex);
			} else {
				fields[i].setText("");
			}
		}
	}

	/**
	 * Reads the six fields into the address. Returns false when a field is empty or not a hex
	 * byte (the kept address is then unchanged) or when the address is all zeros.
	 */
	public boolean valAndSetMAC() {
		char[] newMac = new char[MAC_LENGTH];
		boolean allZero = true;
		for (int i = 0; i < fields.length; i++) {
			String text = fields[i].getText().trim();
			// An empty field fails. So does anything longer than two characters, which cannot be
			// one byte.
			if (text.length() == 0 || text.length() > 2)
				return false;
			try {
				newMac[i] = hexToChar(text);
			} catch (NumberFormatException e) {
				return false;
			}
			if (newMac[i] != 0)
				allZero = false;
		}
		// Stored only after all six fields parse. An all-zero address is still stored, even though
		// false is returned.
		mac = newMac;
		return !allZero;
	}

	public char[] getMac() {
		// Returns a copy, so callers cannot change the kept address.
		char[] copy = new char[MAC_LENGTH];
		System.arraycopy(mac, 0, copy, 0, MAC_LENGTH);
		return copy;
	}

	/** Parses hex text such as "0e" or "FF"; throws NumberFormatException on other text. */
	public static char hexToChar(String hex) {
		// For example, "FF" gives 255 and "0e" gives 14.
		return (char) Integer.parseInt(hex.trim(), 16);
	}

	/** Writes the kept address to the server log. */
	public void print(AsyncCallback callback) {
		StringBuffer text = new StringBuffer("MAC address: ");
		for (int i = 0; i < MAC_LENGTH; i++) {
			if (i > 0)
				text.append('-');
			String hex = Integer.toHexString(mac[i] & 0xff).toUpperCase();
			text.append(hex.length() < 2 ? "0" + hex : hex);
		}
		MainEntryPoint.getService().warn(text.toString(), callback);
	}
}
