/*
 * Contract for an event source: listeners register and unregister, and invoke passes one parameter
 * to those registered.
 */
package ru.cymebex.java.utils.events;

import java.util.Collection;

public interface EventHandler<T>
{
    EventListener<T> add(EventListener<T> listener);

    EventListener<T> remove(EventListener<T> listener);

    Collection<EventListener<T>> removeAll();

    void invoke(T parameter) throws Exception;

    int getSubscriptionCount();

    boolean hasSubscribers();
}
