package com.jniwrapper.win32.com.types;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.Int16;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt16;

/**
 * <code>FUNCDESC</code>: the description of a function in type information. Its two arrays (the
 * SCODEs and the parameter ELEMDESCs) are read separately once their counts are known.
 */
public class FuncDesc extends Structure
{
    private MemberID memid = new MemberID();
    private ExternalArrayPointer lprgscode = new ExternalArrayPointer(new ComplexArray(new HResult(), 0));
    private ExternalArrayPointer lprgelemdescParam = new ExternalArrayPointer(new ComplexArray(new ElemDesc(), 0));
    private ComEnumeration funckind = new ComEnumeration();
    private InvokeKind invkind = new InvokeKind();
    private ComEnumeration callconv = new ComEnumeration();
    private Int16 cParams = new Int16();
    private Int16 cParamsOpt = new Int16();
    private Int16 oVft = new Int16();
    private Int16 cScodes = new Int16();
    private ElemDesc elemdescFunc = new ElemDesc();
    private UInt16 wFuncFlags = new UInt16();

    public FuncDesc()
    {
        init(new Parameter[]{memid, lprgscode, lprgelemdescParam, funckind, invkind, callconv, cParams,
                             cParamsOpt, oVft, cScodes, elemdescFunc, wFuncFlags}, (short) 8);
    }

    public int getCParams()
    {
        return (int) cParams.getValue();
    }

    public int getCScodes()
    {
        return (int) cScodes.getValue();
    }

    /**
     * @return the pointer to the parameters' ELEMDESCs; read it with readArray(getCParams())
     */
    public ExternalArrayPointer getLprgelemdescParam()
    {
        return lprgelemdescParam;
    }

    /**
     * @return the pointer to the SCODEs; read it with readArray(getCScodes())
     */
    public ExternalArrayPointer getLprgscode()
    {
        return lprgscode;
    }

    /**
     * Copies the scalar fields and the return type's ELEMDESC; the arrays stay with this
     * description.
     */
    public Object clone()
    {
        FuncDesc result = new FuncDesc();
        result.memid.setValue(memid.getValue());
        result.funckind.setValue(funckind.getValue());
        result.invkind.setValue(invkind.getValue());
        result.callconv.setValue(callconv.getValue());
        result.cParams.setValue(cParams.getValue());
        result.cParamsOpt.setValue(cParamsOpt.getValue());
        result.oVft.setValue(oVft.getValue());
        result.cScodes.setValue(cScodes.getValue());
        result.wFuncFlags.setValue(wFuncFlags.getValue());
        result.elemdescFunc.read(Parameter.toByteArray(elemdescFunc), 0);
        return result;
    }
}
