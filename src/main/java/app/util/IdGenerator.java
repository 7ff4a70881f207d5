package app.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out a fresh notification id on every call.
 */
public final class IdGenerator {

    /**
     * Seeded with a clock value from 0 to 99999 (1700000012345 ms gives 12345, so the first id is
     * 12346).
     */
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    private IdGenerator() {
    }

    public static int nextId() {
        return NEXT.incrementAndGet();
    }
}
