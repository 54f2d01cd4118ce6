/*
 * Reads two text formats: a model file describing a two-class Bayesian classifier (class values
 * and probabilities, then per-metric blocks of intervals with one probability line per class), and
 * a metrics file with one row of metric values per candidate class. ParsingBayesClassifier walks
 * the model file line by line, hands each line to one of the ParsingLine* helpers that turn
 * numbers into Intervalle objects, and stores each attribute block in the slot that rang gives for
 * its metric name. Slots no block filled get a default attribute afterwards. parsingInputMetrics
 * turns rows into CandidatClass objects holding InputMetric values and also appends to the fields
 * nameOfClasses and vectorOfCases. getStasticVariables returns those fields with the last file's
 * metric names and file name.
 */
import java.io.BufferedReader;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.Vector;

public class BayesParser {
	/**
	 * Number of attribute slots; it equals the 17 names rang knows and caps how many attribute
	 * blocks ParsingBayesClassifier reads.
	 */
	final int Cdim = 17;
	private int ruleID = 0;
	private int modelID = 0;
	BufferedReader in = null;
	Vector nameOfLastReadMetrics;
	Vector nameOfClasses = new Vector();
	Vector vectorOfCases = new Vector();
	private String lastReadInputMetrics = "";

	/**
	 * Maps each of the 17 metric names, by exact case-sensitive match, to a slot 0..16 of the
	 * classifier's attribute array; any other name gives -1.
	 */
	public static int rang(String metricName) {
	if (metricName.equals("BRANCH_COUNT")) return 0; 		
	if (metricName.equals("CALL_PAIRS")) return 1;
	if (metricName.equals("CONDITION_COUNT")) return 2;
	if (metricName.equals("CYCLOMATIC_COMPLEXITY")) return 3;
	if (metricName.equals("DESIGN_COMPLEXITY")) return 4;
	if (metricName.equals("EDGE_COUNT")) return 5;
	if (metricName.equals("LOC_EXECUTABLE")) return 6;
	if (metricName.equals("PARAMETER_COUNT")) return 7;
	if (metricName.equals("GLOBAL_DATA_COMPLEXITY")) return 8;
	if (metricName.equals("HALSTEAD_DIFFICULTY")) return 9;
	if (metricName.equals("HALSTEAD_EFFORT")) return 10;
	if (metricName.equals("HALSTEAD_PROG_TIME")) return 11;
	if (metricName.equals("MAINTENANCE_SEVERITY")) return 12;
	if (metricName.equals("NODE_COUNT")) return 13;
	if (metricName.equals("NUM_OPERANDS")) return 14;
	if (metricName.equals("NUM_OPERATORS")) return 15;
	if (metricName.equals("LOC_TOTAL")) return 16; 		
		
	else return -1;	
}
	
	
	/**
	 * Turns every number on the line into a degenerate interval with min equal to max; spaces,
	 * commas and parentheses all separate numbers, so "(0, 1)" gives [0,0] and [1,1]. A token that
	 * is not a number throws NumberFormatException.
	 */
	public Intervalle[] ParsingLineValuesClass(String line)
	{
		StringTokenizer str = new StringTokenizer(line, ", ()", false);
		String token;
		double tempValue;
		Intervalle Inter;
		Intervalle tabInt[] = new Intervalle[str.countTokens()];
		int i = 0;
		
		while (str.hasMoreTokens())
		{
			token = str.nextToken();
			tempValue = Double.parseDouble(token);
			Inter = new Intervalle();
			Inter.setMin(tempValue); Inter.setMax(tempValue);
			tabInt[i] = Inter;
			i++;
		}
		return tabInt;
	}
	
	/**
	 * Parses the same way as ParsingLineValuesClass but returns a LinkedList, so the caller can
	 * widen the intervals afterwards.
	 */
	public LinkedList ParsingLineValuesClassInt(String line)
	{
		StringTokenizer str = new StringTokenizer(line, ", ()", false);
		String token;
		double tempValue;
		Intervalle Inter;
		LinkedList tabInt = new LinkedList();	
		int i = 0;
		
		while (str.hasMoreTokens())
		{
			token = str.nextToken();
			tempValue = Double.parseDouble(token);
			Inter = new Intervalle();
			Inter.setMin(tempValue); Inter.setMax(tempValue);
			tabInt.add(Inter);
			i++;
		}
		return tabInt;
	}
	
