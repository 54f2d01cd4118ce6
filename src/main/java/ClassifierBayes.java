/*
 * Predicts class 0 or 1 for rows of a fixed number of discretised attributes and scores itself
 * against labelled rows. position maps each value to the index of the interval that holds it. The
 * per-class factors at that index in probAttribute0 and probAttribute1 are multiplied, and the
 * larger product wins. Both fitness overloads count true against predicted class and return
 * balanced accuracy; the array overload also appends each prediction to vclass.
 */
import java.util.Vector;

public class ClassifierBayes {

    

    public int rang = 0;
    final int Cdim = 17;
    
    /**
     * Receives one predicted class per row from fitness(Vector[]); it is never cleared, so each
     * call appends a full run of predictions after the earlier ones.
     */
    public Vector vclass = new Vector();
    public ClassBayes Classe = new ClassBayes();
    public AttributeBayes Attributess[] = new AttributeBayes[Cdim];
    private double fitness;

    /**
     * Puts a fresh AttributeBayes in every slot, so that position and fitness find an object at
     * each index.
     */
    public ClassifierBayes() {
        for (int i = 0; i < Attributess.length; i++) {
            Attributess[i] = new AttributeBayes();

        }
    }



    public double getfitness() {
        return fitness;
    }

    public void setfitness(double fit) {
        fitness = fit;
    }

 



    /**
     * Half-open test (b1, b2]: 3 lies in (2, 3] but not in (3, 4], so adjacent intervals never
     * both claim a boundary value.
     */
    public boolean appartenir(double a, double b1, double b2) {
        boolean emboited = false;
        if ((a > b1) && (a <= b2)) {
            emboited = true;

        }
        return emboited;
    }

    // For each attribute, the index of the interval that contains the value
 public int[] position(Vector b) {
        int posit[] = new int[Cdim];
        for (int i = 0; i < Cdim; i++) {
            Double d = (Double) b.elementAt(i);
            double a = d.doubleValue();
            boolean trouve = false;
            int j = 0;
            // Walks the intervals in list order until one contains the value, which requires some
            // interval to contain it; j ends one past the match, hence j - 1.
            while (!trouve) {
                double b1 = ((Intervalle) Attributess[i].valuesAttribute.get(j)).getMin();
                double b2 = ((Intervalle) Attributess[i].valuesAttribute.get(j)).getMax();
                trouve = appartenir(a, b1, b2);
                j++;
            }
            posit[i] = j - 1;
        }
        return posit;
    }

    public double fitness(Vector vectfichier[]) {
        Vector matrix = vectfichier[3];
        Vector vectclass = vectfichier[1];
        int n11 = 0;
        int n12 = 0;
        int n21 = 0;
        int n22 = 0;
        double s = 0;
        double f = 0;
        double j = 0;
        int col = 0;


        for (int g = 0; g < matrix.size(); g++) {
        	Vector b = (Vector) matrix.get(g);

        	int coor[];
        	coor = position(b);
        	double Npc0, Npc1;
        	Npc0 = 1.0;
        	Npc1 = 1.0;
        	for (int a = 0; a < Cdim; a++) {
        		// The per-class factor for a bin is read from the min field of the Intervalle at
        		// the same index as the matching value interval.
        		Npc0 *= ((Intervalle) Attributess[a].probAttribute0.get(coor[a])).getMin();
        		Npc1 *= ((Intervalle) Attributess[a].probAttribute1.get(coor[a])).getMin();
        	}
        	// Ties, including two zero products, go to class 0.
        	if (Npc1 > Npc0) {
        		col = 1;
        	} else {
        		col = 0;
        	}


        	Integer couleur = (Integer) vectclass.get(g);
        	int color = couleur.intValue();

        	vclass.add(new Integer(col));

        	if (col == color) {

        		if (color == 0) {
        			n11++;
        		} else {
        			n22++;
        		}

        	} else {
        		if (color == 0) {
        			n12++;
        		} else {
        			n21++;
        		}
        	}

}

// s is the recall of class 1 and f the recall of class 0: with n11=8, n12=2, n22=3 and n21=1,
// f=0.8, s=0.75 and j=0.775. A class missing from the rows gives 0.0/0, so the result is NaN.
s = n22 * 1.0 / (n21 + n22);
f = n11 * 1.0	/ (n11 + n12);

j = (s + f) * 0.5;

return j;

}

    /**
     * Scores the same way on an explicit row matrix and label list, without recording predictions
     * in vclass.
     */
    public double fitness(Vector matrix,Vector vectclass) {
      
        int n11 = 0;
        int n12 = 0;
        int n21 = 0;
        int n22 = 0;
        double s = 0;
        double f = 0;
        double j = 0;
        int col = 0;


        for (int g = 0; g < matrix.size(); g++) {
        	Vector b = (Vector) matrix.get(g);

        	int coor[];
        	coor = position(b);
        	double Npc0, Npc1;
        	Npc0 = 1.0;
        	Npc1 = 1.0;
        	for (int a = 0; a < Cdim; a++) {
        		Npc0 *= ((Intervalle) Attributess[a].probAttribute0.get(coor[a])).getMin();
        		Npc1 *= ((Intervalle) Attributess[a].probAttribute1.get(coor[a])).getMin();
        	}
        	if (Npc1 > Npc0) {
        		col = 1;
        	} else {
        		col = 0;
        	}


        	Integer couleur = (Integer) vectclass.get(g);
        	int color = couleur.intValue();

        	if (col == color) {

        		if (color == 0) {
        			n11++;
        		} else {
        			n22++;
        		}

        	} else {
        		if (color == 0) {
        			n12++;
        		} else {
        			n21++;
        		}
        	}

}

s = n22 * 1.0 / (n21 + n22);
f = n11 * 1.0	/ (n11 + n12);

j = (s + f) * 0.5;

return j;

}
    /**
     * The copy gets the cloned attribute tables, class record and fitness, but rang and vclass
     * start fresh, at 0 and as an empty list.
     */
    @Override
    protected Object clone() {

        ClassifierBayes b = new ClassifierBayes();
        for (int f = 0; f < Cdim; f++) {
            b.Attributess[f] = (AttributeBayes) Attributess[f].clone();
        }
        b.Classe = (ClassBayes) Classe.clone();
        b.fitness = fitness;
        return b;
    }

}
