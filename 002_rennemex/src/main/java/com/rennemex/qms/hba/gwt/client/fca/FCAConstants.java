/*
 * Holds fixed integer codes for four password types, numbered 0 to 3, plus one size limit of 128.
 */
package com.rennemex.qms.hba.gwt.client.fca;

public class FCAConstants {
    public static final int PASSWORD_TYPE_CONFIG                  = 0;
    public static final int PASSWORD_TYPE_ROM                     = 1;
    public static final int PASSWORD_TYPE_DIAGS                   = 2;
    public static final int PASSWORD_TYPE_SAVE_HOST               = 3;

    public static final int PASSWORD_MAX_SIZE = 128;


}
