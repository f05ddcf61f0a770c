/*
 * Plain holder for an option-ROM request; OptionROMData stays null until assigned.
 */
package com.rennemex.qms.hba.smis;

public class OptionROMRequest_smis {

        public int iAdapter;
        public int iSize;
        public int iSequenceNumber;
        public byte[] OptionROMData = null;

}
