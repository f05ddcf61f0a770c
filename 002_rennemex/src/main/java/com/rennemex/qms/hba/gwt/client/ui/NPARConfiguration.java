/*
 * Holds NPAR and PAR on/off state in two parallel forms: one flag per physical port, for ports 0
 * and 1, and per-function maps keyed by function number. The aggregate checks isNPAREnabled() and
 * isPAREnabled() return true if either port flag or any function entry is true, so both forms feed
 * them. It also keeps two maps from function number to a display label, built from a text looked
 * up by nparSuffix plus the number. Operation codes and per-port bit masks are kept as constants.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.HBAConstants;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class is used for maintaining the configuration of NPAR & PAR. This is just a state class which holds the
 * information about NPAR and PAR configurations.
 */
public class NPARConfiguration implements Serializable {
    public static final int NPAR_ENABLE_OR_PERSCHANGE = 1;
    public static final int NPAR_SETCONFIG = 2;
    public static final int NPAR_SETCONFIG_PERSIST = 3;
    public static final int NPAR_SETCONFIG_BW = 4;
    public static final int NPAR_SETCONFIG_ESWITCH = 5;

    public static final int NPAR_CAPABILITY_DEFAULT = -1;
    public static final int NPAR_CAPABILITY_NONE = 0;

    public static final int NPAR_NONE_DEFAULT = -1;
    public static final int NPAR_NONE_NONE = 0;

    public static final int NPAR_ENABLE = 65539;
    public static final int NPAR_DISABLE = 65540;

    public static final int NPAR_NICTOISCSI = 131077;
    public static final int NPAR_ISCSITONIC = 131078;
    public static final int NPAR_NICTOFCOE = 131079;
    public static final int NPAR_FCOETONIC = 131080;
    public static final int NPAR_NONE = 131081;
    public static final int NPAR_NIC = 131082;
    public static final int NPAR_FCOE = 131083;
    public static final int NPAR_ISCSI = 131084;

    /**
     * Per-port flags; the int overloads below map port 0 to the Phy0 field and port 1 to the Phy1
     * field.
     */
    private boolean isNPAREnabledPhy0 = false;
    private boolean isNPAREnabledPhy1 = false;
    private boolean isPAREnabledPhy0 = false;
    private boolean isPAREnabledPhy1 = false;  

    /**
     * Each mask sets the lowest bit of its own hex digit. Port n is 1 shifted left by 4*(n-1), so
     * the third port is 0x100, which is 256.
     */
    public static final int NPAR_PORT_MASK_FIRST_PORT = 0x00000001;
    public static final int NPAR_PORT_MASK_SECOND_PORT = 0x00000010;
    public static final int NPAR_PORT_MASK_THIRD_PORT = 0x00000100;
    public static final int NPAR_PORT_MASK_FOURTH_PORT = 0x00001000;
    public static final int NPAR_PORT_MASK_FIFTH_PORT = 0x00010000;
    public static final int NPAR_PORT_MASK_SIXTH_PORT = 0x00100000;
    public static final int NPAR_PORT_MASK_SEVENTH_PORT = 0x01000000;
    public static final int NPAR_PORT_MASK_EIGHTH_PORT = 0x10000000;
    
    /**
     * Index i holds the mask for port i+1, in port order from the first port to the eighth.
     */
    public static int[] NPARPortMasks = new int[] {NPAR_PORT_MASK_FIRST_PORT, NPAR_PORT_MASK_SECOND_PORT,
                                NPAR_PORT_MASK_THIRD_PORT, NPAR_PORT_MASK_FOURTH_PORT,
                                NPAR_PORT_MASK_FIFTH_PORT, NPAR_PORT_MASK_SIXTH_PORT,
                                NPAR_PORT_MASK_SEVENTH_PORT, NPAR_PORT_MASK_EIGHTH_PORT};

    /**
     * Filled by addConfigurations and addNICConfigurations; adding a function number a second time
     * overwrites its label.
     */
    private Map<Integer, String> configuredFunctions = new HashMap<Integer, String>();
    private Map<Integer, String> configuredNICFunctions = new HashMap<Integer, String>();
    
    /**
     * Maps the function number and corresponding PAR state
     */
    Map<Integer, Boolean> parEnabled = new HashMap<Integer, Boolean>();
    
    /**
     * Maps the function number and corresponding NPAR state
     */
    Map<Integer, Boolean> nparEnabled = new HashMap<Integer, Boolean>();

    /**
     * The key passed to HBAConstants.getString to form each function label.
     */
    private String nparSuffix;

    /**
     * No-args constructor
     */
    public NPARConfiguration() {
        //No-op
    }

    public NPARConfiguration(String nparSuffix) {
        this.nparSuffix = nparSuffix;
    }

    public boolean isNPAREnabledPhy0() {
        return isNPAREnabledPhy0;
    }

    public void setNPAREnabledPhy0(boolean isNPAREnabledPhy0) {
        this.isNPAREnabledPhy0 = isNPAREnabledPhy0;
    }

    public boolean isNPAREnabledPhy1() {
        return isNPAREnabledPhy1;
    }

