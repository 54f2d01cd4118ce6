/*
 * Checks PreprocessStress on threshold models of sequences. One test runs the whole program and
 * checks its summary of observed regions, predicted regions and accuracies for each sequence. The
 * others check that TMHBuild covers a sequence with increasing segment bounds and that the protein
 * cross-over and mutation keep the bounds in order. In each Threshold, prop is the segment's end
 * bound and thres its threshold value.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PreprocessStressTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	static String props(Espace e) {
		String s = "";
		for (int i = 0; i < e.Vthreshold.size(); i++)
			s += ((Threshold) e.Vthreshold.get(i)).prop + " ";
		return s.trim();
	}

	@Test
	public void programSummarisesEachSequence() throws Exception {
		File dir = folder.newFolder("run");
		ProgramRun.copyExample(dir);

		// The program must exit with status 0 and summarise each of the three example sequences.
		assertEquals(0, ProgramRun.run(dir, null, "PreprocessStress"));

		String summary = ProgramRun.read(new File(dir, "OUTPUT/Summary_predicClass_all70_run1.txt"));
		String[][] observed = { { "seqA", "12-30 ; 55-72 ; " }, { "seqB", "20-41 ; 70-84 ; 100-110 ; " },
				{ "seqC", "8-19 ; 45-66 ; 95-118 ; " } };
		for (int i = 0; i < observed.length; i++) {
			String name = observed[i][0];
			assertTrue(summary.matches("(?s).*\n " + name + "  Observed Regions::: " + observed[i][1]
					+ "\n " + name + "  Predicted Region::: (\\d+-\\d+ ; )*\n " + name
					+ "  Accuracies::   Corr : [\\d.]+ 9PR_Accur: [\\d.]+ Nscore: .*"));
		}
		assertTrue(ProgramRun.read(new File(dir, "Protclass/predicClass_all70__run1.txt")).contains("GlobalCorr_Accur"));
	}

	@Test
	public void tmhBuildCoversTheSequenceWithIncreasingBounds() {
		// Since values[i] = i, a threshold taken from a row equals that row's index, so it must
		// lie between the previous bound and just below prop.
		double[] values = new double[100];
		for (int i = 0; i < 100; i++)
			values[i] = i;
		Vector[] sequence = ThresholdModelTest.sequence(values, new int[100]);

		// TMHBuild draws at random, so 50 builds are checked, and the last bound of each must be
		// 100, the sequence length.
		for (int run = 0; run < 50; run++) {
			Espace e = new PreprocessStress().TMHBuild(3, sequence);
			int previous = 0;
			for (int i = 0; i < e.Vthreshold.size(); i++) {
				Threshold t = (Threshold) e.Vthreshold.get(i);
				// the threshold is the value of a row of its own segment
				assertTrue(previous <= t.thres && t.thres < t.prop);
				previous = t.prop;
			}
			assertEquals(100, previous);
		}
	}

	@Test
	public void proteinCrossOverKeepsTheBoundsIncreasing() {
		Espace e1 = ThresholdModelTest.model(new int[] { 10, 20, 30, 100 }, new double[] { 1, 1, 1, 1 });
		Espace e2 = ThresholdModelTest.model(new int[] { 5, 15, 25, 50, 100 }, new double[] { 2, 2, 2, 2, 2 });
		PreprocessStress pre = new PreprocessStress();

		// At rate 0.5 the child takes e1's bounds 10 and 20, then e2's bounds above 20 (25, 50,
		// 100), and each threshold follows its source: 1 from e1 and 2 from e2.
		Espace child = pre.ProteinCross_Over(e1, e2, 0.5);
		assertEquals("10 20 25 50 100", props(child));
		assertEquals(1.0, ((Threshold) child.Vthreshold.get(1)).thres, 0);
		assertEquals(2.0, ((Threshold) child.Vthreshold.get(2)).thres, 0);

		// nothing taken from e1: its first bound still cuts e2
		assertEquals("15 25 50 100", props(pre.ProteinCross_Over(e1, e2, 0)));
	}

	@Test
	public void proteinMutation2MovesABoundBetweenItsNeighbours() {
		Espace e = ThresholdModelTest.model(new int[] { 10, 20, 30, 100 }, new double[] { 1, 1, 1, 1 });

		// Over 100 runs the moved bound must stay from 10 up to below 30, between its neighbours.
		for (int run = 0; run < 100; run++) {
			// with four thresholds only the second one moves
			int moved = ((Threshold) new PreprocessStress().ProteinMutation2(e).Vthreshold.get(1)).prop;
			assertTrue(10 <= moved && moved < 30);
		}
	}
}
