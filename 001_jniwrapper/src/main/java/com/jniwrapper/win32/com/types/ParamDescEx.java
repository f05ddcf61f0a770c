/*
 * Java-side layout of a native structure holding an unsigned byte count followed by a
 * default-value VariantArg. Both constructors end in initFields, which registers the two members
 * with the Structure base in that order with alignment 8; the getters and setters then work on
 * those registered member objects.
 */
package com.jniwrapper.win32.com.types;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.ULongInt;

public class ParamDescEx extends Structure {

    private ULongInt cBytes = new ULongInt();

    private com.jniwrapper.win32.com.types.VariantArg varDefaultValue = new com.jniwrapper.win32.com.types.VariantArg();

    /**
     * Initializes fields of this structure.
     */
    private void initFields() {
        init(new Parameter[]{cBytes, varDefaultValue}, (short) 8);
    }

    public ParamDescEx() {
        initFields();
    }

    /**
     * The field initializers have already built fresh members; they are replaced by clones of the
     * source's members before initFields, so the copy registers the cloned objects rather than the
     * source's.
     */
    public ParamDescEx(ParamDescEx value) {
        cBytes = (ULongInt) value.cBytes.clone();
        varDefaultValue = (com.jniwrapper.win32.com.types.VariantArg) value.varDefaultValue.clone();
        initFields();
    }

    public long getCBytes() {
        return cBytes.getValue();
    }

    public void setCBytes(long cBytes) {
        this.cBytes.setValue(cBytes);
    }

    public VariantArg getVarDefaultValue() {
        return varDefaultValue;
    }

    public Object clone() {
        return new ParamDescEx(this);
    }
}
