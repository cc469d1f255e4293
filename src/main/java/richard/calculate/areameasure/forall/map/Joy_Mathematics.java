/*
 * Converts stored square meters and meters into other units by dividing by exact factors. For
 * example, 4046.8564224 m² gives 1.0 acre.
 */
package richard.calculate.areameasure.forall.map;

/**
 * Converts stored square meters and meters into the units the user may choose.
 */
public class Joy_Mathematics {

    /**
     * Exact international lengths in meters. The area factors are their squares, for example
     * 0.3048² = 0.09290304 m² per square foot.
     */
    static final double FOOT = 0.3048, YARD = 0.9144, MILE = 1609.344;

    public static double getMeter2toKiloMeter2(double meter2) {
        return meter2 / 1000000;
    }

    public static double getMeter2toFeet2(double meter2) {
        return meter2 / (FOOT * FOOT);
    }

    public static double getMeter2toYard2(double meter2) {
        return meter2 / (YARD * YARD);
    }

    public static double getMeter2toMile2(double meter2) {
        // 1609.344² = 2589988.110336 m² per square mile.
        return meter2 / (MILE * MILE);
    }

    public static double getMeter2toHacter(double meter2) {
        return meter2 / 10000;
    }

    public static double getMeter2toAcer(double meter2) {
        // One acre is 43560 ft², and 43560 × 0.09290304 = 4046.8564224 m².
        return meter2 / 4046.8564224;
    }

    public static double getMetertoKm(double meter) {
        return meter / 1000;
    }

    public static double getMetertoFeet(double meter) {
        return meter / FOOT;
    }

    public static double getMetertoYard(double meter) {
        return meter / YARD;
    }

    public static double getMetertoMile(double meter) {
        return meter / MILE;
    }
}
