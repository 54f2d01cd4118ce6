/*
 * Checks the box models Espace (with Box) and EspaceBayes (with BoxBayes) against the box
 * operators of PreprocessStress, ClassBayesAnnealing and ClassBayesPreprocess: splitting one box
 * by another, normalising overlaps, merging and dropping boxes, cross-over history and neighbour
 * moves. Helpers build boxes bounded on their first two sides and 17-coordinate points. Other
 * helpers read the sides back as min-max text and list the colours of the boxes that hold a point.
 * Most tests run the same case through both model types so their operators can be compared.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.LinkedList;
import java.util.Random;
import java.util.Vector;

import org.junit.Test;

public class BoxModelTest {

	/**
	 * A box bounded on the first two sides, the others left at their defaults.
	 */
	static Box box(int color, double min0, double max0, double min1, double max1) {
		Box b = new Box();
		b.setColor(color);
		// Cote takes the upper bound first, so max0 is passed before min0; sides prints them back
		// in min-max order.
		b.box[0] = new Cote(max0, min0);
		b.box[1] = new Cote(max1, min1);
		return b;
	}

	static BoxBayes boxBayes(int color, double min0, double max0, double min1, double max1) {
		BoxBayes b = new BoxBayes();
		b.setColor(color);
		b.box[0] = new Cote(max0, min0);
		b.box[1] = new Cote(max1, min1);
		return b;
	}

	/**
	 * Gives only the first two sides, as min0-max0xmin1-max1, for example 2.0-4.0x0.0-4.0.
	 */
	static String sides(Cote[] box) {
		return box[0].getMin() + "-" + box[0].getMax() + "x" + box[1].getMin() + "-" + box[1].getMax();
	}

	/**
	 * Any element that is not a Box is cast to BoxBayes, so the list must hold only these two
	 * types.
	 */
	static String sides(LinkedList boxes) {
		String s = "";
		for (int i = 0; i < boxes.size(); i++) {
			Object b = boxes.get(i);
			s += sides(b instanceof Box ? ((Box) b).box : ((BoxBayes) b).box) + " ";
		}
		return s.trim();
	}

	/**
	 * Fills 17 coordinates; the tests vary only the first two, the ones the box helpers bound.
	 */
	static Vector point(double x0, double x1) {
		Vector p = new Vector();
		for (int i = 0; i < 17; i++)
			p.add(Double.valueOf(i < 2 ? (i == 0 ? x0 : x1) : 1));
		return p;
	}

	/**
	 * The colours of the boxes that hold the point.
	 */
	static String colors(Espace e, Vector point) {
		// Appends the colour of each box that holds the point, in list order, so a single digit
		// means exactly one box holds it and more digits show an overlap.
		String s = "";
		for (int i = 0; i < e.size(); i++)
			if (e.bappartientb2(point, (Box) e.getmodelList().get(i)))
				s += ((Box) e.getmodelList().get(i)).getcolor();
		return s;
	}

	static String colors(EspaceBayes e, Vector point) {
		String s = "";
		for (int i = 0; i < e.size(); i++)
			if (e.bappartientb2(point, (BoxBayes) e.getmodelList().get(i)))
				s += ((BoxBayes) e.getmodelList().get(i)).getcolor();
		return s;
	}

	/**
	 * Answers nextInt with the given values in turn.
	 */
	static Random draws(final int... values) {
		// nextInt ignores its bound and returns the given values in order; a call past the last
		// value throws ArrayIndexOutOfBoundsException, so each caller must supply at least as many
		// draws as the move makes.
		return new Random() {
			int next = 0;

			public int nextInt(int bound) {
				return values[next++];
			}
		};
	}

	/**
	 * Cutting the 0-4 square by the 1-2 square leaves, in this order, the right strip, the left
	 * strip, and the parts above and below the hole: areas 8 + 4 + 2 + 1 = 15, the outer 16 less
	 * the overlap of 1.
	 */
	static final String PIECES = "2.0-4.0x0.0-4.0 0.0-1.0x0.0-4.0 1.0-2.0x2.0-4.0 1.0-2.0x0.0-1.0";

	@Test
	public void decompositionLeavesThePiecesOutsideTheOverlap() {
		assertEquals(PIECES, sides(new PreprocessStress().decompose(box(1, 0, 4, 0, 4), box(0, 1, 2, 1, 2))));
		BoxBayes b1 = boxBayes(1, 0, 4, 0, 4);
		BoxBayes b2 = boxBayes(0, 1, 2, 1, 2);
		// The same BoxBayes pair feeds both classes, so the second result matches only if
		// decompose leaves its arguments unchanged.
		assertEquals(PIECES, sides(new ClassBayesAnnealing().decompose(b1, b2)));
		assertEquals(PIECES, sides(new ClassBayesPreprocess().decompose(b1, b2)));
	}

	@Test
	public void normaliserLetsTheEarlierBoxWinAnOverlap() {
		// The overlap 1-2 x 1-2 of the first two boxes is expected to go to the earlier colour-1
		// box; the last box spans from just below 0 to 6e7 and gives colour 0 to every point
		// outside both.
		Espace e = new Espace();
		e.getmodelList().add(box(1, 0, 2, 0, 2));
		e.getmodelList().add(box(0, 1, 3, 1, 3));
		e.getmodelList().add(box(0, -1e-9, 6e7, -1e-9, 6e7));
		Espace n = new PreprocessStress().normaliser(e);
		// Each answer is one digit, so after normalising exactly one box holds each of the three
		// points.
		assertEquals("1", colors(n, point(1.5, 1.5)));
		assertEquals("0", colors(n, point(2.5, 2.5)));
		assertEquals("0", colors(n, point(0.5, 2.5)));

		EspaceBayes eb = new EspaceBayes();
		eb.getmodelList().add(boxBayes(1, 0, 2, 0, 2));
		eb.getmodelList().add(boxBayes(0, 1, 3, 1, 3));
		eb.getmodelList().add(boxBayes(0, -1e-9, 6e7, -1e-9, 6e7));
		// Two of the three boxes have colour 0, counted before normalising.
		assertEquals(2, eb.Numboitecolor(0));
		EspaceBayes[] normalised = { new ClassBayesAnnealing().normaliser(eb), new ClassBayesPreprocess().normaliser(eb) };
		for (int i = 0; i < 2; i++) {
			assertEquals("1", colors(normalised[i], point(1.5, 1.5)));
			assertEquals("0", colors(normalised[i], point(2.5, 2.5)));
			assertEquals("0", colors(normalised[i], point(0.5, 2.5)));
		}
	}

	@Test
	public void normaliser1LetsTheLaterBoxPaintAllItCovers() {
		// The colour-0 box 1-5 x 1-5 comes later and wholly covers the colour-1 box 2-4 x 2-4, so
		// the point 3,3 inside both must end up with colour 0 only.
		Espace e = new Espace();
		e.getmodelList().add(box(1, 2, 4, 2, 4));
		e.getmodelList().add(box(0, 1, 5, 1, 5));
		e.getmodelList().add(box(0, -1e-9, 6e7, -1e-9, 6e7));
		Espace n = new PreprocessStress().normaliser1(e);
		assertEquals("0", colors(n, point(3, 3)));
		assertEquals("0", colors(n, point(0.5, 0.5)));

		EspaceBayes eb = new EspaceBayes();
		eb.getmodelList().add(boxBayes(1, 2, 4, 2, 4));
		eb.getmodelList().add(boxBayes(0, 1, 5, 1, 5));
		eb.getmodelList().add(boxBayes(0, -1e-9, 6e7, -1e-9, 6e7));
		EspaceBayes[] normalised = { new ClassBayesAnnealing().normaliser1(eb), new ClassBayesPreprocess().normaliser1(eb) };
		for (int i = 0; i < 2; i++) {
			assertEquals("0", colors(normalised[i], point(3, 3)));
			assertEquals("0", colors(normalised[i], point(0.5, 0.5)));
		}
	}

	@Test
	public void optimiserVMergesOnlyBoxesThatTouchAlongOneSide() {
		// With A 0-1 x 0-1, B 1-2 x 1-2 and C 1-2 x 0-1, A and C share the whole side x = 1 and
		// merge into 0-2 x 0-1. A and B meet only at the corner 1,1, and B then meets the merged
		// box along half of its top edge, so B stays apart.
		Espace e = new Espace();
		e.getmodelList().add(box(1, 0, 1, 0, 1));
		e.getmodelList().add(box(1, 1, 2, 1, 2));
		e.getmodelList().add(box(1, 1, 2, 0, 1));
		assertEquals("0.0-2.0x0.0-1.0 1.0-2.0x1.0-2.0", sides(new PreprocessStress().Optimiser_v(e).getmodelList()));

		EspaceBayes eb = new EspaceBayes();
		eb.getmodelList().add(boxBayes(1, 0, 1, 0, 1));
		eb.getmodelList().add(boxBayes(1, 1, 2, 1, 2));
		eb.getmodelList().add(boxBayes(1, 1, 2, 0, 1));
		assertEquals("0.0-2.0x0.0-1.0 1.0-2.0x1.0-2.0", sides(new ClassBayesPreprocess().Optimiser_v(eb).getmodelList()));
	}

	@Test
	public void crossOver10RecordsTheHistoryThatDecomposeSplitsBack() {
		// Two models of four unit boxes in a row, one in colour 1 and one in colour 0; e1 also
		// carries a history entry of 4.
		Espace e1 = new Espace();
		Espace e2 = new Espace();
		for (int i = 0; i < 4; i++) {
			e1.getmodelList().add(box(1, i, i + 1, 0, 1));
			e2.getmodelList().add(box(0, i, i + 1, 0, 1));
		}
		e1.gethis().add(new Nombre(4));
		// decompose splits the child back into two models, which must match inverseEsp of e1 and
		// inverseEsp(2) of e2.
		LinkedList parts = new PreprocessStress().Cross_Over10(e1, e2, 0.5).decompose();
		assertEquals(2, parts.size());
		assertEquals(sides(e1.inverseEsp().getmodelList()), sides(((Espace) parts.get(0)).getmodelList()));
		assertEquals(sides(e2.inverseEsp(2).getmodelList()), sides(((Espace) parts.get(1)).getmodelList()));
		// e1 still has its single history entry, so the cross-over leaves the parent's history as
		// it was.
		assertEquals(1, e1.gethis().size());

		EspaceBayes b1 = new EspaceBayes();
		EspaceBayes b2 = new EspaceBayes();
		for (int i = 0; i < 4; i++) {
			b1.getmodelList().add(boxBayes(1, i, i + 1, 0, 1));
			b2.getmodelList().add(boxBayes(0, i, i + 1, 0, 1));
		}
		b1.gethis().add(new Nombre(4));
		EspaceBayes[] crossed = { new ClassBayesAnnealing().Cross_Over10(b1, b2, 0.5),
				new ClassBayesPreprocess().Cross_Over10(b1, b2, 0.5) };
		for (int i = 0; i < 2; i++) {
			parts = crossed[i].decompose();
			assertEquals(sides(b1.inverseEsp().getmodelList()), sides(((EspaceBayes) parts.get(0)).getmodelList()));
			assertEquals(sides(b2.inverseEsp(2).getmodelList()), sides(((EspaceBayes) parts.get(1)).getmodelList()));
		}
	}

	@Test
	public void getVoisinRecordsItsMoveInRang() {
		// Each move takes two draws: the first chooses to add (1) or remove (0), and the second
		// chooses the box.
		Espace e = new Espace();
		for (int i = 0; i < 3; i++) {
			e.getmodelList().add(box(1, i, i + 1, 0, 1));
			((Box) e.getmodelList().get(i)).number = i;
		}
		LinkedList depot = new LinkedList();
		depot.add(box(0, 5, 6, 0, 1));
		depot.add(box(0, 6, 7, 0, 1));

		// add depot box 1, numbered after the 1 base box
		Espace added = e.getVoisin(depot, 1, draws(1, 1));
		// For Espace, rang holds the new box number when a box is added and the box index when one
		// is removed or recoloured; the added box is a copy, not the depot object.
		assertEquals(2, added.rang);
		assertEquals(2, ((Box) added.getmodelList().getFirst()).number);
		assertNotSame(depot.get(1), added.getmodelList().getFirst());
		// remove box 1
		Espace removed = e.getVoisin(depot, 1, draws(0, 1));
		assertEquals(1, removed.rang);
		assertEquals(2, removed.size());
		// no box to remove beyond the 3 base boxes: box 2 changes colour
		Espace recoloured = e.getVoisin(depot, 3, draws(0, 2));
		assertEquals(2, recoloured.rang);
		assertEquals(0, ((Box) recoloured.getmodelList().get(2)).getcolor());
		// The base model keeps colour 1, so the recolouring changes only the neighbour.
		assertEquals(1, ((Box) e.getmodelList().get(2)).getcolor());

		EspaceBayes eb = new EspaceBayes();
		for (int i = 0; i < 3; i++)
			eb.getmodelList().add(boxBayes(1, i, i + 1, 0, 1));
		depot = new LinkedList();
		depot.add(boxBayes(0, 5, 6, 0, 1));
		depot.add(boxBayes(0, 6, 7, 0, 1));
		// The same draws give EspaceBayes other rang values (1, -1 and 4), and it adds the depot
		// box itself rather than a copy.
		EspaceBayes addedBayes = eb.getVoisin(depot, 1, draws(1, 1));
		assertEquals(1, addedBayes.rang);
		assertSame(depot.get(1), addedBayes.getmodelList().getFirst());
		assertEquals(-1, eb.getVoisin(depot, 1, draws(0, 1)).rang);
		EspaceBayes recolouredBayes = eb.getVoisin(depot, 3, draws(0, 2));
		assertEquals(4, recolouredBayes.rang);
		assertEquals(0, ((BoxBayes) recolouredBayes.getmodelList().get(2)).getcolor());
	}

	@Test
	public void optimiserDropsBoxesInsideAnEarlierOne() {
		// The third box lies inside the second and the fifth equals it, so both are dropped
		// whatever their colour; the first box lies inside the later second box and stays, because
		// only earlier boxes count.
		Espace e = new Espace();
		e.getmodelList().add(box(1, 1, 2, 1, 2));
		e.getmodelList().add(box(1, 0, 4, 0, 4));
		e.getmodelList().add(box(0, 1, 3, 1, 3));
		e.getmodelList().add(box(1, 5, 6, 0, 1));
		e.getmodelList().add(box(0, 0, 4, 0, 4));
		assertEquals("1.0-2.0x1.0-2.0 0.0-4.0x0.0-4.0 5.0-6.0x0.0-1.0",
				sides(new PreprocessStress().Optimiser(e).getmodelList()));

		EspaceBayes eb = new EspaceBayes();
		eb.getmodelList().add(boxBayes(1, 1, 2, 1, 2));
		eb.getmodelList().add(boxBayes(1, 0, 4, 0, 4));
		eb.getmodelList().add(boxBayes(0, 1, 3, 1, 3));
		eb.getmodelList().add(boxBayes(1, 5, 6, 0, 1));
		eb.getmodelList().add(boxBayes(0, 0, 4, 0, 4));
		assertEquals("1.0-2.0x1.0-2.0 0.0-4.0x0.0-4.0 5.0-6.0x0.0-1.0",
				sides(new ClassBayesAnnealing().Optimiser(eb).getmodelList()));
		assertEquals("1.0-2.0x1.0-2.0 0.0-4.0x0.0-4.0 5.0-6.0x0.0-1.0",
				sides(new ClassBayesPreprocess().Optimiser(eb).getmodelList()));
	}
}