	/**
	 * Reads tokens two at a time as the min and max of one interval; either may be a fraction a/b
	 * evaluated by division, so "(0 , 2/4)" gives [0, 0.5]. An odd token count makes the second
	 * nextToken throw NoSuchElementException.
	 */
	public LinkedList ParsingLineValues(String line)
	{
		StringTokenizer str = new StringTokenizer(line, ", ()", false);
		String token;
		double tempValue;
		Intervalle Inter;
		LinkedList tabInt= new LinkedList(); 
		int i = 0;
		
		while (str.hasMoreTokens())
		{	token = str.nextToken();
		if (token.indexOf('/') != -1) {
			StringTokenizer strtoken = new StringTokenizer(token, "/", false);
			String token1; 
			double tempv1, tempv2;
			token1 = strtoken.nextToken();
			tempv1 = Double.parseDouble(token1);
			token1 = strtoken.nextToken();
			tempv2 = Double.parseDouble(token1);
			tempValue = tempv1/tempv2;
		}				
		else tempValue = Double.parseDouble(token);
			Inter = new Intervalle();
		Inter.setMin(tempValue);
		
		token = str.nextToken();
		if (token.indexOf('/') != -1) {
			StringTokenizer strtoken = new StringTokenizer(token, "/", false);
			String token1; 
			double tempv1, tempv2;
			token1 = strtoken.nextToken();
			tempv1 = Double.parseDouble(token1);
			token1 = strtoken.nextToken();
			tempv2 = Double.parseDouble(token1);
			tempValue = tempv1/tempv2;
		}				
		else tempValue = Double.parseDouble(token);
			Inter.setMax(tempValue);
			tabInt.add(Inter);
			i++;
		}
		return tabInt;
	}
	
	/**
	 * Skips the leading label token, which must still parse as a double, then pairs the remaining
	 * numbers into intervals, so " 1 (0.2 0.8)" gives one interval [0.2, 0.8].
	 */
	public LinkedList ParsingLineProbab(String line)
	{
		StringTokenizer str = new StringTokenizer(line, " ,()", false);
		String token;
		double tempValue;
		Intervalle Inter;
		LinkedList tabInt = new LinkedList();
		int i = 0;
		
		// Ignore the first token
		token = str.nextToken();
		tempValue = Double.parseDouble(token);
		
		while (str.hasMoreTokens())
		{
			token = str.nextToken();
			tempValue = Double.parseDouble(token);
			Inter = new Intervalle();
			Inter.setMin(tempValue);
			token = str.nextToken();
			tempValue = Double.parseDouble(token);
			Inter.setMax(tempValue);
			tabInt.add(Inter);
			i++;
		}
		return tabInt;
	}
	
	public void affichTabInt(LinkedList ti)
	{
			
		for (int j = 0; j<ti.size(); j++)
		{
			System.out.println("min " + ((Intervalle) ti.get(j)).getMin()); 
			System.out.println("max " +((Intervalle) ti.get(j)).getMax());
		}
	}
	
