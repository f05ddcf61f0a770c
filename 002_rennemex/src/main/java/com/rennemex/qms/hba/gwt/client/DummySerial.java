package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * DummySerial<br>
 * This dummy class will convince the GWT compiler that it is converting
 * all the objects we wish to transfer to the client.
 * Needed without this class:<br>
 * <ul>
 * <li>
 * Fibre adapter.
 * </li>
 * <li>
 * Adapter (used by Fibre adapter).
 * </li>
 * <li>
 * Device.
 * </li>
 * </ul>
 *
 */
public class DummySerial implements IsSerializable {
    private Host host;
    private FibreAdapter fibreAdapter;
    private com.rennemex.qms.hba.gwt.client.Adapter adapter;
    private com.rennemex.qms.hba.gwt.client.Device device;
    private com.rennemex.qms.hba.gwt.client.LUN lun;
}
