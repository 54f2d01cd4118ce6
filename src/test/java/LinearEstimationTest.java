/*
 * Checks the linear estimation side of Espace. mmre scores coefficients against actual values as
 * one minus the mean relative error. PreprocessStress.Nextgenerationold builds a new generation
 * from elites, children and mutants, keeping each fitness and each roulette total consistent with
 * the model.
 */
import static org.junit.Assert.assertEquals;

import java.io.BufferedWriter;
import java.io.StringWriter;
import java.util.Vector;

import org.junit.Test;

public class LinearEstimationTest {

	/**
	 * Cases of 15 values, all 0 but the first two, each with its actual value.
	 */
	static Vector[] cases(double[][] firstSecondActual) {
		// Slots 0 and 2 of the result are left null; the code under test works here with only the
		// actual values and the rows.
		Vector rows = new Vector();
		Vector actual = new Vector();
		for (int i = 0; i < firstSecondActual.length; i++) {
			Vector row = new Vector();
			for (int k = 0; k < 15; k++)
				row.add(Double.valueOf(k < 2 ? firstSecondActual[i][k] : 0));
			rows.add(row);
			actual.add(Double.valueOf(firstSecondActual[i][2]));
		}
		return new Vector[] { null, actual, null, rows };
	}

	@Test
	public void mmreIsOneLessTheMeanRelativeError() {
		Espace e = new Espace();
		// The estimate is 2 * first + 1 * second, so the relative errors are 0.5 / 2.5 = 0.2 and 1
		// / 4 = 0.25.
		e.coef[0] = 2;
		e.coef[1] = 1;

		// estimates 2 and 5 against 2.5 and 4
		assertEquals(1 - (0.2 + 0.25) / 2, e.mmre(cases(new double[][] { { 1, 0, 2.5 }, { 2, 1, 4 } })), 1e-12);
	}

	@Test
	public void nextgenerationoldKeepsTheElitesAndAddsTheChildren() throws Exception {
		// actual = 2 * first + second
		Vector[] vect = cases(new double[][] { { 1, 1, 3 }, { 2, 1, 5 }, { 3, 2, 8 } });
		// Coefficient 2 fits actual = 2 * first + second exactly and scores 1; each roulette entry
		// is the running fitness total times 10000.
		double[] first = { 2.4, 3, 2, 1.5 };
		GenerationG g1 = new GenerationG();
		double total = 0;
		for (int i = 0; i < first.length; i++) {
			Espace e = new Espace();
			e.coef[0] = first[i];
			e.coef[1] = 1;
			e.setfitness(e.mmre(vect));
			total += e.getfitness();
			g1.getespaceList().add(e);
			g1.getRoulet().add(new Nombre(10000 * total));
		}

		GenerationG g = new PreprocessStress().Nextgenerationold(new BufferedWriter(new StringWriter()), 1, g1, 2,
				0.5, 0.25, 0.5, vect, vect);

		// 2 elites, 3 children for each of 2 reproductions, 2 mutants
		assertEquals(10, g.size());
		// the two best: first coefficient 2, then 2.4
		assertEquals(1.0, g.getindividual(0).getfitness(), 1e-12);
		// The second elite keeps the fitness of g1's first model, the one with coefficient 2.4.
		assertEquals(g1.getindividual(0).getfitness(), g.getindividual(1).getfitness(), 0);
		total = 0;
		for (int i = 0; i < g.size(); i++) {
			Espace e = g.getindividual(i);
			assertEquals(e.mmre(vect), e.getfitness(), 1e-12);
			total += e.getfitness();
			// Every roulette entry must equal 10000 times the running total of the new fitness
			// values, so the roulette is rebuilt from the new generation.
			assertEquals(10000 * total, ((Nombre) g.getRoulet().get(i)).valuer, 1e-6);
		}
	}
}
