/**
 * Pairs an int prop with a double thres in public mutable fields.
 */
public class Threshold{
	public int prop=0;
	public double thres=0;
	public Threshold(int p,double t){
		 prop=p;
		 thres=t;
	}
}
