/*
 * Callback through which the IP address dialog returns its entered text.
 */
package com.rennemex.qms.hba.gwt.client.ui;

public interface IpAddressInputInterface
{
    public void IpAddressInputPressedOk(String inputString);
}
