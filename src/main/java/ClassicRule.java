/*
 * Holds one classification rule: a conjunction of ClassicTerm comparisons plus the class number
 * and accuracy from its conclusion line. setExpressions turns raw text lines into terms, and
 * evaluate tests a values array against them, returning the class and accuracy when all terms
 * pass. getXmlFormat reads the raw lines kept by setExpressions, so it needs that call first.
 */
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

public class ClassicRule {

    int ruleId;
    String ruleName;
    /**
     * Raw lines from setExpressions; the top is the block's last line, which getXmlFormat expects
     * to be the conclusion.
     */
    Stack stackOfStringExpr = new Stack();
    Stack stackOfExpressions = new Stack();
    Vector vectorOfMetricsNames = new Vector();
    int classNumber = 0;
    double accurency = 0.0;

    public ClassicRule(String ruleName, String ruleExpressions) {
        this.ruleName = ruleName;
    }

    public ClassicRule(String ruleName) {
        this.ruleName = ruleName;

    }

    public String getName() {
        return ruleName;
    }

    public double getAccurency() {
        return accurency;
    }

    public int getclassNumber() {
        return classNumber;
    }

    public Stack getExpressions() {
        return (Stack) stackOfExpressions.clone();
    }

    /**
     * Pops a clone from the last line upward: a line starting with -> sets classNumber from its
     * third token and accurency from its fourth, and any other line becomes a term and a metric
     * name. For "a <= 3", "b > 2", then the conclusion, the names become [b, a] and term a ends on
     * top. Each call appends rather than replaces.
     */
    public void setExpressions(Stack stack) {
        stackOfStringExpr = (Stack) stack.clone();
        StringTokenizer t;
        String tmp;
        String token;
        String classNumberText;
        String accurencyStr;
        String comparator;
        String strValue;

        while (!stackOfStringExpr.isEmpty()) {
            tmp = (String) stackOfStringExpr.pop();
            t = new StringTokenizer(tmp);
            token = t.nextToken();

            if (!token.equals("->")) {
                //cas d'une expression

                comparator = t.nextToken();
                strValue = t.nextToken();
                vectorOfMetricsNames.addElement(token);
                stackOfExpressions.push(new ClassicTerm(token, comparator, strValue));
            } else {
                //ligne de conclusion : numéro de classe et précision
                classNumberText = t.nextToken();
                accurencyStr = "";
                classNumberText = t.nextToken();
                classNumber = Integer.parseInt(classNumberText);
                accurencyStr = t.nextToken();
                // Drops the first character and the last two, e.g. "(0.85):" gives 0.85; an
                // unparseable result leaves accurency unchanged.
                accurencyStr = accurencyStr.substring(1, accurencyStr.length() - 2);
                try {
                    accurency = Double.parseDouble(accurencyStr);
                } catch (Exception e) {
                    System.out.println("Error while reading the accurency of " + ruleName + "\t value parsed  " + accurencyStr);
                }
            }
        }
        stackOfStringExpr = (Stack) stack.clone();

    }

    public void printRuleExpressions() {
        Stack tmp;
        tmp = (Stack) stackOfExpressions.clone();
        ClassicTerm term;
        while (!tmp.isEmpty()) {
            term = (ClassicTerm) tmp.pop();
            System.out.print(term.toString() + "\n");
        }
    }

    public Vector getMetricsNames() {
        return vectorOfMetricsNames;
    }

    public String evaluate(double[] values) {
        Stack tmp;

        System.out.println("getting in rule evaluation");
        if (values == null) {
            System.out.println("regle " + "\t" + ruleName + "\t" + " non evaluated no required metrics");
            return null;
        }
        tmp = (Stack) stackOfExpressions.clone();
        boolean result = true;
        System.out.println(ruleName);
        // Popping from the top while i counts down pairs values[i] with
        // getMetricsNames().elementAt(i): with names [b, a], values[1] goes to term a. More values
        // than terms makes pop throw EmptyStackException.
        for (int i = values.length - 1; i >= 0; i--) {
            // once a term fails, the remaining terms are neither popped nor evaluated
            result = result && ((ClassicTerm) tmp.pop()).evaluateYourSelf(values[i]);
            System.out.print(values[i] + "\t");
            System.out.println();
        }

        if (result) {
            System.out.println(ruleName + "\t" + classNumber);
            return classNumber + "\t" + accurency;
        } else {
            return null;
        }
    }

    public String getXmlFormat() {
        String result;
        result = "\t<rule>\n\t\t<ruleName>" + ruleName + "</ruleName> \n";
        ClassicTerm term;
        Stack tmp = (Stack) stackOfExpressions.clone();
        System.out.println(!tmp.isEmpty());
        String exctStr;
        while (!tmp.isEmpty()) {
            term = (ClassicTerm) tmp.pop();
            result += term.getXmlFormat();
        }

        // A rule given no lines makes peek throw EmptyStackException.
        exctStr = (String) stackOfStringExpr.peek();
        exctStr = exctStr.trim();
        exctStr = "-&gt;" + exctStr.substring(2, exctStr.length()); //the leading "->" is replaced by its escaped form
        result += "\t\t<exactness>" + exctStr + "</exactness> \n";

        result += "\t</rule>\n";
        return result;

    }
}
