/*
 * Checks ClassBayesPreprocess and the naive Bayes model it works on. The tests cover a full
 * program run that writes ten fold files and a short summary, BayesParser's reading of model
 * files, and parents left unchanged by cross-over and mutation. They also cover fitness as the
 * mean of the two class rates, splicing a new interval into an attribute, and roulette selection.
 * The MODEL text is written to a temporary file before each parse.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.LinkedList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClassBayesPreprocessTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Probabilities come as pairs and may be fractions such as 7/10; LOC_TOTAL is given by cut
	 * points and BRANCH_COUNT by explicit intervals.
	 */
	static final String MODEL = "Naive Bayes model test\n\nClass\n0 1\n(7/10 7/10) (3/10 3/10)\n\n"
			+ "Attribute LOC_TOTAL\n0 20 50\n 0 (0.2 0.2) (0.3 0.3) (0.5 0.5)\n 1 (0.6 0.6) (0.3 0.3) (0.1 0.1)\n\n"
			+ "Attribute BRANCH_COUNT\n(0 , 1/2) (1/2 , 10)\n 0 (0.9 0.9) (0.1 0.1)\n 1 (0.4 0.4) (0.6 0.6)\n";

	ClassifierBayes parsedModel() throws Exception {
		return new BayesParser().ParsingBayesClassifier(ProgramRun.write(folder.newFile("model.txt"), MODEL));
	}

	/**
	 * Built with setters because the two-argument Intervalle constructor takes the upper bound
	 * first.
	 */
	static Intervalle interval(double min, double max) {
		Intervalle i = new Intervalle();
		i.setMin(min);
		i.setMax(max);
		return i;
	}

	static String bounds(LinkedList intervals) {
		String s = "";
		for (int i = 0; i < intervals.size(); i++)
			s += ((Intervalle) intervals.get(i)).getMin() + ":" + ((Intervalle) intervals.get(i)).getMax() + " ";
		return s.trim();
	}

	/**
	 * Reads only each probability's lower value, rounded to three decimals, so a product such as
	 * 0.2 * 0.6 prints as 0.12.
	 */
	static String probabilities(LinkedList intervals) {
		String s = "";
		for (int i = 0; i < intervals.size(); i++)
			s += Math.round(((Intervalle) intervals.get(i)).getMin() * 1000) / 1000.0 + " ";
		return s.trim();
	}

	@Test
	public void programWritesEachFoldAndTheShortFile() throws Exception {
		File dir = folder.newFolder("run");
		ProgramRun.copyExample(dir);
		File results = new File(dir, "C45FP_Model/resultat2");
		// the fold files of an earlier run in example/ are named after their model count
		for (File old : results.listFiles())
			old.delete();

		// A single empty line is fed as standard input; the arguments cm1, 1 and 1 show up in the
		// file names as cm1 and run_1.
		assertEquals(0, ProgramRun.run(dir, "\n", "ClassBayesPreprocess", "cm1", "1", "1"));

		for (int fold = 1; fold <= 10; fold++) {
			// The number after GAFP varies, so each fold file is found by pattern, and exactly one
			// file must match.
			String pattern = "GAFP\\d+_BCModcm1_fold_" + fold + "run_1\\.txt";
			File[] found = results.listFiles((d, name) -> name.matches(pattern));
			assertEquals(1, found.length);
			String text = ProgramRun.read(found[0]);
			// Each fold file must list ten elites, numbered 0 to 9, at generation 100.
			for (int elite = 0; elite < 10; elite++)
				assertTrue(text.contains("   elit " + elite + "  gen100\n"));
		}
		String shortFile = ProgramRun.read(new File(results, "ShortGAF_BCModcm1_.txt"));
		assertTrue(shortFile.matches("(?s).*\t\t \\d.*"));
	}

	@Test
	public void modelFileGivesIntervalsProbabilitiesAndDefaults() throws Exception {
		ClassifierBayes c = parsedModel();

		assertEquals(0.7, c.Classe.probClass[0].getMin(), 1e-12);
		assertEquals(0.3, c.Classe.probClass[1].getMin(), 1e-12);
		AttributeBayes loc = c.Attributess[BayesParser.rang("LOC_TOTAL")];
		// The cut points 0 20 50 give three intervals; the first starts at -1e-9 instead of 0, and
		// the last runs on to 6e7.
		assertEquals("-1.0E-9:20.0 20.0:50.0 50.0:6.0E7", bounds(loc.valuesAttribute));
		assertEquals("0.2 0.3 0.5", probabilities(loc.probAttribute0));
		assertEquals("0.6 0.3 0.1", probabilities(loc.probAttribute1));
		AttributeBayes branch = c.Attributess[BayesParser.rang("BRANCH_COUNT")];
		// The listed intervals 0 to 1/2 and 1/2 to 10 are widened the same way at the ends, to
		// -1e-9 and 6e7.
		assertEquals("-1.0E-9:0.5 0.5:6.0E7", bounds(branch.valuesAttribute));
		// NODE_COUNT is not in the file, so it gets one interval over the whole range with
		// probability 1 for each class.
		AttributeBayes absent = c.Attributess[BayesParser.rang("NODE_COUNT")];
		assertEquals("-1.0E-9:6.0E7", bounds(absent.valuesAttribute));
		assertEquals("1.0", probabilities(absent.probAttribute0));
		assertEquals("1.0", probabilities(absent.probAttribute1));
	}

	@Test(timeout = 10000)
	public void modelFileMayHoldOtherLinesBetweenBlocksAndEndWithABlank() throws Exception {
		// Adds a line that is not a block between the two attributes and an extra newline at the
		// end; the timeout fails the test if parsing runs past 10 seconds.
		String text = MODEL.replace("\n\nAttribute BRANCH_COUNT", "\n=== intervals\n\nAttribute BRANCH_COUNT") + "\n";
		ClassifierBayes c = new BayesParser().ParsingBayesClassifier(ProgramRun.write(folder.newFile("model.txt"), text));

		assertEquals("-1.0E-9:0.5 0.5:6.0E7", bounds(c.Attributess[BayesParser.rang("BRANCH_COUNT")].valuesAttribute));
	}

	static String describe(ClassifierBayes c) {
		String s = "";
		for (int a = 0; a < c.Cdim; a++)
			s += bounds(c.Attributess[a].valuesAttribute) + " | " + probabilities(c.Attributess[a].probAttribute0) + " | "
					+ probabilities(c.Attributess[a].probAttribute1) + "\n";
		return s;
	}

	@Test
	public void crossOverAndMutationLeaveTheirParentsUnchanged() throws Exception {
		ClassifierBayes father = parsedModel();
		ClassifierBayes mother = (ClassifierBayes) father.clone();
		// Father's full text form is taken before any move and must read the same after all of
		// them.
		String before = describe(father);
		ClassBayesPreprocess pre = new ClassBayesPreprocess();
		ClassBayesAnnealing annealing = new ClassBayesAnnealing();

		pre.Cross_Over(father, mother, 0.65);
		annealing.Cross_Over(father, mother, 0.65);
		// one attribute of 17 is drawn, so only some mutations change LOC_TOTAL or BRANCH_COUNT
		for (int i = 0; i < 300; i++) {
			pre.Mutation(father);
			annealing.Mutation(father);
		}
		assertEquals(before, describe(father));
	}

	@Test
	public void fitnessIsTheMeanOfBothClassRates() throws Exception {
		ClassifierBayes c = parsedModel();
		// BRANCH_COUNT, LOC_TOTAL and the class of each case
		double[][] cases = { { 5, 60, 1 }, { 0.2, 10, 0 }, { 0.4, 30, 0 }, { 0.3, 60, 0 } };

		// class 1: 1 of 1 found; class 0: the second case is taken for 1, so 2 of 3
		assertEquals((1 + 2 / 3.0) / 2, c.fitness(RuleModelTest.cases(cases)), 1e-12);
		// vclass holds the class predicted for each case, in case order.
		assertEquals("[1, 1, 0, 0]", c.vclass.toString());
	}

	@Test
	public void insertedIntervalIsSplicedBetweenItsNeighbours() {
		// Intervals 0:1 1:2 2:3, with class-0 probabilities 0.2 0.3 0.5 and class-1 probabilities
		// in reverse.
		AttributeBayes att = new AttributeBayes();
		double[] p = { 0.2, 0.3, 0.5 };
		for (int i = 0; i < 3; i++) {
			att.valuesAttribute.add(interval(i, i + 1));
			att.probAttribute0.add(interval(p[i], p[i]));
			att.probAttribute1.add(interval(p[2 - i], p[2 - i]));
		}
		ClassBayesPreprocess pre = new ClassBayesPreprocess();

		// ends inside an interval: its rest follows, and every other probability is scaled by 0.6
		AttributeBayes inside = pre.insererInterAtt0(att, interval(0.5, 1.5), interval(0.4, 0.4), interval(0.1, 0.1));
		assertEquals("0.0:0.5 0.5:1.5 1.5:2.0 2.0:3.0", bounds(inside.valuesAttribute));
		// Class 0 is scaled by 1 - 0.4 = 0.6 (0.2 to 0.12, 0.3 to 0.18, 0.5 to 0.3), and class 1
		// by 1 - 0.1 = 0.9 (0.5 to 0.45, 0.3 to 0.27, 0.2 to 0.18). Each cut piece keeps its whole
		// interval's scaled value, so each list still sums to 1.
		assertEquals("0.12 0.4 0.18 0.3", probabilities(inside.probAttribute0));
		assertEquals("0.45 0.1 0.27 0.18", probabilities(inside.probAttribute1));

		// ends on a bound: the covered interval goes whole, and the tail is scaled too
		AttributeBayes onBound = pre.insererInterAtt0(att, interval(0.5, 2), interval(0.4, 0.4), interval(0.1, 0.1));
		assertEquals("0.0:0.5 0.5:2.0 2.0:3.0", bounds(onBound.valuesAttribute));
		// 0.5:2 replaces the rest of 0:1 and all of 1:2, so the 0.3 of the covered interval is
		// gone and the tail 0.5 becomes 0.3.
		assertEquals("0.12 0.4 0.3", probabilities(onBound.probAttribute0));
		// att keeps its own intervals, so insererInterAtt0 returns a new attribute.
		assertEquals("0.0:1.0 1.0:2.0 2.0:3.0", bounds(att.valuesAttribute));
	}

	@Test
	public void rouletteDrawsTheFirstIndexWhoseTotalReachesTheDraw() {
		ClassGenerationBayes g = new ClassGenerationBayes();
		// With running totals 5, 5, 10, index 1 adds nothing and is never drawn; draws up to 5
		// pick index 0 and draws above 5 pick index 2.
		double[] totals = { 5, 5, 10 };
		for (int i = 0; i < 3; i++) {
			ClassifierBayes c = new ClassifierBayes();
			c.setfitness(i);
			g.getespaceList().add(c);
			g.getRoulet().add(new Nombre(totals[i]));
		}
		int[] drawn = new int[3];
		for (int i = 0; i < 200; i++)
			drawn[g.selectRang()]++;

		assertEquals(0, drawn[1]);
		assertTrue(drawn[0] > 0 && drawn[2] > 0);
		ClassifierBayes picked = g.selectindividual();
		// The fitness i marks which model was chosen, and selectindividual returns a copy of it
		// rather than the stored object.
		assertNotSame(g.getespaceList().get((int) picked.getfitness()), picked);
	}
}
