/*
 * Java-side layout of a native options structure with a version, a reserved word, a sector size
 * and a template file name. Each constructor creates or clones the four members first and only
 * then calls initFields, which registers them with the Structure base. Accessors read and write
 * those registered objects, and the string accessors map Java null to a null BStr and back.
 */
package com.jniwrapper.win32.com.types;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt16;
import com.jniwrapper.ULongInt;

public class STGOPTIONS extends Structure {

    private UInt16 usVersion;
    private UInt16 reserved;
    private ULongInt ulSectorSize;
    private BStr pwcsTemplateFile;

    public STGOPTIONS() {
        usVersion = new UInt16();
        reserved = new UInt16();
        ulSectorSize = new ULongInt();
        pwcsTemplateFile = new BStr();
        initFields();
    }

    public STGOPTIONS(STGOPTIONS value) {
        usVersion = (UInt16) value.usVersion.clone();
        reserved = (UInt16) value.reserved.clone();
        ulSectorSize = (ULongInt) value.ulSectorSize.clone();
        pwcsTemplateFile = (BStr) value.pwcsTemplateFile.clone();
        initFields();
    }

    /**
     * The array order is the native member order, so reordering it changes the layout. Running
     * this before the fields are assigned would put nulls in the array.
     */
    private void initFields() {
        init(new Parameter[]{usVersion, reserved, ulSectorSize, pwcsTemplateFile}, (short) 8);
    }

    /**
     * UInt16 holds 0 to 65535, which fits in an int, so this cast loses nothing; a stored 0xFFFF
     * returns 65535.
     */
    public int getUsVersion() {
        return (int) usVersion.getValue();
    }

    public void setUsVersion(int usVersion) {
        this.usVersion.setValue(usVersion);
    }

    public int getReserved() {
        return (int) reserved.getValue();
    }

    public void setReserved(int reserved) {
        this.reserved.setValue(reserved);
    }

    public long getUlSectorSize() {
        return ulSectorSize.getValue();
    }

    public void setUlSectorSize(long ulSectorSize) {
        this.ulSectorSize.setValue(ulSectorSize);
    }

    /**
     * A null BStr yields Java null, so a null string stays distinct from an empty one; getValue is
     * reached only when isNull is false.
     */
    public String getPwcsTemplateFile() {
        if (pwcsTemplateFile.isNull()) {
            return null;
        }

        return pwcsTemplateFile.getValue();
    }

    public void setPwcsTemplateFile(String pwcsTemplateFile) {
        if (pwcsTemplateFile == null) {
            this.pwcsTemplateFile.setNull();
        } else {
            this.pwcsTemplateFile.setValue(pwcsTemplateFile);
        }
    }

    public Object clone() {
        return new STGOPTIONS(this);
    }
}
