/*
 * Checks ClassRole: checkRole turns a metric change into the variation its role allows, or null,
 * and getMetricInRole finds a stored metric by name and direction, ignoring case.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClassRoleTest {

	static String variation(String lower, String upper) {
		return "The role of this class : \tController\nVariation : [" + lower + "," + upper + "]\n";
	}

	@Test
	public void checkRoleGivesTheVariationThatTheBoundsAndTheSignAllow() {
		ClassRole role = new ClassRole("Controller");
		role.addMetricToClassRole(new MetricInRole("LOC_TOTAL", "Decrease", "2", "10"));
		role.addMetricToClassRole(new MetricInRole("NOM", "Increase", "MIN", "MAX"));
		role.addMetricToClassRole(new MetricInRole("DIT", "Increase", "2", "MAX"));

		// For the Decrease metric bounded 2 to 10, a change of -5 raises the lower bound to 5.0. A
		// change of -1 stays under 2, which is kept as written. A change of -12 passes 10 and 5
		// has the wrong sign, so both give null.
		assertEquals(variation("5.0", "10"), role.checkRole("loc_total", -5));
		assertEquals(variation("2", "10"), role.checkRole("LOC_TOTAL", -1));
		assertNull(role.checkRole("LOC_TOTAL", -12));
		assertNull(role.checkRole("LOC_TOTAL", 5));
		// MIN and MAX bounds are returned as text whatever the size of the change.
		assertEquals(variation("MIN", "MAX"), role.checkRole("NOM", 3));
		assertNull(role.checkRole("NOM", -3));
		assertEquals(variation("3.0", "MAX"), role.checkRole("DIT", 3));
		assertEquals(variation("2", "MAX"), role.checkRole("DIT", 1));
		assertNull(role.checkRole("CBO", 1));
	}

	@Test
	public void getMetricInRoleTakesOverlappingOrNonNumericBounds() {
		ClassRole role = new ClassRole("Controller");
		MetricInRole stored = new MetricInRole("LOC_TOTAL", "Decrease", "2", "6");
		role.addMetricToClassRole(stored);

		// Bounds 1 to 4 reach below the stored 2 to 6 and match; 3 to 5 lie wholly inside and give
		// null, as does the other direction. A MIN bound matches too and sets the no-verification
		// flag, which the numeric match left false.
		assertSame(stored, role.getMetricInRole(new MetricInRole("loc_total", "DECREASE", "1", "4")));
		assertFalse(stored.getWithoutVerification());
		assertNull(role.getMetricInRole(new MetricInRole("LOC_TOTAL", "Decrease", "3", "5")));
		assertNull(role.getMetricInRole(new MetricInRole("LOC_TOTAL", "Increase", "1", "4")));
		assertSame(stored, role.getMetricInRole(new MetricInRole("LOC_TOTAL", "Decrease", "MIN", "4")));
		assertTrue(stored.getWithoutVerification());
	}
}
