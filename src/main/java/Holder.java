/**
 * Pairs an int value and a double valuer; each constructor sets one and leaves the other at 0.
 */
public class Holder {

    public int value = 0;
    public double valuer = 0;

    public Holder(int i) {
        value = i;
    }

    public Holder(double i) {
        valuer = i;
    }
}
