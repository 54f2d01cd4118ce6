/**
 * Represents one comparison of a named metric against a constant, as parsed from a rule line.
 * evaluateYourSelf records the tested value and applies the comparator, and getMinimumChange then
 * reports how far that recorded value lies from the constant; calling it before any evaluation
 * throws TermNotEvaluatedException. getXmlFormat and toDBString render the term for output.
 */
public class ClassicTerm {

    String metricName;
    /**
     * -11111 marks a term not yet evaluated; a real metric value equal to it also reads as
     * unevaluated.
     */
    double metricValue = -11111;

    String comparator;

    double constantValue;

    /**
     * creates the term and parse the double value; a parse error is reported
     * on the error stream and the constant value stays 0.
     */
    public ClassicTerm(String metricName, String comparator, String strValue) {
        this.metricName = metricName;
        this.comparator = comparator;
        try {
            constantValue = Double.parseDouble(strValue);
        } catch (Exception e) {
            System.err.println("Error occured while doubeParsing the constantValue");
        }
    }

    @Override
    public String toString() {

        return metricName + " " + comparator + " " + constantValue;
    }

    public String toDBString() {

        return "'" + metricName + "', '" + comparator + "','" + constantValue + "'";
    }

    public double getMetricValue() {
        return metricValue;
    }

    public String getComparator() {
        return comparator;
    }

    public double getConstantValue() {
        return constantValue;
    }

    public String getRequiredMetricName() {

        return metricName;
    }

    /**
     * Only <, <=, =, >= and > are recognized; any other comparator, or a NaN on either side
     * (dcompare gives -3), yields false. E.g. 5 tested with >= 5 hits case 0 and returns true.
     */
    public boolean evaluateYourSelf(double metricV) {
        metricValue = metricV;

        switch (dcompare(metricV, constantValue)) {
            case -1:
                if (comparator.equals("<") || comparator.equals("<=")) {
                    return true;
                } else {
                    return false;
                }

            case 0:
                if (comparator.equals("=") || comparator.equals("<=") || comparator.equals(">=")) {
                    return true;
                } else {
                    return false;
                }

            case 1:
                if (comparator.equals(">") || comparator.equals(">=")) {
                    return true;
                } else {
                    return false;
                }

        }

        return false;

    }

    //compare deux doubles : -1, 0 ou 1
    private int dcompare(double d1, double d2) {
        if (d1 == d2) {
            return 0;
        } else if (d1 < d2) {
            return -1;
        } else if (d1 > d2) {
            return 1;
        }
//at least one of the numbers is NaN
        return -3;

    }

    public String getMetricName() {
        return metricName;
    }

    public double[] getMinimumChange() throws TermNotEvaluatedException {
        double[] min = new double[3];

        if (metricValue == -11111) {
            throw new TermNotEvaluatedException("This expression is not evaluated Yet !!!!!");
        } else
        {
            // Returns {kind, distance, 0}: kind 1 with the absolute gap when the values differ,
            // e.g. value 3 against constant 5 gives {1, 2, 0}, and kind 2 with 0.01 when they are
            // equal; a NaN comparison falls through to null.
            switch (dcompare(metricValue, constantValue)) {
                case -1:
                    min[0] = 1;
                    min[1] = constantValue - metricValue;
                    return min;

                case 0:
                    min[0] = 2;
                    min[1] = 0.01;
                    return min;

                case 1:
                    min[0] = 1;
                    min[1] = metricValue - constantValue;
                    return min;
            }
        }

        return null;

    }

    public String getXmlFormat() {
        String comphtml = comparator;
        // Only < and > are escaped and no spaces are added, so a <= 3 term renders as a&lt;=3.0.
        if (comparator.equals("<")) {
            comphtml = "&lt;";
        } else if (comparator.equals(">")) {
            comphtml = "&gt;";
        } else if (comparator.equals("<=")) {
            comphtml = "&lt;=";
        } else if (comparator.equals(">=")) {
            comphtml = "&gt;=";
        }

        return "\t\t<expression>" + metricName + comphtml + constantValue + "</expression>\n";
    }
}
