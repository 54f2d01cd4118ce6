import static org.junit.Assert.assertEquals;

import java.io.BufferedWriter;
import java.io.StringWriter;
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
			values[i] = (i >= 6 && i <= 16) ? 0 : 1;
			classes[i] = ((i >= 5 && i <= 16) || (i >= 24 && i <= 26)) ? 1 : 0;
		}
		StringWriter text = new StringWriter();
		BufferedWriter out = new BufferedWriter(text);

		double[] scores = model(new int[] { 29 }, new double[] { 0.5 })
				.Matching_Scores_Accuracy(sequence(values, classes), out);
		out.flush();

		assertEquals("  Predicted Region::: 6-16 ; ", text.toString());
		assertEquals(1.0, scores[0], 0);
		assertEquals(0.0, scores[1], 0);
		assertEquals(0.5, scores[3], 0);
		assertEquals(1.0, scores[4], 0);
	}
}
