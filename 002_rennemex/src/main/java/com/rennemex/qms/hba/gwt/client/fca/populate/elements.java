/*
 * Defines two static tables of SMART attribute descriptions, one per drive vendor, and the integer
 * codes their rows use for raw-value format and display level. smartElements picks one table by
 * vendor, keys its map on each row's first column and keeps the other three columns as a list.
 * Both getters return the same static arrays, so all callers share one copy of each table.
 */
package com.rennemex.qms.hba.gwt.client.fca.populate;

/**
 * Each table row is {attribute id, RAWFMT code, SMART_DISPLAY level, name}, and both tables end
 * with an id 0x00 row marked SMART_DISPLAY_TYPE_UNKNOWN. The int literals are autoboxed to
 * Integer, so a map built from the rows matches an int key once it is boxed, as
 * smartElements.lookupSmartElem does. For example, VRFS row 0x09 holds Integer 9, 17
 * (RAWFMT_MSEC24_HOUR32), 1 (SMART_DISPLAY_BASIC) and "Power-On Hours (POH)".
 */
public class elements {
    
    /**
     * Raw-value format codes run from 0 to 19 with no gaps and are package-private. The shown
     * tables use RAWFMT_RAW48, RAWFMT_RAW24_DIV_RAW32, RAWFMT_MSEC24_HOUR32 and RAWFMT_TEMPMINMAX.
     * Rows store the number rather than the name, so renumbering a constant changes what every row
     * built from it holds.
     */
    final static int RAWFMT_DEFAULT = 0;
    final static int RAWFMT_RAW8 = 1;
    final static int RAWFMT_RAW16 = 2;
    final static int RAWFMT_RAW48 = 3;
    final static int RAWFMT_HEX48 = 4;
    final static int RAWFMT_RAW56 = 5;
    final static int RAWFMT_HEX56 = 6;
    final static int RAWFMT_RAW64 = 7;
    final static int RAWFMT_HEX64 = 8;
    final static int RAWFMT_RAW16_OPT_RAW16 = 9;
    final static int RAWFMT_RAW16_OPT_AVG16 = 10;
    final static int RAWFMT_RAW24_OPT_RAW8 = 11;
    final static int RAWFMT_RAW24_DIV_RAW24 = 12;
    final static int RAWFMT_RAW24_DIV_RAW32 = 13;
    final static int RAWFMT_SEC2HOUR = 14;
    final static int RAWFMT_MIN2HOUR = 15;
    final static int RAWFMT_HALFMIN2HOUR = 16;
    final static int RAWFMT_MSEC24_HOUR32 = 17;
    final static int RAWFMT_TEMPMINMAX = 18;
    final static int RAWFMT_TEMP10X = 19;

    /**
     * Display levels run from 0 to 2. Level 0 appears only on the closing 0x00 row of each table,
     * while the real attributes use 1 for BASIC or 2 for VERBOSE.
     */
    final static int SMART_DISPLAY_TYPE_UNKNOWN = 0;
    final static int SMART_DISPLAY_BASIC = 1;
    final static int SMART_DISPLAY_VERBOSE = 2;
    
