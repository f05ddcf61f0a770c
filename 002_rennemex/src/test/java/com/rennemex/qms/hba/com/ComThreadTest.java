package com.rennemex.qms.hba.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The worker of an agent connection clears its work flag when it finds its queue empty; a message
 * queued in the meantime must keep the flag set, or it waits unsent until the next message comes.
 */
public class ComThreadTest {

    /** Only the queue and the flag of ComThread; nothing runs. */
    static class Idle extends ComThread {
        Idle() {
            m_ComQueue = new ComQueue();
            m_WorkerThread = new Thread();
        }
        public Com postRequestAndWait(Com c, long sTimeout) { return null; }
        public boolean postRequest(Com c) { return m_ComQueue.insert(c); }
        public void setClientTimeout(int iTimeout) { }
        public void backdoorRequest(Com comMessage) { }
        public void start() { }
        public void stop() { }
        public void reconnect() { }
        public void run() { }
    }

    @Test
    public void workFlagStaysWhileAMessageIsQueued() {
        Idle thread = new Idle();
        thread.setWork(false);
        assertFalse(thread.m_bWork);
        // the worker found the queue empty, a message comes before it clears the flag
        thread.setWork(true);
        thread.postRequest(new Com(null, 5, 1, null));
        thread.setWork(false);
        assertTrue(thread.m_bWork);
    }

    @Test(timeout = 10000)
    public void workerThatCannotConnectFailsEveryQueuedRequest() {
        final List<Integer> codes = new ArrayList<Integer>();
        ComResponse caller = new ComResponse() {
            public void response(Com c) { codes.add(c.getErrorCode()); }
        };
        // no agent address: the worker can't connect, stops and answers what is queued
        RPCThread thread = new RPCThread(4397);
        thread.postRequest(new Com(caller, 5, 1, null));
        thread.postRequest(new Com(caller, 6, 1, null));
        thread.run();
        assertEquals(Arrays.asList(500, 500), codes);
    }

    @Test(timeout = 10000)
    public void workerThatCannotConnectKeepsItsLastErrorCode() {
        // no agent address: the worker can't connect and fails the queued request with 500
        RPCThread thread = new RPCThread(4397);
        thread.postRequest(new Com(c -> { }, 5, 1, null));
        thread.run();
        assertEquals(500, thread.getLastErrorCode());
    }
}
