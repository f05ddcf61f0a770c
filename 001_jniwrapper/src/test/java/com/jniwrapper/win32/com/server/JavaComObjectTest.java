package com.jniwrapper.win32.com.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Parameter;
import com.jniwrapper.TestGate;
import com.jniwrapper.UInt;
import com.jniwrapper.UInt16;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.COMFunctions;
import com.jniwrapper.win32.com.IDispatch;
import com.jniwrapper.win32.com.ITypeInfo;
import com.jniwrapper.win32.com.impl.IClassFactoryImpl;
import com.jniwrapper.win32.com.impl.IDispatchImpl;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.impl.IStreamImpl;
import com.jniwrapper.win32.com.ole.automation.Automation;
import com.jniwrapper.win32.com.ole.automation.OLEMessageLoopThread;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.DispID;
import com.jniwrapper.win32.com.types.DispParams;
import com.jniwrapper.win32.com.types.ExcepInfo;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.LCID;
import com.jniwrapper.win32.com.types.Variant;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A COM object implemented in Java with the server classes, registered with the COM stand-in
 * (stubs/com), created by CLSID and called through the client proxies and Automation.
 */
public class JavaComObjectTest
{
    private static final CLSID CLSID_ACCUMULATOR = new CLSID(
        new IID("{6F1C3A52-7D0E-4B8A-9C21-5E4D3B2A1F09}"));
    private static final UInt32 CLSCTX_INPROC_SERVER = new UInt32(1);
    private static final UInt32 REGCLS_MULTIPLEUSE = new UInt32(1);
    private static final int VT_I4 = 3;
    private static final int DISPID_TOTAL = 1, DISPID_ADD = 2, DISPID_RESET = 3;

    /**
     * An object with one property, Total, and one method, Add(n), late-bound through IDispatch.
     */
    public static class Accumulator extends IUnknownServerImpl implements IDispatch
    {
        private int total;

        public Accumulator(IUnknownClassServerImpl classServer)
        {
            super(classServer);
        }

        public UInt getTypeInfoCount()
        {
            return new UInt(0);
        }

        public ITypeInfo getTypeInfo(UInt iTInfo, LCID lcid)
        {
            throw new COMException(0x80004001); // E_NOTIMPL: no type information
        }

        public void getIDsOfNames(IID riid, ComplexArray names, UInt cNames, LCID lcid, ComplexArray dispIds)
        {
            String name = ((BStr) names.getElement(0)).getValue();
            int id = "Total".equals(name) ? DISPID_TOTAL : "Add".equals(name) ? DISPID_ADD
                : "Reset".equals(name) ? DISPID_RESET : -1;
            ((DispID) dispIds.getElement(0)).setValue(id);
            if (id < 0)
            {
                throw new COMException(0x80020006); // DISP_E_UNKNOWNNAME
            }
        }

        public void invoke(DispID member, IID riid, LCID lcid, UInt16 flags, DispParams params,
                           Variant result, ExcepInfo excepInfo, UInt argErr)
        {
            Parameter[] args = params.getArguments();
            if (member.getValue() == DISPID_TOTAL && flags.getValue() == IDispatchImpl.DISPATCH_PROPERTYGET)
            {
                result.getVt().setValue(VT_I4);
                result.getLVal().setValue(total);
            }
            else if (member.getValue() == DISPID_TOTAL && flags.getValue() == IDispatchImpl.DISPATCH_PROPERTYPUT)
            {
                total = (int) ((Variant) args[0]).getLVal().getValue();
            }
            else if (member.getValue() == DISPID_ADD && flags.getValue() == IDispatchImpl.DISPATCH_METHOD)
            {
                total += (int) ((Variant) args[0]).getLVal().getValue();
                result.getVt().setValue(VT_I4);
                result.getLVal().setValue(total);
            }
            else if (member.getValue() == DISPID_RESET && flags.getValue() == IDispatchImpl.DISPATCH_METHOD)
            {
                total = 0;
            }
            else
            {
                throw new COMException(0x80020003); // DISP_E_MEMBERNOTFOUND
            }
        }
    }

    private static UInt32 cookie;

