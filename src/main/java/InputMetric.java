/**
 * One metric of a candidate class with the value read for it from a metrics file.
 */
public class InputMetric {

	String metricName;
	double metricValue;

	public InputMetric(String metricName, double metricValue) {
		this.metricName = metricName;
		this.metricValue = metricValue;
	}

	public String getMetricName() {
		return metricName;
	}

	public double getMetricValue() {
		return metricValue;
	}

	public void print() {
		System.out.println(metricName + "\t" + metricValue);
	}
}
