/*
 * Reads two whitespace-tokenized text files: a rule file, which becomes a ClassicModel whose
 * ClassicRule objects are built from the lines between rule headers, and a metrics file, which
 * becomes candidate classes, metric names, optional classification values and per-class value
 * vectors. ParsingRules scans for the Model keyword and then hands the same reader to
 * classicRulesReader, which consumes the rest of the file. parsingInputMetrics also records names
 * and cases in fields, and getStasticVariables returns those fields, so its result depends on
 * every earlier parsing call on this instance.
 */
import java.io.BufferedReader;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

public class ClassicParser {

    private int ruleID = 0;
    private int modelID = 0;
    BufferedReader in = null;
    /**
     * Metric names from the most recent parsingInputMetrics call; null until the first call.
     */
    Vector nameOfLastReadMetrics;
    /**
     * Class names from every parsingInputMetrics call on this instance, appended and never
     * cleared.
     */
    Vector nameOfClasses = new Vector();
    /**
     * Value vectors of every parsed class across all calls, unlike the per-call cases vector.
     */
    Vector vectorOfCases = new Vector();
    /**
     * Path of the last metrics file parsed; stays empty until parsingInputMetrics runs.
     */
    private String lastReadInputMetrics = "";

    public ClassicParser() {

    }

    /**
     * Returns the model that starts at the first line holding a Model token, or null if the file
     * has none.
     */
    public ClassicModel ParsingRules(String theRulesFile) throws IOException {
        String tokenInLine, line, modelName, ruleName;
        BufferedReader in = null;
        ClassicModel newModel;
        StringTokenizer st;

        try {
            ruleName = "";
            in = new BufferedReader(new FileReader(theRulesFile));
        } catch (FileNotFoundException e) {
            // The missing file is reported, then goes to the caller.
            System.err.println("The model file *" + theRulesFile + "* not found, class Parser");
            throw e;

        }
        try {
            line = in.readLine();
            while (line != null) {

                st = new StringTokenizer(line);
                while (st.hasMoreTokens()) {
                    tokenInLine = st.nextToken();
                    // The match is case-insensitive and may be anywhere in the line; the next
                    // token becomes the model name, e.g. "Model M1" gives M1, and a Model token
                    // with nothing after it makes nextToken throw NoSuchElementException.
                    if (tokenInLine.equalsIgnoreCase("Model")) {
                        modelName = st.nextToken();
                        newModel = new ClassicModel(modelName);
                        return classicRulesReader(in, newModel);

                    }
                }
                //line not tokenisable or no more tokens in this line
                //try reading the next line
                line = in.readLine();
            }
        } catch (java.io.EOFException e) {
        } finally {
            in.close();
        }

        return null;
    }

