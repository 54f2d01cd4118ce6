    /**
     * Holds one numeric range together with a metric name and two per-class probabilities that
     * default to 0.1. dim gives the width max - min, and clone copies all five fields into a new
     * instance.
     */
    public class Cote {

    /**
     * Defaults used by the no-argument constructor: max is 60,000,000 and min sits a hair below
     * zero.
     */
    private final double INFINIE = 60000 * 1000;
    private final double MINIMUM = -0.000000001;
    private double max = INFINIE;
    private double min = MINIMUM;
    private String metricName;
    private double pCotCol0 = 0.1;
    private double pCotCol1 = 0.1;

    /**
     * Arguments come max first, then min.
     */
    public Cote(double max, double min) {
        this.max = max;
        this.min = min;
    }

    public Cote() {
    }

    public void setMetricName(String name) {
        metricName = name;
    }

    public String getMetricName() {
        return metricName;
    }

    public double dim() {
        return this.max - this.min;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public void setMin(double min) {
        this.min = min;
    }

    double getMax() {
        return this.max;
    }

    double getMin() {
        return this.min;
    }

    public void setP1(double p1) {
        pCotCol1 = p1;
    }

    public void setP0(double p0) {
        pCotCol0 = p0;
    }

    double getP0() {
        return pCotCol0;
    }

    double getP1() {
        return pCotCol1;
    }

    

    @Override
    protected Object clone() {

        Cote c = new Cote();
        c.min = this.min;
        c.max = this.max;
        c.pCotCol0 = this.pCotCol0;
        c.pCotCol1 = this.pCotCol1;
        c.metricName = this.metricName;

        return c;
    }
}