    public void setNPAREnabledPhy1(boolean isNPAREnabledPhy1) {
        this.isNPAREnabledPhy1 = isNPAREnabledPhy1;
    }
    
    public boolean isNPAREnabled() {
        // True if either port flag is set or any function in nparEnabled is true; an empty map
        // adds nothing.
        return isNPAREnabledPhy0 || isNPAREnabledPhy1 || isNPAREnabledV2();
    }
    
    /**
     * Port numbers other than 0 and 1 always give false.
     */
    public boolean isNPAREnabled(int phyPort) {
        if (phyPort == 0) {
            return this.isNPAREnabledPhy0;
        } else if (phyPort == 1) {
            return this.isNPAREnabledPhy1;
        }
        return false;
    }

    public boolean isPAREnabledPhy0() {
        return isPAREnabledPhy0;
    }

    public void setPAREnabledPhy0(boolean isPAREnabledPhy0) {
        this.isPAREnabledPhy0 = isPAREnabledPhy0;
    }

    public boolean isPAREnabledPhy1() {
        return isPAREnabledPhy1;
    }

    public void setPAREnabledPhy1(boolean isPAREnabledPhy1) {
        this.isPAREnabledPhy1 = isPAREnabledPhy1;
    }

    public boolean isPAREnabled() {
        return isPAREnabledPhy0 || isPAREnabledPhy1 || isPAREnabledV2();
    }
    
    public boolean isPAREnabled(int phyPort) {
        if (phyPort == 0) {
            return this.isPAREnabledPhy0;
        } else if (phyPort == 1) {
            return this.isPAREnabledPhy1;
        }
        return false;
    }

    /**
     * Flips only the port's PAR flag and leaves the NPAR flags alone; port numbers other than 0
     * and 1 change nothing.
     */
    public void toggleConfig(int phyPort) {
        if (phyPort == 0) {
            setPAREnabledPhy0(!this.isPAREnabledPhy0);
        } else if (phyPort == 1) {
            setPAREnabledPhy1(!this.isPAREnabledPhy1);
        }
    }
    
    /**
     * This method toggles the PAR state of the given function, if the function is known
     * 
     * @param funNum
     */
    public void toggleConfigV2(int funNum) {
        // Unknown function numbers are ignored, so a function has to be registered with
        // setParEnabledV2 before it can be toggled.
        if (this.parEnabled.containsKey(funNum)) {
            this.parEnabled.put(funNum, !this.parEnabled.get(funNum));
        }
    }

    public void addConfigurations(int func) {
        // For function 3 the label is the text getString returns for nparSuffix, followed by "3".
        // With the no-args constructor, nparSuffix stays null until setNparSuffix is called.
        this.configuredFunctions.put(func, HBAConstants.getString(this.getNparSuffix()) + String.valueOf(func));
    }

    public void addNICConfigurations(int func) {
        this.configuredNICFunctions.put(func, HBAConstants.getString(this.getNparSuffix()) + String.valueOf(func));
    }

    public Map<Integer, String> getConfiguredFunctions() {
        // Returns the field itself, not a copy, so a caller's changes alter this configuration;
        // the same holds for the NIC map.
        return this.configuredFunctions;
    }

    public Map<Integer, String> getConfiguredNICFunctions() {
        return this.configuredNICFunctions;
    }

    public String getNparSuffix() {
        return this.nparSuffix;
    }

    public void setNparSuffix(String nparPrefix) {
        this.nparSuffix = nparPrefix;
    }
    
    /**
     * This method sets the respective PAR enabled/disabled state of the function based on the value
     * 
     * @param value
     */
    public void setParEnabledV2(Integer function, boolean value) {
        // Adds the function if it is absent and otherwise overwrites its state.
        this.parEnabled.put(function, value);
    }
    
    /**
     * This method sets the respective NPAR enabled/disabled state of the function based on the value
     * 
     * @param value
     */
    public void setNparEnabledV2(Integer function, boolean value) {
        this.nparEnabled.put(function, value);
    }
    
    
    /**
     * Check if PAR is enabled
     * 
     * @return
     */
    public boolean isPAREnabledV2() {
        // Stops at the first function whose state is true; an empty map gives false.
        Iterator<Integer> itr = this.parEnabled.keySet().iterator();
        while (itr.hasNext()) {
            if (this.parEnabled.get(itr.next())) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Check if NPAR is enabled
     * 
     * @return
     */
    public boolean isNPAREnabledV2() {
        Iterator<Integer> itr = this.nparEnabled.keySet().iterator();
        while (itr.hasNext()) {
            if (this.nparEnabled.get(itr.next())) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Get's the current PAR configuration setting
     * 
     * @param func
     * @return
     */
    public boolean isPAREnabledV2(int func) {
        // A function that was never set reports false and does not fail.
        if (this.parEnabled.containsKey(func)) {
            return this.parEnabled.get(func);
        }
        return false;
    }
    
    /**
     * Get's the current NPAR configuration setting
     * 
     * @param func
     * @return
     */
    public boolean isNPAREnabledV2(int func) {
        // Applies the same rule as the PAR lookup above, but reads from nparEnabled.
        if (this.nparEnabled.containsKey(func)) {
            return this.nparEnabled.get(func);
        }
        return false;
    }
}
