/*
 * Checks ClassBayesAnnealing on naive Bayes classifiers whose attributes are cut into intervals.
 * One test runs the whole program and reads the VarCont score files it writes. The others check
 * that the neighbour and cross-over moves keep each attribute's intervals contiguous and its
 * probability lists the same length. Models come either from the example model files or are built
 * by hand.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.LinkedList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClassBayesAnnealingTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	static ClassifierBayes exampleModel(int i) throws Exception {
		// The path is relative, so the tests must run from the directory that holds example/.
		return new BayesParser().ParsingBayesClassifier("example/dataROC/BCModele" + i + ".txt");
	}

	/**
	 * Intervals run from just below 0 to 6e7, each starting where the one before ends, with one
	 * probability pair per interval.
	 */
	static void assertContiguous(ClassifierBayes c) {
		for (int a = 0; a < c.Cdim; a++) {
			LinkedList values = c.Attributess[a].valuesAttribute;
			assertEquals(values.size(), c.Attributess[a].probAttribute0.size());
			assertEquals(values.size(), c.Attributess[a].probAttribute1.size());
			assertEquals(-1e-9, ((Intervalle) values.getFirst()).getMin(), 0);
			assertEquals(6e7, ((Intervalle) values.getLast()).getMax(), 0);
			for (int i = 1; i < values.size(); i++)
				assertEquals(((Intervalle) values.get(i - 1)).getMax(), ((Intervalle) values.get(i)).getMin(), 0);
		}
	}

	@Test
	public void programWritesTheVarContScoresOfEachRun() throws Exception {
		File dir = folder.newFolder("run");
		ProgramRun.copyExample(dir);

		// No standard input is given, and the program must exit with status 0 after writing one
		// score file for each of the runs numbered 0 to 10.
		assertEquals(0, ProgramRun.run(dir, null, "ClassBayesAnnealing"));

		for (int run = 0; run < 11; run++) {
			String text = ProgramRun.read(new File(dir, "dataROC/resultatVarContmod/SA_CBVarcontJan3" + run + ".txt"));
			// Each score file needs a line that starts with VarCont, has two tokens split by a
			// bar, then five tab-separated values that each begin with a digit.
			assertTrue(text.matches("(?s).*\nVarCont  \\S+ \\| \\S+(\t\\d\\S*){5}\n.*"));
		}
	}

	@Test
	public void movesKeepEveryAttributeContiguous() throws Exception {
		ClassBayesAnnealing pre = new ClassBayesAnnealing();
		ClassGenerationBayes g = new ClassGenerationBayes();
		// The example model files skip number 4, so index i reads file i below 4 and file i + 1
		// from 4 on.
		for (int i = 0; i < ClassBayesAnnealing.NBCLASS; i++)
			g.getespaceList().add(exampleModel(i < 4 ? i : i + 1));

		for (int i = 0; i < 20; i++) {
			ClassifierBayes e1 = g.getindividual(i);
			assertContiguous(pre.getVoisin1(e1, g, 2));
			assertContiguous(pre.Cross_Over(e1, g.getindividual(i + 1), 0.3));
		}
	}

	@Test
	public void getVoisin1RecordsTheClassAndAttributeDrawn() throws Exception {
		// Every model cuts each attribute at k + 1, so the bound a neighbour gains shows which
		// class it was drawn from.
		ClassGenerationBayes g = new ClassGenerationBayes();
		for (int k = 0; k < ClassBayesAnnealing.NBCLASS; k++) {
			ClassifierBayes c = new ClassifierBayes();
			for (int a = 0; a < c.Cdim; a++) {
				c.Attributess[a].valuesAttribute.add(new Intervalle(k + 1, -1e-9));
				c.Attributess[a].valuesAttribute.add(new Intervalle(6e7, k + 1));
				for (int i = 0; i < 2; i++) {
					c.Attributess[a].probAttribute0.add(new Intervalle(0.3, 0.3));
					c.Attributess[a].probAttribute1.add(new Intervalle(0.7, 0.7));
				}
			}
			g.getespaceList().add(c);
		}
		// e1 has one interval per attribute, so only the drawn attribute can gain intervals.
		ClassifierBayes e1 = new ClassifierBayes();
		for (int a = 0; a < e1.Cdim; a++) {
			e1.Attributess[a].valuesAttribute.add(new Intervalle(6e7, -1e-9));
			e1.Attributess[a].probAttribute0.add(new Intervalle(1, 1));
			e1.Attributess[a].probAttribute1.add(new Intervalle(1, 1));
		}

		ClassifierBayes next = new ClassBayesAnnealing().getVoisin1(e1, g, 1);

		// rang is class, attribute, interval, two decimal digits each
		int drawnClass = next.rang / 10000;
		// For rang 30401 this gives class 30401 / 10000 = 3 and attribute 30401 / 100 % 100 = 4.
		int drawnAttribute = next.rang / 100 % 100;
		assertTrue(drawnClass < ClassBayesAnnealing.NBCLASS && drawnAttribute < e1.Cdim);
		for (int a = 0; a < e1.Cdim; a++) {
			LinkedList values = next.Attributess[a].valuesAttribute;
			// The drawn attribute's second-last interval must end at the cut k + 1 of the drawn
			// class.
			if (a != drawnAttribute)
				assertEquals(1, values.size());
			else
				assertEquals(drawnClass + 1, ((Intervalle) values.get(values.size() - 2)).getMax(), 0);
		}
		// e1 itself still has one interval, so getVoisin1 changes a copy.
		assertEquals(1, e1.Attributess[drawnAttribute].valuesAttribute.size());
	}
}
