/*
 * An immutable non-negative fraction attached to a variable and carrying a reducible flag. Sums
 * with differing denominators cross-multiply without reducing, so 1/2 + 1/3 gives 5/6 and 1/2 +
 * 1/2 gives 2/2. equals and hashCode compare all four fields, so 1/2 and 2/4 differ.
 */
package snitch.utils.fractions;

import java.util.Objects;

public final class Fraction<T> {

    private final static String DENOMINATOR_MSG = "Denominator must be a positive integer.";
    private final static String NUMERATOR_MSG = "Numerator must be a positive integer";

    private final static String VAR_MSG = "Can only sum fractions of the same variable.";
    private final static String DIFFERENT_DENOMINATOR_MSG = "Can only sum fractions of the same variable.";


    private final T variable;
    private final boolean reducible;
    private final int denominator;
    private final int numerator;

    public Fraction(T variable, boolean reducible, int numerator, int denominator) {
        this.variable = variable;
        this.reducible = reducible;

        // Denominator must be at least 1 and numerator at least 0; zero numerators are accepted.
        if (denominator <= 0) {
            throw new IllegalArgumentException(DENOMINATOR_MSG);
        }
        this.denominator = denominator;

        if (0 > numerator) {
            throw new IllegalArgumentException(NUMERATOR_MSG);
        }
        this.numerator = numerator;
    }


    Fraction<T> sum(Fraction<T> toSum) {
        if (!variable.equals(toSum.variable())) {
            throw new IllegalArgumentException(VAR_MSG);
        }

        assert reducible == toSum.reducible;

        int denominator;
        int numerator;

        if (this.denominator != toSum.denominator) {
            denominator = this.denominator * toSum.denominator;
            numerator = this.numerator * toSum.denominator + toSum.numerator * this.denominator;
        } else {
            denominator = this.denominator;
            numerator = this.numerator + toSum.numerator;
        }

        return new Fraction<>(variable(), reducible, numerator, denominator);
    }

    /**
     * True when the value is at least one, not only for integers: 3/2 counts as whole. Both parts
     * are non-negative here, so abs changes nothing.
     */
    public boolean isWhole() {
        return Math.abs(numerator()) >= Math.abs(denominator());
    }

    /**
     * Integer division, so 7/3 gives 2 units, and remainder then gives 1/3 with the same variable
     * and flag.
     */
    public int units() {
        return numerator / denominator;
    }

    public Fraction<T> remainder() {
        return new Fraction<>(variable, reducible, numerator % denominator, denominator);
    }

    public double getValue() {
        return numerator / (double) denominator;
    }

    /**
     * The flag alone does not make a fraction reducible; the value must also be at least one, and
     * this combined test is what Equation.simplify uses.
     */
    public boolean reducible() {
        return isWhole() && reducible;
    }

    public T variable() {
        return variable;
    }

    public int numerator() {
        return numerator;
    }

    public int denominator() {
        return denominator;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj instanceof Fraction other) {
            return Objects.equals(variable, other.variable) && reducible == other.reducible
                    && numerator == other.numerator && denominator == other.denominator;
        }

        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(variable, reducible, numerator, denominator);
    }

    @Override
    public String toString() {
        // Prints the combined reducible() result before the raw flag, for example
        // (3/2)[x-true|true].
        return "(" + numerator + "/" + denominator + ")[" + variable + "-" + reducible() + "|" + reducible + "]";
    }

}
