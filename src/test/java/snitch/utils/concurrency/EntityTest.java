/*
 * Checks the Entity run loop. A subclass counts its runs and, from the third run on, blocks inside
 * waitWhile until terminated, so the test sees exactly three runs and one perish call. A second
 * entity loops with no waiting, so terminating it checks that another thread's termination stops a
 * busy loop in time.
 */
package snitch.utils.concurrency;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class EntityTest {

    /**
     * Counts its runs, then waits inside waitWhile from the third run on until terminated.
     */
    private static class Counter extends Entity {
        final AtomicInteger runs = new AtomicInteger();
        final AtomicInteger perished = new AtomicInteger();
        /**
         * The latch reaches zero on the third run, which is the first run that blocks.
         */
        final CountDownLatch waiting = new CountDownLatch(3);

        Counter() {
            super(true);
        }

        @Override
        protected void oneRun() {
            runs.incrementAndGet();
            waiting.countDown();
            // waitWhile receives this as its lock object and is called while holding this object's
            // monitor.
            synchronized (this) {
                waitWhile(this, () -> runs.get() >= 3);
            }
        }

        @Override
        protected void perish() {
            perished.incrementAndGet();
        }
    }

    @Test
    void runsUntilTerminatedThenPerishesOnce() throws InterruptedException {
        Counter counter = new Counter();
        counter.start();
        // The result of await is not checked; at worst the test moves on after five seconds.
        counter.waiting.await(5, TimeUnit.SECONDS);
        counter.terminate(true);
        assertFalse(counter.isRunning());
        // Exactly three runs shows that termination wakes the blocked third run and no fourth run
        // starts.
        assertEquals(3, counter.runs.get());
        assertEquals(1, counter.perished.get());
    }

    @Test
    void aBusyLoopSeesTheTerminationOfAnotherThread() throws InterruptedException {
        Entity busy = new Entity(true) {
            int runs;

            @Override
            protected void oneRun() {
                runs++;
            }
        };
        busy.start();
        Thread.sleep(1000);
        // Termination must return within five seconds, or the test fails and the call is
        // interrupted.
        assertTimeoutPreemptively(Duration.ofSeconds(5), () -> busy.terminate(true));
    }
}
