import java.util.Vector;

public class ClassRole {

    String roleName;
    Vector objMetricsInRole;
    String detect = "   * -> Detection a restructuration susceptible to change the MCV,";

    public ClassRole(String roleName) {
        this.roleName = roleName;
        objMetricsInRole = new Vector();

    }

    public String getRoleName() {
        return roleName;
    }

    public java.util.Vector getMetricsForThisClassRole() {
        return objMetricsInRole;
    }

    public void addMetricToClassRole(MetricInRole objMetric) {
        objMetricsInRole.addElement(objMetric);
    }

    /**
     * Cette méthode cherche dans metricsInRole un MetricInRole de même nom et
     * de même changement potentiel que m, puis compare les min et max. <BR>
     * Si les bornes sont compatibles, ce MetricInRole est retourné avec
     * withoutVerification à false ; si les bornes ne sont pas numériques, il
     * est retourné avec withoutVerification à true. Sinon retourne null.
     *
     */
    public MetricInRole getMetricInRole(MetricInRole m) {
        double minOfmInMetricsInRole;
        double maxOfmInMetricsInRole;
        double minOfmInThis;
        double maxOfmInThis;

        Vector objMetricsInRole = this.getMetricsForThisClassRole();

        // Entries are matched on name and potential change, both ignoring case. The first match
        // with compatible bounds wins. A match whose bounds are not compatible is passed over and
        // the search goes on.
        for (int i = 0; i < objMetricsInRole.size(); i++) {
            MetricInRole tempMetricInRole = (MetricInRole) (objMetricsInRole.elementAt(i));
            String metricName = tempMetricInRole.getMetricName();
            String potentialChange = tempMetricInRole.getPotentialChange();
            if ((metricName.equalsIgnoreCase(m.getMetricName()))
                    && (potentialChange.equalsIgnoreCase(m.getPotentialChange()))) {
//i must comparde the bounds if they are competible return mInRole and its changes to false           
                try {
                    // If any of the four bounds does not parse, the first entry matching by name
                    // and change is returned flagged true, and the bounds are not compared.
                    minOfmInMetricsInRole = Double.parseDouble(tempMetricInRole.getMinValue());
                    maxOfmInMetricsInRole = Double.parseDouble(tempMetricInRole.getMaxValue());
                    minOfmInThis = Double.parseDouble(m.getMinValue());
                    maxOfmInThis = Double.parseDouble(m.getMaxValue());

                    // Compatible means the intervals overlap with one starting and ending no later
                    // than the other. For example, m [1,4] against a stored [2,6] passes, but m
                    // [3,5] lying strictly inside [2,6] does not.
                    if ((minOfmInThis <= minOfmInMetricsInRole) && (minOfmInMetricsInRole <= maxOfmInThis)
                            && (maxOfmInThis <= maxOfmInMetricsInRole) || (minOfmInMetricsInRole <= minOfmInThis)
                            && (minOfmInThis <= maxOfmInMetricsInRole) && (maxOfmInMetricsInRole <= maxOfmInThis)) {
                        // The flag is set on the stored entry itself, so it stays set for later
                        // callers.
                        tempMetricInRole.setWithoutVerificationTo(false);
                        return tempMetricInRole;
                    }
                } catch (NumberFormatException e) {
                    tempMetricInRole.setWithoutVerificationTo(true);
                    return tempMetricInRole;
                }
            }
        }
        return null;

    }

    public java.lang.String checkRole(java.lang.String metricName, double n) {
        String result;
        String tmp[];
        // The first entry whose getMinMax gives a non-null pair decides the text. The result is
        // null when none does.
        for (int i = 0; i < objMetricsInRole.size(); i++) {
            tmp = ((MetricInRole) objMetricsInRole.elementAt(i)).getMinMax(metricName, n);
            if (tmp != null) {
                result = "The role of this class : \t" + roleName + "\n";
                result += "Variation : " + "[" + tmp[0] + "," + tmp[1] + "]\n";
                return result;
            }

        }
        return null;
    }

}
