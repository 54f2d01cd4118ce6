/**
 * a class just to store each line of discovered alteration type and change amount
 */
public class Metric {

  /**
   * Plain holder: min and max are kept as the given Objects with no check or conversion, and the
   * fields are package-visible.
   */
  String metricName;
  String potentialChange;
  Object minValue;
  Object maxValue;

  public Metric(String metricName, String potentialChange, Object minValue, Object maxValue) {
      this.metricName = metricName;
      this.potentialChange = potentialChange;
      this.minValue = minValue;
      this.maxValue = maxValue;
  }

  public String getMetricName() {
      return metricName;
  }
  
  public String getPotentialChange(){
       return potentialChange;
   }
  
  public Object getMinValue() {
	  return minValue;
	  }
   
   public Object getMaxValue() {
	   return maxValue;
   }
}
