package com.jniwrapper.win32.com.ole;

import com.jniwrapper.Int32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.ole.types.OLECMD;
import com.jniwrapper.win32.com.ole.types.OLECMDEXECOPT;
import com.jniwrapper.win32.com.ole.types.OLECMDTEXT;
import com.jniwrapper.win32.com.types.GUID;
import com.jniwrapper.win32.com.types.Variant;

/**
 * Provides the methods a container should implement to execute commands
 * and to query command status from a frame, document, and view.
 */
public interface IOleCommandTarget extends IUnknown {
    String INTERFACE_IDENTIFIER = "{B722BCCB-4E68-101B-A2BC-00AA00404770}";

    /**
     * cCmds is the number of OLECMD entries in prgCmds. Each entry's status is filled in on
     * return.
     */
    void queryStatus(GUID pGuidCmdGroup, Int32 cCmds, OLECMD prgCmds, OLECMDTEXT pCmdText) throws COMException;

    /**
     * nCmdID is read within the command group named by pGuidCmdGroup.
     */
    void exec(GUID pGuidCmdGroup, Int32 nCmdID, OLECMDEXECOPT nCmdExecOpt, Variant pvarIn, Variant pvarOut)
            throws COMException;
}
