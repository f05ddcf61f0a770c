/*
 * Wraps an ExtendedNVRAM record so a GWT client can edit its settings, converting between the raw
 * numeric fields and the display labels a user sees. The snapshot constructor pulls every field
 * from a raw record, the setters change the copy, isEqualRaw tells whether the copy still matches
 * a raw record, and copyData writes the edited values back into one. Each setting has a group of
 * static label strings, a matching group of int codes and an instance label array indexed by code.
 * The label/code methods translate in both directions, with unknown input falling back to a
 * default code.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.rpc.fc.ExtendedNVRAM;

/**
 * Extends the raw record, so it holds the very same fields and can stand in for one, and
 * implements IsSerializable so GWT RPC can send it between client and server.
 */
public class ExtendedNVRAMGUI extends ExtendedNVRAM implements IsSerializable {
	/**
	 * GWT RPC serialization needs this public no-argument constructor; it leaves every inherited
	 * field at whatever the superclass gives it.
	 */
	public ExtendedNVRAMGUI() {

	}

	/**
	 * Snapshot constructor: a null source leaves the object as the no-argument constructor would,
	 * otherwise every raw field is copied across. The loop runs to the source's acReserved length,
	 * so this object's array must be at least that long.
	 */
	public ExtendedNVRAMGUI(ExtendedNVRAM rawExt) {
		super();
		if (rawExt != null) {
			for (int i = 0; i < rawExt.acReserved.length; i++) {
				this.acReserved[i] = rawExt.acReserved[i];
			}
			this.cIntrDelayTimer = rawExt.cIntrDelayTimer;
			this.cRespAccumulationTimer = rawExt.cRespAccumulationTimer;
			this.iDataRate = rawExt.iDataRate;
			this.iEnableACK0 = rawExt.iEnableACK0;
			this.iEnableClass2 = rawExt.iEnableClass2;
			this.iEnableCRN = rawExt.iEnableCRN;
			this.iEnableFCConfirm = rawExt.iEnableFCConfirm;
			this.iEnableFCTape = rawExt.iEnableFCTape;
			this.iEnableReadXferRdy = rawExt.iEnableReadXferRdy;
			this.iFcpRspPayload = rawExt.iFcpRspPayload;
			this.iLIHAFailGoNonPart = rawExt.iLIHAFailGoNonPart;
			this.iNoLogoOnLinkDwn = rawExt.iNoLogoOnLinkDwn;
			this.iP2P = rawExt.iP2P;
			this.iReserved = rawExt.iReserved;
			this.iTimerOperationMode = rawExt.iTimerOperationMode;
		}
	}

	/**
	 * Reverse of the snapshot constructor: pushes this object's values into the given raw record
	 * and returns that same record, or null when passed null. Call it after editing so the raw
	 * record picks up the changes.
	 */
	public ExtendedNVRAM copyData(ExtendedNVRAM rawExt) {
		if (rawExt != null) {
			for (int i = 0; i < rawExt.acReserved.length; i++) {
				rawExt.acReserved[i] = this.acReserved[i];
			}
			rawExt.cIntrDelayTimer = this.cIntrDelayTimer;
			rawExt.cRespAccumulationTimer = this.cRespAccumulationTimer;
			rawExt.iDataRate = this.iDataRate;
			rawExt.iEnableACK0 = this.iEnableACK0;
			rawExt.iEnableClass2 = this.iEnableClass2;
			rawExt.iEnableCRN = this.iEnableCRN;
			rawExt.iEnableFCConfirm = this.iEnableFCConfirm;
			rawExt.iEnableFCTape = this.iEnableFCTape;
			rawExt.iEnableReadXferRdy = this.iEnableReadXferRdy;
			rawExt.iFcpRspPayload = this.iFcpRspPayload;
			rawExt.iLIHAFailGoNonPart = this.iLIHAFailGoNonPart;
			rawExt.iNoLogoOnLinkDwn = this.iNoLogoOnLinkDwn;
			rawExt.iP2P = this.iP2P;
			rawExt.iReserved = this.iReserved;
			rawExt.iTimerOperationMode = this.iTimerOperationMode;

		}
		return rawExt;
	}

