/*
 * Declares a single no-argument callback, displayArea, for a listener to implement.
 */
package richard.calculate.areameasure.forall.floatbutton;

public interface RefreshListener {
    void displayArea();
}