    /**
     * Reads rule blocks until a line holding a $ or Default token. A line with a Rule token opens
     * a new rule named from its first token plus its second token minus the last character, e.g.
     * "Rule 3:" gives Rule3; other non-blank lines are pushed and handed to the newest rule at the
     * next header or end marker. End of file without a marker makes readLine return null, and
     * foundInLine then throws NullPointerException.
     */
    public ClassicModel classicRulesReader(BufferedReader reader, ClassicModel classicModel)
            throws IOException {
        String tokenInLine,
                line;
        String ruleName;
        String ruleNumber;
        int ruleID = 0;

        Vector rulesVector = new Vector();
        String expressionString = "";
        ClassicRule classicRule = null;
        Stack stackOfExpressions = new Stack();
        StringTokenizer st;
        boolean stop = false;
        boolean defaultEncountred = false;

        line = "ModelStart";
        ruleName = "";
//construction des rules
        line = reader.readLine();
        while (true) {
            if (!foundInLine(line, "Rule")) {
                if (foundInLine(line, "$")) {
                    if (!defaultEncountred) {
                        ((ClassicRule) (rulesVector.lastElement())).setExpressions(stackOfExpressions);
                    }
                    reader.close();

                    classicModel.setRules(rulesVector);
                    return classicModel;
                }
                // The first two tokens are skipped and the third becomes the model's default
                // class, so a shorter line throws NoSuchElementException.
                if (foundInLine(line, "Default")) {
                    defaultEncountred = true;
                    String deflt = "";
                    st = new StringTokenizer(line);
                    for (int i = 0; i < 2; i++) {
                        st.nextToken();
                    }
                    deflt = st.nextToken();
                    classicModel.setDefault(deflt);
                    ((ClassicRule) (rulesVector.lastElement())).setExpressions(stackOfExpressions);
                    reader.close();

                    classicModel.setRules(rulesVector);
                    return classicModel;

                }
                // Blank lines are skipped so that setExpressions, which reads at least one token
                // per line, never sees them.
                if (!foundInLine(line, "")) {
                    stackOfExpressions.push(line);
                }
            } else {
//set the expressions of the previous rule
                st = new StringTokenizer(line);
                tokenInLine = st.nextToken();
                ruleID++;
                ruleNumber = st.nextToken();
                ruleNumber = ruleNumber.substring(0, ruleNumber.length() - 1);
                ruleName = tokenInLine + ruleNumber;
                // Pushed lines belong to the previous rule, so lines before the first header reach
                // here with an empty rulesVector and lastElement throws NoSuchElementException.
                if (!stackOfExpressions.isEmpty()) {
                    ((ClassicRule) (rulesVector.lastElement())).setExpressions(stackOfExpressions);
                    // setExpressions works on a clone, so clearing here keeps the previous rule's
                    // data and starts an empty block for the new rule.
                    while (!stackOfExpressions.isEmpty()) {
                        stackOfExpressions.pop();
                    }
                    rulesVector.addElement(new ClassicRule(ruleName));
                } else { //this is the first rule
                    rulesVector.addElement(new ClassicRule(ruleName));
                }
            }
            line = reader.readLine();
        }
    }

//return true if the wordToFind is in the line false other wise
    private boolean foundInLine(String line, String wordToFind) {
        StringTokenizer st = new StringTokenizer(line);
        String word = "";
        // An empty wordToFind tests whether the line is blank or whitespace-only; otherwise whole
        // tokens are matched case-insensitively, so "rule" finds Rule but "Rules" does not.
        if (wordToFind.equals("")) {
            if (st.countTokens() == 0) {
                return true;
            } else {
                return false;
            }

        }
        while (st.hasMoreTokens()) {
            word = st.nextToken();
            if (word.equalsIgnoreCase(wordToFind)) {
                return true;

            }

        }
        return false;

    }

