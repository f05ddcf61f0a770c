package com.rennemex.qms.hba.com;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
}
