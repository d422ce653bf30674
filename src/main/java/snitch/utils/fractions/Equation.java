/*
 * Represents one variable as a sum of fractions of other variables, keeping at most one fraction
 * per variable by merging additions through Fraction.sum. simplify substitutes, for each reducible
 * term, as many copies of that variable's own equation as the term has whole units. Any leftover
 * part is kept as a term of the original variable. Equality and hashing look only at the terms,
 * never at the left-hand variable.
 */
package snitch.utils.fractions;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;

public class Equation<T> {

    private static final int INITIAL_NUMBER_OF_VARS = 7;

    private final T variable;
    /**
     * Keyed by each fraction's variable; the map value is replaced on every sum, since fractions
     * are immutable.
     */
    private final Map<T, Fraction<T>> values;

    public Equation(T variable) {
        this(variable, INITIAL_NUMBER_OF_VARS);
    }

    Equation(T variable, Collection<Fraction<T>> values) {
        this(variable, values.size());
        for (Fraction<T> fraction : values) {
            sum(fraction);
        }
    }

    Equation(T variable, int numberOfVars) {
        this.variable = variable;
        this.values = new HashMap<>(numberOfVars);
    }

    public void sum(Equation<T> other) {
        if (!variable().equals(other.variable())) {
            throw new IllegalArgumentException();
        }
        sum(other.value());

    }

    public void sum(Collection<Fraction<T>> fs) {
        for (Fraction<T> f : fs) {
            sum(f);
        }
    }

    public void sum(Fraction<T> f) {
        T key = f.variable();
        Fraction<T> sum;
        if (values.containsKey(key)) {
            // Fractions of the same variable should share the reducible flag; Fraction.sum checks
            // this only by assertion.
            sum = values.remove(key).sum(f);
        } else {
            sum = f;
        }

        values.put(key, sum);
    }

    public boolean simplify(Function<T, Equation<T>> solver) {
        // Variables are collected first because simplifyVariable edits the map, which would break
        // an iteration over its values.
        Set<T> toSimplify = new HashSet<>();
        for (Fraction<T> f : values.values()) {
            if (f.reducible()) {
                toSimplify.add(f.variable());
            }
        }

        if (toSimplify.isEmpty()) {
            return false;
        }

        for (T var : toSimplify) {
            simplifyVariable(solver, var);
        }

        return true;
    }

    /**
     * Example: a term (5/2) of y, with y = (1/3) of z, adds (1/3) of z twice, merging to (2/3) of
     * z, then re-adds (1/2) of y, which is not reducible.
     */
    private void simplifyVariable(Function<T, Equation<T>> solver, T var) {
        Fraction<T> f = values.remove(var);
        Equation<T> varFractions = solver.apply(var);

        for (Fraction<T> vf : varFractions.value()) {
            sum(vf, f.units());
        }

        // A zero remainder is dropped rather than kept as a zero term.
        if (f.numerator() % f.denominator() > 0) {
            sum(f.remainder());
        }
    }

    private void sum(Fraction<T> f, int n) {
        for (int i = 0; i < n; i++) {
            sum(f);
        }
    }

    public T variable() {
        return variable;
    }

    /**
     * Returns the map's live values view, not a copy.
     */
    public Collection<Fraction<T>> value() {
        return values.values();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(variable).append(" = ");
        for (Fraction<T> f : value()) {
            sb.append(f.toString()).append(" + ");
        }
        int lastPos = sb.length();
        if (!values.isEmpty()) {
            // Removes the trailing " + "; an empty equation prints as the variable followed by " =
            // ".
            sb.delete(lastPos - 3, lastPos);
        }

        return sb.toString();
    }

    @Override
    public int hashCode() {
        int hashCode = 0;
        for (Fraction<T> f : value()) {
            hashCode ^= f.hashCode();
        }
        return hashCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Equation other) {
            return compareValues(this, other);
        }
        return super.equals(obj);
    }

    private static <T> boolean compareValues(Equation<T> e1, Equation<T> e2) {
        boolean equal = e1.values.size() == e2.values.size();
        Iterator<Map.Entry<T, Fraction<T>>> entryIter = e1.values.entrySet().iterator();
        Map.Entry<T, Fraction<T>> entry;
        while (equal && entryIter.hasNext()) {
            entry = entryIter.next();
            equal = Objects.equals(entry.getValue(), e2.values.get(entry.getKey()));
        }

        return equal;
    }

}
