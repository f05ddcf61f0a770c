/*
 * Part of the stand-in host agent (stubs/agent): the answer to a procedure of the console's client
 * that the stand-in does not simulate.
 */
package hostagent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;
import JRPC.XDRint;
import JRPC.XDRvoid;

/**
 * Answers the procedures a client class (qlremote, netqlremote) defines and the stand-in does not
 * simulate, in the agent's own terms: the arguments are read, and the result is the procedure's
 * result type with its status set to the program's "not implemented" code (an empty list for list
 * results), so the console shows a failed job instead of retrying the call. A procedure is matched
 * to its number through the client's constant of the same name as its stub method (less "_1").
 */
final class Unserved {
    private final Map<Integer, Method> stubs = new HashMap<Integer, Method>();
    private final Class<?> client;
    private final int notImplemented;

    Unserved(Class<?> client, int notImplemented) {
        this.client = client;
        this.notImplemented = notImplemented;
        for (Method m : client.getMethods()) {
            if (!m.getName().endsWith("_1") || m.getParameterCount() > 1)
                continue;
            String name = m.getName().substring(0, m.getName().length() - 2);
            for (Field f : client.getFields())
                if (f.getType() == int.class && Modifier.isStatic(f.getModifiers()) && f.getName().equalsIgnoreCase(name))
                    try {
                        stubs.put(f.getInt(null), m);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
        }
    }

    /** Takes procedure proc to be the one stub method (named apart from its constant) calls. */
    Unserved alias(int proc, String stub) {
        for (Method m : client.getMethods())
            if (m.getName().equals(stub))
                stubs.put(proc, m);
        return this;
    }

    /** The answer to procedure proc, or null when the client defines no such procedure. */
    XDRType answer(int proc, XDRStream in) throws RPCError {
        Method stub = stubs.get(proc);
        if (stub == null)
            return null;
        Class<?>[] args = stub.getParameterTypes();
        XDRType arg = args.length == 0 ? new XDRvoid()
                : args[0] == int.class ? new XDRint() : Xdr.blank(args[0].asSubclass(XDRType.class));
        arg.xdr_decode(in);
        XDRType result = Xdr.blank(stub.getReturnType().asSubclass(XDRType.class));
        Object target = result;
        try {
            Field value = result.getClass().getField("value");
            if (hasField(value.getType(), "next") || hasField(value.getType(), "pNextEntry"))
                return result;
            target = Xdr.at(result, "value");
        } catch (NoSuchFieldException e) {
            // The result is the struct itself.
        }
        if (hasField(target.getClass(), "status")) {
            Object status = Xdr.at(target, "status");
            Xdr.set(status, "iStatus", notImplemented);
            Xdr.put((char[]) Xdr.at(status, "acStatus"), "Not simulated by the stand-in agent");
        } else if (hasField(target.getClass(), "iStatus"))
            Xdr.set(target, "iStatus", notImplemented);
        return result;
    }

    private static boolean hasField(Class<?> type, String name) {
        try {
            type.getField(name);
            return true;
        } catch (NoSuchFieldException e) {
            return false;
        }
    }
}
