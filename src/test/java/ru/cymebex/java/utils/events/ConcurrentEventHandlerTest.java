/*
 * Tests ConcurrentEventHandler through the EventHandler interface. They assert that add and remove
 * return their argument and reject null, that removeAll returns listeners in subscription order
 * and empties the handler, that invoke runs listeners in order and stops at the first throw, and
 * that concurrent adds are all counted. JUnit creates a new instance per test method, so each test
 * starts with an empty handler and call log.
 */
package ru.cymebex.java.utils.events;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class ConcurrentEventHandlerTest
{
    private final EventHandler<String> handler = new ConcurrentEventHandler<>();
    private final List<String> calls = new ArrayList<>();

    @Test
    void addAndRemove() throws Exception
    {
        EventListener<String> first = m -> calls.add("a" + m);
        assertSame(first, handler.add(first));
        handler.add(m -> calls.add("b" + m));
        assertSame(first, handler.remove(first));
        // This listener subscribes first during invoke; calls ends as just b1, so a listener added
        // mid-invoke is not run in that same invoke.
        handler.add(m -> handler.add(first));
        handler.invoke("1");
        assertEquals(List.of("b1"), calls);
        assertEquals("Listener is null", assertThrows(NullPointerException.class, () -> handler.add(null)).getMessage());
        assertEquals("Listener is null", assertThrows(NullPointerException.class, () -> handler.remove(null)).getMessage());
    }

    @Test
    void removeAll()
    {
        EventListener<String> first = m -> { };
        EventListener<String> second = m -> { };
        handler.add(first);
        handler.add(second);
        assertEquals(List.of(first, second), List.copyOf(handler.removeAll()));
        assertEquals(0, handler.getSubscriptionCount());
        assertFalse(handler.hasSubscribers());
    }

    @Test
    void invokeInOrderAndStopsOnException() throws Exception
    {
        handler.add(m -> calls.add("a" + m));
        handler.add(m -> calls.add("b" + m));
        handler.invoke("1");
        handler.add(m ->
        {
            throw new IllegalStateException(m);
        });
        handler.add(m -> calls.add("c" + m));
        // The third listener's exception propagates out of invoke, so c2 is never recorded.
        assertEquals("2", assertThrows(IllegalStateException.class, () -> handler.invoke("2")).getMessage());
        assertEquals(List.of("a1", "b1", "a2", "b2"), calls);
    }

    @Test
    void concurrentAddsLoseNone() throws Exception
    {
        var threads = new ArrayList<Thread>();
        for (int i = 0; i < 4; i++)
        {
            var thread = new Thread(() ->
            {
                for (int j = 0; j < 100000; j++)
                    handler.add(m -> { });
            });
            threads.add(thread);
            thread.start();
        }
        for (Thread thread : threads)
            thread.join();
        // 4 threads times 100000 adds each; any update lost under contention would make the count
        // fall short.
        assertEquals(400000, handler.getSubscriptionCount());
    }
}
