package com.jniwrapper.util;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A map whose values are held through soft references: the garbage collector may drop an entry
 * when memory runs low, and the map then behaves as if it had never been put.
 */
public class SoftCache extends AbstractMap
{
    /**
     * Keys map to their ValueReference, never to the value itself, so this map alone does not keep
     * values alive.
     */
    private final Map map = new HashMap();
    private final ReferenceQueue queue = new ReferenceQueue();

    private static class ValueReference extends SoftReference
    {
        /**
         * The key is kept so that a collected reference can find and remove its own entry.
         */
        private final Object key;

        ValueReference(Object key, Object value, ReferenceQueue queue)
        {
            super(value, queue);
            this.key = key;
        }
    }

    /**
     * Removes the entries whose values have been collected.
     */
    private void expunge()
    {
        ValueReference ref;
        while ((ref = (ValueReference) queue.poll()) != null)
        {
            // Only the entry still holding this reference is removed; a newer value stays.
            if (map.get(ref.key) == ref)
            {
                map.remove(ref.key);
            }
        }
    }

    public Object get(Object key)
    {
        expunge();
        ValueReference ref = (ValueReference) map.get(key);
        // A value that has been collected but not yet queued reads as null here too.
        return ref == null ? null : ref.get();
    }

    public Object put(Object key, Object value)
    {
        expunge();
        ValueReference old = (ValueReference) map.put(key, new ValueReference(key, value, queue));
        // The old value is returned only if it has not already been collected.
        return old == null ? null : old.get();
    }

    public Object remove(Object key)
    {
        expunge();
        ValueReference old = (ValueReference) map.remove(key);
        return old == null ? null : old.get();
    }

    public boolean containsKey(Object key)
    {
        // A key whose value was collected, or was put as null, reports false.
        return get(key) != null;
    }

    public void clear()
    {
        // References queued before clearing are dropped later by expunge, and the identity check
        // keeps them from removing newer entries.
        map.clear();
    }

    /**
     * A snapshot of the entries whose values are still reachable.
     */
    public Set entrySet()
    {
        expunge();
        // Values are read once into strong entries, so the snapshot keeps them alive while it is
        // held. Changing it does not change the cache.
        Set entries = new HashSet();
        for (Iterator i = map.entrySet().iterator(); i.hasNext();)
        {
            Map.Entry entry = (Map.Entry) i.next();
            Object value = ((ValueReference) entry.getValue()).get();
            if (value != null)
            {
                entries.add(new SimpleImmutableEntry(entry.getKey(), value));
            }
        }
        return entries;
    }
}
