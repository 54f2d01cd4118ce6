/**
 * A box holding either an int or a double; each constructor sets one, leaving the other zero.
 */
public class Nombre{
	public int value = 0;
	public double valuer = 0;
	public Nombre(int i){
		value = i;
	}
	public Nombre(double  i){
		valuer = i;
	}
}
