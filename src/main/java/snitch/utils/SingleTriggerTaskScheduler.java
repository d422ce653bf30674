/*
 * Keeps a FIFO queue of ready tasks and a map from each trigger to the set of tasks waiting on it;
 * trigger moves a trigger's whole set into the queue, in the set's unspecified order.
 */
package snitch.utils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public class SingleTriggerTaskScheduler<T, E> {

    private final Queue<T> ready;
    protected final Map<E, Set<T>> awaiting;

    public SingleTriggerTaskScheduler() {
        this.ready = new LinkedList<>();
        this.awaiting = new HashMap<>();
    }

    public void addTask(T task) {
        ready.add(task);
    }

    /**
     * A task registered on two triggers here is queued once for each trigger fired, since each set
     * is released independently.
     */
    public void addTask(T task, E trigger) {
        getTriggerTasks(trigger).add(task);
    }

    public void trigger(E event) {
        if (awaiting.containsKey(event)) {
            ready.addAll(awaiting.remove(event));
        }
    }

    private Set<T> getTriggerTasks(E trigger) {
        Set<T> tasks;
        if ((tasks = awaiting.get(trigger)) == null) {
            awaiting.put(trigger, tasks = new HashSet<>());
        }
        return tasks;
    }

    public boolean hasAvailableTasks() {
        return !ready.isEmpty();
    }

    public boolean hasPendingTasks() {
        return !awaiting.isEmpty();
    }

    /**
     * Throws NoSuchElementException when no task is ready, so check hasAvailableTasks first.
     */
    public T getTask() {
        return ready.remove();
    }

}
