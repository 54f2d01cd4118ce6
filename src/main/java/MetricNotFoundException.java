/**
 * A checked exception that carries only a message and extends Throwable directly.
 */
public class MetricNotFoundException extends Throwable{
	
	public MetricNotFoundException(String str){
		super(str);
	}

}
