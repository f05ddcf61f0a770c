/*
 * Runs a dedicated Windows message-loop thread, initialized for OLE and apartment-threaded COM,
 * and executes queued Runnables on it. The thread is started lazily by the first addAction. It
 * loops on GetMessageW and drains the shared action queue after every message it dispatches. Other
 * threads enqueue work and post a wake message to the loop's thread id. invokeMethod adds a
 * blocking, reflective call whose result or failure comes back to the caller. terminateMessageLoop
 * stops the loop and waits for the thread to end.
 */
package com.jniwrapper.win32.com.ole.automation;

import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Library;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.ShortInt;
import com.jniwrapper.UInt;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.Kernel32;
import com.jniwrapper.win32.com.COMFunctions;
import com.jniwrapper.win32.com.CoInit;
import com.jniwrapper.win32.com.ole.OleFunctions;
import com.jniwrapper.win32.com.ole.types.MSG;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class OLEMessageLoopThread {

  /**
   * Posted only to make GetMessage return; the loop dispatches it like any other message and then
   * drains the queue.
   */
  private static final int WAKE_MESSAGE = 1024;

  /**
   * Filled by any thread and drained in FIFO order on the loop thread.
   */
  private static List actions = Collections.synchronizedList(new LinkedList());

  /**
   * Written by GetCurrentThreadId on the loop thread; postMessage targets PostThreadMessageW at
   * this id.
   */
  private static UInt32 threadId = new UInt32();

  private static Function postThreadMessage;

  private static Function getMessage;

  private static Thread messageLoopThread;

  private static boolean running = false;

  public static void startMessageLoop() {
    messageLoopThread = new Thread(new Runnable() {
      public void run() {
        final Library user32 = new Library("user32");
        // The function handles and thread id are set before running becomes true, so a caller
        // released by startMessageLoop can post messages at once.
        setPostThreadMessageFunction(user32.getFunction("PostThreadMessageW"));
        setGetMessageFunction(user32.getFunction("GetMessageW"));

        OleFunctions.oleInitialize();
        // Every action therefore runs inside this thread's single-threaded COM apartment.
        COMFunctions.coInitializeEx(CoInit.APARTMENTTHREADED);
        Kernel32 k = Kernel32.getInstance();
        Function func = k.getFunction("GetCurrentThreadId");
        func.invoke(getThreadId());

        final Function translateMessage = user32.getFunction("TranslateMessage");
        final Function dispatchMessage = user32.getFunction("DispatchMessageW");

        final Pointer.Void NULL = new Pointer.Void();
        // Starts at 1 so the loop condition passes before the first GetMessage, which then sets 0
        // on WM_QUIT and -1 on error.
        final ShortInt rc = new ShortInt(1);
        final MSG msg = new MSG();
        final UInt32 ZERO = new UInt32(0);
        setRunning(true);
        while (isRunning() && rc.getValue() != 0) {

          Pointer pmsg = new Pointer(msg);

          getMessageFunction().invoke(rc, pmsg, NULL, ZERO, ZERO);

          // -1 is GetMessage's error result; the loop ends without dispatching.
          if (rc.getValue() == -1) {
            break;
          }

          translateMessage.invoke(null, pmsg);
          dispatchMessage.invoke(null, pmsg);
          // Drained only after a message arrives, so an action queued without a wake waits for the
          // next message.
          while (getActions().size() > 0) {
            Runnable action = (Runnable)getActions().remove(0);
            try {
              action.run();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }

        // Undone in reverse order of initialization, on the thread that initialized them.
        COMFunctions.coUninitialize();
        OleFunctions.oleUninitialize();
      }
    }, "OLE message loop");
    messageLoopThread.start();
    // Polls every millisecond until the loop thread has set running.
    while (!running) {
      try {
        Thread.sleep(1);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }

  private static void postMessage(final int msg) {
    postThreadMessage.invoke(null, new Parameter[]{threadId, new UInt(msg), new UInt(0), new Int32(0)});
  }

  /**
   * The class lock makes concurrent first callers start only one thread. With doWake false the
   * action runs only when some later message arrives.
   */
  public static void addAction(Runnable action, boolean doWake) {
    synchronized (OLEMessageLoopThread.class) {
      if (messageLoopThread == null) {
        startMessageLoop();
      }
    }
    actions.add(action);
    if (doWake) {
      postMessage(WAKE_MESSAGE);
    }
  }

  public static void addAction(Runnable action) {
    addAction(action, true);
  }

  /**
   * Blocks until the call finishes on the loop thread and rethrows a lookup or call failure
   * wrapped in RuntimeException. Example: Automation.invoke passes {String, Parameter[]}, which
   * finds InvocationHelper.invoke(String, Parameter[]).
   */
  public static Object invokeMethod(Object target, String methodName, Object[] parameters) {
    OleThreadAction action = new OleThreadAction(target, methodName, parameters);
    // A failed method lookup is reported here, before anything is queued.
    if (action.getException() != null) {
      throw new RuntimeException(action.getException());
    }
    // Queued without a wake so that the single wake below is posted only after the action is in
    // the list.
    addAction(action, false);
    synchronized (action) {
      postMessage(WAKE_MESSAGE);
      try {
        // Waits out the queue first, then the run itself.
        while (action.isPending()) {
          Thread.sleep(1);
        }
        while (action.isExecuting()) {
          Thread.sleep(1);
        }
      }
      catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    if (action.getException() != null) {
      throw new RuntimeException(action.getException());
    }
    return action.getResult();
  }

  /**
   * The wake makes the blocked GetMessage return so the loop sees running cleared; after the join
   * a later addAction starts a fresh loop.
   */
  public static void terminateMessageLoop() {
    synchronized (messageLoopThread) {
      running = false;
      postMessage(WAKE_MESSAGE);
      try {
        messageLoopThread.join();
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      messageLoopThread = null;
    }
  }

  static Function setPostThreadMessageFunction(final Function postThreadMessage) {
    OLEMessageLoopThread.postThreadMessage = postThreadMessage;
    return postThreadMessage;
  }

  static Function setGetMessageFunction(final Function getMessage) {
    OLEMessageLoopThread.getMessage = getMessage;
    return getMessage;
  }

  static UInt32 getThreadId() {
    return threadId;
  }

  static boolean setRunning(final boolean running) {
    OLEMessageLoopThread.running = running;
    return running;
  }

  static boolean isRunning() {
    return running;
  }

  static Function getMessageFunction() {
    return getMessage;
  }

  static List getActions() {
    return actions;
  }

  /**
   * Reflective call resolved on the caller's thread and run on the loop thread; the caller reads
   * its result and exception once both flags are false.
   */
  private static class OleThreadAction implements Runnable {

    public OleThreadAction(Object target, String methodName, Object[] parameters) {
      this.target = target;
      this.args = parameters;
      Class[] types = null;
      if (parameters != null) {
        types = new Class[parameters.length];
      }
      for (int i = 0; parameters != null && i < parameters.length; i++) {
        types[i] = parameters[i].getClass();
      }
      try {
        // getMethod finds only public methods whose parameter types equal the argument classes
        // exactly, so an argument whose class is a subclass does not match.
        this.method = target.getClass().getMethod(methodName, types);
      } catch (Throwable e) {
        this.exception = e;
      }
    }

    public void run() {
      // executing is set before pending is cleared, so a caller that sees both false knows the
      // result is ready.
      executing = true;
      pending = false;
      try {
        // An exception thrown by the called method arrives wrapped in InvocationTargetException,
        // and that wrapper is what gets stored.
        this.result = method.invoke(target, args);
      } catch (Throwable e) {
        this.exception = e;
      }
      executing = false;
    }

    public boolean isPending() {
      return pending;
    }

    public boolean isExecuting() {
      return executing;
    }

    public Object getResult() {
      return result;
    }

    public Throwable getException() {
      return exception;
    }

    private volatile boolean pending = true;
    private volatile boolean executing = false;
    private Object target;
    private Method method;
    private Object[] args;
    private Object result;
    private Throwable exception;
  }

}
