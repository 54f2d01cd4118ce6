/*
 * Describes one candidate class: its name, the InputMetric values read for it in column order, a
 * classification, two quality values and a stack explaining the classification, all set and read
 * by callers.
 */
import java.util.Stack;
import java.util.Vector;

public class CandidatClass {
	private String candidatClassName;
    /**
     * Stays -1 until setClassification is called.
     */
    public int classification = -1;
	public Stack exp;
	private Vector objInputMetrics;
	private double currentEstimatedQuality;
	private double givenEstimatedQuality;
	
	public CandidatClass(String candidatClassName) {
		this.candidatClassName = candidatClassName;
		objInputMetrics = new Vector();
	}
	
	public String getCandidatClassName() {
		return candidatClassName;
	}
	
	public void addMetric(InputMetric newInputMetric) {
	   	objInputMetrics.addElement(newInputMetric);
	}
	
	public Vector getInputMetrics()
	{
		// Returns the live vector, so elements a caller adds or removes change this object's
		// metrics.
		return this.objInputMetrics;
    }
    
  	//	Find a InputMetric in the vector of InputMetrics and 
	//return the value of this InputMetric  
	public double getValueOfThisInputMetricsClassic(String metricName)
	        throws MetricNotFoundException{
	   	// Linear scan with case-insensitive name match; the first match wins, and no match throws
	   	// MetricNotFoundException.
	   	for (int i = 0; i < objInputMetrics.size(); i++) {
	   		InputMetric tempInputMetric = (InputMetric) objInputMetrics.elementAt(i);
	   		if (tempInputMetric.getMetricName().equalsIgnoreCase(metricName))
	    		return tempInputMetric.getMetricValue();
	   		}
	   	throw new MetricNotFoundException(
	   	"Metrique n'est pas dans la basse de faits");
	}
	
	public void setCurrentEstimatedQuality(double value) {
		currentEstimatedQuality = value;
	}
	
	public double getCurrentEstimatedQuality() {
		return currentEstimatedQuality;
	}

	public void setGivenEstimatedQuality(double value) {
		givenEstimatedQuality = value;
	}
	
	public double getGivenEstimatedQuality() {
		return givenEstimatedQuality;
	}

	public void setClassification(int cl)	{
			classification = cl;
	}
	
	public int getClassification() {
		return classification;
	}
	
	public void setExpOfClassification(Stack stk) {
		// Stores a clone, so later pushes or pops on the caller's stack leave this one unchanged,
		// though both share the same elements.
		if (stk != null)	exp = (Stack) stk.clone();
		else exp = null;
	}
	
	public Stack getExpOfClassification()	{
		return exp;
	}
	
	public void print() {
		System.out.println(candidatClassName);
		for (int i = 0; i < objInputMetrics.size(); i++) {
			((InputMetric)objInputMetrics.elementAt(i)).print();
		}
	}
}
