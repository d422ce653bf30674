/*
 * Base class for the pruned traversers: every configuration call and every run is forwarded to an
 * inner traverser. The subclass installs hooks on that inner traverser that read and update the
 * state map. The map lives across runs, so repeated traverse calls keep pruning until restart()
 * clears it.
 */
package snitch.utils.graph.traversers;

import java.util.Iterator;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import snitch.utils.graph.Node;

abstract class PrunedTraverser<R extends TraverserBuilder<R, V>, T extends TraverserBuilder<T, V>, V> extends Builder<R, V> {

    protected final T traverser;
    protected final Map<Node<V>, NodeState> states;

    PrunedTraverser(T traverser, Map<Node<V>, NodeState> states) {
        this.traverser = traverser;
        this.states = states;
    }

    /**
     * Returns the live map rather than a copy, so changes made by either side are seen by the
     * other.
     */
    public Map<Node<V>, NodeState> getStates() {
        return states;
    }

    @Override
    public final R addFilter(Predicate<Node<V>> predicate) {
        traverser.addFilter(predicate);
        return getSelf();
    }

    /**
     * Not final, so a subclass can restore the filters it relies on after clearing.
     */
    @Override
    public R noFilter() {
        traverser.noFilter();
        return getSelf();
    }

    @Override
    public final R onInitialization(Runnable doThis) {
        traverser.onInitialization(doThis);
        return getSelf();
    }

    @Override
    public final R noInitialization() {
        traverser.noInitialization();
        return getSelf();
    }

    @Override
    public final R onStop(Runnable doThis) {
        traverser.onStop(doThis);
        return getSelf();
    }

    @Override
    public final R noStop() {
        traverser.noStop();
        return getSelf();
    }

    @Override
    public R setSuccessorsFunction(Function<Node<V>, Iterator<Node<V>>> succ) {
        traverser.setSuccessorsFunction(succ);
        return getSelf();
    }

    @Override
    public final R clearSuccessorsFunction() {
        traverser.clearSuccessorsFunction();
        return getSelf();
    }

    @Override
    public final R setRoot(Node<V> root) {
        traverser.setRoot(root);
        return getSelf();
    }

    @Override
    public final R clearRoot() {
        traverser.clearRoot();
        return getSelf();
    }

    @Override
    public final R traverse() {
        traverser.traverse();
        return getSelf();
    }

    @Override
    public final void traverse(Function<Node<V>, Iterator<Node<V>>> next, Node<V> root) {
        // setSuccessorsFunction is called through the overridable method so that subclass wrapping
        // applies; clearing goes straight to the inner traverser.
        setSuccessorsFunction(next).setRoot(root).traverse().clearRoot().clearSuccessorsFunction();
    }

    @Override
    public final void stop() {
        traverser.stop();
    }

    public R restart() {
        // Clears the map in place, which also empties any map passed to the constructor.
        states.clear();
        return getSelf();
    }
}
