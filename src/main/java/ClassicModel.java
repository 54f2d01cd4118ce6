import java.util.Vector;

public class ClassicModel {

    String name;
    Vector vectorOfRules;
    String deflt;

    public ClassicModel(String name) {
        this.name = name;
    }

    public ClassicModel() {

    }

    public void setRules(Vector vectorOfRules) {
        this.vectorOfRules = vectorOfRules;
    }

    public Vector getRules() {
        return vectorOfRules;
    }

    public void setDefault(String deflt) {
        this.deflt = deflt;
    }

    public String getDefault() {
        return deflt;
    }

    public String getName() {
        return name;
    }

    public void print() {
        System.out.println(vectorOfRules.size());
        for (int i = 0; i < vectorOfRules.size(); i++) {
            ((ClassicRule) (vectorOfRules.elementAt(i))).printRuleExpressions();
        }
    }

    /**
     *
     * @return un vector de Vector, le i^ me Vector representre les metriques
     * requise par la regle name, laquelle apparait dans le i^ me case de cet
     * vector.
     */
    public Vector getNameOfRequiredInputMetrics() {
        // One entry per rule, in rule order. Each entry is the rule's own metric-name vector as
        // returned by getMetricsNames. Returns null when rules were never set.
        Vector requiredMetrics = new Vector();
        if (vectorOfRules == null) {
            System.err.println("Rules are not setted yet ");
            return null;
        }
        int size = vectorOfRules.size();
        for (int i = 0; i < size; i++) {
            requiredMetrics.addElement(((ClassicRule) (vectorOfRules.elementAt(i))).getMetricsNames());
        }
        System.out.println(requiredMetrics.toString());
        return requiredMetrics;
    }

    /**
     *
     * @return un vecteur contenant la liste des métriques réellement utilisées
     * par les sens du modèle,
     */
    public Vector getNameOfUsedMetrics() {
        // Rules must be set first, because requiredPerRule is null otherwise.
        Vector requiredPerRule = this.getNameOfRequiredInputMetrics();

        Vector allMetrics = new Vector();
        Vector uniqueMetrics = new Vector();

        Vector tmp;

        for (int i = 0; i < requiredPerRule.size(); i++) {
            tmp = (Vector) requiredPerRule.elementAt(i);

            for (int j = 0; j < tmp.size(); j++) {
                allMetrics.addElement(tmp.elementAt(j));
            }

        }
        Object obj;

        // Keeps the first occurrence of each name, comparing by toString. Later duplicates are
        // removed in place, so the order follows the rules.
        for (int i = 0; i < allMetrics.size(); i++) {
            obj = allMetrics.elementAt(i);
            uniqueMetrics.addElement(obj);
            for (int j = i + 1; j < allMetrics.size(); j++) {
                if (((allMetrics.elementAt(j)).toString()).equals(obj.toString())) {
                    System.out.println((allMetrics.remove(j)).toString());
                    // the next element has shifted into slot j
                    j--;
                }
            }
        }
        for (int k = 0; k < allMetrics.size() - 1; k++) {
            if ((allMetrics.elementAt(k).toString().trim()).equals(allMetrics.elementAt(k + 1).toString())) {
                allMetrics.remove(k);
            }
        }

        return allMetrics;
    }

    /**
     * the return value is an array with two slots the first corresponds to the
     * class resulted from this call the second could hold the expression that
     * could be used as trace for the qualtiy of this analyse
     */
    public Object[] getClassification(Vector values) {
        String result = null;
        String matched = null;
        String ruleName = "";
        Object[] resultNexpression = new Object[2];


        // values is indexed like the rules: values.elementAt(i) is the double[] for rule i, and a
        // null entry leaves that rule unmatched. Every matching rule overwrites the result, so the
        // last match wins.
        for (int i = 0; i < values.size(); i++) {
            ClassicRule rule = (ClassicRule) (vectorOfRules.elementAt(i));
            matched = rule.evaluate((double[]) (values.elementAt(i)));
            if (matched != null) {
                result = matched;
                ruleName = rule.getName();
                resultNexpression[0] = result;
                resultNexpression[1] = rule.getExpressions();
            }
        }
        // With no match, the default class is returned with a tab and dflt appended and no
        // expressions, so default 2 gives 2, a tab, then dflt. Without a default the result is
        // null.
        if (result != null) {
            return resultNexpression;
        } else {
            if (deflt != null) {
                resultNexpression[0] = deflt + "\t" + "dflt";
                resultNexpression[1] = null;
                return resultNexpression;
            } else {
                return null;
            }
        }

    }

    /**
     * Rules must be set. The default element is written only when a default exists.
     */
    public String getXmlFormat() {
        String result = "<model>\n";
        for (int i = 0; i < vectorOfRules.size(); i++) {
            result += ((ClassicRule) (vectorOfRules.elementAt(i))).getXmlFormat();
        }
        if (deflt != null) {
            result += "\t<default>" + " Default Class " + deflt + "</default>\n";
        }
        result += "</model>";
        return result;
    }
}
