/*
 * Queues a task only after every distinct trigger registered for it has fired, extending the
 * single-trigger scheduler with a per-task countdown. Each registration adds the task to the
 * trigger's set in the inherited awaiting map and raises the task's count. trigger removes that
 * set and counts each of its tasks down, queuing a task when its count runs out. For a task
 * registered on a and b, trigger(a) leaves a count of 1 and trigger(b) queues it.
 */
package snitch.utils;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

public class MultiTriggerTaskScheduler<T, E> extends SingleTriggerTaskScheduler<T, E> {

    private static final String UNREGISTERED_TASK_MSG = "Task <%s> is not a registered task.";

    /**
     * Open trigger count per task; an entry is removed when it reaches zero, so re-registering the
     * task later starts again from zero.
     */
    private final Map<T, Integer> triggersLeft;

    public MultiTriggerTaskScheduler() {
        super();
        triggersLeft = new HashMap<>();
    }

    public MultiTriggerTaskScheduler(Collection<T> tasks, Function<T, Collection<E>> triggersGetter) {
        this();
        addTasks(tasks, triggersGetter);
    }

    @Override
    public void addTask(T task, E trigger) {
        addSingleTrigger(task, trigger);
    }

    @SafeVarargs
    public final void addTask(T task, E... triggers) {
        addTask(task, Arrays.asList(triggers));
    }

    public final void addTasks(Collection<T> tasks, Function<T, Collection<E>> triggersGetter) {
        for (T task : tasks) {
            addTask(task, triggersGetter.apply(task));
        }
    }

    /**
     * An empty trigger collection queues the task at once.
     */
    public void addTask(T task, Collection<E> triggers) {
        if (triggers.isEmpty()) {
            addTask(task);
        } else {
            for (E trigger : triggers) {
                addSingleTrigger(task, trigger);
            }
        }
    }

    private void addSingleTrigger(T task, E trigger) {
        // The trigger's set holds a task once, so a repeated registration is counted once too.
        boolean known = awaiting.containsKey(trigger) && awaiting.get(trigger).contains(task);
        super.addTask(task, trigger);
        if (!known) {
            incrementTaskTrigger(task);
        }
    }

    private void incrementTaskTrigger(T task) {
        triggersLeft.put(task, Objects.requireNonNullElse(triggersLeft.get(task), 0) + 1);
    }

    private void decrementTaskTrigger(T task) {
        if (!triggersLeft.containsKey(task)) {
            throw new IllegalArgumentException(UNREGISTERED_TASK_MSG.formatted(task.toString()));
        }
        int count = triggersLeft.remove(task);
        if (count > 1) {
            triggersLeft.put(task, count - 1);
        } else {
            // A count of 1 means this was the last trigger; the single-argument addTask, inherited
            // unchanged, appends the task to the ready queue.
            addTask(task);
        }
    }

    @Override
    public void trigger(E event) {
        if (!awaiting.containsKey(event)) {
            return;
        }

        // Removing the set before counting down means a trigger fired twice affects its tasks only
        // once.
        for (T task : awaiting.remove(event)) {
            decrementTaskTrigger(task);
        }
    }

}
