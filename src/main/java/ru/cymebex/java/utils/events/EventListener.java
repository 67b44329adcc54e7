/*
 * Callback that receives one event value and may throw any exception.
 */
package ru.cymebex.java.utils.events;

public interface EventListener<T> {
    void invoke(T message) throws Exception;
}
