/**
 * Holds one classification name, set in the constructor and only read afterwards.
 */
public class ClassClassification {
	private String classificationName;
	
	public ClassClassification(String classificationName) {
		this.classificationName = classificationName;
	}
	
	public String getClassificationName() {
		return classificationName;
	}
}
