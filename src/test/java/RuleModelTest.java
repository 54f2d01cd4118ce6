/*
 * Tests the C4.5 rule pipeline on a two-rule text written to a temporary file. ClassicParser turns
 * it into a ClassicModel that classifies vectors of term values. ClassicTerm compares single
 * values and reports the change needed. PreprocessStress builds an Espace of boxes, one per rule
 * plus the default, that scores labelled cases. Each test writes its own copy of the file through
 * rulesFile, which needs the TemporaryFolder rule to have created the folder first.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RuleModelTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Rule 2 overlaps rule 1 whenever LOC_TOTAL exceeds 100 and BRANCH_COUNT exceeds 10, which
	 * lets the first test see which matching rule wins.
	 */
	static final String RULES = "C4.5 rules\nModel demo\n\nRule 1:\n    LOC_TOTAL > 50\n    BRANCH_COUNT > 10\n"
			+ "    ->  class 1  [85.7%]\n\nRule 2:\n    LOC_TOTAL > 100\n    ->  class 1  [70.0%]\n\nDefault class: 0\n";

	String rulesFile() throws Exception {
		return ProgramRun.write(folder.newFile("rules.txt"), RULES);
	}

	/**
	 * The values of each rule's terms, in the order of its getMetricsNames: BRANCH_COUNT and
	 * LOC_TOTAL for rule 1, LOC_TOTAL for rule 2.
	 */
	static Vector values(double branch, double loc) {
		Vector v = new Vector();
		v.add(new double[] { branch, loc });
		v.add(new double[] { loc });
		return v;
	}

	/**
	 * Cases of 17 metrics in BayesParser.rang order, all 1 but BRANCH_COUNT and LOC_TOTAL, with Integer
	 * classes.
	 */
	static Vector[] cases(double[][] branchLocClass) {
		Vector rows = new Vector();
		Vector labels = new Vector();
		for (int i = 0; i < branchLocClass.length; i++) {
			Vector row = new Vector();
			for (int m = 0; m < 17; m++)
				row.add(Double.valueOf(1));
			// Positions come from PreprocessStress.rang, so each metric lands in the slot the
			// boxes bound; the other 15 slots stay at 1.
			row.set(PreprocessStress.rang("BRANCH_COUNT"), Double.valueOf(branchLocClass[i][0]));
			row.set(PreprocessStress.rang("LOC_TOTAL"), Double.valueOf(branchLocClass[i][1]));
			rows.add(row);
			labels.add(Integer.valueOf((int) branchLocClass[i][2]));
		}
		// Only slot 1 (labels) and slot 3 (rows) are filled; the scoring calls below get nulls in
		// slots 0 and 2.
		return new Vector[] { null, labels, null, rows };
	}

	@Test
	public void modelClassifiesByTheLastMatchingRuleElseTheDefault() throws Exception {
		ClassicModel model = new ClassicParser().ParsingRules(rulesFile());

		assertEquals("demo", model.getName());
		// Branch 12 and LOC 60 meet both terms of rule 1 but not LOC_TOTAL > 100, so rule 1
		// answers with 85.7.
		assertEquals("1\t85.7", model.getClassification(values(12, 60))[0]);
		// LOC 150 satisfies both rules and rule 2's 70.0 comes back, so the later match wins.
		assertEquals("1\t70.0", model.getClassification(values(12, 150))[0]);
		// Branch 5 fails rule 1 and LOC 60 fails rule 2, so the default answers with the tag dflt
		// and a null second element.
		assertEquals("0\tdflt", model.getClassification(values(5, 60))[0]);
		assertNull(model.getClassification(values(5, 60))[1]);
		assertEquals("[BRANCH_COUNT, LOC_TOTAL]", model.getNameOfUsedMetrics().toString());
		// Thresholds print as doubles, each > is escaped as &gt;, and terms keep their file order.
		assertEquals("<model>\n\t<rule>\n\t\t<ruleName>Rule1</ruleName> \n"
				+ "\t\t<expression>LOC_TOTAL&gt;50.0</expression>\n\t\t<expression>BRANCH_COUNT&gt;10.0</expression>\n"
				+ "\t\t<exactness>-&gt;  class 1  [85.7%]</exactness> \n\t</rule>\n"
				+ "\t<rule>\n\t\t<ruleName>Rule2</ruleName> \n\t\t<expression>LOC_TOTAL&gt;100.0</expression>\n"
				+ "\t\t<exactness>-&gt;  class 1  [70.0%]</exactness> \n\t</rule>\n"
				+ "\t<default> Default Class 0</default>\n</model>", model.getXmlFormat());
	}

	@Test
	public void termComparesAndMeasuresTheChange() throws Throwable {
		String[] comparators = { "<", "<=", "=", ">=", ">" };
		// against 5, for 4, 5 and 6
		boolean[][] expected = { { true, false, false }, { true, true, false }, { false, true, false },
				{ false, true, true }, { false, false, true } };
		// Each comparator is tried just below, at and just above 5, covering its boundary case.
		for (int c = 0; c < comparators.length; c++)
			for (int v = 0; v < 3; v++)
				assertEquals(comparators[c] + (4 + v), expected[c][v],
						new ClassicTerm("LOC_TOTAL", comparators[c], "5").evaluateYourSelf(4 + v));

		ClassicTerm term = new ClassicTerm("LOC_TOTAL", ">", "5");
		// Before any evaluation there is no value to measure from, so the call must throw.
		try {
			term.getMinimumChange();
			fail();
		} catch (TermNotEvaluatedException e) {
		}
		term.evaluateYourSelf(3);
		// With 3 the second entry is 2.0, the distance up to 5; with 5, which fails > 5, it
		// becomes 0.01.
		assertEquals("[1.0, 2.0, 0.0]", Arrays.toString(term.getMinimumChange()));
		term.evaluateYourSelf(5);
		assertEquals("[2.0, 0.01, 0.0]", Arrays.toString(term.getMinimumChange()));
	}

	@Test
	public void rulesBecomeBoxesThatScoreCases() throws Exception {
		Espace e = new PreprocessStress().espaceBuild(rulesFile());

		// Two rule boxes plus one for the default class, in file order.
		assertEquals(3, e.size());
		Box rule1 = (Box) e.getmodelList().get(0);
		assertEquals(1, rule1.getcolor());
		// A > threshold sets the lower bound of the box on that metric's axis.
		assertEquals(50.0, rule1.box[PreprocessStress.rang("LOC_TOTAL")].getMin(), 0);
		assertEquals(10.0, rule1.box[PreprocessStress.rang("BRANCH_COUNT")].getMin(), 0);
		assertEquals(100.0, ((Box) e.getmodelList().get(1)).box[PreprocessStress.rang("LOC_TOTAL")].getMin(), 0);
		assertEquals(0, ((Box) e.getmodelList().get(2)).getcolor());

		// by rule 1 (right), by rule 2 (wrong), by the default twice (right)
		Vector[] scored = cases(new double[][] { { 12, 60, 1 }, { 5, 150, 0 }, { 20, 30, 0 }, { 0, 10, 0 } });
		// The expected value averages the per-class hit rates, 1 of 1 for class 1 and 2 of 3 for
		// class 0, giving (1 + 2/3) / 2.
		assertEquals((1 + 2 / 3.0) / 2, e.fitness(scored), 1e-12);
		// Plain accuracy: three of the four cases are right.
		assertEquals(0.75, e.fitness1(scored), 0);
		assertEquals("[1, 1, 0, 0, 1, 1, 0, 0]", e.vclass.toString());
	}
}
