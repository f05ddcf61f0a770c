package com.jniwrapper.win32.com.server;

import com.jniwrapper.Pointer;
import com.jniwrapper.ULongInt;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.COMFunctions;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.types.IID;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * @see com.jniwrapper.win32.com.IUnknown
 * @see com.jniwrapper.win32.com.impl.IUnknownImpl
 */
public class IUnknownServerImpl implements IUnknown
{
    private final CoClassMetaInfo metaInfo;

    private IUnknown aggregate = null;

    // Reference counting.
    private int refCount = 0;

    // Map(IID identifier of CO interface VTBL in MetaInfo -> pointer to the CO interface VTBL).
    private HashMap interfacePointers = new HashMap();

    /**
     * 
     * @param metaInfo[in, out]
     *            a CoClass meta-data
     */
    public IUnknownServerImpl(CoClassMetaInfo metaInfo)
    {
        // The metaInfo field must be set before registerInterfaces and registerInstance run, since
        // both read it; registerInstance also needs the interface map filled by
        // registerInterfaces.
        this.metaInfo = metaInfo;

        registerInterfaces();

        metaInfo.registerInstance(this);
    }

    //////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////
    //                                                                  //
    //                  IUnknown INTERFACE METHODS                      //
    //                                                                  //
    //////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////

    public ULongInt addRef()
    {
        // The count is a plain int with no synchronization, so concurrent addRef and release calls
        // on one instance can lose updates.
        return new ULongInt(++refCount);
    }

    /**
     * Used by the vtable of subclasses: when aggregated, reference counting is delegated to the
     * outer object so the pair shares one lifetime.
     */
    public ULongInt addRefAggregated()
    {
        if (aggregate == null)
        {
            return addRef();
        }
        else
        {
            return aggregate.addRef();
        }
    }

    public boolean isNull()
    {
        return false;
    }

    public void setNull()
    {
        // No-op operation.
    }

    /**
     * Decrements reference count and releases itself if it reach 0.
     */
    public ULongInt release()
    {
        // destroy runs only on the exact transition to zero; a release past zero goes negative and
        // does not call destroy again.
        ULongInt uli = new ULongInt(--refCount);

        if (uli.getValue() == 0)
        {
            destroy();
        }

        return uli;
    }

    public ULongInt releaseAggregated()
    {
        if (aggregate == null)
        {
            return release();
        }
        else
        {
            return aggregate.release();
        }
    }

    /**
     * 
     * @throws COMException E_NOINTERFACE (0x80004002), if querying with the IID that
     * isn't associated with the instance.
     */
    public void queryInterface(IID iid, IUnknown outPointer) throws COMException
    {
        // On failure the out pointer is cleared before throwing, so the caller never sees a stale
        // interface pointer alongside E_NOINTERFACE.
        if (!doQueryInterface(iid, outPointer))
        {
            ((IUnknownImpl)outPointer).setNull();
            // E_NOINTERFACE
            throw new COMException(-2147467262);
        }
    }

    /**
     * @throws COMException if querying fails.
     */
    public void queryInterfaceAggregated(IID iid, IUnknown outPointer) throws COMException
    {
        if (aggregate == null)
        {
            queryInterface(iid, outPointer);
        }
        else
        {
            try
            {
                // The outer object answers all queries while aggregated, including for interfaces
                // this object itself implements.
                aggregate.queryInterface(iid, outPointer);
            }
            catch (COMException e)
            {
                ((IUnknownImpl)outPointer).setNull();
                throw e;
            }
        }
    }

    /**
     *  Querys whether the object supports a particular interface
     *  conveyed in an IID identifier.
     */
    public boolean doQueryInterface(IID iid, IUnknown outPointer)
    {
        boolean result = false;

        // Lookup relies on IID equality and hashing, since the map keys are the IIDs taken from
        // the meta info.
        Pointer coInterfaceVTBLPointer = (Pointer)interfacePointers.get(iid);
        if (coInterfaceVTBLPointer != null)
        {
            final Pointer.Void out = new Pointer.Void();
            // The out parameter receives the address of this instance's vtable copy, which is also
            // the key used by the meta info's instance cache.
            coInterfaceVTBLPointer.asVoidPointer(out);
            ((IUnknownImpl)outPointer).fromVoidPointer(out);

            // Increment refCount.
            outPointer.addRef();

            result = true;
        }

        return result;
    }

    //////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////
    //                                                                  //
    //                     IMPLEMENTATION METHODS                       //
    //                                                                  //
    //////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////

    /**
     * Called by release().
     */
    protected void destroy()
    {
        // This is the only cleanup on the final release; subclasses may override it to free
        // further resources.
        metaInfo.unregisterInstance(this);
    }

    private static IID IIDUnknown;

    private static final IID getIIDUnknown() throws COMException
    {
        // Lazily initialized without synchronization; concurrent first calls may each parse the
        // IID, which gives equal values.
        if (IIDUnknown == null)
        {
            IIDUnknown = COMFunctions.IIDFromString("{00000000-0000-0000-C000-000000000046}");
        }

        return IIDUnknown;
    }

    /**
     * @param outer the aggregate (could be null)
     * @param riid in parameter
     * @param result result parameter
     * 
     * @throws COMException E_UNEXPECTED, if creation fails for any reason
     * (including aggregation with riid != IID_IUnknown)
     */
    public void create(IUnknown outer, IID riid, IUnknown result) throws COMException
    {
        try
        {
            // Aggregation test.

            if ((outer != null) && ((IUnknownImpl)outer).isNull())
            {
                outer = null; // Not aggregated.
            }

            IID iunknownIID = getIIDUnknown();

            if (outer != null)
            {
                // An aggregated object may only be created for IUnknown; any other IID yields
                // CLASS_E_NOAGGREGATION, which the catch below turns into E_UNEXPECTED.
                if (riid.equals(iunknownIID))
                {
                    // ok
                }
                else
                {
                    // CLASS_E_NOAGGREGATION
                    throw new COMException(-2147221232);
                }
            }
            else
            {
                // A non-aggregated request for IUnknown is answered with the default interface
                // instead.
                if (riid.equals(iunknownIID))
                {
                    // The riid does not indicate an interface of the returned object.
                    riid = metaInfo.getDefaultInterfaceIID();
                }
                else
                {
                    // ok
                }
            }

            // The aggregate is set before queryInterface, so the query already uses the outer
            // object's reference counting.
            aggregate = outer; // null case also is here.
            
            queryInterface(riid, result);
        }
        catch (Exception e)
        {
            // A failed creation leaves the instance non-aggregated, and every exception is
            // reported to the caller as E_UNEXPECTED.
            aggregate = null;

            e.printStackTrace();
                        
            // E_UNEXPECTED
            throw new COMException(-2147418113);
        }
    }

    Map getInterfacePointers()
    {
        return interfacePointers;
    }

    private void registerInterfaces()
    {
        // Get iidToVtbls from meta info.
        Map iidToVtbls = metaInfo.getMapIIDToVTBLPointer();

        // Remember whole CO interface VTBL pointers.
        for (Iterator iter = iidToVtbls.keySet().iterator(); iter.hasNext();)
        {
            IID iid = (IID)iter.next();

            // Each instance gets its own Pointer wrapping the shared vtable, so each has a
            // distinct interface address that maps back to it.
            Pointer coInterfaceVTBLPointer = new Pointer((Pointer)iidToVtbls.get(iid));
            interfacePointers.put(iid, coInterfaceVTBLPointer);
        }
    }
}
