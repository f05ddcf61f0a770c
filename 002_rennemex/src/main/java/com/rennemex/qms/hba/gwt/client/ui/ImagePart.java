/*
 * Contract for a sized part populated from a byte array at an offset.
 */
package com.rennemex.qms.hba.gwt.client.ui;

public interface ImagePart {
    public int getSize();
    public void populateData(byte[] bImage, int Offset);
    public byte[] getRawData();
    public int getRawOffset();
}
