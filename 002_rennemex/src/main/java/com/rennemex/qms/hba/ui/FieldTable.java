/*
 * Groups the constants used to describe fields at two base offsets. The data-type codes are
 * consecutive characters counting down from 'e' (101) to '\\' (92). BIT_0 to BIT_7 are the
 * single-bit masks 1<<0 through 1<<7. The class adds no behaviour beyond the TreeMap it extends.
 */
package com.rennemex.qms.hba.ui;

import java.util.TreeMap;

public class FieldTable extends TreeMap
{
   public static final int     ADDR_A0_OFFSET                   = 0x00;
   public static final int     ADDR_A2_OFFSET                   = 0x100;	   
   
   public static final int     RESERVED                         = 1;
   public static final int     NON_RESERVED                     = 0;
   
   public static final int     ASCII                            = 1;
   public static final int     NON_ASCII                        = 0;
   
   /**
    * END is 0x10000000, above any offset formed from the 0x00 and 0x100 bases plus a byte offset.
    */
   public static final int     END                              = 0x10000000;
   
   /**
    * The LABEL values are negative except LABEL_A21, which is 0xFF.
    */
   public static final int     LABEL_A01                        = -2;
   public static final int     LABEL_A02                        = -1;
   public static final int     LABEL_A03                        = -3;
   public static final int     LABEL_A21                        = 0x000000FF;
   
   public static final int     BYTE_DATA                        = 'e';
   public static final int     ASCII_DATA                       = 'd';
   public static final int     RAW_DATA                         = 'c';
   public static final int     TWO_BYTE_DATA                    = 'b';
   public static final int     FOUR_BYTE_DATA                   = 'a';
   public static final int     EIGHT_BYTE_DATA                  = '`';
   public static final int     TBL_BYTE_DATA                    = '_';
   public static final int     TBL_BIT_DATA                     = '^';
   public static final int     RESERVED_DATA                    = ']';
   public static final int     LABEL_DATA                       = '\\';
   
   public static final int     BIT_0                            = 0x00000001;
   public static final int     BIT_1                            = 0x00000002;
   public static final int     BIT_2                            = 0x00000004;
   public static final   int     BIT_3                            = 0x00000008;
   public static final   int     BIT_4                            = 0x00000010;
   public static final   int     BIT_5                            = 0x00000020;
   public static final   int     BIT_6                            = 0x00000040;
   public static final   int     BIT_7                            = 0x00000080;
}
