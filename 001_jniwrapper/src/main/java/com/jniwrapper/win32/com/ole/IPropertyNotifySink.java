package com.jniwrapper.win32.com.ole;

import com.jniwrapper.Int32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;

/**
 * This is the callback interface that the container will implement.
 */
public interface IPropertyNotifySink extends IUnknown
{
    /**
     * Identifier the object's connection point uses to find this sink on the container.
     */
    public final static String INTERFACE_IDENTIFIER = "{9BFBBC02-EFF1-101A-84ED-00AA00341D07}";

    /**
     *  OnChanged method reports on a change in a property.
     *  <p>By passing DISPID_UNKNOWN in the dispID parameter to the container that made the call, the control indicates that it is undertaking a batch operation.
     *  At the end of the batch operation, the control will invoke  OnChanged to indicate the end of this event.
     */
    public void onChanged(Int32 dispID) throws COMException;

    /**
     * OnRequestEdit d reports that a property is about to be edited by the control or object handler and asks whether the operation is to be allowed.
     * <p>This method is called immediately before a change in the property or the properties listed in a batch.
     * The control and object handler support batching of changes to properties by passing DISPID_UNKNOWN to
     * the  OnRequestEdit and OnChanged calls.
     */
    public void onRequestEdit(Int32 dispID) throws COMException;
}
