/**
 * A checked exception that carries only a message and extends Throwable directly.
 */
public class TermNotEvaluatedException extends Throwable {
	
	public TermNotEvaluatedException(String str){
		super(str);
	}
}