	/**
	 * Compares field by field and returns false at the first mismatch, or for null; true means
	 * copyData would change nothing. The label arrays are not part of the comparison.
	 */
	public boolean isEqualRaw(ExtendedNVRAM rawExt) {
		if (rawExt == null)
			return false;
		for (int i = 0; i < rawExt.acReserved.length; i++) {
			if (rawExt.acReserved[i] != this.acReserved[i])
				return false;
		}
		if (rawExt.cIntrDelayTimer != this.cIntrDelayTimer)
			return false;
		if (rawExt.cRespAccumulationTimer != this.cRespAccumulationTimer)
			return false;
		if (rawExt.iDataRate != this.iDataRate)
			return false;
		if (rawExt.iEnableACK0 != this.iEnableACK0)
			return false;
		if (rawExt.iEnableClass2 != this.iEnableClass2)
			return false;
		if (rawExt.iEnableCRN != this.iEnableCRN)
			return false;
		if (rawExt.iEnableFCConfirm != this.iEnableFCConfirm)
			return false;
		if (rawExt.iEnableFCTape != this.iEnableFCTape)
			return false;
		if (rawExt.iEnableReadXferRdy != this.iEnableReadXferRdy)
			return false;
		if (rawExt.iFcpRspPayload != this.iFcpRspPayload)
			return false;
		if (rawExt.iLIHAFailGoNonPart != this.iLIHAFailGoNonPart)
			return false;
		if (rawExt.iNoLogoOnLinkDwn != this.iNoLogoOnLinkDwn)
			return false;
		if (rawExt.iP2P != this.iP2P)
			return false;
		if (rawExt.iReserved != this.iReserved)
			return false;
		if (rawExt.iTimerOperationMode != this.iTimerOperationMode)
			return false;
		return true;
	}

	/**
	 * Labels are fetched through HBAConstants once, when the class is first initialized, and the
	 * int constants below give each label its code.
	 */
	public static String CONNECTION_TYPE_STRING_LOOP_ONLY = HBAConstants
			.getString("fibre_nvram_0_loop");
	public static String CONNECTION_TYPE_STRING_FABRIC_ONLY = HBAConstants
			.getString("fibre_nvram_0_fabric");

	public static String CONNECTION_TYPE_STRING_POINT_TO_POINT = HBAConstants
			.getString("fibre_nvram_1_point");
	public static String CONNECTION_TYPE_STRING_LOOP_PREFERRED = HBAConstants
			.getString("fibre_nvram_2_loop");
	public static String CONNECTION_TYPE_STRING_POINT_TO_POINT_PREFERRED = HBAConstants
			.getString("fibre_nvram_3_point");
	public static int CONNECTION_TYPE_INT_LOOP_ONLY = 0x00;
	public static int CONNECTION_TYPE_INT_FABRIC_ONLY = 0x00;
	public static int CONNECTION_TYPE_INT_POINT_TO_POINT = 0x01;
	public static int CONNECTION_TYPE_INT_LOOP_PREFERRED = 0x02;
	public static int CONNECTION_TYPE_INT_POINT_TO_POINT_PREFERRED = 0x03;

	/**
	 * Indexed by connection code, so position 0 is loop-only, 1 point-to-point, 2 loop-preferred
	 * and 3 point-to-point-preferred; the fabric label has no slot here.
	 */
	String[] iConnectionType = { CONNECTION_TYPE_STRING_LOOP_ONLY,
			CONNECTION_TYPE_STRING_POINT_TO_POINT,
			CONNECTION_TYPE_STRING_LOOP_PREFERRED,
			CONNECTION_TYPE_STRING_POINT_TO_POINT_PREFERRED };

