/*
 * Gives Java code late-bound access to a COM object through its IDispatch interface. Each public
 * call is handed to OLEMessageLoopThread, which reflectively runs the InvocationHelper method of
 * the same name and arguments on the OLE loop thread and blocks until it returns. On that thread
 * the helper turns the member name into a DISPID and calls IDispatch::Invoke. asVariant and
 * getVariantValue convert between Java values and Variant for null, String, Integer and Boolean.
 */
package com.jniwrapper.win32.com.ole.automation;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Parameter;
import com.jniwrapper.UInt;
import com.jniwrapper.UInt16;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.impl.IDispatchImpl;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.DispID;
import com.jniwrapper.win32.com.types.DispParams;
import com.jniwrapper.win32.com.types.ExcepInfo;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.LCID;
import com.jniwrapper.win32.com.types.VarEnum;
import com.jniwrapper.win32.com.types.Variant;

public class Automation {

  /**
   * IDispatch proxy that InvocationHelper calls through; set once by a constructor.
   */
  private IDispatchImpl dispatch;

  /**
   * Target of the reflective calls posted to OLEMessageLoopThread; its methods are found by name
   * and exact argument classes, so their signatures must match the Object[] each public method
   * here builds.
   */
  private InvocationHelper helper = new InvocationHelper();

  public Automation(IDispatchImpl aDispatch) {
    dispatch = aDispatch;
  }

  public Automation(IUnknownImpl unknown) {
    // The empty IDispatchImpl is filled in by queryInterface on the given object.
    dispatch = new IDispatchImpl();
    unknown.queryInterface(dispatch);
  }

  public Variant getProperty(String propertyName) throws COMException {
    return (Variant)OLEMessageLoopThread.invokeMethod(helper, "getProperty", new Object[]{propertyName});
  }

  public void setProperty(String propertyName, Variant property) throws COMException {
    OLEMessageLoopThread.invokeMethod(helper, "setProperty", new Object[]{propertyName, property});
  }

  public void setProperty(String propertyName, Object value) throws COMException {
    // asVariant returns a plain Variant, so the reflective lookup of setProperty(String, Variant)
    // matches; a null value is sent as a VT_EMPTY variant.
    setProperty(propertyName, asVariant(value));
  }

  public Object invoke(String methodName) {
    return invoke(methodName, new Parameter[0]);
  }

  public Object invoke(String methodName, Parameter[] parameters) throws COMException {
    return OLEMessageLoopThread.invokeMethod(helper, "invoke", new Object[]{ methodName, parameters });
  }

  public Object invoke(String methodName, Object[] parameters) {
    // Each element is converted before anything is posted, so an unsupported type such as Long
    // fails here with IllegalArgumentException.
    Parameter[] params = new Parameter[parameters.length];
    for (int i = 0; i < params.length; i++) {
      params[i] = asVariant(parameters[i]);
    }

    return invoke(methodName, params);
  }

  /**
   * Resolves one name through IDispatch::GetIDsOfNames: the name goes in as a one-element BStr
   * array with count 1 and the system default locale, and the DISPID is read back from element 0
   * of the out array.
   */
  private DispID getDispId(String methodName) {
    ComplexArray exceptionNames = new ComplexArray(new Parameter[]{new BStr(methodName)});
    DispID dispId = new DispID();
    ComplexArray dispIDs = new ComplexArray(dispId, 1);
    dispatch.getIDsOfNames(
        IID.IID_NULL,
        exceptionNames,
        new UInt(1),
        LCID.LOCALE_SYSTEM_DEFAULT,
        dispIDs);
    return (DispID) dispIDs.getElement(0);
  }

  /**
   * Named-argument DISPID that IDispatch::Invoke requires for property puts.
   */
  private static final int DISPID_PROPERTYPUT = -3;

  public class InvocationHelper {

