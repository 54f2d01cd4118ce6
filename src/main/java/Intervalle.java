/**
 * Numeric range whose bounds are passed max first, then min. It defaults to 6000 and a hair below
 * zero, gives its width through dim and clones field by field.
 */
public class Intervalle {

    private final double INFINIE = 60 * 100;
    /**
     * With this default min, a value of 0 passes the strict a > min test in
     * ClassifierBayes.appartenir.
     */
    private final double MINIMUM = -0.000000001;
    private double max = INFINIE;
    private double min = MINIMUM;

    public Intervalle(double max, double min) {
        this.max = max;
        this.min = min;
    }

    public Intervalle() 
    {
    }

    public double dim() 
    {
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

    @Override
    protected Object clone() {

        Intervalle c = new Intervalle();
        c.min = this.min;
        c.max = this.max;

        return c;
    }
}
