/*
 * Checks the fraction and equation arithmetic. Terms on the same variable merge into one, a
 * fraction splits into whole units and a remainder, simplify replaces the whole units of a
 * variable by that variable's equation, and a solved system expresses each variable through the
 * free ones alone.
 */
package snitch.utils.fractions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class FractionsTest {

    /**
     * Builds an equation for the given variable and sums the terms into it; the expected values
     * below are built with it too.
     */
    private static Equation<String> equation(String variable, List<Fraction<String>> terms) {
        Equation<String> equation = new Equation<>(variable);
        equation.sum(terms);
        return equation;
    }

    @Test
    void sumMergesTermsOfOneVariable() {
        // 1/2 + 1/3 on x merges into a single term of 5/6, since 3/6 + 2/6 = 5/6.
        Equation<String> v = equation("v", List.of(new Fraction<>("x", false, 1, 2), new Fraction<>("x", false, 1, 3)));
        assertEquals(List.of(new Fraction<>("x", false, 5, 6)), List.copyOf(v.value()));
        // Summing in a whole equation for another variable throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> v.sum(new Equation<>("w")));
    }

    @Test
    void splitsAFractionIntoUnitsAndRemainder() {
        // 7/3 splits into 2 whole units and a remainder of 1/3, because 7 = 2 * 3 + 1.
        Fraction<String> f = new Fraction<>("y", true, 7, 3);
        assertEquals(2, f.units());
        assertEquals(new Fraction<>("y", true, 1, 3), f.remainder());
        assertTrue(f.reducible());
        assertFalse(f.remainder().reducible());
        // With the flag false, even 7/3 does not count as reducible.
        assertFalse(new Fraction<>("y", false, 7, 3).reducible());
        // A zero denominator and a negative numerator are both rejected.
        assertThrows(IllegalArgumentException.class, () -> new Fraction<>("y", true, 1, 0));
        assertThrows(IllegalArgumentException.class, () -> new Fraction<>("y", true, -1, 3));
    }

    @Test
    void simplifyReplacesReducibleTermsAndKeepsTheRemainder() {
        Equation<String> y = equation("y", List.of(new Fraction<>("a", false, 1, 1), new Fraction<>("b", false, 1, 1)));
        Equation<String> v = equation("v", List.of(new Fraction<>("y", true, 7, 3)));

        // The 2 units of y are replaced by twice y's terms, giving a and b at 2/1 each, and y
        // keeps its remainder of 1/3; true reports a change.
        assertTrue(v.simplify(var -> y));
        assertEquals(equation("v", List.of(new Fraction<>("a", false, 2, 1), new Fraction<>("b", false, 2, 1),
                new Fraction<>("y", true, 1, 3))), v);
        // A second pass changes nothing, since 1/3 of y is not reducible, so it returns false.
        assertFalse(v.simplify(var -> y));
    }

    @Test
    void solvesAVariableThatDependsOnAnother() {
        EquationSystem<String> system = new EquationSystem<>();
        system.addVariable("a");
        system.addVariable("b");
        system.addVariable("x").sum(List.of(new Fraction<>("a", true, 3, 2), new Fraction<>("b", false, 1, 2)));
        system.addVariable("y").sum(List.of(new Fraction<>("x", true, 2, 1), new Fraction<>("a", true, 1, 3)));

        system.solve();
        // x's a term of 3/2 keeps only its 1/2 remainder, because a has no terms, so its one whole
        // unit adds nothing.
        assertEquals(equation("x", List.of(new Fraction<>("a", true, 1, 2), new Fraction<>("b", false, 1, 2))),
                system.getEquationOf("x"));
        // Since y depends on x, the expected y has only a and b terms and no x term.
        assertEquals(equation("y", List.of(new Fraction<>("a", true, 4, 12), new Fraction<>("b", false, 2, 2))),
                system.getEquationOf("y"));
    }
}
