package com.rennemex.qms.hba.gwt.client;

//Mask values for the MULTICONFIG settings.
public class FibreMultiPath { 
	/**
	 * PRIMARY and VISIBLE are both zero, so they cannot be told apart by masking.
	 */
	public static final char MC_MASK_PRIMARY = 0; // Physical path 
	public static final char MC_MASK_VISIBLE = 0; // Visible 
	public static final char MC_MASK_HIDDEN = 0x80; // Hidden 
	/**
	 * UNCONFIGURED and PREFERRED share 0x40, as HIDDEN and ENABLED share 0x80; which one applies
	 * depends on the byte being read.
	 */
	public static final char MC_MASK_UNCONFIGURED = 0x40;
	public static final char MC_MASK_SEPARATE_TARGETS = 0x10; // Separate targets 
	/**
	 * Low three bits hold the priority, values 0 to 7.
	 */
	public static final char MC_MASK_PRIORITY = 0x07; // Priority path 
	public static final char MC_MASK_PREFERRED = 0x40; // Preferred path 
	public static final char MC_MASK_ENABLED = 0x80; // Enabled path 
	public static final char MC_MASK_OVERRIDE = 0x20; // Override mode enabled for this target
	public static final char MC_MASK_NOTHING = 0xFF; 
}
