/*
 * Tests Espace as a classifier over a sequence of rows, each holding one value and a 0/1 class. A
 * Threshold marks a segment ending at a row and holds a cutoff, and rows below the cutoff are
 * predicted as class 1. sequence and model build the inputs. The tests cover run-level matching
 * scores and the text they write, per-row confusion counts including how a segment boundary row is
 * scored, run detection by GetRanges, and the rule that a run counts once nine of its rows are
 * predicted.
 */
import static org.junit.Assert.assertEquals;

import java.io.BufferedWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class ThresholdModelTest {

	/**
	 * A sequence with one value per row and its 0/1 classes, as ClassicParser reads it.
	 */
	static Vector[] sequence(double[] values, int[] classes) {
		Vector rows = new Vector();
		Vector labels = new Vector();
		for (int i = 0; i < values.length; i++) {
			Vector row = new Vector();
			row.add(Double.valueOf(values[i]));
			rows.add(row);
			labels.add(Double.valueOf(classes[i]));
		}
		return new Vector[] { null, labels, null, rows };
	}

	static Espace model(int[] props, double[] thresholds) {
		Espace e = new Espace();
		for (int i = 0; i < props.length; i++)
			e.Vthreshold.add(new Threshold(props[i], thresholds[i]));
		return e;
	}

	@Test
	public void matchingScoresWritesThePredictedRunOfEachWindowThatHasOne() throws Exception {
		// actual runs 5..16 and 24..26; predicted run 6..16, nothing predicted near 24..26
		double[] values = new double[30];
		int[] classes = new int[30];
		for (int i = 0; i < 30; i++) {
			// Rows valued 0 fall under the 0.5 cutoff and are predicted as class 1, giving the
			// predicted run 6..16.
			values[i] = (i >= 6 && i <= 16) ? 0 : 1;
			classes[i] = ((i >= 5 && i <= 16) || (i >= 24 && i <= 26)) ? 1 : 0;
		}
		StringWriter text = new StringWriter();
		BufferedWriter out = new BufferedWriter(text);

		double[] scores = model(new int[] { 29 }, new double[] { 0.5 })
				.Matching_Scores_Accuracy(sequence(values, classes), out);
		out.flush();

		// Only the window with a predicted run is written; the actual run 24..26 has none and adds
		// no text.
		assertEquals("  Predicted Region::: 6-16 ; ", text.toString());
		assertEquals(1.0, scores[0], 0);
		assertEquals(0.0, scores[1], 0);
		// 0.5 matches one of the two actual runs being found.
		assertEquals(0.5, scores[3], 0);
		assertEquals(1.0, scores[4], 0);
	}

	@Test
	public void boundaryRowIsScoredByBothSegmentsOrOnlyByTheNext() throws Exception {
		// the boundary row 2 is missed with threshold 0.5 and found with 0.7
		Vector[] seq = sequence(new double[] { 0.2, 0.8, 0.6, 0.9, 0.1, 0.8 }, new int[] { 1, 0, 1, 0, 1, 1 });
		Espace e = model(new int[] { 2, 6 }, new double[] { 0.5, 0.7 });

		// Row 2 is scored by both segments here: 0.6 misses the 0.5 cutoff as a false negative and
		// meets 0.7 as a true positive, giving seven verdicts over six rows, five of them right.
		double[] inclusive = e.TPTNFPFNFitness(seq);
		assertEquals(5 / 7.0, e.AccuracyFitness(seq), 1e-12);
		// Recall is 3 of 5 class-1 verdicts, with row 2 counted once as a miss and once as a hit.
		assertEquals(3 / 5.0, inclusive[1], 1e-12);
		assertEquals(1.0, inclusive[2], 0);
		assertEquals(0.0, inclusive[3], 0);
		assertEquals(2 / 5.0, inclusive[4], 1e-12);

		StringWriter text = new StringWriter();
		BufferedWriter out = new BufferedWriter(text);
		// With 1 as the last argument, row 2 belongs only to the next segment, so every row but
		// row 5 is right.
		assertEquals(5 / 6.0, e.AccuracyFitness(seq, out, 1), 1e-12);
		double[] exclusive = e.TPTNFPFNFitness(seq, out, 0);
		out.flush();
		assertEquals("  1  0  1  0  1  0  1  0  1  0  1  1", text.toString());
		// Elements 5 to 8 hold the counts: 3 true positives, 2 true negatives, 0 false positives
		// and 1 false negative, row 5.
		assertEquals("[3.0, 2.0, 0.0, 1.0]", Arrays.toString(Arrays.copyOfRange(exclusive, 5, 9)));
		assertEquals(3 / 4.0, exclusive[1], 1e-12);
	}

	@Test
	public void getRangesFindsEachRunOfOnes() {
		// Runs come from the classes alone, and BeginR and EndR are both inclusive, so the single
		// 1 at row 4 gives 4..4.
		Vector ranges = new Espace().GetRanges(sequence(new double[5], new int[] { 0, 1, 1, 0, 1 }));

		assertEquals(2, ranges.size());
		assertEquals(1, ((Range) ranges.get(0)).BeginR);
		assertEquals(2, ((Range) ranges.get(0)).EndR);
		assertEquals(4, ((Range) ranges.get(1)).BeginR);
		assertEquals(4, ((Range) ranges.get(1)).EndR);
	}

	@Test
	public void rangeCountsWhenNineOfItsRowsArePredicted() {
		// runs 2..12 and 18..28; 10 rows of the first and 8 of the second are predicted
		double[] values = new double[30];
		int[] classes = new int[30];
		for (int i = 0; i < 30; i++) {
			// Rows 2..11 cover 10 of the first run's 11 rows and rows 18..25 cover 8 of the
			// second's, so only the first reaches nine and the score is 1 of 2.
			values[i] = ((i >= 2 && i <= 11) || (i >= 18 && i <= 25)) ? 0 : 1;
			classes[i] = ((i >= 2 && i <= 12) || (i >= 18 && i <= 28)) ? 1 : 0;
		}

		assertEquals(0.5, model(new int[] { 29 }, new double[] { 0.5 }).Ranges_9_Accuracy(sequence(values, classes)), 0);
	}
}
