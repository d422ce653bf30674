/*
 * Holds the shared configuration and filtering for the traversers. The fluent setters store the
 * filter, init and stop hooks, successor function and root, and return the concrete subclass
 * through getSelf() so that chains keep the subclass type. Subclasses read these protected fields
 * in traverse() and set running, which stop() clears to end their loop early.
 */
package snitch.utils.graph.traversers;

import java.util.Iterator;
import java.util.function.Function;
import java.util.function.Predicate;

import snitch.utils.graph.Node;

abstract class Builder<T extends TraverserBuilder<T, V>, V> implements TraverserBuilder<T, V> {

    protected Predicate<Node<V>> filter;

    protected Runnable onInit;
    protected Runnable onStop;

    protected Function<Node<V>, Iterator<Node<V>>> succFun;
    protected Node<V> root;
    protected boolean running;

    public Builder() {
        this.filter = null;

        this.onInit = null;
        this.onStop = null;

        this.succFun = null;
        this.root = null;
        this.running = false;
    }

    protected abstract T getSelf();

    @Override
    public T addFilter(Predicate<Node<V>> predicate) {
        // Filters accumulate: a second predicate is joined with and(), so a node must pass all of
        // them, tested in the order they were added.
        if (filter == null) {
            filter = predicate;
        } else {
            filter = filter.and(predicate);
        }
        return getSelf();
    }

    @Override
    public T noFilter() {
        filter = null;
        return getSelf();
    }

    @Override
    public T onInitialization(Runnable doThis) {
        onInit = doThis;
        return getSelf();
    }

    @Override
    public T noInitialization() {
        return onInitialization(null);
    }

    @Override
    public T onStop(Runnable doThis) {
        onStop = doThis;
        return getSelf();
    }

    @Override
    public T noStop() {
        return onStop(null);
    }

    @Override
    public T setSuccessorsFunction(Function<Node<V>, Iterator<Node<V>>> succ) {
        this.succFun = succ;
        return getSelf();
    }

    @Override
    public T clearSuccessorsFunction() {
        return setSuccessorsFunction(null);
    }

    @Override
    public T setRoot(Node<V> root) {
        this.root = root;
        return getSelf();
    }

    @Override
    public T clearRoot() {
        return setRoot(null);
    }

    @Override
    public void traverse(Function<Node<V>, Iterator<Node<V>>> succ, Node<V> root) {
        // Runs once with the given function and root, then clears both so they do not carry over
        // into a later traverse() call.
        setRoot(root).setSuccessorsFunction(succ).traverse().clearSuccessorsFunction().clearRoot();
    }

    @Override
    public void stop() {
        running = false;
    }

    /**
     * With no filter the base iterator is returned unchanged. Otherwise the first accepted node is
     * fetched as soon as the wrapper is created, so building it already consumes base elements. A
     * null next marks the end, and next() then returns null rather than throwing.
     */
    protected final Iterator<Node<V>> filteredIterator(Iterator<Node<V>> base) {
        return filter == null
                ? base
                : new Iterator<Node<V>>() {
            private Node<V> next = loadNext();

            @Override
            public boolean hasNext() {
                refresh();
                return next != null;
            }

            @Override
            public Node<V> next() {
                refresh();
                Node<V> result = next;
                next = loadNext();
                return result;
            }

            // The filter may reject a prefetched node once the traversal state has changed.
            private void refresh() {
                if (next != null && !filter.test(next)) {
                    next = loadNext();
                }
            }

            // Skips rejected nodes. For example, for base a, b, c where only c passes, it tests a
            // and b and returns c; it returns null if none pass.
            private Node<V> loadNext() {
                if (!base.hasNext()) return null;
                else {
                    Node<V> candidate;
                    boolean valid;
                    do {
                        candidate = base.next();
                        valid = filter.test(candidate);
                    } while (!valid && base.hasNext());
                    return valid ? candidate : null;
                }
            }
        };
    }
}
