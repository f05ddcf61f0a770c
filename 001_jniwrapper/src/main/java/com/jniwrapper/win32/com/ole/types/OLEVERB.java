/*
 * Models a four-member verb structure at alignment 4: an Int32 verb number, a BStr name with null
 * mapped to a Java null, an Int32 flags value, and an OLEVERBATTRIB enumeration returned as the
 * live member. Cloning copies each member through the copy constructor.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.win32.com.types.BStr;

public class OLEVERB extends Structure {
    private Int32 lVerb;
    private BStr lpszVerbName;
    private Int32 fuFlags;
    private OLEVERBATTRIB grfAttribs;

    public OLEVERB() {
        lVerb = new Int32();
        lpszVerbName = new BStr();
        fuFlags = new Int32();
        grfAttribs = new OLEVERBATTRIB();
        initFields();
    }

    public OLEVERB(OLEVERB parameter) {
        lVerb = (Int32) parameter.lVerb.clone();
        lpszVerbName = (BStr) parameter.lpszVerbName.clone();
        fuFlags = (Int32) parameter.fuFlags.clone();
        grfAttribs = (OLEVERBATTRIB) parameter.grfAttribs.clone();
        initFields();
    }

    private void initFields() {
        init(
                new Parameter[]{
                        lVerb,
                        lpszVerbName,
                        fuFlags,
                        grfAttribs,
                },
                (short) 4
        );
    }

    public int getLVerb() {
        return (int) lVerb.getValue();
    }

    public void setLVerb(int val) {
        lVerb.setValue(val);
    }

    /**
     * A null BStr reads back as a Java null, matching what setLpszVerbName(null) stores through
     * setNull().
     */
    public String getLpszVerbName() {
        if (lpszVerbName.isNull()) {
            return null;
        }
        else {
            return lpszVerbName.getValue();
        }
    }

    public void setLpszVerbName(String val) {
        if (val == null) {
            lpszVerbName.setNull();
        }
        else {
            lpszVerbName.setValue(val);
        }
    }

    public int getFuFlags() {
        return (int) fuFlags.getValue();
    }

    public void setFuFlags(int val) {
        fuFlags.setValue(val);
    }

    /**
     * Returns the live enumeration member; the OLEVERBATTRIB constants 1 and 2 use separate bits,
     * so OR-ing them gives 3.
     */
    public OLEVERBATTRIB getGrfAttribs() {
        return grfAttribs;
    }

    public Object clone() {
        return new OLEVERB(this);
    }
}
