/*
 * Native structure for changing a link's source, made of a nested header, integers, a four-element
 * reserved array, a COM interface member and three BStr strings, laid out in the order passed to
 * init. The integers go through int getters and setters. The three string members translate
 * between a Java null and a null BStr in both directions. The interface member is declared as
 * IUnknown but is registered and cloned through a cast to Parameter, since init and clone work on
 * Parameter.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.types.BStr;

public class OLEUICHANGESOURCE extends Structure
{
    private OLEUIHDR hdr;
    private Int32 lpOFN;
    private ComplexArray dwReserved1;
    private IUnknown lpOleUILinkContainer;
    private Int32 dwLink;
    private BStr lpszDisplayName;
    private Int32 nFileLength;
    private BStr lpszFrom;
    private BStr lpszTo;

    public OLEUICHANGESOURCE()
    {
        hdr = new OLEUIHDR();
        lpOFN = new Int32();
        // Four Int32 elements, stored inline as a 16-byte block between lpOFN and the interface
        // member.
        dwReserved1 = new ComplexArray(new Int32(), 4);
        // IUnknownImpl is used as a Parameter, which lets the cast in initParameters succeed for
        // the default instance.
        lpOleUILinkContainer = new IUnknownImpl();
        dwLink = new Int32();
        lpszDisplayName = new BStr();
        nFileLength = new Int32();
        lpszFrom = new BStr();
        lpszTo = new BStr();
        initParameters();
    }

    public OLEUICHANGESOURCE(OLEUICHANGESOURCE anotherObject)
    {
        this.hdr = (OLEUIHDR)anotherObject.hdr.clone();
        this.lpOFN = (Int32)anotherObject.lpOFN.clone();
        this.dwReserved1 = (ComplexArray)anotherObject.dwReserved1.clone();
        // The interface type has no clone of its own, so the member is cast to Parameter to clone
        // it and then cast back to IUnknown.
        this.lpOleUILinkContainer = (IUnknown)((Parameter)anotherObject.lpOleUILinkContainer).clone();
        this.dwLink = (Int32)anotherObject.dwLink.clone();
        this.lpszDisplayName = (BStr)anotherObject.lpszDisplayName.clone();
        this.nFileLength = (Int32)anotherObject.nFileLength.clone();
        this.lpszFrom = (BStr)anotherObject.lpszFrom.clone();
        this.lpszTo = (BStr)anotherObject.lpszTo.clone();
        initParameters();
    }

    private void initParameters()
    {
        // The interface member needs the Parameter cast to go into the array; its position after
        // dwReserved1 fixes the offsets of all later members.
        init(new Parameter[]{
            hdr,
            lpOFN,
            dwReserved1,
            (Parameter)lpOleUILinkContainer,
            dwLink,
            lpszDisplayName,
            nFileLength,
            lpszFrom,
            lpszTo}, (short) 4);
    }

    public OLEUIHDR getHdr()
    {
        return hdr;
    }

    public int getLpOFN()
    {
        return (int)lpOFN.getValue();
    }

    public void setLpOFN(int newValue)
    {
        lpOFN.setValue(newValue);
    }

    public ComplexArray getDwReserved1()
    {
        return dwReserved1;
    }

    public IUnknown getLpOleUILinkContainer()
    {
        // Returns the registered interface object itself.
        return lpOleUILinkContainer;
    }

    public int getDwLink()
    {
        return (int)dwLink.getValue();
    }

    public void setDwLink(int newValue)
    {
        dwLink.setValue(newValue);
    }

    /**
     * A null BStr comes back as Java null, not as an empty string.
     */
    public String getLpszDisplayName()
    {
        return lpszDisplayName.isNull() ? null : lpszDisplayName.getValue();
    }

    public void setLpszDisplayName(String newValue)
    {
        // Null is stored as a null BStr, so a getLpszDisplayName call right after
        // setLpszDisplayName(null) returns null.
        if (newValue == null)
        {
            lpszDisplayName.setNull();
        }
        else
        {
            lpszDisplayName.setValue(newValue);
        }
    }

    public int getNFileLength()
    {
        return (int)nFileLength.getValue();
    }

    public void setNFileLength(int newValue)
    {
        nFileLength.setValue(newValue);
    }

    public String getLpszFrom()
    {
        // Same null mapping as the display name: a null BStr gives null.
        return lpszFrom.isNull() ? null : lpszFrom.getValue();
    }

    public void setLpszFrom(String newValue)
    {
        // After setLpszFrom(null), getLpszFrom() returns null rather than an empty string.
        if (newValue == null)
        {
            lpszFrom.setNull();
        }
        else
        {
            lpszFrom.setValue(newValue);
        }
    }

    public String getLpszTo()
    {
        // A null BStr is reported as Java null.
        return lpszTo.isNull() ? null : lpszTo.getValue();
    }

    public void setLpszTo(String newValue)
    {
        // Null becomes a null BStr, and any other string, including an empty one, is stored with
        // setValue.
        if (newValue == null)
        {
            lpszTo.setNull();
        }
        else
        {
            lpszTo.setValue(newValue);
        }
    }

    public Object clone()
    {
        // Copies through the constructor, which clones every member, including the interface
        // member through its Parameter cast.
        return new OLEUICHANGESOURCE(this);
    }
}
