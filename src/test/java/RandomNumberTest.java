/*
 * Checks that RandomNumber.main prints 500 lines, each ending in a whole number from 32 to 256
 * inclusive, by capturing standard output in memory.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class RandomNumberTest {

	@Test
	public void prints500IntegersFrom32To256() {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			RandomNumber.main(new String[0]);
		} finally {
			// Restored in finally, so a main that throws still leaves later tests printing to the
			// console.
			System.setOut(console);
		}

		String[] lines = printed.toString().trim().split("\n");
		assertEquals(500, lines.length);
		for (int i = 0; i < lines.length; i++) {
			int n = Integer.parseInt(lines[i].substring("Random number : ".length()));
			assertTrue(n >= 32 && n <= 256);
		}
	}
}