	public static String DATA_RATE_TYPE_STRING_1G = HBAConstants
			.getString("fibre_nvram_0_data_rate");
	public static String DATA_RATE_TYPE_STRING_2G = HBAConstants
			.getString("fibre_nvram_1_data_rate");
	public static String DATA_RATE_TYPE_STRING_AUTO = HBAConstants
			.getString("fibre_nvram_2_data_rate");
	public static String DATA_RATE_TYPE_STRING_4G = HBAConstants
			.getString("fibre_nvram_3_data_rate");
	public static String DATA_RATE_TYPE_STRING_8G = HBAConstants
			.getString("fibre_nvram_4_data_rate");
	public static String DATA_RATE_TYPE_STRING_10G = HBAConstants
			.getString("fibre_nvram_5_data_rate");
	public static String DATA_RATE_TYPE_STRING_16G = HBAConstants
			.getString("fibre_nvram_6_data_rate");
	public static String DATA_RATE_TYPE_STRING_32G = HBAConstants
			.getString("fibre_nvram_7_data_rate");

	public static int DATA_RATE_TYPE_INT_1G = 0x00;
	public static int DATA_RATE_TYPE_INT_2G = 0x01;
	public static int DATA_RATE_TYPE_INT_AUTO = 0x02;
	public static int DATA_RATE_TYPE_INT_4G = 0x03;
	public static int DATA_RATE_TYPE_INT_8G = 0x04;
	public static int DATA_RATE_TYPE_INT_10G = 0x05;
	public static int DATA_RATE_TYPE_INT_16G = 0x05;
	public static int DATA_RATE_TYPE_INT_32G = 0x06;

	/**
	 * Indexed by data-rate code, so getDataRateType(int) returns the label at that code's
	 * position.
	 */
	String[] iDataRateType = { DATA_RATE_TYPE_STRING_1G,
			DATA_RATE_TYPE_STRING_2G, DATA_RATE_TYPE_STRING_AUTO,
			DATA_RATE_TYPE_STRING_4G, DATA_RATE_TYPE_STRING_8G,
			DATA_RATE_TYPE_STRING_10G, DATA_RATE_TYPE_STRING_16G,
			DATA_RATE_TYPE_STRING_32G };

	public static String OPERATION_TYPE_STRING_0 = HBAConstants
			.getString("fibre_nvram_0_no_mul");
	public static String OPERATION_TYPE_STRING_1 = HBAConstants
			.getString("fibre_nvram_1_mul");
	public static String OPERATION_TYPE_STRING_2 = HBAConstants
			.getString("fibre_nvram_2_mul");
	public static String OPERATION_TYPE_STRING_3 = HBAConstants
			.getString("fibre_nvram_3_mul");
	public static String OPERATION_TYPE_STRING_4 = HBAConstants
			.getString("fibre_nvram_4_mul");
	public static String OPERATION_TYPE_STRING_5 = HBAConstants
			.getString("fibre_nvram_5_mul");
	public static String OPERATION_TYPE_STRING_6 = HBAConstants
			.getString("fibre_nvram_6_mul");

	public static int OPERATION_TYPE_INT_0 = 0x00;
	public static int OPERATION_TYPE_INT_1 = 0x01;
	public static int OPERATION_TYPE_INT_2 = 0x02;
	public static int OPERATION_TYPE_INT_3 = 0x03;
	public static int OPERATION_TYPE_INT_4 = 0x04;
	public static int OPERATION_TYPE_INT_5 = 0x05;
	public static int OPERATION_TYPE_INT_6 = 0x06;

	/**
	 * Indexed by operation code 0 to 6, one label per position.
	 */
	String[] iOperationType = { OPERATION_TYPE_STRING_0, OPERATION_TYPE_STRING_1,
			OPERATION_TYPE_STRING_2, OPERATION_TYPE_STRING_3,
			OPERATION_TYPE_STRING_4, OPERATION_TYPE_STRING_5, OPERATION_TYPE_STRING_6 };


	/**
	 * Timer Operation Mode
	 */
	public int getTimerOperationMode() {
		return iTimerOperationMode;
	}

	public void setTimerOperationMode(int value) {
		iTimerOperationMode = value;
	}

