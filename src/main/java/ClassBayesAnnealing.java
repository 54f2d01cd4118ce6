/*
 * Improves interval-based classifiers by simulated annealing. main loads a pool of classifiers,
 * scores each with fitness on an evaluation set, and repeatedly perturbs a start picked by
 * selectRang with getVoisin1, which splices value intervals and their two probability pieces from
 * a random pool member into a copy through insererInterAtt0. The best classifier found is kept
 * across restarts in Eopt, then scored on test sets and written to one result file per run. A
 * second group of helpers works on spaces of coloured 19-dimensional boxes: overlap and
 * containment tests, decompose to carve one box out of another, and the normaliser, crossover and
 * optimiser variants built on them. Nextgeneration, Cross_Over and Mutation make a
 * genetic-algorithm step over the same classifiers, sharing the static random source and the
 * best-so-far statics.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.Random;
import java.util.Vector;

public class ClassBayesAnnealing {

	/**
	 * Shared generator for the random draws made in this class, apart from the mutation position
	 * in Nextgeneration, which comes from Math.random.
	 */
	static Random random = new Random();
	static int nbrbox = 0;
	/**
	 * Number of classifiers loaded in main, and the bound for the donor index drawn in getVoisin0
	 * and getVoisin1, so donors come only from the first NBCLASS members of the generation they
	 * are given.
	 */
	static int NBCLASS =40;

	/**
	 * Dimension count of every box; the box loops index box[0] to box[NDIM-1], so each BoxBayes
	 * must carry at least 19 intervals.
	 */
	final static int NDIM = 19;
	/**
	 * Best-so-far record, written only by Nextgeneration when the top sorted fitness beats
	 * lastBestFitness; the generation and classifier are stored by reference.
	 */
	static ClassGenerationBayes lastBestGen = new ClassGenerationBayes();
	static double lastBestFitness = 0;
	static int nlastbestgen = 0;
	static ClassifierBayes LastBestCh = new ClassifierBayes();

	/**
	 * Overlap test that treats touching ends as separate: for [0,2] and [2,4] all four clauses
	 * fail, while [0,3] and [2,4] pass because a2=3 lies in (2,4].
	 */
	public boolean isintersept(double a1, double a2, double b1, double b2) {
		boolean intersept = false;
		if ((a2 > b1 && a2 <= b2) || (a1 >= b1 && a1 < b2) || (b1 >= a1 && b1 < a2)
				|| (b2 > a1 && b2 <= a2))
			intersept = true;
		return intersept;
	}

	/**
	 * True when [a1,a2] lies inside [b1,b2] with bounds included, so equal intervals count as
	 * nested.
	 */
	public boolean emboites(double a1, double a2, double b1, double b2) {
		boolean emboited = false;
		if ((a1 >= b1) && (a2 <= b2))
			emboited = true;
		return emboited;
	}

	/**
	 * Exact double equality on both bounds; no tolerance is applied.
	 */
	public boolean egaux(double a1, double a2, double b1, double b2) {
		boolean emboited = false;
		if ((a1 == b1) && (a2 == b2))
			emboited = true;
		return emboited;
	}

	/**
	 * True when either interval ends exactly where the other begins; it does not check that the
	 * intervals are otherwise apart.
	 */
	public boolean tangeant(double a1, double a2, double b1, double b2) {
		boolean emboited = false;
		if ((a2 == b1) || (a1 == b2))
			emboited = true;
		return emboited;
	}

	/**
	 * Same-coloured boxes are neighbours when they differ in one dimension only, where their
	 * bounds touch. Returns that dimension. Returns -1 for different colours, equal boxes, boxes
	 * that touch in several dimensions, or any differing dimension that does not touch.
	 */
	public int voisines(BoxBayes b1, BoxBayes b2) {
		int ntg = 0;
		int rdim = -1;
		if (b1.getcolor() == b2.getcolor()) {

			if (ntg < 2) {
				for (int i = 0; i < NDIM; i++) {
					double a1 = b1.box[i].getMin();
					double a2 = b1.box[i].getMax();
					double a3 = b2.box[i].getMin();
					double a4 = b2.box[i].getMax();
					if (!egaux(a1, a2, a3, a4)) {
						if (tangeant(a1, a2, a3, a4)) {
							ntg++;
							rdim = i;
						} else {
							rdim = -1;
							// Setting i to NDIM ends the loop at the first differing dimension
							// that does not touch, so later dimensions are not inspected and rdim
							// stays -1.
							i = NDIM;
						}
					}

				}
				// Two or more touching dimensions give -1, exactly one gives its index, and boxes
				// equal on every dimension leave rdim at -1.
				return (ntg < 2) ? rdim : -1;
			} else {
				rdim = -1;
				return rdim;
			}
		}
		return rdim;

	}

	/**
	 * optimiser l'espace
	 */
	public EspaceBayes Optimiser_v(EspaceBayes e1) {
		// Example: two same-coloured boxes with dimension 0 ranges [0,1] and [1,2] and all else
		// equal; the first widens to [0,2] and the second is removed. The work happens on the list
		// taken from a clone of e1.
		EspaceBayes E1 = (EspaceBayes) e1.clone();

		EspaceBayes newEspaceBayes = new EspaceBayes();

		LinkedList listboites = E1.getmodelList();
		for (int i = 0; i < listboites.size() - 1; i++) {
			BoxBayes b1 = (BoxBayes) listboites.get(i);
			for (int j = 0; j < listboites.size(); j++) {
				if (j != i) {
					BoxBayes b2 = (BoxBayes) listboites.get(j);
					int k = voisines(b1, b2);
					if (k != -1) {
						b1.box[k].setMin(this.min(b1.box[k].getMin(), b2.box[k]
								.getMin()));
						b1.box[k].setMax(this.max(b1.box[k].getMax(), b2.box[k]
								.getMax()));
						listboites.remove(j);
						// Restarting the scan at 0 after a merge lets the widened box meet boxes
						// that were passed before it grew; the outer bound size-1 is re-read as
						// the list shrinks.
						j = -1;
					}
				}
			}
		}

		// The returned space holds the same list object taken from the clone E1.
		newEspaceBayes.setmodelList(listboites);
		return newEspaceBayes;

	}

	// cherche si deux boites sont egaux
	public boolean b2egaleb1(BoxBayes b1, BoxBayes b2) {
		// Every dimension must match exactly; colour is not compared.
		boolean emboited = true;
		for (int i = 0; i < NDIM; i++) {
			double a1 = b1.box[i].getMin();
			double a2 = b1.box[i].getMax();
			double a3 = b2.box[i].getMin();
			double a4 = b2.box[i].getMax();
			if (!egaux(a1, a2, a3, a4)) {
				emboited = false;
				i = NDIM;
			}
		}
		return emboited;
	}

	// chercher si b1 est emboitee dans b2
	public boolean b2emboiteb1(BoxBayes b1, BoxBayes b2) {
		// Containment is inclusive, so equal boxes count as contained; colour is ignored, and the
		// loop stops at the first dimension that is not nested.
		boolean emboited = true;
		for (int i = 0; i < NDIM; i++) {
			double a1 = b1.box[i].getMin();
			double a2 = b1.box[i].getMax();
			double a3 = b2.box[i].getMin();
			double a4 = b2.box[i].getMax();
			if (!emboites(a1, a2, a3, a4)) {
				emboited = false;
				i = NDIM;
			}
		}
		return emboited;
	}

	public boolean isintersepted(BoxBayes b1, BoxBayes b2) {
		// Same-coloured boxes always give false, because the loop can only lower the flag;
		// different colours give true only when every dimension overlaps under isintersept, so
		// boxes that merely share a face do not intersect.
		boolean intersepted = true;
		if (b1.getcolor() == b2.getcolor())
			intersepted = false;

		for (int i = 0; i < NDIM; i++) {
			double a1 = b1.box[i].getMin();
			double a2 = b1.box[i].getMax();
			double a3 = b2.box[i].getMin();
			double a4 = b2.box[i].getMax();
			if (!isintersept(a1, a2, a3, a4)) {
				intersepted = false;
				i = NDIM;
			}
		}
		return intersepted;
	}

	/**
	 * Same all-dimension overlap test as isintersepted, without the colour condition.
	 */
	public boolean isinterseptedwithoutcolor(BoxBayes b1, BoxBayes b2) {
		boolean intersepted = true;

		for (int i = 0; i < NDIM; i++) {
			double a1 = b1.box[i].getMin();
			double a2 = b1.box[i].getMax();
			double a3 = b2.box[i].getMin();
			double a4 = b2.box[i].getMax();
			if (!isintersept(a1, a2, a3, a4)) {
				intersepted = false;
				i = NDIM;
			}
		}
		return intersepted;
	}

	public double max(double d1, double d2) {
		if (d1 < d2)
			return d2;
		return d1;
	}

	public double min(double d1, double d2) {
		if (d1 < d2)
			return d1;
		return d2;
	}

	/**
	 * The index i is 1-based: the slab cuts dimension i-1 and keeps b1's own range on dimensions i
	 * and above. Example on the cut dimension: b1 [0,10] and b2 [4,6] give [0,4]; if b2 starts
	 * below b1, say [-3,6], the range is [0,0] and isempty drops it.
	 */
	public BoxBayes bi2(BoxBayes b1, BoxBayes b2, int i) {
		BoxBayes box = (BoxBayes) b1.clone();
		// intersection sur les i-1 premieres dimensions, partie basse de b1 sur la dimension i-1
		for (int j = 0; j < i - 1; j++) {
			box.box[j].setMin(max(b1.box[j].getMin(), b2.box[j].getMin()));
			box.box[j].setMax(min(b1.box[j].getMax(), b2.box[j].getMax()));
		}
		box.box[i - 1].setMin(b1.box[i - 1].getMin());
		box.box[i - 1].setMax(max(b1.box[i - 1].getMin(), b2.box[i - 1].getMin()));
		return box;
	}

	/**
	 * Upper counterpart of bi2: with b1 [0,10] and b2 [4,6] on the cut dimension the range is
	 * [6,10], and if b2 ends at or beyond 10 it collapses to [10,10].
	 */
	public BoxBayes bi1(BoxBayes b1, BoxBayes b2, int i) {
		BoxBayes box = (BoxBayes) b1.clone();
		// intersection sur les i-1 premieres dimensions, partie haute de b1 sur la dimension i-1
		for (int j = 0; j < i - 1; j++) {
			box.box[j].setMin(max(b1.box[j].getMin(), b2.box[j].getMin()));
			box.box[j].setMax(min(b1.box[j].getMax(), b2.box[j].getMax()));
		}
		box.box[i - 1].setMin(min(b1.box[i - 1].getMax(), b2.box[i - 1].getMax()));
		box.box[i - 1].setMax(b1.box[i - 1].getMax());
		return box;
	}

	/**
	 * Callers use it only after an overlap or containment test, because for disjoint boxes some
	 * range comes out with min above max.
	 */
	public BoxBayes b45(BoxBayes b1, BoxBayes b2) {
		BoxBayes box = new BoxBayes();
		// intersection de b1 et b2 sur toutes les dimensions
		for (int j = 0; j < NDIM; j++) {
			box.box[j].setMin(max(b1.box[j].getMin(), b2.box[j].getMin()));
			box.box[j].setMax(min(b1.box[j].getMax(), b2.box[j].getMax()));
		}
		box.setColor((b2.getcolor()));
		return box;
	}

	/**
	 * One zero-width dimension is enough to call the box empty; an inverted range with min above
	 * max is not treated as empty.
	 */
	public boolean isempty(BoxBayes b) {
		boolean vide = false;
		for (int i = 0; i < NDIM; i++) {
			if (b.box[i].getMin() == b.box[i].getMax()) {
				i = NDIM;
				vide = true;
			}
		}
		return vide;
	}

	/**
	 * Splits b1 minus b2 into up to 2*NDIM disjoint slabs, one lower and one upper per dimension,
	 * dropping zero-width ones; the shared part is not included. Example in two dimensions with b1
	 * [0,10]x[0,10] and b2 [4,6]x[4,6]: i=1 gives [0,4]x[0,10] and [6,10]x[0,10], i=2 gives
	 * [4,6]x[0,4] and [4,6]x[6,10], which with the hole cover b1. Callers pass boxes that overlap
	 * on every dimension, since otherwise a slab can reach outside b1.
	 */
	public LinkedList decompose(BoxBayes b1, BoxBayes b2) {
		LinkedList boites = new LinkedList();
		for (int i = 1; i <= NDIM; i++) {
			BoxBayes bo1 = bi1(b1, b2, i);
			BoxBayes bo2 = bi2(b1, b2, i);
			if (!isempty(bo1))
				boites.add(bo1);
			if (!isempty(bo2))
				boites.add(bo2);
		}
		return boites;
	}

	/**
	 * Resolves overlaps between boxes of any colour. The result is seeded with the last box, and
	 * the rest are walked from back to front: each incoming box deletes result boxes it contains,
	 * replaces those it overlaps with their pieces outside it, and is then added unless
	 * zero-width. Boxes nearer the front of the input are processed later and so keep the
	 * contested space.
	 */
	public EspaceBayes normaliser(EspaceBayes esp) {
		EspaceBayes newEspaceBayes = new EspaceBayes();
		EspaceBayes E = (EspaceBayes) esp.clone();
		LinkedList listboites = new LinkedList();
		// An empty model list makes getLast throw NoSuchElementException.
		BoxBayes b0 = (BoxBayes) E.getmodelList().getLast();
		listboites.add(b0);
		E.getmodelList().removeLast();
		for (int i = E.getmodelList().size() - 1; i >= 0; i--) {
			BoxBayes b2 = (BoxBayes) E.getmodelList().get(i);

			boolean ajouter = false;
			LinkedList nouvboit = new LinkedList();
			for (int j = 0; j < listboites.size(); j++) {
				BoxBayes b1 = (BoxBayes) listboites.get(j);

				if (this.b2emboiteb1(b1, b2)) {
					listboites.remove(j);
					// Stepping j back after a removal keeps the box that shifted into slot j from
					// being skipped.
					j--;
				} else if (this.isinterseptedwithoutcolor(b1, b2)) {
					LinkedList miniboites = this.decompose(b1, b2);
					listboites.remove(j);
					j--;
					if (miniboites.size() != 0)
						nouvboit.addAll(miniboites);
					ajouter = true;
				}
			}
			// A zero-width b2 still carves the boxes it overlaps but is not kept itself.
			if (!this.isempty(b2)) {

				nouvboit.add(b2);
			}
			if (nouvboit.size() != 0) {
				listboites.addAll(nouvboit);
			}

		}

		newEspaceBayes.setmodelList(listboites);
		return newEspaceBayes;
	}

	/**
	 * Forward-order variant of normaliser that treats containment by colour: a contained box of
	 * b2's colour is dropped, an identical box of another colour is dropped, and a strictly
	 * smaller box of another colour is moved back to the end of the pending list. Processed again
	 * after b2 has been added, that smaller box then carves b2 and keeps its own space. Partial
	 * overlaps are split as in normaliser.
	 */
	public EspaceBayes normaliser0(EspaceBayes esp) {
		EspaceBayes newEspaceBayes = new EspaceBayes();
		EspaceBayes E = (EspaceBayes) esp.clone();
		LinkedList listboites = new LinkedList();
		BoxBayes b0 = (BoxBayes) E.getmodelList().getLast();
		listboites.add(b0);
		E.getmodelList().removeLast();
		// The bound is re-read on every pass because boxes can be appended to the pending list
		// inside the loop.
		for (int i = 0; i < E.getmodelList().size(); i++) {
			BoxBayes b2 = (BoxBayes) E.getmodelList().get(i);

			boolean ajouter = false;
			LinkedList nouvboit = new LinkedList();
			for (int j = 0; j < listboites.size(); j++) {
				BoxBayes b1 = (BoxBayes) listboites.get(j);

				if (this.b2emboiteb1(b1, b2)) {
					if (b1.getcolor() == b2.getcolor()) {
						listboites.remove(j);
						j--;
					} else {
						if (this.b2egaleb1(b1, b2)) {
							listboites.remove(j);
							j--;
						} else {
							E.getmodelList().add(listboites.get(j));
							listboites.remove(j);
							j--;
						}
					}// les box de meme couleurs (on les elimine)
				} else if (this.isinterseptedwithoutcolor(b1, b2)) {
					LinkedList miniboites = this.decompose(b1, b2);
					listboites.remove(j);
					j--;
					if (miniboites.size() != 0)
						nouvboit.addAll(miniboites);
					ajouter = true;
				}
			}
			if (!this.isempty(b2)) {

				nouvboit.add(b2);
			}
			if (nouvboit.size() != 0) {
				listboites.addAll(nouvboit);
			}

		}

		newEspaceBayes.setmodelList(listboites);
		return newEspaceBayes;
	}

	/**
	 * Only overlaps between different colours are carved. The shared part is kept with b2's
	 * colour, and b2 itself is never added. A contained box of another colour is replaced by its
	 * part in b2's colour.
	 */
	public EspaceBayes normaliser1(EspaceBayes esp) {
		// Because b2 is never added, every box in the result lies inside the last input box, split
		// and recoloured by the others; the result starts from that box and the rest are walked
		// from the front.
		EspaceBayes newEspaceBayes = new EspaceBayes();
		EspaceBayes E = (EspaceBayes) esp.clone();
		LinkedList listboites = new LinkedList();
		BoxBayes b0 = (BoxBayes) E.getmodelList().getLast();
		listboites.add(b0);
		E.getmodelList().removeLast();
		for (int i = 0; i < E.getmodelList().size(); i++) {
			BoxBayes b2 = (BoxBayes) E.getmodelList().get(i);

			boolean ajouter = false;
			LinkedList nouvboit = new LinkedList();
			LinkedList returnedboit = new LinkedList();
			for (int j = 0; j < listboites.size(); j++) {
				BoxBayes b1 = (BoxBayes) listboites.get(j);

				if (this.b2emboiteb1(b1, b2)) {
					if (b1.getcolor() != b2.getcolor()) {
						// Since b1 lies inside b2, b45 has b1's extent, so this swaps in a fresh
						// box of the same size in b2's colour.
						listboites.set(j, b45(b1, b2));

					}
				} else if (this.isintersepted(b1, b2)) {
					LinkedList miniboites = this.decompose(b1, b2);
					// Overlapping boxes of the same colour fail isintersepted and stay untouched;
					// for different colours the overlap is re-added in b2's colour beside the
					// outside pieces.
					if (!this.isempty(b45(b1, b2)))
						miniboites.add(b45(b1, b2));
					listboites.remove(j);
					j--;
					nouvboit.addAll(miniboites);
					ajouter = true;
				}
			}
			listboites.addAll(nouvboit);
			E.getmodelList().addAll(returnedboit);

		}

		newEspaceBayes.setmodelList(listboites);
		return newEspaceBayes;
	}

	/**
	 * Paints the first floor(size*taux) boxes of e2 onto e1's boxes: with 7 boxes in e2 and taux
	 * 0.5, boxes 0 to 2 are applied. Each applied box recolours result boxes it contains and
	 * splits different-coloured overlaps into outside pieces plus the shared part in its colour,
	 * but is not added itself; same-coloured overlaps stay as they are.
	 */
	public EspaceBayes Cross_Over0(EspaceBayes e1, EspaceBayes e2, double taux) {

		EspaceBayes E1 = (EspaceBayes) e1.clone();
		EspaceBayes E2 = (EspaceBayes) e2.clone();
		EspaceBayes newEspaceBayes = new EspaceBayes();


		LinkedList listboites = E1.getmodelList();

		for (int i = 0; i < (int) (E2.getmodelList().size() * taux); i++) {
			BoxBayes b2 = (BoxBayes) E2.getmodelList().get(i);

			boolean ajouter = false;
			LinkedList nouvboit = new LinkedList();
			for (int j = 0; j < listboites.size(); j++) {
				BoxBayes b1 = (BoxBayes) listboites.get(j);

				if (this.b2emboiteb1(b1, b2)) {
					if (b1.getcolor() != b2.getcolor()) {
						b1.setColor(b2.getcolor());
					}
				} else if (this.isintersepted(b1, b2)) {

					LinkedList miniboites = this.decompose(b1, b2);
					listboites.remove(j);
					j--;
					nouvboit.addAll(miniboites);
					if (!this.isempty(b45(b1, b2)))
						nouvboit.add(b45(b1, b2));
					ajouter = true;
				}
			}
			listboites.addAll(nouvboit);

		}

		newEspaceBayes.setmodelList(listboites);
		return newEspaceBayes;
	}

	// saisie d'une chaine au clavier
	public static String lireChaine(String message) {
		// Prints the prompt and returns one line from standard input, or null at end of input or
		// when reading fails, since every exception is discarded.
		BufferedReader entree = null;
		String msg = null;
		try {
			entree = new BufferedReader(new InputStreamReader(System.in));

			System.out.print(message);
			msg = entree.readLine();
		} catch (Exception e) {
		}
		return msg;
	}

	/**
	 * Overlays every box of e2 on e1 in order: result boxes inside the incoming box are dropped,
	 * boxes overlapping it in any colour are cut down to their outside pieces, and the box itself
	 * is appended, so later boxes of e2 win over earlier ones and over e1. A dot is printed per
	 * applied box.
	 */
	public EspaceBayes Cross_Over1(EspaceBayes e1, EspaceBayes e2, double taux) {

		EspaceBayes E1 = (EspaceBayes) e1.clone();
		EspaceBayes E2 = (EspaceBayes) e2.clone();
		EspaceBayes newEspaceBayes = new EspaceBayes();

		LinkedList listboites = E1.getmodelList();

		for (int i = 0; i < E2.getmodelList().size(); i++) {
			System.out.print(".");
			BoxBayes b2 = (BoxBayes) E2.getmodelList().get(i);

			boolean ajouter = false;
			LinkedList nouvboit = new LinkedList();
			for (int j = 0; j < listboites.size(); j++) {
				BoxBayes b1 = (BoxBayes) listboites.get(j);

				if (this.b2emboiteb1(b1, b2)) {
					listboites.remove(j);
					j--;
				} else if (this.isinterseptedwithoutcolor(b1, b2)) {
					LinkedList miniboites = this.decompose(b1, b2);
					listboites.remove(j);
					j--;
					nouvboit.addAll(miniboites);
					ajouter = true;
				}
			}

			nouvboit.add(b2);

			listboites.addAll(nouvboit);

		}

		newEspaceBayes.setmodelList(listboites);
		return newEspaceBayes;
	}

	/**
	 * Removes each box that lies inside, or equals, a box earlier in the list, whatever the
	 * colours. Example: with A inside B and B listed first, A is removed; with A listed first,
	 * both remain, because a box is only tested against boxes before it.
	 */
	public EspaceBayes Optimiser(EspaceBayes e1) {
		EspaceBayes E1 = (EspaceBayes) e1.clone();

		EspaceBayes newEspaceBayes = new EspaceBayes();

		LinkedList listboites = E1.getmodelList();

		for (int i = 0; i < listboites.size() - 1; i++) {
			BoxBayes b2 = (BoxBayes) listboites.get(i);

			for (int j = i + 1; j < listboites.size(); j++) {
				BoxBayes b1 = (BoxBayes) listboites.get(j);

				if (this.b2emboiteb1(b1, b2) || this.b2egaleb1(b1, b2)) {
					listboites.remove(j);
					j--;
				}
			}

		}
		newEspaceBayes.setmodelList(listboites);
		return newEspaceBayes;

	}

	/**
	 * Concatenates rather than merges: the first floor(size*taux) boxes of e2 come first, then all
	 * of e1's boxes, and e1's history gets the taken count appended. Example: 10 boxes and taux
	 * 0.3 put 3 boxes of e2 in front and append Nombre(3).
	 */
	public EspaceBayes Cross_Over10(EspaceBayes e1, EspaceBayes e2, double taux) {
		EspaceBayes E1 = (EspaceBayes) e1.clone();
		EspaceBayes E2 = (EspaceBayes) e2.clone();
		EspaceBayes newEspaceBayes = new EspaceBayes();
		int ss = E2.size();
		for (int i = 0; i < (int) (ss * taux); i++) {
			newEspaceBayes.getmodelList().add(E2.getmodelList().get(i));
		}
		int nbrnouv = newEspaceBayes.size();
		newEspaceBayes.getmodelList().addAll(E1.getmodelList());
		newEspaceBayes.sethis(E1.gethis());
		newEspaceBayes.gethis().add(new Nombre(nbrnouv));

		return newEspaceBayes;
	}

	/**
	 * Expects a list of Intervalle and prints each one's bounds on two lines.
	 */
	public void affichTabInt(LinkedList ti) {
		for (int j = 0; j < ti.size(); j++) {
			System.out.println("min " + ((Intervalle) ti.get(j)).getMin());
			System.out.println("max " + ((Intervalle) ti.get(j)).getMax());
		}
	}

	/**
	 * Closed membership test for a in [b1,b2]; appartenir1 below is the half-open (b1,b2] form.
	 */
	public boolean appartenir(double a, double b1, double b2) {
		boolean emboited = false;
		if ((a >= b1) && (a <= b2))
			emboited = true;
		return emboited;
	}

	public boolean appartenir1(double a, double b1, double b2) {
		boolean emboited = false;
		if ((a > b1) && (a <= b2))
			emboited = true;
		return emboited;
	}

	/**
	 * Splices the interval [min,max] with its two probability pieces into an attribute held as
	 * three parallel lists, replacing what it covers. in1 is the first piece containing min and
	 * in2 the first containing max, both 0 when none matches. Pieces 0 to in1 are copied with
	 * piece in1 cut at min, the new piece follows, then pieces from in2 on. Example:
	 * [0,2],[2,5],[5,9] with [3,6] gives [0,2],[2,3],[3,6],[6,9].
	 */
	public AttributeBayes insererInterAtt1(AttributeBayes batt,
			Intervalle interval, Intervalle interp0, Intervalle interp1) {
		boolean trouveind1 = false;
		boolean trouveind2 = false;
		double min = interval.getMin();
		double max = interval.getMax();
		int in1 = 0;
		int in2 = 0;
		int s = batt.valuesAttribute.size();

		for (int i = 0; i < s; i++) {
			double b1 = ((Intervalle) batt.valuesAttribute.get(i)).getMin();
			double b2 = ((Intervalle) batt.valuesAttribute.get(i)).getMax();
			if (!trouveind1 && appartenir(min, b1, b2)) {
				in1 = i;
				trouveind1 = true;
			}
			// With min not above max, the piece holding min is found no later than the one holding
			// max, so stopping here leaves in1 set.
			if (!trouveind2 && appartenir(max, b1, b2)) {
				in2 = i;
				trouveind2 = true;
				i = 1000;
			}

		}

		AttributeBayes newAtt = new AttributeBayes();
		Intervalle newinter = new Intervalle();
		for (int i = 0; i <= in1; i++) {

			newinter = (Intervalle) batt.valuesAttribute.get(i);
			newAtt.valuesAttribute.add((Intervalle) newinter.clone());
			newinter = (Intervalle) batt.probAttribute0.get(i);
			newAtt.probAttribute0.add((Intervalle) newinter.clone());
			newinter = (Intervalle) batt.probAttribute1.get(i);
			newAtt.probAttribute1.add((Intervalle) newinter.clone());

		}
		((Intervalle) newAtt.valuesAttribute.get(in1)).setMax(min);

		newinter = new Intervalle();
		newinter.setMin(min);
		newinter.setMax(max);
		newAtt.valuesAttribute.add(newinter.clone());
		newAtt.probAttribute0.add(interp0.clone());
		newAtt.probAttribute1.add(interp1.clone());

		// The first tail piece is piece in2 itself, still starting before max, and the line after
		// this loop trims it to start at max; pieces strictly between in1 and in2 are dropped.
		// When in1 equals in2 the piece is split: inserting [3,4] into [2,5] leaves [2,3], [3,4],
		// [4,5], both outer parts keeping the original probabilities.
		for (int i = 0; i < batt.valuesAttribute.size() - in2; i++) {
			newinter = (Intervalle) ((Intervalle) batt.valuesAttribute
					.get(in2 + i)).clone();

			// Zero-width tail pieces are skipped, and the tail probabilities are added as the same
			// objects held by batt, not copies.
			if (newinter.getMin() < newinter.getMax()) {
				newAtt.valuesAttribute.add(newinter.clone());
				newAtt.probAttribute0.add(batt.probAttribute0.get(in2 + i));
				newAtt.probAttribute1.add(batt.probAttribute1.get(in2 + i));
			}

		}
		((Intervalle) newAtt.valuesAttribute.get(in1 + 2)).setMin(max);

		return newAtt;

	}

	/**
	 * Used by Cross_Over and getVoisin1. When max equals the upper bound of the piece holding it,
	 * the tail starts at the next piece instead of leaving a zero-width remnant: inserting [3,5]
	 * into [0,2],[2,5],[5,9] yields [0,2],[2,3],[3,5],[5,9]. Afterwards every copied piece's
	 * probability bounds, but not the inserted piece's, are scaled by one minus the lower bound of
	 * the inserted piece's probability.
	 */
	public AttributeBayes insererInterAtt0(AttributeBayes batt,
			Intervalle interval, Intervalle interp0, Intervalle interp1) {
		boolean trouveind1 = false;
		boolean trouveind2 = false;
		double min = interval.getMin();
		double max = interval.getMax();

		int in1 = 0;
		int in2 = 0;
		double bsup = 0;
		int s = batt.valuesAttribute.size();

		for (int i = 0; i < s; i++) {
			double b1 = ((Intervalle) batt.valuesAttribute.get(i)).getMin();
			double b2 = ((Intervalle) batt.valuesAttribute.get(i)).getMax();
			if (!trouveind1 && appartenir(min, b1, b2)) {
				in1 = i;
				trouveind1 = true;
			}
			if (!trouveind2 && appartenir(max, b1, b2)) {
				in2 = i;
				trouveind2 = true;
				i = 1000;
				bsup = b2;
			}

		}
		if (max == bsup)
			in2++;
		AttributeBayes newAtt = new AttributeBayes();
		Intervalle newinter = new Intervalle();

		for (int i = 0; i <= in1; i++) {
			newAtt.valuesAttribute.add(((Intervalle) batt.valuesAttribute.get(i))
					.clone());
			newAtt.probAttribute0.add((Intervalle) ((Intervalle) batt.probAttribute0
					.get(i)).clone());
			newAtt.probAttribute1.add((Intervalle) ((Intervalle) batt.probAttribute1
					.get(i)).clone());

		}
		((Intervalle) newAtt.valuesAttribute.get(in1)).setMax(min);

		newinter.setMin(min);
		newinter.setMax(max);
		newAtt.valuesAttribute.add(((Intervalle) newinter.clone()));
		newAtt.probAttribute0.add(interp0.clone());
		newAtt.probAttribute1.add(interp1.clone());

		// Every tail piece is copied, with no width filter, so the later probability loop can
		// reach them at in1 + 2 + i.
		for (int i = 0; i < batt.valuesAttribute.size() - in2; i++) {
			newinter = (Intervalle) ((Intervalle) batt.valuesAttribute
					.get(in2 + i)).clone();
			newAtt.valuesAttribute.add(newinter.clone());
			newAtt.probAttribute0
					.add(((Intervalle) batt.probAttribute0.get(in2 + i)).clone());
			newAtt.probAttribute1
					.add(((Intervalle) batt.probAttribute1.get(in2 + i)).clone());

		}
		// In the boundary case no trim is applied, since the tail then begins with the piece after
		// the one that held max.
		if (max != bsup)
			((Intervalle) newAtt.valuesAttribute.get(in1 + 2)).setMin(max);
		// Scaling example: with an inserted prob0 lower bound of 0.2, a copied prob0 piece
		// [0.5,0.6] becomes [0.4,0.48]. The factors are applied to values read from batt, so each
		// piece is scaled once.
		double newprob0 = interp0.getMin();
		double newprob1 = interp1.getMin();

		for (int i = 0; i <= in1; i++) {
			((Intervalle) newAtt.probAttribute0.get(i))
					.setMin(((Intervalle) batt.probAttribute0.get(i)).getMin()
							* (1 - newprob0));
			((Intervalle) newAtt.probAttribute1.get(i))
					.setMin(((Intervalle) batt.probAttribute1.get(i)).getMin()
							* (1 - newprob1));
			((Intervalle) newAtt.probAttribute0.get(i))
					.setMax(((Intervalle) batt.probAttribute0.get(i)).getMax()
							* (1 - newprob0));
			((Intervalle) newAtt.probAttribute1.get(i))
					.setMax(((Intervalle) batt.probAttribute1.get(i)).getMax()
							* (1 - newprob1));
		}
		// Tail intervals sit at offset in1 + 2 in the new list.
		for (int i = 0; i < batt.valuesAttribute.size() - in2; i++) {

				((Intervalle) newAtt.probAttribute0.get(i + in1 + 2)).setMin(((Intervalle) batt.probAttribute0
						.get(in2 + i)).getMin()
						* (1 - newprob0));
				((Intervalle) newAtt.probAttribute1.get(i + in1 + 2)).setMin(((Intervalle) batt.probAttribute1
						.get(in2 + i)).getMin()
						* (1 - newprob1));

				((Intervalle) newAtt.probAttribute0.get(i + in1 + 2)).setMax(((Intervalle) batt.probAttribute0
						.get(in2 + i)).getMax()
						* (1 - newprob0));
				((Intervalle) newAtt.probAttribute1.get(i + in1 + 2)).setMax(((Intervalle) batt.probAttribute1
						.get(in2 + i)).getMax()
						* (1 - newprob1));

		}
		return newAtt;
	}

	/**
	 * Same splice as insererInterAtt1, except that the tail probability pieces are cloned instead
	 * of shared with batt.
	 */
	public AttributeBayes insererInterAtt(AttributeBayes batt,
			Intervalle interval, Intervalle interp0, Intervalle interp1) {
		boolean trouveind1 = false;
		boolean trouveind2 = false;
		double min = interval.getMin();
		double max = interval.getMax();
		int in1 = 0;
		int in2 = 0;

		for (int i = 0; i < batt.valuesAttribute.size(); i++) {
			double b1 = ((Intervalle) batt.valuesAttribute.get(i)).getMin();
			double b2 = ((Intervalle) batt.valuesAttribute.get(i)).getMax();
			if (!trouveind1 && appartenir(min, b1, b2)) {
				in1 = i;
				trouveind1 = true;
			}
			if (!trouveind2 && appartenir(max, b1, b2)) {
				in2 = i;
				trouveind2 = true;
				i = 1000;
			}

		}
		AttributeBayes newAtt = new AttributeBayes();
		Intervalle newinter = new Intervalle();
		for (int i = 0; i <= in1; i++) {
			newAtt.valuesAttribute.add(((Intervalle) batt.valuesAttribute.get(i))
					.clone());
			newAtt.probAttribute0.add(((Intervalle) batt.probAttribute0.get(i))
					.clone());
			newAtt.probAttribute1.add(((Intervalle) batt.probAttribute1.get(i))
					.clone());

		}
		((Intervalle) newAtt.valuesAttribute.get(in1)).setMax(min);

		newinter.setMin(min);
		newinter.setMax(max);

		newAtt.valuesAttribute.add((Intervalle) newinter.clone());
		newAtt.probAttribute0.add((Intervalle) interp0.clone());
		newAtt.probAttribute1.add((Intervalle) interp1.clone());

		for (int i = 0; i < batt.valuesAttribute.size() - in2; i++) {
			newinter = (Intervalle) ((Intervalle) batt.valuesAttribute
					.get(in2 + i)).clone();
			if (newinter.getMin() < newinter.getMax()) {
				newAtt.valuesAttribute.add((Intervalle) newinter.clone());
				newinter = (Intervalle) batt.probAttribute0.get(in2 + i);
				newAtt.probAttribute0.add((Intervalle) newinter.clone());
				newinter = (Intervalle) batt.probAttribute1.get(in2 + i);
				newAtt.probAttribute1.add((Intervalle) newinter.clone());
			}

		}
		((Intervalle) newAtt.valuesAttribute.get(in1 + 2)).setMin(max);
		return newAtt;
	}

	/**
	 * Works on a copy of e1 and returns it, so Father and Mother in Nextgeneration stay unchanged.
	 * Father and Mother may be the same individual.
	 */
	public ClassifierBayes Cross_Over(ClassifierBayes e1, ClassifierBayes e2,
			double taux) {

		// e2 is only read. Each splice receives a clone of E1's current attribute and its result
		// replaces that attribute, so repeated draws of one attribute build on earlier splices.
		ClassifierBayes E1 = (ClassifierBayes) e1.clone();
		ClassifierBayes E2 = e2;
		int ss = E2.Attributess[0].valuesAttribute.size();
		int[] cut = new int[10];

		for (int i = 0; i < 10; i++) {
			// Ten attributes are drawn with repetition, so one attribute may receive several
			// insertions. Cdim is the classifier's attribute count.
			cut[i] = random.nextInt(E1.Cdim);
		}
		AttributeBayes newAtt = new AttributeBayes();
		for (int i = 0; i < 10; i++) {

			int k = random.nextInt(NDIM);
			ss = E2.Attributess[cut[i]].valuesAttribute.size();

			int cut1 = random.nextInt(ss);
			for (int j = 0; j < 2; j++) {
				// Two splices per drawn attribute make twenty per call; each piece index is drawn
				// against e2's piece count because the piece is read from e2.
				E1.Attributess[cut[i]] = this.insererInterAtt0(
						(AttributeBayes) E1.Attributess[cut[i]].clone(),
						(Intervalle) E2.Attributess[cut[i]].valuesAttribute
								.get(cut1),
						(Intervalle) E2.Attributess[cut[i]].probAttribute0
								.get(cut1),
						(Intervalle) E2.Attributess[cut[i]].probAttribute1
								.get(cut1));
				cut1 = random.nextInt(ss);

			}

		}
		return E1;
	}

	/**
	 * Neighbour built by copying one random attribute from a random donor among the first NBCLASS
	 * of G into a copy of e1. rang records the move as 10000 + 100*donor + attribute, so donor 7
	 * and attribute 3 give 10703.
	 */
	public ClassifierBayes getVoisin0(ClassifierBayes e1, ClassGenerationBayes G) {
		ClassifierBayes E1 = (ClassifierBayes) e1.clone();
		int rangClass = random.nextInt(NBCLASS);
		ClassifierBayes E2 = G.getindividual(rangClass);
		int cut1 = random.nextInt(E1.Cdim);
		E1.Attributess[cut1] = (AttributeBayes) E2.Attributess[cut1].clone();
		E1.rang = 10000 + rangClass * 100 + cut1;
		return E1;
	}

	/**
	 * Neighbour move used by the annealing in main with degreCh 2: draws degreCh attribute
	 * indices, repeats allowed, and splices degreCh random pieces of the donor's same attribute
	 * into each through insererInterAtt0, all on a copy of e1. rang accumulates the donor index
	 * and the drawn indices as base-100 digits in an int.
	 */
	public ClassifierBayes getVoisin1(ClassifierBayes e1,
			ClassGenerationBayes G, int degreCh) {
		ClassifierBayes E1 = (ClassifierBayes) e1.clone();
		int rangClass = random.nextInt(NBCLASS);
		ClassifierBayes E2 = G.getindividual(rangClass);

		int ran = rangClass;
		int ss = E2.Attributess[0].valuesAttribute.size();
		int[] cut = new int[degreCh];
		for (int i = 0; i < degreCh; i++) {
			cut[i] = random.nextInt(E1.Cdim);
		}
		AttributeBayes newAtt = new AttributeBayes();
		for (int i = 0; i < degreCh; i++) {

			int k = random.nextInt(NDIM);
			ss = E2.Attributess[cut[i]].valuesAttribute.size();

			int cut1 = random.nextInt(ss);
			ran = ran * 100 + cut[i];
			for (int j = 0; j < degreCh; j++) {
				E1.Attributess[cut[i]] = this.insererInterAtt0(
						(AttributeBayes) E1.Attributess[cut[i]].clone(),
						(Intervalle) E2.Attributess[cut[i]].valuesAttribute
								.get(cut1),
						(Intervalle) E2.Attributess[cut[i]].probAttribute0
								.get(cut1),
						(Intervalle) E2.Attributess[cut[i]].probAttribute1
								.get(cut1));
				cut1 = random.nextInt(ss);
				ran = 100 * ran + cut1;
			}

		}
		E1.rang = ran;

		return E1;
	}

	/**
	 * Swaps the probability pieces at two random positions of one random attribute while the value
	 * intervals stay, so those values exchange probabilities; unlike Mutation it changes e itself
	 * and returns it. rang encodes 10000*attribute + 100*first + second, and equal positions
	 * change nothing.
	 */
	public ClassifierBayes getVoisin2(ClassifierBayes e) {

		// interversion de deux probabilites d'un attribut
		ClassifierBayes E2 = e;
		int ss = E2.Attributess[0].valuesAttribute.size();
		int cut2 = random.nextInt(E2.Cdim);

		int cut1 = random.nextInt(E2.Attributess[cut2].valuesAttribute.size());
		int cut3 = random.nextInt(E2.Attributess[cut2].valuesAttribute.size());
		Intervalle t1 = (Intervalle) ((Intervalle) E2.Attributess[cut2].probAttribute0
				.get(cut3)).clone();
		Intervalle t2 = (Intervalle) ((Intervalle) E2.Attributess[cut2].probAttribute1
				.get(cut3)).clone();
		E2.Attributess[cut2].probAttribute0.set(cut3,
				E2.Attributess[cut2].probAttribute0.get(cut1));
		E2.Attributess[cut2].probAttribute1.set(cut3,
				((Intervalle) E2.Attributess[cut2].probAttribute1.get(cut1)).clone());
		E2.Attributess[cut2].probAttribute0.set(cut1, t1);
		E2.Attributess[cut2].probAttribute1.set(cut1, (Intervalle) t2.clone());
		E2.rang = 10000 * cut2 + 100 * cut1 + cut3;
		return E2;

	}

	/**
	 * Copies between 0 and 13 randomly drawn attributes of e2 into a copy of e1; repeats can make
	 * fewer distinct attributes change, and a draw of 0 returns an unchanged copy.
	 */
	public ClassifierBayes Cross_Over1(ClassifierBayes e1, ClassifierBayes e2,
			double taux) {

		ClassifierBayes E1 = (ClassifierBayes) e1.clone();
		ClassifierBayes E2 = (ClassifierBayes) e2.clone();

		int nbrNewAtt = random.nextInt(14);
		for (int j = 0; j < nbrNewAtt; j++) {
			int cut1 = random.nextInt(E1.Cdim);
			E1.Attributess[cut1] = (AttributeBayes) E2.Attributess[cut1].clone();
		}

		return E1;
	}

	/**
	 * Works on a copy of e, so an elite still held in the previous generation keeps its values.
	 */
	public ClassifierBayes Mutation(ClassifierBayes e) {

		// interversion de deux probabilites d'un attribut
		ClassifierBayes E2 = (ClassifierBayes) e.clone();
		// Example: with positions 2 and 5 in the chosen attribute, value piece 2 takes piece 5's
		// two probabilities and piece 5 takes piece 2's.
		int ss = E2.Attributess[0].valuesAttribute.size();
		int cut2 = random.nextInt(E2.Cdim);

		int cut1 = random.nextInt(E2.Attributess[cut2].valuesAttribute.size());
		int cut3 = random.nextInt(E2.Attributess[cut2].valuesAttribute.size());
		Intervalle t1 = (Intervalle) ((Intervalle) E2.Attributess[cut2].probAttribute0
				.get(cut3)).clone();
		Intervalle t2 = (Intervalle) ((Intervalle) E2.Attributess[cut2].probAttribute1
				.get(cut3)).clone();
		E2.Attributess[cut2].probAttribute0.set(cut3,
				E2.Attributess[cut2].probAttribute0.get(cut1));
		E2.Attributess[cut2].probAttribute1.set(cut3,
				((Intervalle) E2.Attributess[cut2].probAttribute1.get(cut1)).clone());
		E2.Attributess[cut2].probAttribute0.set(cut1, t1);
		E2.Attributess[cut2].probAttribute1.set(cut1, (Intervalle) t2.clone());

		return E2;

	}

	/**
	 * Sorts g1 best first, records a new all-time best in the statics, and copies the top ellit
	 * individuals unchanged while logging their evaluation and test fitness. It then breeds pairs
	 * chosen by selectindividual, each giving two children through Cross_Over with parent roles
	 * swapped, and replaces random members with mutated copies. The returned generation carries
	 * cumulative fitness sums scaled by 1000. ellit must not exceed g1's size.
	 */
	public ClassGenerationBayes Nextgeneration(BufferedWriter output, int n,
			ClassGenerationBayes g1, int ellit, double treprod, double tmut,
			double tcross, Vector[] ficheval, Vector[] test) throws IOException {
		LinkedList fitness = new LinkedList();
		LinkedList gener = new LinkedList();

		Qsort(g1, 0, g1.size() - 1);
		ClassifierBayes e = (ClassifierBayes) g1.getespaceList().get(0);
		if (lastBestFitness < e.getfitness()) {
			lastBestFitness = e.getfitness();
			lastBestGen = g1;
			nlastbestgen = n;
			LastBestCh = e;
		}

		for (int ni = 0; ni < ellit; ni++) {
			e = (ClassifierBayes) g1.getespaceList().get(ni);
			gener.add(e);
			fitness.add(new Nombre(e.getfitness()));

			String line = e.getfitness() + "\t" + e.fitness(test);
			System.out.println(line);
			output.write(line + "\n");

		}

		// Example: 40 individuals with treprod 0.5 give 20 pairs and 40 children; the cap of 70
		// pairs limits breeding to 140 children.
		int limit = (int) this.min(g1.size() * treprod, 70);
		for (int jj = 0; jj < limit; jj++) {
			ClassifierBayes Father = g1.selectindividual();
			ClassifierBayes Mother = g1.selectindividual();
			ClassifierBayes children1 = Cross_Over(Father, Mother, tcross);
			double f1 = children1.fitness(ficheval);
			children1.setfitness(f1);

			ClassifierBayes children2 = Cross_Over(Mother, Father, tcross);
			double f2 = children2.fitness(ficheval);
			children2.setfitness(f2);
			gener.add(children1);
			fitness.add(new Nombre(f1));
			gener.add(children2);
			fitness.add(new Nombre(f2));
		}

		int glong = gener.size();
		// mutation
		for (int mut = 0; mut < (int) (tmut * glong); mut++) {
			// Positions are drawn with replacement over all members, elites included, so an elite
			// can be replaced by a mutated copy and one slot can be mutated twice; the count is
			// fixed from the size before mutation.
			int rangmut = (int) (Math.random() * gener.size());
			ClassifierBayes em = (ClassifierBayes) gener.get(rangmut);
			ClassifierBayes emut = this.Mutation(em);

			double f3 = emut.fitness(ficheval);
			emut.setfitness(f3);
			gener.set(rangmut, emut);
			fitness.set(rangmut, new Nombre(f3));
		}

		// fin de mutation

		ClassGenerationBayes g = new ClassGenerationBayes();
		g.setespaceList(gener);
		// Each roulette entry is the running total of 1000*fitness, so fitnesses 0.5 and 0.3 give
		// 500 and 800; the list stays aligned with gener by index.
		for (int m = 0; m < fitness.size(); m++) {
			double fit = ((Nombre) fitness.get(m)).valuer;
			if (m == 0) {
				g.getRoulet().add(new Nombre(1000 * fit));
			} else {
				double fit1 = ((Nombre) g.getRoulet().get(m - 1)).valuer;
				g.getRoulet().add(new Nombre(fit1 + fit * 1000));
			}
		}

		return g;

	}

	/**
	 * In-place quicksort by descending fitness, pivoting on the last element of the range: the
	 * left scan passes elements at least as fit as the pivot, the right scan passes those no
	 * fitter, and out-of-place pairs are swapped. When every fitness is equal the left scan runs
	 * to the end, so each call settles only the pivot and recursion goes one level per element.
	 */
	public void Qsort(ClassGenerationBayes g, int left, int right) {

		if (g.size() < 2) {
			return;
		}
		if (left >= right) {
			return;
		}

		ClassifierBayes e1, e2;
		ClassifierBayes pivot = (ClassifierBayes) g.getespaceList().get(right);
		int leftindex = left;
		int rightindex = right - 1;
		while (leftindex <= rightindex) {
			while (leftindex <= rightindex
					&& ((ClassifierBayes) g.getespaceList().get(leftindex)).getfitness() >= pivot
							.getfitness()) {
				leftindex++;
			}
			while (leftindex <= rightindex
					&& ((ClassifierBayes) g.getespaceList().get(rightindex))
							.getfitness() <= pivot.getfitness()) {
				rightindex--;
			}
			if (leftindex < rightindex) {
				e1 = (ClassifierBayes) g.getespaceList().get(leftindex);
				e2 = (ClassifierBayes) g.getespaceList().get(rightindex);
				ClassifierBayes tmp = e1;
				g.getespaceList().set(leftindex, e2);
				g.getespaceList().set(rightindex, tmp);
			}
		}
		// Everything before leftindex is at least as fit as the pivot and everything from
		// leftindex to right-1 is no fitter, so placing the pivot at leftindex splits the range.
		e1 = (ClassifierBayes) g.getespaceList().get(leftindex);
		e2 = (ClassifierBayes) g.getespaceList().get(right);
		ClassifierBayes tmp = e1;
		g.getespaceList().set(leftindex, e2);
		g.getespaceList().set(right, tmp);
		Qsort(g, left, leftindex - 1);
		Qsort(g, leftindex + 1, right);
	}

	/**
	 * A result file that cannot be opened ends the program with status -3; other read and write
	 * failures propagate as IOException.
	 */
	public static void main(String[] args) throws IOException {


		// Eleven independent runs, each writing its own numbered result file.
		for (int ic = 0; ic < 11; ic++) {
			System.out.println("****************Nbremodele" + ic
					+ "**********************");

			String outputFileName = "dataROC/resultatVarContmod/SA_CBVarcontJan3"+ ic + ".txt";
			BufferedWriter out = null;
			try {
				out = new BufferedWriter(new FileWriter(outputFileName));
			} catch (FileNotFoundException e) {
				System.out.println(" ERROR ");
				System.exit(-3);
			}

			String[] source = { "BCModele0.txt", "BCModele1.txt",
					"BCModele2.txt", "BCModele3.txt", "BCModele5.txt",
					"BCModele6.txt", "BCModele7.txt", "BCModele8.txt",
					"BCModele9.txt", "BCModele10.txt", "BCModele11.txt",
					"BCModele12.txt", "BCModele13.txt", "BCModele14.txt",
					"BCModele15.txt", "BCModele16.txt", "BCModele17.txt",
					"BCModele18.txt", "BCModele19.txt", "BCModele20.txt",
					"BCModele21.txt", "BCModele22.txt", "BCModele23.txt",
					"BCModele24.txt", "BCModele25.txt", "BCModele26.txt",
					"BCModele27.txt", "BCModele28.txt", "BCModele29.txt",
					"BCModele30.txt", "BCModele31.txt", "BCModele32.txt",
					"BCModele33.txt", "BCModele34.txt", "BCModele35.txt",
					"BCModele36.txt", "BCModele37.txt", "BCModele38.txt",
					"BCModele39.txt", "BCModele40.txt", "BCModele41.txt",
					"BCModele42.txt", "BCModele43.txt", "BCModele44.txt",
					"BCModele45.txt", "BCModele46.txt", "BCModele47.txt",
					"BCModele48.txt", "BCModele49.txt", "BCModele50.txt",
					"BCModele51.txt", "BCModele52.txt", "BCModele53.txt",
					"BCModele54.txt", "BCModele55.txt", "BCModele56" };

			BayesParser p1 = new BayesParser();
			BayesParser p2 = new BayesParser();
			// vectfichier drives every fitness used for acceptance; vectest only feeds the logged
			// test scores.
			Vector[] vectfichier = p1
					.parsingInputMetrics("modelFev03/evolutionjava2920SA_6.txt");

			Vector[] vectest = p2
					.parsingInputMetrics("modelFev03/evolutionjava2920SAtest_6.txt");

			LinkedList generat = new LinkedList();
			LinkedList fitnesslist = new LinkedList();

			ClassGenerationBayes G = new ClassGenerationBayes();

			ClassBayesAnnealing pre = new ClassBayesAnnealing();

			// chargement des classifieurs et construction de la roulette
			for (int m = 0; m < NBCLASS; m++) {

				// source[m] is read for m below NBCLASS, so the array must hold at least that many
				// names.
				String fileModelName = "dataROC/" + source[m];
				ClassifierBayes Classifier = p1
						.ParsingBayesClassifier(fileModelName);

				double fit = Classifier.fitness(vectfichier);

				System.out.println("ESPACE; " + (m + 1) + "fitevolu: " + fit
						+ " fittest " + (Classifier.fitness(vectest)));

				Classifier.setfitness(fit);

				// Cumulative bounds as in Nextgeneration: fitnesses 0.6 and 0.7 give 600 and 1300.
				if (m == 0) {
					fitnesslist.add(new Nombre(1000 * fit));
				} else {
					fitnesslist.add(new Nombre(
							((Nombre) fitnesslist.get(m - 1)).valuer + fit * 1000));
				}
				generat.add((ClassifierBayes) Classifier.clone());

			}

			G.setespaceList(generat);
			G.setRoulet(fitnesslist);
			// lastBestFitness is static and would keep the previous run's value without this
			// reset.
			lastBestFitness = 0;
			System.gc();
			// ****************************debut simulated annealing********************************************
			ClassifierBayes E0 = G.getindividual(0);
			// Eopt starts from the first pool member and is not reset between restarts, so it ends
			// as the best classifier seen in the whole run.
			ClassifierBayes Eopt = (ClassifierBayes) E0.clone();
			int nbrClassifierBayes = G.size();
			System.out.println("nombre d'espaces" + nbrClassifierBayes);
			System.out.println("************************************");

			String line = Eopt.getfitness() + " | " + Eopt.fitness(vectest);
			System.out.println(line);
			out.write(line + "\n");

			long t = System.currentTimeMillis();
			// Each restart starts from a pool member picked by selectRang; with 40 classifiers
			// there are 20 restarts.
			for (int ran = 0; ran < nbrClassifierBayes / 2; ran++) {

				System.out.println("element " + ran + " / " + nbrClassifierBayes);

				int RR = 10; // rapport des temperatures
				double Alfa = 0.95;

				// ************************** extraire un element au hasard ********************************
				ClassGenerationBayes G1 = (ClassGenerationBayes) G.clone();
				int ran1 = G1.selectRang(); // rang
				ClassifierBayes Es1 = G1.getindividual(ran1);

				// gj, the pool without the start, only sets the initial temperature; neighbours
				// still draw donors from the full pool G.
				ClassGenerationBayes gj = G1.deleteIndividual(ran1);

				// ************************** cooling schedule ******************************************
				System.out.println("force opt " + Eopt.getfitness());

				System.gc();
				// The start is ten times the largest fitness gap reported by gj, doubled until it
				// reaches 1: a gap of 0.02 gives 0.2, then 0.4, 0.8 and 1.6. The doubling needs a
				// positive start, since zero or below never reaches 1.
				double TSA0 = RR * gj.MaxDeltaFitness();

				while (TSA0 < 1) {
					TSA0 = TSA0 * 2;
				}

				int NSA = 100; // nbr de moves par palier de temperature
				double TSA = TSA0;
				System.out.println("Temperature :" + TSA0);
				int nbrChange = 0;
				int nbrInchange = 0;
				ClassifierBayes Es2 = new ClassifierBayes();
				boolean STOP = false;
				while (STOP == false) {

					for (int i = 0; i < NSA; i++) {
						// getVoisin1 works on a clone, so Es1 changes only through the acceptance
						// steps below.
						Es2 = pre.getVoisin1(Es1, G, 2);
						double fit1 = Es2.fitness(vectfichier);
						Es2.setfitness(fit1);
						// Equal fitness counts as acceptance, so the walk can move across
						// plateaus.
						if (Es2.getfitness() >= Es1.getfitness()) {
							Es1 = (ClassifierBayes) Es2.clone();
						} else {
							double pal = random.nextDouble();
							// Acceptance uses p/(1+p) with p = exp(delta/TSA), so a worse
							// neighbour is taken with probability below one half: delta -0.1 at
							// TSA 1 gives p 0.905 and acceptance 0.475.
							double pAccept1 = Math.exp((Es2.getfitness() - Es1
									.getfitness())
									/ TSA);

							double pAccept = pAccept1 / (1 + pAccept1);

							if (pal <= pAccept)
							{
								Es1 = (ClassifierBayes) Es2.clone();
							}
						}

						// Eopt is compared with the neighbour whether or not it was accepted, and
						// nbrInchange counts consecutive moves since the last new best.
						if (Eopt.getfitness() < Es2.getfitness()) {
							nbrChange++;
							nbrInchange = 0;
							Eopt = (ClassifierBayes) Es2.clone();
						}

						else {
							nbrInchange++;
						}
						System.out.println("force " + Eopt.getfitness()
								+ "  | voisinANN   " + Es2.getfitness());
					}
					// Each level of NSA moves multiplies the temperature by Alfa, so 1.6 becomes
					// 1.52 after the first level.
					TSA = Alfa * TSA;
					System.out.println(TSA);
					// The stop test runs only between levels and needs more than 100 moves without
					// a new best: a last improvement at move 50 of a level leaves 50 at its end
					// and 150 after the next, which stops.
					if (nbrInchange > 100) {
						STOP = true;
					}
				}

				System.out.println("force opt " + Eopt.getfitness());

				line = (Eopt.getfitness()) + " | "
						+ Eopt.fitness(vectest);
				System.out.println(line);

				// test sur les autres ensembles
				BayesParser p01 = new BayesParser();
				BayesParser p02 = new BayesParser();
				BayesParser p03 = new BayesParser();
				BayesParser p04 = new BayesParser();
				BayesParser p05 = new BayesParser();
				// The five extra sets are parsed again on every restart, and Eopt's score on each
				// is written tab-separated after the evaluation and test scores.
				Vector[] vectestvar1 = p01.parsingInputMetrics(
						"modelFev03/1PlusVarcon90evolutionjava180test1.txt");
				Vector[] vectestvar2 = p02.parsingInputMetrics(
						"modelFev03/2PlusVarcon90evolutionjava180test1.txt");
				Vector[] vectestvar3 = p03.parsingInputMetrics(
						"modelFev03/3PlusVarcon90evolutionjava180test1.txt");
				Vector[] vectestvar4 = p04.parsingInputMetrics(
						"modelFev03/4PlusVarcon90evolutionjava180test1.txt");
				Vector[] vectestvar5 = p05.parsingInputMetrics(
						"modelFev03/5PlusVarcon90evolutionjava180test1.txt");
				String linevar = "VarCont  " + line + "\t" +
						Eopt.fitness(vectestvar1) + "\t" +
						Eopt.fitness(vectestvar2) + "\t" +
						Eopt.fitness(vectestvar3) + "\t" +
						Eopt.fitness(vectestvar4) + "\t" +
						Eopt.fitness(vectestvar5);
				out.write(linevar + "\n");
			}

			// Integer division gives whole minutes, so 119 seconds reports 1.
			long tts = (System.currentTimeMillis() - t) / 60000;
			System.out.println("temps mis " + tts);

			out.write("\n temp CPU taboo tree" + tts);

			// Closing flushes the buffered writer, so lines still held in its buffer reach the
			// file here.
			out.close();

		}
	}

}