	/**
	 * Expects a fixed line order: any lines up to one containing "Class", the class value line,
	 * the class probability line, then attribute blocks of four lines each (header, intervals,
	 * probabilities for class 0, probabilities for class 1).
	 */
	public ClassifierBayes ParsingBayesClassifier(String BayesClassifierFile) throws IOException
	{
		ClassifierBayes Classifier = new ClassifierBayes(); 		
		
		// Local reader, closed in the finally block; the field of the same name is not used here.
		BufferedReader in = null;
		
		String token;		
		Intervalle ti0[];
		LinkedList ti1, ti2, ti;
		
		try {
			in = new BufferedReader(new FileReader(BayesClassifierFile));
		} catch (FileNotFoundException e) {
			System.err.println("The model file *" + 
					BayesClassifierFile + "* not found, class Parser");
			throw e;
		}
		try {
			String line = in.readLine();
			// Ignore the lines until reading the class
			while (line != null && line.indexOf("Class") == -1)
				line = in.readLine();
			if (line == null) throw new IOException("No Class line in " + BayesClassifierFile);
			
			//Read intervals and probabilities of the class
			line = in.readLine();
			// The class probability line must hold at least two min/max pairs; only the first two
			// are kept, as class 0 and class 1.
			ti0 = ParsingLineValuesClass(line);
			
			line = in.readLine();
			ti1 = ParsingLineValues(line);
			
			Classifier.Classe.valuesClass = ti0;
			
			Classifier.Classe.probClass[0] = (Intervalle) ti1.get(0);
			Classifier.Classe.probClass[1] = (Intervalle) ti1.get(1);
			
			// Read the next line
			line = in.readLine();
			
			// i counts attribute blocks read; the loop ends at end of file or after Cdim blocks,
			// and lines without an "Attribute" token are passed over.
			int i = 0;
			// Read the attributes
			while ((line != null)&(i<Cdim)) {
				// A blank or any other line between blocks is skipped here.
				if (!foundInLine(line , "Attribute")) line = in.readLine();
				// read one attribute block
				else {
					// In a header such as "Attribute LOC_TOTAL", the second token is the metric
					// name.
					StringTokenizer str = new StringTokenizer(line, " ,()", false);
					
					// Ignore the first token
					token = str.nextToken();
				    
					// Read name of the atribute
					token = str.nextToken();
					
					// Read the intervals
					line = in.readLine();
					
					// foundInLine splits on whitespace only, so a comma counts here only when it
					// stands as its own token. Without one, the line is read as cut points and
					// each interval's max becomes the next one's min. Example: "0 5 10" gives
					// [0,5], [5,10], [10,10], which the two lines below widen to [-1e-9,5] and
					// [10,60000000], covering every value from 0 up to that bound.
					if (!foundInLine(line , ",")) {
						
						ti = ParsingLineValuesClassInt(line);
						for (int j = 0; j<ti.size()-1; j++)
							((Intervalle)ti.get(j)).setMax(((Intervalle)ti.get(j+1)).getMin());
						
					}
					else ti = ParsingLineValues(line);
					
					((Intervalle)ti.get(ti.size()-1)).setMax(60000000);		
					((Intervalle)ti.get(0)).setMin(-1e-9);

					//Read probabilities 0
					
					line = in.readLine();
					ti1 = ParsingLineProbab(line);
					//Read probabilities 1
					
					line = in.readLine();
					ti2 = ParsingLineProbab(line);
					//Read the next line
					line = in.readLine();
					
					// The name must be one rang knows; otherwise r is -1 and the array access
					// throws ArrayIndexOutOfBoundsException.
					int r = rang(token);
					
					Classifier.Attributess[r].AttributeName = token;
					Classifier.Attributess[r].valuesAttribute = ti;
					Classifier.Attributess[r].probAttribute0 = ti1;
					Classifier.Attributess[r].probAttribute1 = ti2;
					
					i++;
				}
			}
		} // end try
		
		catch (EOFException e) { }
		finally { in.close(); }
		 
		// Vecteur vide
		for (int r=0; r<Cdim; r++)	
			if (Classifier.Attributess[r].AttributeName == "VIDE")
			{
				// Each slot still holding the default name gets one interval [-1e-9, 60000000] and
				// the probability interval [1.0, 1.0] for both classes, built through the same
				// parsers as real blocks; its name stays the default. The == test compares
				// references and matches because both sides are the same string literal.
				String line = "        (0 , 60000000)";
					ti = ParsingLineValues(line);
					
					((Intervalle)ti.get(ti.size()-1)).setMax(60000000);		
					((Intervalle)ti.get(0)).setMin(-1e-9);
	
					//Read probabilities 0
					
					line = " 0             (1.0 1.0)";
					ti1 = ParsingLineProbab(line);
					//Read probabilities 1
					
					line = " 1             (1.0 1.0)";
					ti2 = ParsingLineProbab(line);
					
					Classifier.Attributess[r].valuesAttribute = ti;
					Classifier.Attributess[r].probAttribute0 = ti1;
					Classifier.Attributess[r].probAttribute1 = ti2;
					
			}
		
		return Classifier;
	}
	
	
	/** 
	  * Test if wordToFind is in a given line.
	  * If wordToFind is "" then return true if line contains no tokens.
	  */
	private boolean foundInLine(String line, String wordToFind) {
		// Tokens split on whitespace, and matching is whole-token and case-insensitive.
		StringTokenizer str = new StringTokenizer(line);
		String word = "";
		if (wordToFind.equals(""))
			if (str.countTokens() == 0) return true;
			else return false;
		while (str.hasMoreTokens()) {
			word = str.nextToken();
			if (word.equalsIgnoreCase(wordToFind))
				return true; // wordToFind is in line.
		}
		// wordToFind is not in line.
		return false;
	}
	