    /**
     * dés que cette méthode a été invoquée une fois elle garde en mémoire les
     * nom des métriques, des classes pour la getStatistic utile pour la
     * contribution et les cas en vector de vector
     */
    public Vector[] parsingInputMetrics(String inMetricsFileName)
            throws IOException {

        String trystr, metricName;
        int index = 0;
        double tempMetricValue = 0;
        StringTokenizer st;
        lastReadInputMetrics = inMetricsFileName;
        Vector vectorOfCandidatClasses = new Vector();
        CandidatClass objCandidatClass = null;
        Vector vectorOfMetricsNames = new Vector();
        String line, token;
        InputMetric objInputMetric;
        Vector vectorOfClassification = new Vector();
        Vector cases = new Vector();
        boolean thereIsEvaluation = false;
        int lineIndex;

        Vector[] parsingResult = new Vector[4];

        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader(inMetricsFileName));
        } catch (FileNotFoundException e) {
            System.err.println("File *" + inMetricsFileName + "* is not found, class Parser");
            throw e;

        }

        try {
            //retrouver le nom des métriques,
            line = in.readLine();
            // Header line: the first token is skipped as the class-name column and the rest become
            // metric names, e.g. "Class NOM WMC" gives two metrics.
            st = new StringTokenizer(line);
            int numberOfinputMetrics = st.countTokens() - 1;
            token = st.nextToken();
            while (st.hasMoreTokens()) {
                token = st.nextToken();
                vectorOfMetricsNames.addElement(token);
            }

            nameOfLastReadMetrics = vectorOfMetricsNames;
            System.out.println("We have *" + vectorOfMetricsNames.size() + "* metrics");
            //parsing the data lines
            line = in.readLine();
            StringTokenizer linecheck = new StringTokenizer(line);
            int numberOfToken = linecheck.countTokens();

            // Only the first data line decides whether extra columns hold classifications: with
            // two metrics, "A 3 5 1" has 4 tokens and 4 - 2 - 1 = 1, so evaluation is on; "A 3 5"
            // gives 0 and it is off.
            thereIsEvaluation = ((numberOfToken - numberOfinputMetrics - 1) == 0) ? false : true;

            lineIndex = 0;
            // Reading stops at end of file or the first empty line; a whitespace-only line is not
            // empty, and its first nextToken throws NoSuchElementException.
            while (line != null && !(line.equals(""))) {

                index = 0;
                lineIndex++;
                st = new StringTokenizer(line);
                token = st.nextToken(); //name of the class,
                objCandidatClass = new CandidatClass(token);
                nameOfClasses.addElement(token);
                Vector caseValues = new Vector();
                while (st.hasMoreTokens()) {
                    if (index < numberOfinputMetrics) {
                        metricName = (String) vectorOfMetricsNames.elementAt(index++);
                        trystr = st.nextToken();

                        try {
                            tempMetricValue = Double.parseDouble(trystr);
                        } catch (NumberFormatException e) {
                            System.err.println("Metrics files nom valid Error occured while reading the line " + lineIndex);
                            System.err.println("enable to parse double  " + trystr);
                            // A non-numeric metric value ends the reading and goes to the caller.
                            throw e;

                        }
                        objInputMetric = new InputMetric(metricName, tempMetricValue);

                        objCandidatClass.addMetric(objInputMetric);
                        caseValues.addElement(new Double(tempMetricValue));

                    } else if (thereIsEvaluation) {

                        // Every value past the metric columns is parsed as a Double, so one line
                        // may add several classification values.
                        vectorOfClassification.addElement(new Double(st.nextToken()));
                    } else {
                        // A value beyond the metrics in a file without evaluation is skipped.
                        st.nextToken();
                    }
                }
                vectorOfCandidatClasses.addElement(objCandidatClass);
                // The same case vector goes into the field, which accumulates across calls, and
                // into cases, which holds only this file's lines.
                vectorOfCases.addElement(caseValues);
                cases.addElement(caseValues);
                line = in.readLine();
                index = 0;

            }

        } catch (java.io.EOFException e) {
            System.err.println("Error in readLine method, parsingInputMetrics Method, Parser Class.");
        } finally {
            in.close();
        }

        // Result layout: [0] candidate classes, [1] classification values or null when the file
        // has none, [2] metric names, [3] the cases of this file.
        parsingResult[0] = vectorOfCandidatClasses;

        if (thereIsEvaluation) {
            parsingResult[1] = vectorOfClassification;
        } else {
            parsingResult[1] = null; //donne indisponible,;
        }
        parsingResult[2] = vectorOfMetricsNames;
        parsingResult[3] = cases;

        return parsingResult;
    }

    /**
     * this method returns a table of vector each vector contains the name of a
     * class or a metric
     */
    public Vector[] getStasticVariables() {
        // The vectors returned are the fields themselves, so later parses change what a caller
        // already holds.
        Vector[] tab = new Vector[4];
        Vector vOfNames = new Vector();
        vOfNames.addElement(lastReadInputMetrics);
        tab[0] = nameOfLastReadMetrics;
        tab[1] = vectorOfCases;
        tab[2] = nameOfClasses;
        tab[3] = vOfNames;
        return tab;

    }
}