    // VRFS
    public static final Object[][] contentsVRFS = {
        { 0x01, RAWFMT_RAW24_DIV_RAW32, SMART_DISPLAY_VERBOSE, "Raw Read Error Rate"     },
        { 0x05, RAWFMT_RAW48, SMART_DISPLAY_BASIC,      "Retired Block Count"            },
        { 0x09, RAWFMT_MSEC24_HOUR32, SMART_DISPLAY_BASIC, "Power-On Hours (POH)"       },
        { 0x0C, RAWFMT_RAW48, SMART_DISPLAY_BASIC,      "Device Power Cycle Count"       },
        { 0x0D, RAWFMT_RAW24_DIV_RAW32, SMART_DISPLAY_VERBOSE, "Soft Read Error Rate"    },
        { 0x64, RAWFMT_RAW48, SMART_DISPLAY_BASIC,      "Gigabytes Erased"               },
        { 0xAA, RAWFMT_RAW48, SMART_DISPLAY_VERBOSE,    "Reserve Block Count"            },
        { 0xAB, RAWFMT_RAW48, SMART_DISPLAY_VERBOSE,    "Program Fail Count"             },
        { 0xAC, RAWFMT_RAW48, SMART_DISPLAY_VERBOSE,    "Erase Fail Count"               },
        { 0xAE, RAWFMT_RAW48, SMART_DISPLAY_VERBOSE,    "Unexpected Power Loss"          },
        { 0xB1, RAWFMT_RAW48, SMART_DISPLAY_VERBOSE,    "Wear Range Delta"               },
        { 0xB5, RAWFMT_RAW48, SMART_DISPLAY_VERBOSE,    "Program Fail Count"             },
        { 0xB6, RAWFMT_RAW48, SMART_DISPLAY_VERBOSE,    "Erase Fail Count"               },
        { 0xB8, RAWFMT_RAW48, SMART_DISPLAY_VERBOSE,    "IO Error Detection Code Rate"   },
        { 0xBB, RAWFMT_RAW48, SMART_DISPLAY_BASIC,      "Reported Uncorrectable Errors"  },
        { 0xC2, RAWFMT_TEMPMINMAX, SMART_DISPLAY_BASIC, "Temperature"                    },
        { 0xC3, RAWFMT_RAW24_DIV_RAW32, SMART_DISPLAY_VERBOSE, "ECC On-the-Fly Error Count" },
        { 0xC4, RAWFMT_RAW48, SMART_DISPLAY_VERBOSE,    "Reallocation Event Count"       },
        { 0xC6, RAWFMT_RAW24_DIV_RAW32, SMART_DISPLAY_VERBOSE, "Uncorrectable Sector Count" },
        { 0xC7, RAWFMT_RAW48, SMART_DISPLAY_VERBOSE,    "SATA R-Errors (CRC) Error Cnt"  },
        { 0xC9, RAWFMT_RAW24_DIV_RAW32, SMART_DISPLAY_VERBOSE, "Unc Soft Read Err Rate"  },
        { 0xCC, RAWFMT_RAW24_DIV_RAW32, SMART_DISPLAY_VERBOSE, "Soft ECC Correction Rate" },
        { 0xE6, RAWFMT_RAW48, SMART_DISPLAY_BASIC,      "Life Curve Status"              },
        { 0xE7, RAWFMT_RAW48, SMART_DISPLAY_BASIC,      "SSD Life Left"                  },
        { 0xE8, RAWFMT_RAW48, SMART_DISPLAY_VERBOSE,    "Available Reserved Space"       },
        { 0xE9, RAWFMT_RAW48, SMART_DISPLAY_VERBOSE,    "Unknown Attribute"              },
        { 0xEA, RAWFMT_RAW48, SMART_DISPLAY_VERBOSE,    "Unknown Attribute"              },
        { 0xEB, RAWFMT_RAW48, SMART_DISPLAY_VERBOSE,    "Power Fail Backup Health"       },
        { 0xF1, RAWFMT_RAW48, SMART_DISPLAY_BASIC,      "Lifetime Writes from Host"      },
        { 0xF2, RAWFMT_RAW48, SMART_DISPLAY_BASIC,      "Lifetime Reads to Host"         },
        { 0x00, RAWFMT_RAW48, SMART_DISPLAY_TYPE_UNKNOWN, "Unknown Attribute"            }
    };

    // Micron
    public static final Object[][] contentsMicron = {
        { 0x09, RAWFMT_RAW48, SMART_DISPLAY_BASIC,      "Power-On Hours Count"           },
        { 0x0C, RAWFMT_RAW48, SMART_DISPLAY_BASIC,      "Power Cycle Count"              },
        { 0xAA, RAWFMT_RAW48, SMART_DISPLAY_VERBOSE,    "New Failing Block Count"        },
        { 0xAB, RAWFMT_RAW48, SMART_DISPLAY_VERBOSE,    "Program Fail Count"             },
        { 0xAC, RAWFMT_RAW48, SMART_DISPLAY_VERBOSE,    "Erase Fail Count"               },
        { 0xAE, RAWFMT_RAW48, SMART_DISPLAY_VERBOSE,    "Unexpected Power Loss Count"    },
        { 0xBB, RAWFMT_RAW48, SMART_DISPLAY_BASIC,      "Reported Uncorrectable Errors"  },
        { 0xBC, RAWFMT_RAW48, SMART_DISPLAY_BASIC,      "Command Timeouts"               },
        { 0xC2, RAWFMT_TEMPMINMAX, SMART_DISPLAY_BASIC, "Enclosure Temperature"          },
        { 0xCA, RAWFMT_RAW48, SMART_DISPLAY_VERBOSE,    "Percentage Liftime Used"        },
        { 0xE8, RAWFMT_RAW48, SMART_DISPLAY_VERBOSE,    "Available Reserved Space"       },
        { 0xF1, RAWFMT_RAW48, SMART_DISPLAY_BASIC,      "Power On Minutes"               },
        { 0xF2, RAWFMT_RAW48, SMART_DISPLAY_BASIC,      "Write Protect Progress"          },
        { 0x00, RAWFMT_RAW48, SMART_DISPLAY_TYPE_UNKNOWN, "Unknown Attribute"            }
    };
    
    /**
     * Returns the static array itself, not a copy, so changing a row through it changes the table
     * for every user. The method needs an instance even though the field is static.
     */
    public Object[][] getContentsVRFS() {
        return contentsVRFS;
    }
    /**
     * Same as getContentsVRFS but for the Micron table, whose rows follow the same four-column
     * layout.
     */
    public Object[][] getContentsMicron() {
        return contentsMicron;
    }
}
