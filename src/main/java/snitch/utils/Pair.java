/*
 * Holds a mutable pair of values whose hashCode and equals are delegated to functions given at
 * construction. The two-argument constructor supplies defaults: the XOR of both element hashes,
 * and equality with any Pair whose left and right each compare equal.
 */
package snitch.utils;

import java.util.function.BiPredicate;
import java.util.function.Function;

public class Pair<L, R> {

    private L left;
    private R right;

    private final Function<Pair<L, R>, Integer> hash;
    private final BiPredicate<Pair<L, R>, Object> equals;

    public Pair(L left, R right) {
        this(left,
                right,
                p -> p.left().hashCode() ^ p.right().hashCode(),
                (p, o) -> o instanceof Pair<?, ?> op && (p.left().equals(op.left()) && p.right().equals(op.right()))
        );
    }

    public Pair(L left,
                R right,
                Function<Pair<L, R>, Integer> hash,
                BiPredicate<Pair<L, R>, Object> equals) {
        this.left = left;
        this.right = right;
        this.hash = hash;
        this.equals = equals;
    }

    public L left() {
        return left;
    }

    public R right() {
        return right;
    }

    /**
     * Setters change the pair in place and return this for chaining; changing an element changes
     * what the default hash function computes, so a pair already used as a map key would no longer
     * be found.
     */
    public Pair<L, R> left(L l) {
        this.left = l;
        return this;
    }

    public Pair<L, R> right(R r) {
        this.right = r;
        return this;
    }

    @Override
    public int hashCode() {
        return hash.apply(this);
    }

    @Override
    public boolean equals(Object obj) {
        return equals.test(this, obj);
    }

    @Override
    public String toString() {
        return "(" + left.toString() + "; " + right.toString() + ")";
    }

}
