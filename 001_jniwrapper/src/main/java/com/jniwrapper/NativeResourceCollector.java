/*
 * Releases native resources after their Java owners become unreachable. Each registration ties a
 * phantom reference to the owner and a shared queue, and a daemon thread takes enqueued references
 * and calls release on their resource. The resources set holds the references strongly, since an
 * unreachable PhantomReference would never be enqueued.
 */
package com.jniwrapper;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class NativeResourceCollector
{
	private static NativeResourceCollector instance;

	/**
	 * Contains all stored references; it is also accessed from the collector thread,
	 * so it has to be synchronized.
	 */
	private Set resources = Collections.synchronizedSet(new HashSet());
	private ReferenceQueue queue = new ReferenceQueue();

	private NativeResourceCollector()
	{
		startCollectorThread();
	}

	public void addNativeResource(Object owner, NativeResource resource)
	{
		if (resource == null)
		{
			throw new IllegalArgumentException("Native resource should not be null");
		}

		// The new reference is kept because its constructor adds itself to resources.
		new CollectorReference(owner, resource);
	}

	public static NativeResourceCollector getInstance()
	{
		if (instance == null)
		{
			instance = new NativeResourceCollector();
		}

		return instance;
	}

	private void startCollectorThread()
	{
		Thread t = new Thread()
		{
			public void run()
			{
				while (true)
				{
					try
					{
						// releases the resources of owners that were garbage collected
						while (true)
						{
							((CollectorReference) queue.remove()).releaseResource();
						}
					}
					catch (Throwable e)
					{
						// Printing and looping again keeps one failing release from stopping the
						// thread.
						e.printStackTrace();
					}
				}
			}
		};

		// As a daemon, the thread does not keep the JVM alive, and resources still pending at exit
		// are not released by it.
		t.setDaemon(true);
		t.setName(getClass().getName());
		t.start();
	}
	
	private class CollectorReference extends PhantomReference
	{
		private NativeResource resource;

		public CollectorReference(Object referent, NativeResource resource)
		{
			super(referent, NativeResourceCollector.this.queue);
			this.resource = resource;
			NativeResourceCollector.this.resources.add(this);
        }

		public void releaseResource() throws Throwable
		{
			// Removed before release, so the reference is dropped even when release throws.
			NativeResourceCollector.this.resources.remove(this);
			resource.release();
		}
	};
}
