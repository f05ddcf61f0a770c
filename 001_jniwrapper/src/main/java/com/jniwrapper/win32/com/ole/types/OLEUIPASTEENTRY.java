/*
 * Represents one entry of a paste list as a five-member native structure: an embedded FORMATETC,
 * two Pointers to 260-character ANSI buffers for the format name and result text, an
 * OLEUIPASTEFLAG enumeration and an Int32 scratch value. The members are registered in this order
 * at alignment 4. The string accessors map a Java null to the Pointer's null flag, and the nested
 * FORMATETC and flags are returned as live member objects.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;

public class OLEUIPASTEENTRY extends Structure {
    private FORMATETC fmtetc;
    private Pointer lpstrFormatName;
    private Pointer lpstrResultText;
    private OLEUIPASTEFLAG dwFlags;
    private Int32 dwScratchSpace;

    public OLEUIPASTEENTRY() {
        fmtetc = new FORMATETC();
        // Each string Pointer gets its own buffer here, and the setters write into that buffer
        // rather than allocating a new one.
        lpstrFormatName = new Pointer(new AnsiString(260));
        lpstrResultText = new Pointer(new AnsiString(260));
        dwFlags = new OLEUIPASTEFLAG();
        dwScratchSpace = new Int32();
        initFields();
    }

    public OLEUIPASTEENTRY(OLEUIPASTEENTRY parameter) {
        fmtetc = (FORMATETC) parameter.fmtetc.clone();
        lpstrFormatName = (Pointer) parameter.lpstrFormatName.clone();
        lpstrResultText = (Pointer) parameter.lpstrResultText.clone();
        dwFlags = (OLEUIPASTEFLAG) parameter.dwFlags.clone();
        dwScratchSpace = (Int32) parameter.dwScratchSpace.clone();

        initFields();
    }

    private void initFields() {
        init(
                new Parameter[]{
                        fmtetc,
                        lpstrFormatName,
                        lpstrResultText,
                        dwFlags,
                        dwScratchSpace,
                },
                (short) 4
        );
    }

    public FORMATETC getFmtetc() {
        return fmtetc;
    }

    /**
     * Returns null for a null-flagged Pointer; otherwise returns the format name held in the
     * buffer.
     */
    public String getLpstrFormatName() {
        if (lpstrFormatName.isNull()) {
            return null;
        }
        else {
            AnsiString str = (AnsiString) lpstrFormatName.getReferencedObject();
            return str.getValue();
        }
    }

    /**
     * A null value only sets the null flag; a non-null value clears the flag first so
     * getLpstrFormatName returns the new text.
     */
    public void setLpstrFormatName(String val) {
        if (val == null) {
            lpstrFormatName.setNull(true);
        }
        else {
            lpstrFormatName.setNull(false);
            AnsiString str = (AnsiString) lpstrFormatName.getReferencedObject();
            str.setValue(val);
        }
    }

    /**
     * Uses the same null-flag mapping as the format-name accessors, applied to the result-text
     * buffer.
     */
    public String getLpstrResultText() {
        if (lpstrResultText.isNull()) {
            return null;
        }
        else {
            AnsiString str = (AnsiString) lpstrResultText.getReferencedObject();
            return str.getValue();
        }
    }

    public void setLpstrResultText(String val) {
        if (val == null) {
            lpstrResultText.setNull(true);
        }
        else {
            lpstrResultText.setNull(false);
            AnsiString str = (AnsiString) lpstrResultText.getReferencedObject();
            str.setValue(val);
        }
    }

    /**
     * Returns the flag enumeration object itself, so changes made to it land in this entry; for
     * example, OLEUIPASTE_PASTE | OLEUIPASTE_ENABLEICON is 0x200 | 0x800 = 0xA00.
     */
    public OLEUIPASTEFLAG getDwFlags() {
        return dwFlags;
    }

    public int getDwScratchSpace() {
        return (int) dwScratchSpace.getValue();
    }

    public void setDwScratchSpace(int val) {
        dwScratchSpace.setValue(val);
    }

    /**
     * Returns a new entry built by the copy constructor, each member cloned.
     */
    public Object clone() {
        return new OLEUIPASTEENTRY(this);
    }
}
