/*
 * Checks how BayesParser and ClassicParser read a metrics file made of a header and one line per
 * class, which labels they keep, and how they treat negative, extra and bad values. It also checks
 * how CandidatClass looks up a metric.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MetricFilesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	String metricsFile() throws IOException {
		// The header names two metrics, so a third value on a line is its label; the blank line
		// ends the cases, so c3 is never read.
		return ProgramRun.write(folder.newFile("metrics.txt"), "label LOC_TOTAL BRANCH_COUNT\nc1 1.5 -2 1\nc2 3 4 0\n\nc3 5 6 1\n");
	}

	@Test
	public void bayesParserReadsCasesWithIntegerLabelsAndClampsNegatives() throws Throwable {
		Vector[] read = new BayesParser().parsingInputMetrics(metricsFile());

		assertEquals(2, read[0].size());
		CandidatClass c1 = (CandidatClass) read[0].get(0);
		assertEquals("c1", c1.getCandidatClassName());
		assertEquals(1.5, c1.getValueOfThisInputMetricsClassic("LOC_TOTAL"), 0);
		// BayesParser clamps -2 to 0, while ClassicParser keeps it.
		assertEquals(0.0, c1.getValueOfThisInputMetricsClassic("BRANCH_COUNT"), 0);
		// Labels are Integer here and Double from ClassicParser.
		assertEquals(Integer.valueOf(1), read[1].get(0));
		assertEquals(Integer.valueOf(0), read[1].get(1));
		// Slot 2 holds the metric names in header order, and slot 3 one row of values per class.
		assertEquals("[LOC_TOTAL, BRANCH_COUNT]", read[2].toString());
		assertEquals("[[1.5, 0.0], [3.0, 4.0]]", read[3].toString());
	}

	@Test
	public void classicParserReadsDoubleLabelsAndKeepsNegatives() throws Throwable {
		Vector[] read = new ClassicParser().parsingInputMetrics(metricsFile());

		assertEquals(Double.valueOf(1), read[1].get(0));
		assertEquals(Double.valueOf(0), read[1].get(1));
		assertEquals("[[1.5, -2.0], [3.0, 4.0]]", read[3].toString());
	}

	@Test(timeout = 10000)
	public void valueBeyondTheMetricsOfAnUnlabelledFileIsSkipped() throws Throwable {
		// c1 has no label and c2 has one extra value, so BayesParser keeps no labels at all (null)
		// and both parsers drop the extra 1 from c2's row.
		String file = ProgramRun.write(folder.newFile("unlabelled.txt"), "label LOC_TOTAL BRANCH_COUNT\nc1 1 2\nc2 3 4 1\n");

		Vector[] bayes = new BayesParser().parsingInputMetrics(file);
		Vector[] classic = new ClassicParser().parsingInputMetrics(file);
		assertNull(bayes[1]);
		assertEquals("[[1.0, 2.0], [3.0, 4.0]]", bayes[3].toString());
		assertEquals("[[1.0, 2.0], [3.0, 4.0]]", classic[3].toString());
	}

	@Test
	public void badValueOrMissingFileGoesToTheCaller() throws Throwable {
		// A value that is not a number raises NumberFormatException in the caller, and a missing
		// file raises FileNotFoundException from both ClassicParser readers.
		String bad = ProgramRun.write(folder.newFile("bad.txt"), "label LOC_TOTAL\nc1 x 1\n");
		String missing = new File(folder.getRoot(), "missing.txt").getPath();

		assertThrows(NumberFormatException.class, () -> new BayesParser().parsingInputMetrics(bad));
		assertThrows(NumberFormatException.class, () -> new ClassicParser().parsingInputMetrics(bad));
		assertThrows(FileNotFoundException.class, () -> new ClassicParser().parsingInputMetrics(missing));
		assertThrows(FileNotFoundException.class, () -> new ClassicParser().ParsingRules(missing));
	}

	@Test
	public void candidatClassFindsMetricWhateverItsCase() throws Throwable {
		CandidatClass c = new CandidatClass("c");
		c.addMetric(new InputMetric("LOC_TOTAL", 7));

		// Lookup ignores case, and an unknown metric throws MetricNotFoundException instead of
		// returning a value.
		assertEquals(7.0, c.getValueOfThisInputMetricsClassic("loc_total"), 0);
		try {
			c.getValueOfThisInputMetricsClassic("NODE_COUNT");
			fail();
		} catch (MetricNotFoundException e) {
		}
	}
}
