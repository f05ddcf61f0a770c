/*
 * Models a union whose single active member is a pointer to a FuncDesc, a pointer to a VarDesc, or
 * an ITypeComp interface. Each getter marks its member active before returning it, so the union is
 * then read or written as that type.
 */
package com.jniwrapper.win32.com.types;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Union;
import com.jniwrapper.win32.com.ITypeComp;
import com.jniwrapper.win32.com.impl.ITypeCompImpl;

/**
 * This structure is used to return a pointer to either a FUNCDESC, 
 * a VARDESC, or an ITypeComp interface:
 */
public class BindPtr extends Union
{
    private Pointer lpfuncdesc;
    private Pointer lpvardesc;
    private ITypeCompImpl lptcomp;

    public BindPtr()
    {
        lpfuncdesc = new Pointer(new FuncDesc());
        lpvardesc = new Pointer(new VarDesc());
        lptcomp = new ITypeCompImpl();
        initParameters();
    }

    /**
     * Builds fresh empty members; the source's contents are not copied.
     */
    public BindPtr(BindPtr bindPtr)
    {
        super();
        lpfuncdesc = new Pointer(new FuncDesc());
        lpvardesc = new Pointer(new VarDesc());
        lptcomp = new ITypeCompImpl();
        initParameters();
    }

    private void initParameters()
    {
        super.init(new Parameter[]{lpfuncdesc, lpvardesc, lptcomp});
    }

    public Pointer getLpfuncdesc()
    {
        // Call the getter that matches the member native code filled before reading it.
        setActiveMember(lpfuncdesc);
        return lpfuncdesc;
    }

    public Pointer getLpvardesc()
    {
        setActiveMember(lpvardesc);
        return lpvardesc;
    }

    public ITypeComp getLptcomp()
    {
        setActiveMember(lptcomp);
        return lptcomp;
    }

    public Object clone()
    {
        return new BindPtr(this);
    }
}
