/**
 * Holds one metric's name, its allowed direction of change ("Increase" or "Decrease") and its
 * bounds, all as strings. getMinMax checks a requested metric and change against these, then
 * returns a two-string bound pair. Numeric bounds clamp the change's magnitude, while a bound that
 * does not parse is passed through unchanged.
 */
public class MetricInRole {

	String metricName, potentialChange, minValue, maxValue;
	boolean withoutVerification;

	public MetricInRole(String metricName, String potentialChange,String minValue, String maxValue) {
		this.metricName = metricName;
		this.potentialChange = potentialChange;
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	public String getMetricName() {
		return metricName;
	}

	public String getPotentialChange() {
		return potentialChange;
	}

	public String getMinValue() {
		return minValue;
	}

	public String getMaxValue() {
		return maxValue;
	}

	public void setWithoutVerificationTo(boolean b) {
		withoutVerification = b;
	}

	public boolean getWithoutVerification() {
		return withoutVerification;
	}
	
	/**
	 * Returns {lower, upper} or null; the metric name compares case-insensitively.
	 */
	public String[] getMinMax(String metricN, double n){
		
		String[] result = new String[2];
		double min=-1, max=-1;
		
		boolean minIsStr=false;
		boolean maxIsStr=false;
		
		if(!metricN.equalsIgnoreCase(metricName)){
			return null;
		}
		// A change of zero passes here whatever the direction.
		if((n>0 && potentialChange.equalsIgnoreCase("Decrease"))||(n<0 && potentialChange.equalsIgnoreCase("Increase"))){
			return null;
		}
		
		try{
			System.out.println(minValue);
			min = Double.parseDouble(minValue);
		}catch(Exception e){
			minIsStr=true;
		}
		try{
			max = Double.parseDouble(maxValue);
		}catch(Exception e){
			maxIsStr=true;
		}
		
		// The sign is only needed for the direction check above, so it is dropped.
		n = Math.abs(n);
		
		System.out.println("the value of min is :   "+min +"  The value of n is "+n+"value of minIsStr "+minIsStr+"Value of maxIsStr "+maxIsStr);
		
		// Take min 2 and max 5: n 3 gives {"3.0","5"}, n 1 gives {"2","5"}, and n 7 falls through
		// to null.
		if(!minIsStr && !maxIsStr){
			if(min<=n && n<= max){
				result[0]=Double.toString(n);
				result[1]=maxValue;
				return result;
			}else if(n<min && n<=max){
				result[0]=minValue;
				result[1]=maxValue;
				return result;
			}
			
		}else if(minIsStr){
			result[0]=minValue;
			result[1]=maxValue;
			return result;
		}else if(!minIsStr && maxIsStr){
			if(min<=n){
				result[0]=Double.toString(n);
				result[1]=maxValue;
				return result;
			}
			result[0]=minValue;
			result[1]=maxValue;
			return result;
		}
			
		System.out.println("NUll is returned ");
		return null;
	}

}