    public void setProperty(String propertyName, Variant property) throws COMException {
      DispID dispId = getDispId(propertyName);

      // One positional argument, the new value, with DISPID_PROPERTYPUT as its only named
      // argument.
      DispParams params = new DispParams(new Parameter[]{property}, new Parameter[]{new DispID(DISPID_PROPERTYPUT)});

      ExcepInfo excepInfo = new ExcepInfo();
      Variant result = new Variant();
      dispatch.invoke(dispId, IID.IID_NULL, LCID.LOCALE_SYSTEM_DEFAULT, new UInt16(IDispatchImpl.DISPATCH_PROPERTYPUT), params, result, excepInfo, null);
    }

    public Variant getProperty(String propertyName) throws COMException {
      DispID dispId = getDispId(propertyName);

      DispParams params = new DispParams();

      final Variant result = new Variant();
      // Preset to VT_EMPTY so a property that returns nothing converts to null in getVariantValue.
      result.getVt().setValue(VarEnum.VT_EMPTY);
      dispatch.invoke(dispId, IID.IID_NULL, LCID.LOCALE_SYSTEM_DEFAULT, new UInt16(IDispatchImpl.DISPATCH_PROPERTYGET), params, result, null, null);
      return result;
    }

    public Variant invoke(String methodName, Parameter[] parameters) throws COMException {
      DispID dispId = getDispId(methodName);

      // Cloned so DispParams holds its own array; a null array passes no arguments.
      DispParams params = new DispParams(parameters == null ? null : parameters.clone(), null);

      Variant result = new Variant();
      result.getVt().setValue(VarEnum.VT_EMPTY);
      ExcepInfo excepInfo = new ExcepInfo();
      dispatch.invoke(dispId, IID.IID_NULL, LCID.LOCALE_SYSTEM_DEFAULT, new UInt16(IDispatchImpl.DISPATCH_METHOD), params, result, excepInfo, null);
      return result;
    }

  }

  /**
   * Example: 7 becomes VT_I4 holding 7, and true becomes VT_BOOL holding -1, the COM VARIANT_TRUE
   * value; any class other than String, Integer or Boolean throws IllegalArgumentException.
   */
  public static Variant asVariant(Object value) {
    Variant result = new Variant();
    if (value == null) {
      result.getVt().setValue(VarEnum.VT_EMPTY);
    } else if (value instanceof String) {
      result.getVt().setValue(VarEnum.VT_BSTR);
      result.getBstrVal().setValue((String)value);
    } else if (value instanceof Integer) {
      result.getVt().setValue(VarEnum.VT_I4);
      result.getLVal().setValue(((Integer)value).intValue());
    } else if (value instanceof Boolean) {
      result.getVt().setValue(VarEnum.VT_BOOL);
      result.getBoolVal().setValue(((Boolean)value).booleanValue() ? -1 : 0);
    } else {
      throw new IllegalArgumentException("Cannot convert type " + value.getClass().getName() + " to Variant");
    }
    return result;
  }

  /**
   * VT_BOOL is true for any nonzero value, VT_VARIANT yields the referenced object without
   * converting it, and any type not listed throws IllegalArgumentException.
   */
  public static Object getVariantValue(Variant variant) {
    Object result = null;
    int type = (int)variant.getVt().getValue();
    switch (type) {
      case VarEnum.VT_EMPTY :
        result = null;
        break;
      case VarEnum.VT_I4 :
        result = new Integer((int)variant.getIntVal().getValue());
        break;
      case VarEnum.VT_BSTR :
        result = variant.getBstrVal().getValue();
        break;
      case VarEnum.VT_BOOL :
        result = new Boolean(variant.getBoolVal().getValue() != 0 ? true : false);
        break;
      case VarEnum.VT_VARIANT :
        result = variant.getPvarVal().getReferencedObject();
        break;
      default :
        throw new IllegalArgumentException("Unsupported variant type: " + type);
    }
    return result;
  }

}
