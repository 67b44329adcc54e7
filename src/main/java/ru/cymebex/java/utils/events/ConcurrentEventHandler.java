/*
 * Keeps an ordered list of listeners for one event type and calls each in turn with a parameter.
 * Add, remove, removeAll and invoke hold both the handler's monitor and the list's lock.
 */
package ru.cymebex.java.utils.events;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class ConcurrentEventHandler<T> implements EventHandler<T>
{

    /**
     * Kept in insertion order with duplicates allowed, so a listener added twice runs twice and
     * remove drops only its first occurrence.
     */
    private final List<EventListener<T>> listeners;

    public ConcurrentEventHandler()
    {
        this.listeners = new LinkedList<>();
    }

    @Override
    public synchronized EventListener<T> add(EventListener<T> listener)
    {
        if (listener == null)
            throw new NullPointerException("Listener is null");
        synchronized (listeners)
        {
            listeners.add(listener);
        }
        return listener;
    }

    @Override
    public synchronized EventListener<T> remove(EventListener<T> listener)
    {
        if (listener == null)
            throw new NullPointerException("Listener is null");
        synchronized (listeners)
        {
            listeners.remove(listener);
        }
        return listener;
    }

    @Override
    public synchronized Collection<EventListener<T>> removeAll()
    {
        // The returned snapshot cannot be modified and holds the listeners as they were before
        // clearing.
        var removed = List.copyOf(listeners);
        synchronized (listeners)
        {
            listeners.clear();
        }
        return removed;
    }

    @Override
    public synchronized void invoke(T parameter) throws Exception
    {
        synchronized (listeners)
        {
            // Loops over a copy, so a listener that adds or removes listeners does not disturb
            // this loop. The first exception stops it, and later listeners are skipped.
            for (EventListener<T> listener : List.copyOf(listeners))
            {
                listener.invoke(parameter); // may throw exception
            }
        }
    }

    @Override
    public int getSubscriptionCount()
    {
        return listeners.size();
    }

    @Override
    public boolean hasSubscribers()
    {
        return !listeners.isEmpty();
    }
}