	/**
	 * Matches the whole string ignoring case, with no trimming, and returns code 0 when nothing
	 * matches; a null argument throws NullPointerException.
	 */
	public int getTimerOperationMode(String value) {
		int type = OPERATION_TYPE_INT_0;
		if (value.equalsIgnoreCase(OPERATION_TYPE_STRING_1)) {
			type = OPERATION_TYPE_INT_1;
		} else if (value.equalsIgnoreCase(OPERATION_TYPE_STRING_2)) {
			type = OPERATION_TYPE_INT_2;
		} else if (value.equalsIgnoreCase(OPERATION_TYPE_STRING_3)) {
			type = OPERATION_TYPE_INT_3;
		} else if (value.equalsIgnoreCase(OPERATION_TYPE_STRING_4)) {
			type = OPERATION_TYPE_INT_4;
		} else if (value.equalsIgnoreCase(OPERATION_TYPE_STRING_5)) {
			type = OPERATION_TYPE_INT_5;
		} else if (value.equalsIgnoreCase(OPERATION_TYPE_STRING_6)) {
			type = OPERATION_TYPE_INT_6;
		}
		return type;

	}

	/**
	 * Cable Type P2P
	 *
	 * @return the p2p
	 */
	public int getP2P() {
		return iP2P;
	}

	public void setP2P(int value) {
		iP2P = value;
	}

	/**
	 * Cable Type P2P
	 *
	 * @return the p2p
	 */
	public int getConnection() {
		// Connection and P2P are the same stored field, so setConnection and setP2P change the
		// same value.
		return getP2P();
	}

	public void setConnection(int value) {
		setP2P(value);
	}

	/**
	 * Turns a display label into its code before storing it, so an unknown label is stored as code
	 * 0.
	 */
	public void setConnection(String value) {
		setConnection(getConnectionType(value));
	}

	/**
	 * A code outside 0..3 is read as 0. For example, 7 selects position 0 and returns the
	 * loop-only label.
	 */
	public String getConnectionType(int type) {
		if (type > ExtendedNVRAMGUI.CONNECTION_TYPE_INT_POINT_TO_POINT_PREFERRED
				|| type < ExtendedNVRAMGUI.CONNECTION_TYPE_INT_LOOP_ONLY) {
			type = 0;
		}
		return iConnectionType[type];
	}

	/**
	 * Uses contains rather than equality, so the order of checks matters. A string holding the
	 * fabric label matches the first branch and gets code 0, before the loop or point-to-point
	 * labels are tested. No match also gives code 0.
	 */
	public int getConnectionType(String type) {
		int intType = CONNECTION_TYPE_INT_LOOP_ONLY;
		if (type.contains(CONNECTION_TYPE_STRING_FABRIC_ONLY)) {
			intType = CONNECTION_TYPE_INT_FABRIC_ONLY;
		} else if (type.contains(CONNECTION_TYPE_STRING_LOOP_ONLY)) {
			intType = CONNECTION_TYPE_INT_LOOP_ONLY;
		} else if (type.contains(CONNECTION_TYPE_STRING_POINT_TO_POINT)) {
			intType = CONNECTION_TYPE_INT_POINT_TO_POINT;
		} else if (type.contains(CONNECTION_TYPE_STRING_LOOP_PREFERRED)) {
			intType = CONNECTION_TYPE_INT_LOOP_PREFERRED;
		} else if (type
				.contains(CONNECTION_TYPE_STRING_POINT_TO_POINT_PREFERRED)) {
			intType = CONNECTION_TYPE_INT_POINT_TO_POINT_PREFERRED;
		}
		
		return intType;
	}

	
	/**
	 * A code outside 0..6 is read as 0, so -1 or 9 both return the first operation label.
	 */
	public String getOperationType(int type) {
		if (type > ExtendedNVRAMGUI.OPERATION_TYPE_INT_6
				|| type < ExtendedNVRAMGUI.OPERATION_TYPE_INT_0) {
			type = 0;
		}
		return iOperationType[type];
	}

