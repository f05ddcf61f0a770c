/*
 * Registers the in-place object callbacks after the window base table, since IOleInPlaceObject
 * derives from IOleWindow in COM.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.Rect;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL;
import com.jniwrapper.win32.com.types.HResult;

public class IOleInPlaceObjectVTBL extends IOleWindowVTBL {
    public IOleInPlaceObjectVTBL(CoClassMetaInfo metaInfo) {
        super(metaInfo);

        // Three entries take no arguments, and setObjectRects reads two const rectangles: the
        // object's position and its clip area. None of the entries has an out parameter.
        addMembers(new CoInterfaceVTBL.VirtualMethodCallback[]{
                new VirtualMethodCallback("inPlaceDeactivate", new HResult(), new Parameter[0]),
                new VirtualMethodCallback("UIDeactivate", new HResult(), new Parameter[0]),
                new VirtualMethodCallback("setObjectRects", new HResult(), new Parameter[]{new Pointer.Const(new Rect()), new Pointer.Const(new Rect())}),
                new VirtualMethodCallback("reactivateAndUndo", new HResult(), new Parameter[0])
        });
    }
}