	/**
	 *  Parse the file containing an instance
	 */
		public Vector [] parsingInputMetrics(String inMetricsFileName) throws IOException {
			int index = 0;
			double tempMetricValue = 0;
			lastReadInputMetrics = inMetricsFileName;
			Vector vectorOfCandidatClasses = new Vector();
			Vector vectorOfMetricsNames = new Vector();
			Vector vectorOfClassification = new Vector();
			Vector cases = new Vector();
			boolean thereIsEvaluation = false;
			Vector [] parsingResult = new Vector[4];
			BufferedReader in = null;
			
			try {
				in = new BufferedReader(new FileReader(inMetricsFileName));
			} catch (FileNotFoundException e) {
				System.err.println("File *" + inMetricsFileName + 
						"* is not found, class Parser");
				throw e;
			}
			try {
				// The first line is a header: its first token is dropped and the rest are metric
				// names in column order, so numberOfinputMetrics is the header's token count minus
				// one.
				String line = in.readLine();
				StringTokenizer str1 = new StringTokenizer(line);
				int numberOfinputMetrics = str1.countTokens() - 1;
				String token = str1.nextToken(); // trash string 
				
				// Read metric's names line
				while (str1.hasMoreTokens()) {
					token = str1.nextToken();
					vectorOfMetricsNames.addElement(token);
				}
				nameOfLastReadMetrics = vectorOfMetricsNames;
				// Test if there is evaluation
				line = in.readLine();
				StringTokenizer linecheck = new StringTokenizer(line);
				int numberOfToken = linecheck.countTokens();
				// The second line, which is also the first data row, decides for the whole file
				// whether a classification column exists: any token count other than name plus
				// metrics turns evaluation on. Example: header "Id A B" and row "c1 3 -2 1" give 4
				// tokens against 3.
				if ((numberOfToken -numberOfinputMetrics -1) != 0)
					thereIsEvaluation = true;
				else thereIsEvaluation = false;
				
				// Read all the case which are in the file storing the instances
				int lineIndex = 0;
				// Reading stops at end of file or at the first empty line; lines after it are
				// never read.
				while (line != null && (!line.equals(""))) {
					index = 0;
					lineIndex++;
					// Read name of the candidate class
					StringTokenizer str2 = new StringTokenizer(line);
					token = str2.nextToken();
					CandidatClass objCandidatClass = new CandidatClass(token);
					// nameOfClasses and vectorOfCases are fields, so they keep growing across
					// calls, while cases holds only this file's rows.
					nameOfClasses.addElement(token);
					Vector caseValues = new Vector();
					// Read metric values
					while (str2.hasMoreTokens()) {
						if (index < numberOfinputMetrics) {
							String metricName = (String) vectorOfMetricsNames.elementAt(index++);
							// tempMetricValue is declared as a double
							
							String trystr = str2.nextToken();
							try {
								tempMetricValue = Double.parseDouble ( trystr );
								// Negative values are clamped to 0: in the example above, B is
								// stored as 0 and the trailing 1 becomes the row's classification.
								if (tempMetricValue < 0) tempMetricValue = 0;
							} catch ( NumberFormatException e ){
							   	System.err.println("Metrics files nom valid Error occured while reading the line " + lineIndex);
								System.err.println("enable to parse double  " + trystr );
								// A value that fails to parse ends the reading and goes to the
								// caller.
								throw e;
							}
							
							InputMetric objInputMetric = new InputMetric(metricName,
									tempMetricValue);
							objCandidatClass.addMetric(objInputMetric);
							caseValues.addElement(new Double(tempMetricValue));
						} else if (thereIsEvaluation) {
								vectorOfClassification.addElement
								(new Integer(str2.nextToken()));
								}
						// A token beyond the metrics in a file without evaluation is skipped.
						else str2.nextToken();
					}
					vectorOfCandidatClasses.addElement(objCandidatClass);
					vectorOfCases.addElement(caseValues);
					cases.addElement(caseValues);
					line = in.readLine();
					index = 0;
				}
			} catch (EOFException e) {
				System.err.println("Error in readLine method, parsingInputMetrics Method, Parser Class." );
			} finally {
				in.close();
			}
			// Result slots: 0 the candidate classes, 1 the classifications (null without
			// evaluation), 2 the metric names, 3 this file's rows as vectors of Double in column
			// order.
			parsingResult[0] = vectorOfCandidatClasses;
			if (thereIsEvaluation) parsingResult[1] = 
				vectorOfClassification;
			else parsingResult[1] = null;
			parsingResult[2] = vectorOfMetricsNames;
			parsingResult[3] = cases;
			return parsingResult;
		} 
	
		/**
		 * Returns parser state rather than one file's result: slot 0 the metric names of the last
		 * file read (null before any read), slots 1 and 2 the rows and class names accumulated
		 * over every parse, slot 3 a one-element vector holding the last file name.
		 */
		public Vector [] getStasticVariables() {
			Vector [] tab = new Vector[4];
			Vector vOfNames = new Vector();
			vOfNames.addElement(this.lastReadInputMetrics);
			tab[0] = nameOfLastReadMetrics;
			tab[1] = vectorOfCases;
			tab[2] = nameOfClasses;
			tab[3] = vOfNames;
			return tab;
		}
		
		
		/**
		 * Parses one fixed model file and discards the result.
		 */
		public static void main(String[] args) throws IOException
		{
			BayesParser bp = new BayesParser();
			bp.ParsingBayesClassifier("C:/NASAtrepositoryfreenasdata/ALL_DEFECTDATA/datapred/text/DataForROC/BCcm1_m1ROC.txt.ROC");
		}
		
}
