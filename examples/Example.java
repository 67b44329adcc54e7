/*
 * Demonstrates the event handler: two listeners receive the first invoke, only the second receives
 * the next after removal, and removeAll clears what remains.
 */
import ru.cymebex.java.utils.events.*;

public class Example
{
    public static void main(String[] args) throws Exception
    {
        EventHandler<String> handler = new ConcurrentEventHandler<>();
        // Kept in a variable because remove needs this same instance.
        EventListener<String> first = message -> System.out.println("first got " + message);
        handler.add(first);
        handler.add(message -> System.out.println("second got " + message));
        handler.invoke("hello");
        System.out.println("subscriptions: " + handler.getSubscriptionCount());
        handler.remove(first);
        handler.invoke("bye");
        System.out.println("removed: " + handler.removeAll().size());
        System.out.println("has subscribers: " + handler.hasSubscribers());
    }
}
