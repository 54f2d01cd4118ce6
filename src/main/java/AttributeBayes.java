import java.util.LinkedList;

/**
 * Holds one attribute of a Bayes model: its value intervals and one probability list per colour,
 * as BayesParser fills them.
 */
public class AttributeBayes {
	final int Grad = 20;
	
	/**
	 * BayesParser checks for this marker to find attributes the model file never filled.
	 */
	public String AttributeName = "VIDE";
	public LinkedList valuesAttribute = new LinkedList(); // numbers of disjoints intervals
	public LinkedList probAttribute0 = new LinkedList(); // (couleur = 0)
	public LinkedList probAttribute1 = new LinkedList(); // (couleur = 1)
		
	/**
	 * LinkedList.clone copies only the list, so the Intervalle elements stay shared with this
	 * attribute.
	 */
	protected Object clone()
	{
		AttributeBayes b = new AttributeBayes();
		b.AttributeName = AttributeName;
		
		// copy the lists so that the clone does not share them with this attribute
		b.valuesAttribute = (LinkedList) valuesAttribute.clone();
		b.probAttribute0 = (LinkedList) probAttribute0.clone();
		b.probAttribute1 = (LinkedList) probAttribute1.clone();
		
		return b;
	}
}