    @BeforeClass
    public static void registerClass()
    {
        TestGate.open();
        COMFunctions.coInitialize();
        IUnknownClassServerImpl classServer = new IUnknownClassServerImpl(Accumulator.class);
        classServer.registerInterface(IDispatch.class, new IDispatchVTBL(classServer));
        classServer.setDefaultInterface(IDispatch.class);
        IClassFactoryImpl factory = classServer.createIClassFactory();
        cookie = COMFunctions.coRegisterClassObject(CLSID_ACCUMULATOR, factory, CLSCTX_INPROC_SERVER, REGCLS_MULTIPLEUSE);
    }

    @AfterClass
    public static void revokeClass()
    {
        OLEMessageLoopThread.terminateMessageLoop();
        COMFunctions.coRevokeClassObject(cookie);
        COMFunctions.coUninitialize();
    }

    @Test
    public void createdByClassIdAndCalledThroughTheProxies()
    {
        IDispatchImpl dispatch = new IDispatchImpl();
        COMFunctions.coCreateInstance(CLSID_ACCUMULATOR, null, CLSCTX_INPROC_SERVER, dispatch);
        assertFalse(dispatch.isNull());
        assertEquals(0, dispatch.getTypeInfoCount().getValue());

        ComplexArray ids = new ComplexArray(new DispID(), 1);
        dispatch.getIDsOfNames(IID.IID_NULL, new ComplexArray(new Parameter[]{new BStr("Total")}),
                               LCID.LOCALE_SYSTEM_DEFAULT, ids);
        DispID total = (DispID) ids.getElement(0);
        assertEquals(DISPID_TOTAL, total.getValue());

        Variant result = new Variant();
        dispatch.invoke(total, IID.IID_NULL, LCID.LOCALE_SYSTEM_DEFAULT,
                        new UInt16(IDispatchImpl.DISPATCH_PROPERTYGET), new DispParams(), result, null, null);
        assertEquals(VT_I4, result.getVt().getValue());
        assertEquals(0, result.getLVal().getValue());

        IUnknownImpl unknown = new IUnknownImpl();
        dispatch.queryInterface(unknown);
        assertFalse(unknown.isNull());
        unknown.release();
        dispatch.release();
    }

    @Test
    public void lateBoundThroughAutomation()
    {
        IDispatchImpl dispatch = new IDispatchImpl(CLSID_ACCUMULATOR, CLSCTX_INPROC_SERVER);
        Automation automation = new Automation(dispatch);
        automation.setProperty("Total", Integer.valueOf(40));
        assertEquals(Integer.valueOf(42), Automation.getVariantValue((Variant) automation.invoke("Add", new Object[]{Integer.valueOf(2)})));
        assertEquals(Integer.valueOf(42), Automation.getVariantValue(automation.getProperty("Total")));
        automation.invoke("Reset");
        assertEquals(Integer.valueOf(0), Automation.getVariantValue(automation.getProperty("Total")));
    }

    @Test
    public void failuresComeBackAsHResults()
    {
        IDispatchImpl dispatch = new IDispatchImpl(CLSID_ACCUMULATOR, CLSCTX_INPROC_SERVER);
        try
        {
            dispatch.queryInterface(new IStreamImpl());
            fail();
        }
        catch (COMException e)
        {
            assertEquals(0x80004002, e.getHResult()); // E_NOINTERFACE
        }
        try
        {
            dispatch.getIDsOfNames(IID.IID_NULL, new ComplexArray(new Parameter[]{new BStr("Missing")}),
                                   LCID.LOCALE_SYSTEM_DEFAULT, new ComplexArray(new DispID(), 1));
            fail();
        }
        catch (COMException e)
        {
            assertEquals(0x80020006, e.getHResult()); // DISP_E_UNKNOWNNAME, thrown by the Java object
        }
        try
        {
            COMFunctions.coCreateInstance(new CLSID(COMFunctions.coCreateGuid()), null, CLSCTX_INPROC_SERVER);
            fail();
        }
        catch (COMException e)
        {
            assertEquals(0x80040154, e.getHResult()); // REGDB_E_CLASSNOTREG
        }
    }
}