	/**
	 * Codes 1, 5 and 6 need the whole trimmed string to match, ignoring case. Codes 2, 3 and 4
	 * only need the label to appear inside it, with case counting. For example, "  X " with X
	 * equal to label 5 trims to X and returns 5, and anything unmatched returns 0.
	 */
	public int getOperationType(String type) {
		int intType = ExtendedNVRAMGUI.OPERATION_TYPE_INT_0;

			// Trimming first lets labels with padding from a list box still compare equal.
			String value = type.trim();
		if (value.equalsIgnoreCase(OPERATION_TYPE_STRING_1)) {
			intType = OPERATION_TYPE_INT_1;
		} else if (value.contains(OPERATION_TYPE_STRING_2)) {
			intType = OPERATION_TYPE_INT_2;
		} else if (value.contains(OPERATION_TYPE_STRING_3)) {
			intType = OPERATION_TYPE_INT_3;
		} else if (value.contains(OPERATION_TYPE_STRING_4)) {
			intType = OPERATION_TYPE_INT_4;
		} else if (value.equalsIgnoreCase(OPERATION_TYPE_STRING_5)) {
			intType = OPERATION_TYPE_INT_5;
		} else if (value.equalsIgnoreCase(OPERATION_TYPE_STRING_6)) {
			intType = OPERATION_TYPE_INT_6;
		}
		return intType;
	}

    /**
     * Another accessor pair on iTimerOperationMode; it reads and writes the same value as
     * getTimerOperationMode.
     */
    public int getOperationMode()
    {
        return iTimerOperationMode;
    }
    public void setOperationMode(int value)
    {
        iTimerOperationMode = value;
    }
    /**
     * LIHA fail goes into non-participating mode
     */
    public int getLIHAFailGoNonPart()
    {
        return iLIHAFailGoNonPart;
    }

    public void setLIHAFailGoNonPart(int value)
    {
        iLIHAFailGoNonPart = value;
    }

    /**
     * Class 2 service
     */
    public int getEnableClass2()
    {
        return iEnableClass2;
    }

    public void setEnableClass2(int value)
    {
        iEnableClass2 = value;
    }

    /**
     * ACK0
     */
    public int getEnableACK0()
    {
        return iEnableACK0;
    }

    public void setEnableACK0(int value)
    {
        iEnableACK0 = value;
    }

    /**
     * FC Tape; Support for FC tapes
     */
    public boolean getEnableFCTape()
    {
        // Only a stored 1 means enabled. Any other value, such as 2, reads as false, while the
        // setter only ever writes 1 or 0. The other boolean flags below follow the same rule.
        if(iEnableFCTape == 1)
            return true;
        else
            return false;
    }

    public void setEnableFCTape(boolean value)
    {
        if(value)
            iEnableFCTape = 1;
        else
            iEnableFCTape = 0;
    }

    /**
     * FC Confirm
     */
    public boolean getEnableFCConfirm()
    {
        if(iEnableFCConfirm == 1)
            return true;
        else
            return false;
    }

    public void setEnableFCConfirm(boolean value)
    {
        if(value)
            iEnableFCConfirm = 1;
        else
            iEnableFCConfirm = 0;
    }

    /**
     * CRN - Command Reference Number
     */
    public boolean getEnableCRN()
    {
        if(iEnableCRN == 1)
            return true;
        else
            return false;
    }

    public void setEnableCRN(boolean value)
    {
        if(value)
            iEnableCRN = 1;
        else
            iEnableCRN = 0;
    }

    /**
     * Don't send logout on Link Down
     */
    public boolean getNoLogoOnLinkDown()
    {
        if(iNoLogoOnLinkDwn == 1)
            return true;
        else
            return false;
    }

    public void setNoLogoOnLinkDown(boolean value)
    {
        if(value)
            iNoLogoOnLinkDwn = 1;
        else
            iNoLogoOnLinkDwn = 0;
    }

    /**
     * Response Accumulation Timer
     */
    public char getRespAccumulationTimer()
    {
        return cRespAccumulationTimer;
    }

    public void setRespAccumulationTimer(char value)
    {
        cRespAccumulationTimer = value;
    }

    /**
     * Interrupt Delay Timer
     */
    public char getIntrDelayTimer()
    {
        return cIntrDelayTimer;
    }

    public void setIntrDelayTimer(char value)
    {
          cIntrDelayTimer = value;
    }

