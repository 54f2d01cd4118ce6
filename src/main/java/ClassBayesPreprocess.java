/*
 * Runs a genetic search over interval-based Bayesian classifiers, and holds geometric helpers for
 * lists of colored hyper-boxes. main loads the chosen classifier models and scores each on
 * training data with ClassifierBayes.fitness. It then passes the population through Nextgeneration
 * for generations 1 to 100 of each fold. Nextgeneration sorts with Qsort, keeps elites, breeds
 * children with Cross_Over (which splices intervals through insererInterAtt0), applies Mutation
 * and rebuilds a cumulative roulette of fitness values. The static generators and the lastBest*
 * fields are shared by every call. The box helpers compare boxes axis by axis over NDIM axes and
 * work on clones of their input spaces.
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

public class ClassBayesPreprocess {

	/**
	 * Draws the attribute slots and interval positions for Cross_Over and Mutation.
	 */
	static Random random = new Random();
	/**
	 * Separate generator used only by the classifier form of Cross_Over1, so its draws do not
	 * shift the sequence seen by Cross_Over and Mutation.
	 */
	static Random random1 = new Random();

	/**
	 * Printed in main's progress lines; this class never assigns it.
	 */
	static int nbrbox = 0;
	/**
	 * Number of models in the starting population; main overwrites it with the run's random model
	 * count before that run's folds.
	 */
	static int NBCLASS = 63;
	/**
	 * Number of axes of each box and of attribute slots of a classifier; loops over box.box and
	 * Attributess run to this bound, and Cross_Over derives its slot count from it.
	 */
	final static int NDIM = 17;
	/**
	 * Best-so-far record kept by Nextgeneration: when a sorted population's top fitness beats
	 * lastBestFitness, the population, its top classifier and the generation number are stored in
	 * these four fields.
	 */
	static ClassGenerationBayes lastBestGen = new ClassGenerationBayes();
	static double lastBestFitness = 0;
	static int nlastbestgen = 0;
	static ClassifierBayes LastBestCh = new ClassifierBayes();

	/**
	 * Overlap must have positive length, so intervals that only share an end point do not count.
	 * Example: (0,1) and (1,2) give false; (0,2) and (1,3) pass the first test; (0,5) with (1,2)
	 * inside it passes the third.
	 */
	public boolean isintersept(double a1, double a2, double b1, double b2) {
		/*
		 * verifier intersection entre 2 intervalles (a1,a2) et (b1,b2). sur
		 * chaque diomension(dim i) l(ensembre de bj_i) appartient à
		 * {[a1_i,a2_i] inter [b1_i,b2_i]}
		 */
		boolean intersept = false;
		if ((a2 > b1 && a2 <= b2) || (a1 >= b1 && a1 < b2)
				|| (b1 >= a1 && b1 < a2) || (b2 > a1 && b2 <= a2))
			intersept = true;
		return intersept;
	}

	/**
	 * True when [a1,a2] lies inside [b1,b2], ends included. b2emboiteb1 passes b1's interval as a,
	 * so it tests b1 inside b2. Example: (2,3) in (0,5) is true; (0,5) in (2,3) is false.
	 */
	public boolean emboites(double a1, double a2, double b1, double b2) {
		/*
		 * I2 est enboite dans I1 . sur chaque intervalle r on a : l(ensemble de
		 * bj_r) appartient à {(a1_r,a2_r) englobe (b1_r,b2_r)
		 */
		boolean emboited = false;
		if (a1 >= b1 && a2 <= b2)
			emboited = true;
		return emboited;
	}

	/**
	 * Exact double comparison of both ends; voisines uses it to find the axes on which two boxes
	 * agree.
	 */
	public boolean egaux(double a1, double a2, double b1, double b2) {
		boolean emboited = false;
		if (a1 == b1 && a2 == b2)
			emboited = true;
		return emboited;
	}

	/**
	 * Only end points are compared, in either order, e.g. (0,1) and (1,4); voisines calls this
	 * only after egaux has failed on that axis.
	 */
	public boolean tangeant(double a1, double a2, double b1, double b2) {
		boolean emboited = false;
		if (a2 == b1 || a1 == b2)
			emboited = true;
		return emboited;
	}

	/**
	 * Returns the axis along which two same-color boxes touch while every other axis is equal, or
	 * -1. Example: equal everywhere except axis 3, where [0,1] meets [1,2], gives 3. Different
	 * colors, identical boxes, boxes that touch on several axes, or an axis that neither matches
	 * nor touches give -1.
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
						// b1 n'est pas egale à b2 on va tester leur
						// tangence
						if (tangeant(a1, a2, a3, a4)) {
							ntg = ntg + 1;
							rdim = i;
						}
						else {
							i = NDIM;
							rdim = -1;
						}
					}
				}
				// Two or more touching axes mean the boxes meet only at an edge or corner, not
				// along a full face, so one merged box would cover space that neither box held.
				return (ntg < 2) ? rdim : -1;
			} else
				rdim = -1;
		}
		return rdim;
	}

	/**
	 * Merges same-color neighbours found by voisines: b1 is widened on the shared axis to cover
	 * both boxes, and b2 is removed. The scan for b1 then restarts, so the widened box can absorb
	 * further neighbours. Example: two boxes equal except on axis 3, where they hold [0,1] and
	 * [1,2], become one box with [0,2] there. The returned space holds E1's list itself, as
	 * changed by these merges.
	 */
	public EspaceBayes Optimiser_v(EspaceBayes e1) {
		EspaceBayes E1 = (EspaceBayes) e1.clone();
		EspaceBayes newEspaceBayes = new EspaceBayes();
		LinkedList listboites = E1.getmodelList();
		// The bound is re-read on each pass because removals shrink the list.
		for (int i = 0; i < listboites.size() - 1; i++) {
			BoxBayes b1 = (BoxBayes) listboites.get(i);

			for (int j = 0; j < listboites.size(); j++) {
				if (j != i) {
					BoxBayes b2 = (BoxBayes) listboites.get(j);
					int k = voisines(b1, b2);
					if (k != -1){
						b1.box[k].setMin(min(b1.box[k].getMin(),
								b2.box[k].getMin()));
						b1.box[k].setMax(max(b1.box[k].getMax(),
								b2.box[k].getMax()));
						listboites.remove(j);
						// The loop increments j first, so the next test is at index 0.
						j=-1;
						}
				}
			}
		}
		newEspaceBayes.setmodelList(listboites);
		return newEspaceBayes;
	}

	/**
	 * True only when each of the NDIM axes has identical ends; the first differing axis ends the
	 * loop.
	 */
	public boolean b2egaleb1(BoxBayes b1, BoxBayes b2) {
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

	/**
	 * True when b1 lies within b2 on every axis, ends included, so equal boxes also pass; color is
	 * ignored.
	 */
	public boolean b2emboiteb1(BoxBayes b1, BoxBayes b2) {
		boolean emboited = true;
		for (int i = 0; i < NDIM; i++) {
			// test emboit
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

	/**
	 * True only for boxes of different color whose intervals overlap with positive length on every
	 * axis; for the same color the axis loop still runs but the result stays false.
	 */
	public boolean isintersepted(BoxBayes b1, BoxBayes b2) {
		boolean intersepted = true;
		if (b1.getcolor() == b2.getcolor())
			// seules les boites de couleur differente comptent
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
	 * The same overlap test with color ignored; boxes that only touch on an axis do not count as
	 * overlapping.
	 */
	public boolean isinterseptedwithoutcolor(BoxBayes b1, BoxBayes b2) {
		boolean intersepted = true;
		for (int i = 0; i < NDIM; i++) {
			// test intersepted avec l'autre bo^te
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
	 * Part of b1 lying below b2 on axis i-1, where i is 1-based. Earlier axes are clipped to the
	 * intersection with b2, axis i-1 runs from b1's min to b2's min, and later axes keep b1's
	 * extent. Example on axis 0 with b1 [0,10] and b2 [3,5]: the piece is [0,3]. If b2 starts at
	 * or below b1, the piece has zero width there and isempty drops it.
	 */
	public BoxBayes bi2(BoxBayes b1, BoxBayes b2, int i) {
		// le contour interieur
		BoxBayes box = (BoxBayes) b1.clone();

		for (int j = 0; j < i - 1; j++) {
			box.box[j].setMin(max(b1.box[j].getMin(), b2.box[j].getMin()));
			box.box[j].setMax(min(b1.box[j].getMax(), b2.box[j].getMax()));
		}
		box.box[i - 1].setMin(b1.box[i - 1].getMin());
		box.box[i - 1].setMax(max(b1.box[i - 1].getMin(), b2.box[i - 1]
				.getMin()));
		return box;
	}

	/**
	 * Mirror of bi2: the part of b1 above b2 on axis i-1, from the smaller of the two maxima up to
	 * b1's max; with b1 [0,10] and b2 [3,5] this is [5,10]. Clipping the earlier axes keeps the
	 * pieces cut for different axes from overlapping each other.
	 */
	public BoxBayes bi1(BoxBayes b1, BoxBayes b2, int i) {
		BoxBayes box = (BoxBayes) b1.clone();

		for (int j = 0; j < i - 1; j++) {
			box.box[j].setMin(max(b1.box[j].getMin(), b2.box[j].getMin()));
			box.box[j].setMax(min(b1.box[j].getMax(), b2.box[j].getMax()));
		}
		box.box[i - 1].setMin(min(b1.box[i - 1].getMax(), b2.box[i - 1]
				.getMax()));
		box.box[i - 1].setMax(b1.box[i - 1].getMax());
		return box;
	}

	public BoxBayes b45(BoxBayes b1, BoxBayes b2) {
		// intersection des deux boites, avec la couleur de b2
		BoxBayes box = new BoxBayes();

		// Built on a fresh BoxBayes rather than a clone, so only the NDIM intervals and the color
		// come from the inputs; callers reach it only after a containment or overlap test.
		for (int j = 0; j < NDIM; j++) {
			box.box[j].setMin(max(b1.box[j].getMin(), b2.box[j].getMin()));
			box.box[j].setMax(min(b1.box[j].getMax(), b2.box[j].getMax()));
		}
		box.setColor(b2.getcolor());
		return box;
	}

	/**
	 * A box counts as empty when any axis has zero width; decompose and the normalisers use this
	 * to drop slivers.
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

	public LinkedList decompose(BoxBayes b1, BoxBayes b2) {
		/*
		 * transforms the union of two overlapping hyper intervals into several
		 * union of CR hyper interval: pour chaque axe i, les deux parties de b1
		 * situees de part et d'autre de b2 (bi1 et bi2), les parties vides
		 * etant ignorees
		 */
		LinkedList boites = new LinkedList();
		BoxBayes bo1, bo2;
		// Axes are counted from 1 because bi1 and bi2 cut axis i-1 and clip axes 0 to i-2. Across
		// all i the kept pieces cover b1 outside b2, in at most 2*NDIM boxes. Example with two
		// axes, b1 [0,10]x[0,10] and b2 [3,5]x[3,5]: [5,10]x[0,10], [0,3]x[0,10], then
		// [3,5]x[5,10] and [3,5]x[0,3].
		for (int i = 1; i <= NDIM; i++) {
			bo1 = bi1(b1, b2, i);
			bo2 = bi2(b1, b2, i);
			if (!isempty(bo1))
				boites.add(bo1);
			if (!isempty(bo2))
				boites.add(bo2);
		}
		return boites;
	}

	/**
	 * Turns a list of possibly overlapping boxes into boxes that do not overlap each other,
	 * ignoring color. The last box seeds the result, and the others are laid on top from the end
	 * of the list toward the front, so a box nearer the front wins where boxes overlap. Each new
	 * box b2 first removes result boxes lying inside it and cuts overlapping ones down to their
	 * parts outside b2 through decompose; b2 itself is added afterwards.
	 */
	public EspaceBayes normaliser(EspaceBayes esp) {
		EspaceBayes newEspaceBayes = new EspaceBayes();
		EspaceBayes E = (EspaceBayes) esp.clone();
		LinkedList listboites = new LinkedList();
		BoxBayes b0 = (BoxBayes) E.getmodelList().getLast();
		// listboites is new list where will get the new model
		// the last element which it the big box will be removed from vectlistm
		// and add in the list results:listboites
		listboites.add(b0);
		// Removing the seed keeps it from being laid over itself in the loop below.
		E.getmodelList().removeLast();
		// Traitement
		for (int i = E.getmodelList().size() - 1; i >= 0; i--) {
			BoxBayes b2 = (BoxBayes) E.getmodelList().get(i);
			boolean ajouter = false;
			LinkedList nouvboit = new LinkedList();
			for (int j = 0; j < listboites.size(); j++) {
				BoxBayes b1 = (BoxBayes) listboites.get(j);
				if (b2emboiteb1(b1, b2)) {
					listboites.remove(j);
					// Stepping back keeps j on the element that slid into the removed slot.
					j--;
				}
				else {
					if (isinterseptedwithoutcolor(b1, b2)) {
						LinkedList miniboites = decompose(b1, b2);
						listboites.remove(j);
						j--;
						if (miniboites.size() != 0)
							nouvboit.addAll(miniboites);
						ajouter = true;
					}
				}
			}
			// Traitment du bij
			if (!isempty(b2))
				nouvboit.add(b2);
			if (nouvboit.size() != 0)
				listboites.addAll(nouvboit);
		}
		newEspaceBayes.setmodelList(listboites);
		return newEspaceBayes;
	}

	/**
	 * Like normaliser, but boxes are laid down from the front, so later boxes win, with one
	 * exception. A result box of another color lying strictly inside b2 is taken out and appended
	 * to E's list; because the loop re-reads the size, that box is laid down again after b2 and
	 * keeps its region on top. Same-color boxes inside b2 and exact copies of b2 are dropped.
	 */
	public EspaceBayes normaliser0(EspaceBayes esp) {
		EspaceBayes newEspaceBayes = new EspaceBayes();
		EspaceBayes E = (EspaceBayes) esp.clone();
		LinkedList listboites = new LinkedList();
		BoxBayes b0 = (BoxBayes) E.getmodelList().getLast();
		// listboites is new list where will get the new model
		// the last element which it the big box will be removed from vectlistm
		// and add in the list results:listboites
		listboites.add(b0);
		E.getmodelList().removeLast();
		// Traitement
		for (int i = 0; i < E.getmodelList().size(); i++) {
			BoxBayes b2 = (BoxBayes) E.getmodelList().get(i);
			boolean ajouter = false;
			LinkedList nouvboit = new LinkedList();

			for (int j = 0; j < listboites.size(); j++) {
				BoxBayes b1 = (BoxBayes) listboites.get(j);
				if (b2emboiteb1(b1, b2)) {
					if (b1.getcolor() == b2.getcolor()) {
						listboites.remove(j);
						j--;
					} else {
						if (b2egaleb1(b1, b2)) {
							listboites.remove(j);
							j--;
						} else {
							E.getmodelList().add((BoxBayes) listboites.get(j));
							listboites.remove(j);
							j--;
						}
					}
				}
				else {
					if (isinterseptedwithoutcolor(b1, b2)) {
						LinkedList miniboites = decompose(b1, b2);
						listboites.remove(j);
						j--;
						if (miniboites.size() != 0)nouvboit.addAll(miniboites);
						ajouter = true;
					}
				}
			}
			if (!isempty(b2))nouvboit.add(b2);
			if (nouvboit.size() != 0)listboites.addAll(nouvboit);

		}
		newEspaceBayes.setmodelList(listboites);
		return newEspaceBayes;
	}

	/**
	 * Recolors instead of adding: taken front to back, each box of E never enters the result
	 * itself. A result box of another color that overlaps b2 is split into its parts outside b2
	 * plus their intersection in b2's color. Same-color overlaps are left alone because
	 * isintersepted rejects them, so only regions covered by the seed box and its pieces can
	 * appear in the result.
	 */
	public EspaceBayes normaliser1(EspaceBayes esp) {
		EspaceBayes newEspaceBayes = new EspaceBayes();
		EspaceBayes E = (EspaceBayes) esp.clone();
		LinkedList listboites = new LinkedList();
		BoxBayes b0 = (BoxBayes) E.getmodelList().getLast();
		// listboites is new list where will get the new model
		// the last element which it the big box will be removed from vectlistm
		// and add in the list results:listboites
		listboites.add(b0);
		E.getmodelList().removeLast();
		// Traitement
		for (int i = 0; i < E.getmodelList().size(); i++) {
			BoxBayes b2 = (BoxBayes) E.getmodelList().get(i);
			boolean ajouter = false;
			LinkedList nouvboit = new LinkedList();
			LinkedList returnedboit = new LinkedList();

			for (int j = 0; j < listboites.size(); j++) {

				BoxBayes b1 = (BoxBayes) listboites.get(j);
				if (b2emboiteb1(b1, b2)) {
					if (b1.getcolor() != b2.getcolor()) {
						// A result box inside b2 with another color is replaced by its overlap in
						// b2's color, as an overlapping box is; a same-color one stays.
						listboites.set(j, b45(b1, b2));
					}
				}
				else if (isintersepted(b1, b2)) {

					LinkedList miniboites = decompose(b1, b2);
					if (!isempty(b45(b1, b2)))
						miniboites.add(b45(b1, b2));
					listboites.remove(j);
					j--;
					// Pieces wait in nouvboit until the scan ends, so they are not tested again
					// against the same b2.
					nouvboit.addAll(miniboites);
					ajouter = true;
				}
			}
			// Traitment du bij
			listboites.addAll(nouvboit);

			E.getmodelList().addAll(returnedboit);
		}
		newEspaceBayes.setmodelList(listboites);
		return newEspaceBayes;
	}

	/**
	 * Lays the first (int)(size*taux) boxes of e2, in order, over a clone of e1 by the rules of
	 * normaliser1, except that an e1 box of another color inside b2 is recolored in place.
	 * Example: with 10 boxes in e2 and taux 0.3, boxes 0 to 2 are used. b2 enters only through its
	 * intersections, so parts of e2 outside every e1 box are not added.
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
				if (b2emboiteb1(b1, b2)) {
					if (b1.getcolor() != b2.getcolor()) {// si le bi est
															// duplique et
															// emboitee par
															// un autre
															// on change la
															// couleur de
															// bi
						b1.setColor(b2.getcolor());
					}
				}
				else if (isintersepted(b1, b2)) {
					LinkedList miniboites = decompose(b1, b2);
					listboites.remove(j);
					j--;
					nouvboit.addAll(miniboites);
					if (!isempty(b45(b1, b2)))
						nouvboit.add(b45(b1, b2));
					ajouter = true;
				}
			}
			// Traitment du bij
			listboites.addAll(nouvboit);
		}
		newEspaceBayes.setmodelList(listboites);
		return newEspaceBayes;
	}

	/**
	 * Prints the prompt and blocks for one line of standard input; returns null at end of input or
	 * when reading throws, because the exception is swallowed.
	 */
	public static String lireChaine(String message) {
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
	 * Lays every box of e2, in order, over a clone of e1 with colors ignored. e1 boxes inside b2
	 * are dropped, overlapping ones are cut to their parts outside b2, and b2 is then added even
	 * if it has zero width. One dot is printed per e2 box as progress.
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
				if (b2emboiteb1(b1, b2)){
					listboites.remove(j);j--;}
				else if (isinterseptedwithoutcolor(b1, b2)) {
					LinkedList miniboites = decompose(b1, b2);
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
	 * Drops every later box that lies inside, or equals, an earlier one, comparing positions only
	 * and not colors; a box lying inside a later box is kept.
	 */
	public EspaceBayes Optimiser(EspaceBayes e1) {
		EspaceBayes E1 = (EspaceBayes) e1.clone();
		EspaceBayes newEspaceBayes = new EspaceBayes();
		LinkedList listboites = E1.getmodelList();
		for (int i = 0; i < listboites.size() - 1; i++) {

			BoxBayes b2 = (BoxBayes) listboites.get(i);

			for (int j = i + 1; j < listboites.size(); j++) {
				BoxBayes b1 = (BoxBayes) listboites.get(j);

				if (b2emboiteb1(b1, b2) || b2egaleb1(b1, b2)) {
					listboites.remove(j);
					j--;
				}
			}
		}

		newEspaceBayes.setmodelList(listboites);
		return newEspaceBayes;
	}

	/**
	 * Builds a new space from the first (int)(size*taux) boxes of e2, followed by all of e1's, and
	 * takes e1's his list. It appends to that list a Nombre holding the space's size() as read
	 * after the e2 boxes and before e1's.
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
	 * Prints two lines per Intervalle in ti, its min and then its max.
	 */
	public void affichTabInt(LinkedList ti) {
		for (int j = 0; j < ti.size(); j++) {
			System.out.println("min " + ((Intervalle) ti.get(j)).getMin());
			System.out.println("max " + ((Intervalle) ti.get(j)).getMax());
		}
	}

	/**
	 * Closed test, both ends included, so a value on a boundary shared by two adjacent intervals
	 * matches the lower one first in the search loops.
	 */
	public boolean appartenir(double a, double b1, double b2) {
		boolean emboited = false;
		if (a >= b1 && a <= b2)
			emboited = true;
		return emboited;
	}

	/**
	 * Half-open test (b1,b2]: the lower end is excluded, so a shared boundary belongs only to the
	 * interval below it.
	 */
	public boolean appartenir1(double a, double b1, double b2) {
		boolean emboited = false;
		if (a > b1 && a <= b2)
			emboited = true;
		return emboited;
	}

	/**
	 * Same splice as insererInterAtt; head and tail intervals are cloned, but the kept tail
	 * probability entries are added as the same objects that batt holds.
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
		for (int i = 0; i < batt.valuesAttribute.size() - in2; i++) {
			newinter = (Intervalle) ((Intervalle) batt.valuesAttribute
					.get(in2 + i)).clone();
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
	 * Variant used by Cross_Over. It also keeps bsup, the upper end of the interval holding max.
	 * When max equals bsup, in2 moves one step on, so the entry ending at max, which the new
	 * interval covers, is skipped, and the next entry already starts at max and needs no trim.
	 * Unlike insererInterAtt, zero-width tail entries are copied too.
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
		// Example: [0,2],[2,5],[5,9] with [3,5] gives in2 1 and bsup 5, so in2 becomes 2 and the
		// result is [0,2],[2,3],[3,5],[5,9], with [5,9] untouched.
		if (max == bsup)
			in2 = in2 + 1;

		AttributeBayes newAtt = new AttributeBayes();
		Intervalle newinter = new Intervalle();

		for (int i = 0; i <= in1; i++) {
			newAtt.valuesAttribute.add(((Intervalle) batt.valuesAttribute.get(i
					)).clone());
			newAtt.probAttribute0.add(((Intervalle) batt.probAttribute0.get(i))
					.clone());
			newAtt.probAttribute1.add(((Intervalle) batt.probAttribute1.get(i))
					.clone());
		}
		((Intervalle) newAtt.valuesAttribute.get(in1)).setMax(min);

		newinter.setMin(min);
		newinter.setMax(max);
		newAtt.valuesAttribute.add(newinter.clone());
		newAtt.probAttribute0.add(interp0.clone());
		newAtt.probAttribute1.add(interp1.clone());
		for (int i = 0; i < batt.valuesAttribute.size() - in2; i++) {
			newinter = (Intervalle) ((Intervalle) batt.valuesAttribute
					.get(in2 + i)).clone();

			newAtt.valuesAttribute.add(newinter.clone());
			newAtt.probAttribute0
					.add(((Intervalle) batt.probAttribute0.get(in2 + i))
							.clone());
			newAtt.probAttribute1
					.add(((Intervalle) batt.probAttribute1.get(in2 + i))
							.clone());
		}

		if (max != bsup) {
			((Intervalle) newAtt.valuesAttribute.get(in1 + 2)).setMin(max);
		}
		// les autres probabilites sont reduites du poids du nouvel intervalle
		double newprob0 = interp0.getMin();
		double newprob1 = interp1.getMin();

		// Each other entry's ends are scaled from batt's values, not from the copies, by 1 minus
		// the lower end of the new probability interval: with interp0 min 0.2, an old [0.5,0.6]
		// becomes [0.4,0.48]. The inserted entry at in1+1 keeps interp0 and interp1 as given.
		for (int i = 0; i <= in1; i++) {
			((Intervalle) newAtt.probAttribute0.get(i)).setMin(((Intervalle) batt.probAttribute0
					.get(i)).getMin() * (1 - newprob0));
			((Intervalle) newAtt.probAttribute1.get(i)).setMin(((Intervalle) batt.probAttribute1
					.get(i)).getMin() * (1 - newprob1));
			((Intervalle) newAtt.probAttribute0.get(i)).setMax(((Intervalle) batt.probAttribute0
					.get(i)).getMax() * (1 - newprob0));
			((Intervalle) newAtt.probAttribute1.get(i)).setMax(((Intervalle) batt.probAttribute1
					.get(i)).getMax() * (1 - newprob1));
		}
		// Tail entry in2+i of batt sits at in1+2+i in the new lists, because in1+1 head entries
		// and the inserted one come before it.
		for (int i = 0; i < batt.valuesAttribute.size() - in2; i++) {
				((Intervalle) newAtt.probAttribute0.get(i + in1 + 2))
						.setMin(((Intervalle) batt.probAttribute0.get(in2 + i))
								.getMin() * (1 - newprob0));
				((Intervalle) newAtt.probAttribute1.get(i + in1 + 2))
						.setMin(((Intervalle) batt.probAttribute1.get(in2 + i))
								.getMin() * (1 - newprob1));
				((Intervalle) newAtt.probAttribute0.get(i + in1 + 2))
						.setMax(((Intervalle) batt.probAttribute0.get(in2 + i))
								.getMax() * (1 - newprob0));
				((Intervalle) newAtt.probAttribute1.get(i + in1 + 2))
						.setMax(((Intervalle) batt.probAttribute1.get(in2 + i))
								.getMax() * (1 - newprob1));
		}
		return newAtt;

	}

	/**
	 * Splices [min,max] into batt's ordered, touching intervals and keeps both probability lists
	 * parallel to valuesAttribute. in1 is the first interval holding min and in2 the first holding
	 * max. Entries up to in1 are copied, with entry in1 cut to end at min, and the new interval is
	 * added with copies of interp0 and interp1. Entries from in2 on with positive width follow,
	 * and the first of them is made to start at max. Example: [0,2],[2,5],[5,9] with [3,6] becomes
	 * [0,2],[2,3],[3,6],[6,9].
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
				// Jumping i past the end stops the scan once max is placed; if min or max lies in
				// no interval, its index stays 0.
				i = 1000;
			}
		}

		AttributeBayes newAtt = new AttributeBayes();
		Intervalle newinter = new Intervalle();

		for (int i = 0; i <= in1; i++) {
			newAtt.valuesAttribute.add(((Intervalle) batt.valuesAttribute.get(i
					)).clone());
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

			newinter = (Intervalle) ((Intervalle) batt.valuesAttribute.get(in2 + i)).clone();

			// Zero-width entries already in batt are skipped, so index in1 + 2 lands on the first
			// tail entry kept.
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
	 * E1 is a copy of e1, so the caller's classifier is left unchanged. For NDIM - 4 = 13
	 * attribute slots, drawn with repeats, two random intervals of e2's attribute and their
	 * probabilities are inserted into a copy of e1's attribute through insererInterAtt0.
	 */
	public ClassifierBayes Cross_Over(ClassifierBayes e1, ClassifierBayes e2,
			double taux) {

		ClassifierBayes E1 = (ClassifierBayes) e1.clone();
		ClassifierBayes E2 = e2;
		int ss = E2.Attributess[0].valuesAttribute.size();
		int[] cut = new int[NDIM - 4];
		for (int i = 0; i < NDIM - 4; i++)
			cut[i] = random.nextInt(NDIM);

		AttributeBayes newAtt = new AttributeBayes();

		for (int i = 0; i < NDIM - 4; i++) {
			int cut2 = random.nextInt(NDIM);
			// The size is re-read for each slot because attributes can hold different numbers of
			// intervals; cut1 picks one of e2's intervals for that slot.
			ss = E2.Attributess[cut[i]].valuesAttribute.size();
			int cut1 = random.nextInt(ss);
			for (int j = 0; j < 2; j++) {

				// E2 is e2 itself, not a clone; its intervals are only read here, since
				// insererInterAtt0 copies what it keeps.
				E1.Attributess[cut[i]] = insererInterAtt0(
						(AttributeBayes) (E1.Attributess[cut[i]]).clone(),
						((Intervalle) E2.Attributess[cut[i]].valuesAttribute
								.get(cut1)),
						(Intervalle) E2.Attributess[cut[i]].probAttribute0
								.get(cut1),
						(Intervalle) E2.Attributess[cut[i]].probAttribute1
								.get(cut1));
				// The second insertion uses a fresh draw, possibly the same interval again, and
				// goes into the attribute already changed by the first.
				cut1 = random.nextInt(ss);
			}

		}
		return E1;
	}

	

	/**
	 * Returns a copy of e1 in which nextInt(NDIM - 5), so 0 to 11, attribute slots are replaced by
	 * clones of e2's; slots are drawn with repeats, so fewer distinct slots may change.
	 */
	public ClassifierBayes Cross_Over1(ClassifierBayes e1, ClassifierBayes e2,
			double taux) {

		ClassifierBayes E1 = (ClassifierBayes) e1.clone();
		ClassifierBayes E2 = (ClassifierBayes) e2.clone();

		int nbrNewAtt = random1.nextInt(NDIM - 5);
		for (int j = 0; j < nbrNewAtt; j++) {
			int cut1 = random1.nextInt(NDIM);
			E1.Attributess[cut1] = (AttributeBayes) E2.Attributess[cut1]
					.clone();
		}
		
		return E1;
	}

	/**
	 * Swaps the entries at cut1 and cut3 in both probability lists of one random attribute of a
	 * copy of e, and returns the copy. When cut1 equals cut3, nothing changes.
	 */
	public ClassifierBayes Mutation(ClassifierBayes e) {
		ClassifierBayes E2 = (ClassifierBayes) e.clone();

		int ss = E2.Attributess[0].valuesAttribute.size();
		int cut2 = random.nextInt(NDIM);
		int cut1 = random.nextInt(E2.Attributess[cut2].valuesAttribute.size());
		int cut3 = random.nextInt(E2.Attributess[cut2].valuesAttribute.size());

		Intervalle t1 = (Intervalle) ((Intervalle) E2.Attributess[cut2].probAttribute0
				.get(cut3)).clone();
		Intervalle t2 = (Intervalle) ((Intervalle) E2.Attributess[cut2].probAttribute1
				.get(cut3)).clone();
		// Moved without cloning; position cut1 is overwritten with t1 next, so each position still
		// ends up holding its own object.
		E2.Attributess[cut2].probAttribute0.set(cut3,
				E2.Attributess[cut2].probAttribute0.get(cut1));
		E2.Attributess[cut2].probAttribute1.set(cut3,
				((Intervalle) E2.Attributess[cut2].probAttribute1.get(cut1))
						.clone());
		E2.Attributess[cut2].probAttribute0.set(cut1, t1);
		E2.Attributess[cut2].probAttribute1.set(cut1, (Intervalle) t2.clone());
		return E2;
	}

	
	/**
	 * Builds the next population from g1. It sorts g1 best first, records a new best-so-far,
	 * copies the first ellit classifiers as elites and adds two children for each parent pair. It
	 * then mutates a few members and returns a new generation with a cumulative roulette. Elites
	 * are logged with training fitness, then test fitness. output1 gets one line per call, holding
	 * the elite lines only when n is 100, plus the top elite's line when n is 1. g1 must hold at
	 * least ellit members.
	 */
	public ClassGenerationBayes Nextgeneration(BufferedWriter output1,
			BufferedWriter output, int n, ClassGenerationBayes g1, int ellit,
			double treprod, double tmut, double tcross, Vector[] ficheval,
			Vector[] test) throws IOException {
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
		String line1 = "\t\t";
		for (int i = 0; i < ellit; i++) {
			e = (ClassifierBayes) g1.getespaceList().get(i);
			gener.add(e);
			fitness.add(new Nombre(e.getfitness()));

			String line = e.getfitness() + "   " + e.fitness(test);
			if (n == 100)
				line1 = line1 + " " + line;
			System.out.println(line + "   elit " + i + "  gen" + n);
			output.write(line + "   elit " + i + "  gen" + n + "\n");
			if ((n == 1) && (i == 0))
				output1.write(line + "\n");
		}
		output1.write(line1 + "\n");
		
		// Example: 20 members with treprod 0.65 give 13 pairs, so 3 elites plus 26 children make
		// 29 members; once g1 has 108 or more members, the cap of 70 pairs holds the population at
		// ellit + 140.
		int limit = (int) min(g1.size() * treprod, 70);
		for (int j = 0; j < limit; j++) {

			ClassifierBayes Father = g1.selectindividual();
			ClassifierBayes Mother = g1.selectindividual();
			// Both parent orders are bred because Cross_Over copies its first argument and splices
			// intervals of the second into it.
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
		// The count is truncated: with tmut 0.02, no mutation happens until the new population has
		// 50 members. An elite may be picked; Mutation returns a changed copy in its place.
		for (int mut = 0; mut < (int) (tmut * glong); mut++) {
			int rangmut = (int) (Math.random() * (gener.size()));
			ClassifierBayes em = (ClassifierBayes) gener.get(rangmut);
			ClassifierBayes emut = Mutation(em);
			double f3 = emut.fitness(ficheval);
			emut.setfitness(f3);
			// fitness is kept parallel to gener, so both lists are updated at the same index.
			gener.set(rangmut, emut);
			fitness.set(rangmut, new Nombre(f3));
		}
		
		ClassGenerationBayes g = new ClassGenerationBayes();
		g.setespaceList(gener);
		double fit1;
		// Roulette entries are running sums of 1000*fitness in gener's order: fitness 0.5 then 0.7
		// give 500 then 1200.
		for (int m = 0; m < fitness.size(); m++) {
			double fit = ((Nombre) fitness.get(m)).valuer;
			if (m == 0) {
				g.getRoulet().add(new Nombre(1000 * fit));
			} else {
				fit1 = ((Nombre) g.getRoulet().get(m - 1)).valuer;
				g.getRoulet().add(new Nombre(fit1 + fit * 1000));
			}
		}
		return g;
	}

	/**
	 * Sorts g's list in place by fitness, highest first, with the rightmost element as pivot.
	 * Entries at least as fit as the pivot move left and entries no fitter move right; the pivot
	 * is then swapped into leftindex and both sides are sorted recursively. Example: 0.3, 0.9, 0.5
	 * with pivot 0.5 becomes 0.9, 0.3, 0.5, then 0.9, 0.5, 0.3.
	 */
	public void Qsort(ClassGenerationBayes g, int left, int right) {
		if (g.size() < 2)
			return;
		if (left >= right)
			return;
		ClassifierBayes pivot = (ClassifierBayes) g.getespaceList().get(right);
		int leftindex = left;
		int rightindex = right - 1;

		while (leftindex <= rightindex) {
			while (leftindex <= rightindex
					&& ((ClassifierBayes) g.getespaceList().get(leftindex))
							.getfitness() >= pivot.getfitness()) {
				leftindex++;
			}

			while (leftindex <= rightindex
					&& ((ClassifierBayes) g.getespaceList().get(rightindex))
							.getfitness() <= pivot.getfitness()) {
				rightindex--;
			}

			if (leftindex < rightindex) {
				ClassifierBayes e1 = (ClassifierBayes) g.getespaceList().get(
						leftindex);
				ClassifierBayes e2 = (ClassifierBayes) g.getespaceList().get(
						rightindex);

				ClassifierBayes tmp = e1;

				g.getespaceList().set(leftindex, e2);
				g.getespaceList().set(rightindex, tmp);
			}
		}

		// leftindex is now the first slot that is not at least as fit as the pivot, or right
		// itself, so this swap puts the pivot between the two parts.
		ClassifierBayes e1 = (ClassifierBayes) g.getespaceList().get(leftindex);
		ClassifierBayes e2 = (ClassifierBayes) g.getespaceList().get(right);

		ClassifierBayes tmp = e1;

		g.getespaceList().set(leftindex, e2);
		g.getespaceList().set(right, tmp);

		Qsort(g, left, leftindex - 1);
		Qsort(g, leftindex + 1, right);
	}

	/************************************* MAIN *****************************************/
	public static void main(String[] args) throws IOException {
		// Waits for one line on standard input before starting; args[0] names the data context
		// used in every file path, and args[1] to args[2] give the inclusive range of run numbers.
		lireChaine("**************************************aaa");
		int nbrun1 = Integer.parseInt(args[1]);
		int nbrun2 = Integer.parseInt(args[2]);
		
		String str1 = "C45FP_Model/resultat2/ShortGAF_BCMod" + args[0]
				+ "_.txt";
		BufferedWriter outshort = null;
		try {
			// One summary file serves all runs; Nextgeneration writes one line to it per
			// generation.
			outshort = new BufferedWriter(new FileWriter(str1));
		}

		catch (FileNotFoundException e) {
			System.out.println(" ERROR ");
			System.exit(-3);
		}
		for (int nbrun = nbrun1; nbrun <= nbrun2; nbrun++) {
			// Each run draws its model count: NMAXMOD is 0 to 45, and adding 5 gives 5 to 49
			// models. Example: NMAXMOD 20 and a draw of 0.5 give 10 + 5 = 15 models.
			int NMAXMOD = (int) (Math.random() * 46);
			int nbModels = (int) (Math.random() * NMAXMOD) + 5;
			String listrangmodel = null;
			int[] Model_indexes = new int[nbModels];
			for (int i = 0; i < nbModels; i++) {
				// Indexes are drawn with repeats from 0 to 50, so one model can enter the starting
				// population more than once.
				int rangM = (int) (Math.random() * 51);
				Model_indexes[i] = rangM;
				listrangmodel = listrangmodel + "*" + rangM;
			}
			// NBCLASS sizes the starting population of every fold in this run.
			NBCLASS = nbModels;
			// Ten folds per run, each with its own training and test files and its own log file.
			for (int ic = 1; ic <= 10; ic++) {
				String str = "C45FP_Model/resultat2/GAFP" + nbModels
						+ "_BCMod" + args[0] + "_fold_" + ic + "run_" + nbrun
						+ ".txt";
				BufferedWriter out = null;
				try {
					out = new BufferedWriter(new FileWriter(str));
				}

				catch (FileNotFoundException e) {
					System.out.println(" ERROR ");
					System.exit(-3);
				}
				// Adding 1 to a string appends the character 1, e.g. BCcm1_m1ROC.txt1.
				String[] source = { "BCcm1_m1ROC.txt" + 1, "BCcm1_m2ROC.txt" + 1,
						"BCcm1_m3ROC.txt" + 1, "BCcm1_m4ROC.txt" + 1,
						"BCcm1_m5ROC.txt" + 1, "BCjm1_m3ROC.txt" + 1,
						"BCjm1_m4ROC.txt" + 1, "BCjm1_m5ROC.txt" + 1,
						"BCkc1_m1ROC.txt" + 1, "BCkc1_m2ROC.txt" + 1,
						"BCkc1_m3ROC.txt" + 1, "BCkc1_m4ROC.txt" + 1,
						"BCkc1_m5ROC.txt" + 1, "BCkc3_m1ROC.txt" + 1,
						"BCkc3_m2ROC.txt" + 1, "BCkc3_m3ROC.txt" + 1,
						"BCkc3_m4ROC.txt" + 1, "BCkc3_m5ROC.txt" + 1,
						"BCkc4_m1ROC.txt" + 1, "BCkc4_m2ROC.txt" + 1,
						"BCkc4_m3ROC.txt" + 1, "BCkc4_m4ROC.txt" + 1,
						"BCkc4_m5ROC.txt" + 1, "BCmc1_m1ROC.txt" + 1,
						"BCmc1_m2ROC.txt" + 1, "BCmc1_m3ROC.txt" + 1,
						"BCmc1_m4ROC.txt" + 1, "BCmc1_m5ROC.txt" + 1,
						"BCmc2_m1ROC.txt" + 1, "BCmc2_m2ROC.txt" + 1,
						"BCmc2_m3ROC.txt" + 1, "BCmc2_m4ROC.txt" + 1,
						"BCmc2_m5ROC.txt" + 1, "BCmw1_m1ROC.txt" + 1,
						"BCmw1_m2ROC.txt" + 1, "BCmw1_m3ROC.txt" + 1,
						"BCmw1_m4ROC.txt" + 1, "BCmw1_m5ROC.txt" + 1,
						"BCpc1_m1ROC.txt" + 1, "BCpc1_m2ROC.txt" + 1,
						"BCpc1_m3ROC.txt" + 1, "BCpc1_m4ROC.txt" + 1,
						"BCpc1_m5ROC.txt" + 1, "BCpc2_m1ROC.txt" + 1,
						"BCpc2_m2ROC.txt" + 1, "BCpc2_m3ROC.txt" + 1,
						"BCpc2_m4ROC.txt" + 1, "BCpc2_m5ROC.txt" + 1,
						"BCpc3_m1ROC.txt" + 1, "BCpc3_m2ROC.txt" + 1,
						"BCpc3_m3ROC.txt" + 1, "BCpc3_m4ROC.txt" + 1,
						"BCpc3_m5ROC.txt" + 1, "BCpc4_m1ROC.txt" + 1,
						"BCpc4_m2ROC.txt" + 1, "BCpc4_m3ROC.txt" + 1,
						"BCpc4_m4ROC.txt" + 1, "BCpc4_m5ROC.txt" + 1,
						"BCpc5_m1ROC.txt" + 1, "BCpc5_m2ROC.txt" + 1,
						"BCpc5_m3ROC.txt" + 1, "BCpc5_m4ROC.txt" + 1,
						"BCpc5_m5ROC.txt" + 1 };
				BayesParser p1 = new BayesParser();
				BayesParser p2 = new BayesParser();
				// vectfichier drives all fitness used for selection during evolution; vectest is
				// only used for the test fitness that is printed and logged.
				Vector[] vectfichier = p1
						.parsingInputMetrics("evaluationdata_nasa/context"
								+ args[0] + "_nasa_" + ic + ".txt");
				Vector[] vectest = p2
						.parsingInputMetrics("evaluationdata_nasa/context"
								+ args[0] + "_nasatest_" + ic + ".txt");
				LinkedList generat = new LinkedList();
				LinkedList fitnesslist = new LinkedList();

				ClassGenerationBayes G = new ClassGenerationBayes();
				ClassBayesPreprocess pre = new ClassBayesPreprocess();

				Vector[] matpre = new Vector[NBCLASS + 1];
				matpre[0] = vectfichier[1];

				// population initiale construite a partir des modeles choisis
				for (int m = 0; m < NBCLASS; m++) {
					String fileModelName = "C45FP_Model/BCmodel/"
							+ source[Model_indexes[m]];
					ClassifierBayes Classifier = p1
							.ParsingBayesClassifier(fileModelName);
					// The roulette built here is the same running sum of 1000*fitness that
					// Nextgeneration builds for later generations.
					double fit = Classifier.fitness(vectfichier);
					System.out.println("ESPACE; " + (m + 1) + "fitevolu: " + fit
							+ " fittest " + Classifier.fitness(vectest));
					Classifier.setfitness(fit);
					if (m == 0) {
						fitnesslist.add(new Nombre(1000 * fit));
					} else
						fitnesslist.add(new Nombre(
								((Nombre) fitnesslist.get(m - 1)).valuer + fit
										* 1000));
					generat.add((ClassifierBayes) Classifier.clone());

					String line1 = Classifier.getfitness() + "\t"
							+ Classifier.fitness(vectest);
				}

				G.setespaceList(generat);
				G.setRoulet(fitnesslist);

				// Only the best fitness is reset, so the fold's first generation records a new
				// best whenever its top fitness is above 0.
				lastBestFitness = 0;
				ClassGenerationBayes gj = G;
				System.gc();
				// Three stages: generations 1 to 9 keep 3 elites with tcross 0.30, 10 to 29 keep 5
				// with 0.10, and 30 to 100 keep 10 with 0.05, while treprod 0.65 and tmut 0.02
				// stay fixed. Generation 100 is the one whose elites reach the summary file.
				for (int x = 1; x < 10; x++) {

					System.out.println("**generation " + x + " ** "
							+ gj.size() + " *******");

					gj = pre.Nextgeneration(outshort, out, x, gj, 3, 0.65,
							0.02, 0.30, vectfichier, vectest);
					System.out.println("*lastbest gen: " + nlastbestgen
							+ "  Fit=" + lastBestFitness + " nbrBestboit: "
							+ nbrbox);
					System.out
							.println("******************** FIN ********************");
					System.gc();
				}

				System.gc();
				long t = System.currentTimeMillis();
				double tfold;
				for (int x = 10; x < 30; x++) {
					System.out.println("**generation " + x + " ** "
							+ gj.size() + " *******");
					gj = pre.Nextgeneration(outshort, out, x, gj, 5, 0.65,
							0.02, 0.10, vectfichier, vectest);
					System.out.println("*lastbest gen: " + nlastbestgen
							+ "  Fit=" + lastBestFitness + " nbrBestboit: "
							+ nbrbox);
					System.out
							.println("********************** FIN *********************");
					System.gc();
				}
				for (int x = 30; x <= 100; x++) {
					System.out.println("**generation " + x + " ** "
							+ gj.size() + " *******");
					gj = pre.Nextgeneration(outshort, out, x, gj, 10, 0.65,
							0.02, 0.05, vectfichier, vectest);
					System.out.println("*lastbest gen: " + nlastbestgen
							+ "  Fit=" + lastBestFitness + " nbrBestboit: "
							+ nbrbox);
					System.out
							.println("******************************FIN******************************************");

					// Minutes elapsed since generation 10 began, recomputed after each generation.
					tfold = (System.currentTimeMillis() - t) * 1. / 60000;
					System.gc();
				}
				// Closing flushes this fold's log before the next fold opens its own.
				out.close();
			}
		}
		// The summary file stays open across all runs and is closed only after the last one.
		outshort.close();
	}

}
