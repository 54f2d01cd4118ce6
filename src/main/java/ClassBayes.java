/**
 * Holds two class value intervals and two class probability intervals (class 0 and class 1), each
 * starting as a new Intervalle; clone clones all four.
 */
public class ClassBayes {
	public Intervalle[] valuesClass = new Intervalle[2]; // numbers of disjoints intervals
	public Intervalle[] probClass = new Intervalle[2]; // (class= 0) & (class = 1)
	
	public ClassBayes()
	{
		for (int i=0; i<valuesClass.length; i++) 
		{
			valuesClass[i] = new Intervalle();
			probClass[i] = new Intervalle();
		}
	}
	
	protected Object clone()
	{
		ClassBayes b = new ClassBayes();
		for (int f=0; f<2; f++)
		{
			b.valuesClass[f] = (Intervalle)valuesClass[f].clone();
			b.probClass[f] = (Intervalle)probClass[f].clone();
		}
		return b;
	}

}