    public int getInterruptDelay() {
		// Masks to the low 8 bits. For example, a stored char of 0x1234 returns 0x34, which is 52.
		return cIntrDelayTimer & 0xff;
	}

	public void setInterruptDelay(int value) {
		// The cast keeps the low 16 bits, so 300 is stored as is but getInterruptDelay then
		// returns 300 & 0xff, which is 44.
		cIntrDelayTimer = (char) value;
	}

    /** Options
     * Enable Read Transfer Ready
     */
    public int getEnableReadXferRdy()
    {
        return iEnableReadXferRdy;
    }

    public void setEnableReadXferRdy(int value)
    {
        iEnableReadXferRdy = value;
    }

    /** Options
     * FCP RSP payload
     */
    public int getFcpRspPayload()
    {
        return iFcpRspPayload;
    }

    public void setFcpRspPayload(int value)
    {
        iFcpRspPayload = value;
    }

    /**
     * Preferred Data Rate
     */
    public int getDataRate()
    {
        return iDataRate;
    }

    public void setDataRate(int value)
    {
        iDataRate = value;
    }

	/**
	 * Parses a display label with getDataRateType, so an unrecognized label stores the 2G code.
	 */
	public void setDataRate(String value) {
		iDataRate = getDataRateType(value);
	}
	
	/**
	 * A code outside the 1G..32G constant range is read as the 1G code 0, and any in-range code
	 * picks the label at that position.
	 */
	public String getDataRateType(int type) {
		if (type > ExtendedNVRAMGUI.DATA_RATE_TYPE_INT_32G
				|| type < ExtendedNVRAMGUI.DATA_RATE_TYPE_INT_1G) {
			type = ExtendedNVRAMGUI.DATA_RATE_TYPE_INT_1G;
		}
		return iDataRateType[type];
	}

	/**
	 * Starts from the 2G code, so both the exact 2G label and any unmatched string give 2G. Only
	 * 1G needs the whole string to match, ignoring case; the rest match by substring with case
	 * counting, checked in the order written.
	 */
	public int getDataRateType(String type) {
		int intType = DATA_RATE_TYPE_INT_2G;
		if (type.equalsIgnoreCase(DATA_RATE_TYPE_STRING_1G)) {
			intType = DATA_RATE_TYPE_INT_1G;
		} else if (type.contains(DATA_RATE_TYPE_STRING_AUTO)) {
			intType = DATA_RATE_TYPE_INT_AUTO;
		} else if (type.contains(DATA_RATE_TYPE_STRING_4G)) {
			intType = DATA_RATE_TYPE_INT_4G;
		} else if (type.contains(DATA_RATE_TYPE_STRING_8G)) {
			intType = DATA_RATE_TYPE_INT_8G;
		} else if (type.contains(DATA_RATE_TYPE_STRING_10G)) {
			intType = DATA_RATE_TYPE_INT_10G;
		} else if (type.contains(DATA_RATE_TYPE_STRING_16G)) {
			intType = DATA_RATE_TYPE_INT_16G;
		} else if (type.contains(DATA_RATE_TYPE_STRING_32G)) {
			intType = DATA_RATE_TYPE_INT_32G;
		}
		return intType;
	}
	
    /**
     * Reserved
     */
    public char[] getAcReserved()
    {
        // Returns a new array, so callers can change the result without touching this object's
        // reserved bytes.
        char[] outChars = new char[acReserved.length];
        for (int i = 0; i < outChars.length; i++) {
			outChars[i] = acReserved[i];
		}

        return outChars;
    }

    public void setAcReserved(char[] acReserved)
    {
        // Copies exactly this object's array length. A shorter argument throws
        // ArrayIndexOutOfBoundsException and null throws NullPointerException, and any extra
        // elements are ignored.
        for (int i = 0; i < this.acReserved.length; i++) {
			this.acReserved[i] = acReserved[i];
		}
    }

    /**
     * Reserved
     */

    public int getReserved()
    {
        return iReserved;
    }

    public void setReserved(int value)
    {
        iReserved = value;
    }

}
