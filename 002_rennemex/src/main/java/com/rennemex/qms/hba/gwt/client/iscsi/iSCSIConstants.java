package com.rennemex.qms.hba.gwt.client.iscsi;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.widgetideas.graphics.client.Color;

/**
 * Static access to the iSCSI strings, messages and settings. They come from the server's
 * iSCSIResources and iSCSIMessages bundles, which the LoadiSCSIResources service call returns in
 * an iSCSIResourceContainer. The singleton is the callback of that call:
 * getService().LoadiSCSIResources(iSCSIConstants.getInstance()). Until the container arrives, or
 * for a key it does not hold, the default given by the caller is returned (else the key itself),
 * plus the bit helpers used on the adapter option words.
 */
public class iSCSIConstants implements AsyncCallback<iSCSIResourceContainer> {

	/** Title of the iSCSI message boxes. */
	public static final String ISCSI_APP_NAME = "iSCSI";

	/** Colour of a target whose state sets no other colour. */
	public static final Color LIGHT_BLUE_COLOR = new Color(173, 216, 230);

	/**
	 * Names of the chip revisions of the 4010/4032/4052 families, indexed by the revision number
	 * (letter = revision / 4, digit = revision % 4, as the P3P revisions in HBA).
	 */
	public static final String[] HBAChipVersionStringMap = {
		"0x0(A0)", "0x1(A1)", "0x2(A2)", "0x3(A3)",
		"0x4(B0)", "0x5(B1)", "0x6(B2)", "0x7(B3)",
		"0x8(C0)", "0x9(C1)", "0xa(C2)", "0xb(C3)",
		"0xc(D0)", "0xd(D1)", "0xe(D2)", "0xf(D3)" };

	/** Comma separated board model IDs that are managed; all are when the key is missing. */
	private static final String SUPPORTED_MODELS_KEY = "iscsi.hba.supported_models";
	/**
	 * Read with the default "true", so a missing key means no full reset.
	 */
	private static final String HILDA_NO_FULL_RESET_KEY = "iscsi.hilda.no_full_reset";

	/**
	 * Single lazy instance that is never reset; the GWT client runs on one thread, so the null
	 * check needs no lock.
	 */
	private static iSCSIConstants m_Instance = null;
	/**
	 * Both maps start empty, so every lookup falls back to the caller's default until
	 * setResourceContainer replaces them.
	 */
	private static iSCSIResourceMap m_ResourceMap = new iSCSIResourceMap();
	private static iSCSIMessageMap m_MessageMap = new iSCSIMessageMap();

	private iSCSIConstants() {
	}

	public static iSCSIConstants getInstance() {
		if (m_Instance == null) {
			m_Instance = new iSCSIConstants();
		}
		return m_Instance;
	}

	/** Takes the strings of a LoadiSCSIResources answer; a null container or map is ignored. */
	public static void setResourceContainer(iSCSIResourceContainer container) {
		if (container == null)
			return;
		if (container.getResourceMap() != null)
			m_ResourceMap = container.getResourceMap();
		if (container.getMessageMap() != null)
			m_MessageMap = container.getMessageMap();
	}

	public void onSuccess(iSCSIResourceContainer result) {
		setResourceContainer(result);
	}

	public void onFailure(Throwable caught) {
		// the defaults of the callers stay in use
	}

	// ---- strings of iSCSIResources ----

	public static String getExtString(String key) {
		// The key doubles as the default, so a missing string shows up on screen as its own key.
		return getExtString(key, key);
	}

	public static String getExtString(String key, String defaultValue) {
		String value = m_ResourceMap.getProperty(key);
		return value != null ? value : defaultValue;
	}

	public static int getExtInt(String key) {
		return getIntProperty(key, 0);
	}

	// ---- messages of iSCSIMessages ----

	public static String getMsgString(String key) {
		return getMsgString(key, key);
	}

	public static String getMsgString(String key, String defaultValue) {
		Object value = m_MessageMap.getObject(key);
		// A non-String object stored under the key is treated like a missing one.
		return value instanceof String ? (String) value : defaultValue;
	}

	// ---- settings of iSCSIResources ----

	/** Returns null for a missing key. */
	public static String getProperty(String key) {
		return m_ResourceMap.getProperty(key);
	}

	public static String getProperty(String key, String defaultValue) {
		return getExtString(key, defaultValue);
	}

	/** A missing or non-numeric value gives defaultValue. */
	public static int getIntProperty(String key, int defaultValue) {
		String value = getProperty(key);
		if (value == null)
			return defaultValue;
		try {
			// trim lets " 12 " parse as 12; values such as "0x10" or "1.5" give the default.
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public static int getPropertyInt(String key, int defaultValue) {
		return getIntProperty(key, defaultValue);
	}

	/** Whether Hilda adapters take new firmware only at the next OS reboot (no full reset). */
	public static boolean isHildaNoFullReset() {
		// Any value other than true, in any case, reads as false: "yes" gives false.
		return "true".equalsIgnoreCase(getProperty(HILDA_NO_FULL_RESET_KEY, "true").trim());
	}

	public static boolean isHBAModelSupported(String boardModelID) {
		String models = getProperty(SUPPORTED_MODELS_KEY);
		if (models == null)
			return true;
		if (boardModelID == null)
			return false;
		// Matching ignores case and surrounding spaces, so " A1 " matches "a1". An empty list
		// splits to one blank entry, so it matches only a blank board ID.
		String[] list = models.split(",");
		for (int i = 0; i < list.length; i++) {
			if (list[i].trim().equalsIgnoreCase(boardModelID.trim()))
				return true;
		}
		return false;
	}

	// ---- bits ----

	public static boolean isBitSet(int value, int bits) {
		// True if any of the bits is set, not only if all are: isBitSet(0x5, 0x6) is true.
		return (value & bits) != 0;
	}

	public static int setBitsOn(int value, int bits) {
		return value | bits;
	}

	public static short setBitsOn(short value, short bits) {
		// short | short widens to int, so the result is cast back to 16 bits.
		return (short) (value | bits);
	}

	public static int setBitsOff(int value, int bits) {
		// Clears exactly the given bits: setBitsOff(0x7, 0x2) gives 0x5.
		return value & ~bits;
	}

	public static short setBitsOff(short value, short bits) {
		// The short mask is sign-extended before ~, and the cast drops the upper 16 bits again.
		return (short) (value & ~bits);
	}

	public static int setBitsOnOrOff(boolean on, int value, int bits) {
		return on ? setBitsOn(value, bits) : setBitsOff(value, bits);
	}

	public static short setBitsOnOrOff(boolean on, short value, short bits) {
		return on ? setBitsOn(value, bits) : setBitsOff(value, bits);
	}
}
