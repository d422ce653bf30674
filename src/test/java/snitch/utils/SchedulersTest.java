/*
 * Checks the two task schedulers. With a single trigger, a task is available at once or held until
 * its one trigger fires, and a trigger fires only once. With several triggers, a task waits for
 * all of them, unknown triggers are ignored, and repeated trigger names are handled.
 */
package snitch.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class SchedulersTest {

    @Test
    void singleTriggerReleasesItsTasksOnce() {
        SingleTriggerTaskScheduler<String, String> scheduler = new SingleTriggerTaskScheduler<>();
        scheduler.addTask("now");
        // This task stays pending, not available, until "go" is triggered, which is why only "now"
        // can be taken first.
        scheduler.addTask("later", "go");
        assertEquals("now", scheduler.getTask());
        assertFalse(scheduler.hasAvailableTasks());
        assertTrue(scheduler.hasPendingTasks());

        scheduler.trigger("go");
        assertFalse(scheduler.hasPendingTasks());
        assertEquals("later", scheduler.getTask());
        // A second trigger of the same name releases nothing more.
        scheduler.trigger("go");
        assertFalse(scheduler.hasAvailableTasks());
    }

    @Test
    void multiTriggerReleasesATaskAfterAllItsTriggers() {
        MultiTriggerTaskScheduler<String, String> scheduler = new MultiTriggerTaskScheduler<>();
        scheduler.addTask("both", "a", "b");
        // A task given an empty trigger list is available at once.
        scheduler.addTask("free", List.<String>of());
        assertEquals("free", scheduler.getTask());

        scheduler.trigger("a");
        // A trigger no task waits for does nothing, and "both" still waits for "b".
        scheduler.trigger("unknown");
        assertFalse(scheduler.hasAvailableTasks());
        scheduler.trigger("b");
        assertEquals("both", scheduler.getTask());
        assertFalse(scheduler.hasPendingTasks());

        // "twice" lists "c" twice and is then added again with "c"; one trigger of "c" is enough
        // to make it available.
        scheduler.addTask("twice", "c", "c");
        scheduler.addTask("twice", "c");
        scheduler.trigger("c");
        assertEquals("twice", scheduler.getTask());
    }
}
