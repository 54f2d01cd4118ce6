/*
 * A model made of an ordered list of coloured BoxBayes boxes, where each row takes the colour of
 * the first box that contains it on its first 15 values. fitness scores the model on labelled rows
 * as balanced accuracy, and fitness1 as plain accuracy. getVoisin builds a random neighbour by
 * removing, adding or recolouring one box and records the move in typeMvt and rang. decompose uses
 * the Nombre counts in hiscomposition to split the box list into groups.
 */
import java.util.LinkedList;
import java.util.Random;
import java.util.Vector;

public class EspaceBayes {

    

    /**
     * Move code drawn by getVoisin, 0 or 1, stored on the neighbour.
     */
    public int typeMvt = 0;
    /**
     * Encodes the last move of getVoisin: minus the removed index, the depot index of an added
     * box, or depot size plus the recoloured index.
     */
    public int rang = 0;
    
    

    /**
     * Predicted colours appended by fitness1, one per row per call.
     */
    public Vector vclass = new Vector();
    private LinkedList modelList = new LinkedList();
    private double fitness;
    private LinkedList hiscomposition = new LinkedList();

    public EspaceBayes() {
    }

    public void printhis() {
        for (int i = 0; i < (hiscomposition.size()); i++) {
            System.out.print(((Nombre) hiscomposition.get(i)).value + ",");
        }
        System.out.println("");



    }

    public EspaceBayes(String evolutionFile) {
    }

    public LinkedList getmodelList() {
        return modelList;
    }

    public void setmodelList(LinkedList boites) {
        modelList = boites;
    }

    public double getfitness() {
        return fitness;
    }

    public void setfitness(double fit) {
        fitness = fit;
    }

    public LinkedList gethis() {
        return hiscomposition;
    }

    public void sethis(LinkedList boites) {
        hiscomposition = boites;
    }

    public int size() {
        return modelList.size();
    }

    /**
     * Plain sum of box volumes, so a region where boxes overlap counts once for each box.
     */
    public double volum() {
        double volume = 0;
        for (int i = 0; i < size(); i++) {
            volume += ((BoxBayes) modelList.get(i)).volume();
        }
        return volume;
    }


    public int Numboitecolor(int color) {
        int nbr = 0;
        for (int i = 0; i < size(); i++) {
            if (((BoxBayes) modelList.get(i)).getcolor() == color) nbr++;
        }
        return nbr;
    }

    public void print() {
        int j = 0;
        int ih = hiscomposition.size() - 1;
        for (int i = 0; i < (size()); i++) {
            BoxBayes b = (BoxBayes) this.modelList.get(i);
            System.out.println("----------------------------------");
            for (int k = 0; k < b.box.length; k++) {
                System.out.print(" Max " + b.box[k].getMax() + " Min " + b.box[k].getMin());
            }
        }
    }

    public boolean appartenir(double a, double b1, double b2) {
        boolean emboited = false;
        if ((a > b1) && (a <= b2)) {
            emboited = true;

        }
        return emboited;
    }

    /**
     * True when each of the first 15 values lies in the (min, max] range of the box on the same
     * dimension; setting i to 15 stops the loop at the first miss.
     */
    public boolean bappartientb2(Vector b, BoxBayes b2) {
        boolean emboited = true;
        for (int i = 0; i < 15; i++) {
            Double d = (Double) b.elementAt(i);
            double a = d.doubleValue();
            double a3 = b2.box[i].getMin();
            double a4 = b2.box[i].getMax();

            if (!appartenir(a, a3, a4)) {
                emboited = false;
                i = 15;
            }
        }
        return emboited;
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

        int size = modelList.size();


            // Each row must fall inside some box: if none holds it, k reaches size and
            // modelList.get(k) throws IndexOutOfBoundsException.
            for (int g = 0; g < matrix.size(); g++) {
                Vector b = (Vector) matrix.get(g);

                int k = 0;
                BoxBayes b2 = (BoxBayes) modelList.get(k);



                boolean trouve = false;
                while ((k < size) && (!trouve)) {
                    if (bappartientb2(b, (BoxBayes) modelList.get(k))) {
                        trouve = true;


                    } else {
                        trouve = false;
                        System.out.println("kkkk = " + k + "iii " + g);
                        k++;


                    }

                }

                Integer couleur = (Integer) vectclass.get(g);
                int color = couleur.intValue();

                // The first matching box decides the prediction, so earlier boxes take precedence
                // over later ones.
                if (((BoxBayes) modelList.get(k)).getcolor() == color) {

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

                    // Mean of class-1 and class-0 recall: 3 of 4 class-1 rows and 8 of 10 class-0
                    // rows right give (0.75 + 0.8) / 2 = 0.775.
                    s = n22 * 1.0 / (n21 + n22);
                    f = n11 * 1.0 / (n11 + n12);

                    j = s + f;

                    return j * 0.5;

                    }
            /**
             * Uses the same box matching as fitness and records each predicted colour in vclass;
             * 70 right out of 100 rows scores 0.7.
             */
            public double fitness1(Vector vectfichier[]) {
                Vector matrix = vectfichier[3];
                Vector vectclass = vectfichier[1];
                int n11 = 0;
                int n12 = 0;
                int n21 = 0;
                int n22 = 0;
                double s = 0;
                double f = 0;
                double j = 0;

                int size = modelList.size();


                for (int g = 0; g < matrix.size(); g++) {
                    Vector b = (Vector) matrix.get(g);

                    int k = 0;
                    BoxBayes b2 = (BoxBayes) modelList.get(k);



                    boolean trouve = false;
                    while ((k < size) && (!trouve)) {
                        if (bappartientb2(b, (BoxBayes) modelList.get(k))) {
                            trouve = true;


                        } else {
                            trouve = false;

                            k++;


                        }

                    }

                    Integer couleur = (Integer) vectclass.get(g);
                    int color = couleur.intValue();
                    int col;
                    col=((BoxBayes) modelList.get(k)).getcolor();
                    vclass.add(new Integer(col));

                    if (((BoxBayes) modelList.get(k)).getcolor() == color) {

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

                // Accuracy: share of correctly classified rows
                j=(n11*1.0+n22*1.0)/matrix.size();

                return j ;

    }

    /**
     * Splits the boxes by the history counts, taking them backwards from the end: with 5 boxes and
     * counts 2 then 3, the first group holds boxes 4 and 3 and the second holds 2, 1 and 0.
     */
    public LinkedList decompose() {

        LinkedList EspaceBayesS = new LinkedList();

        EspaceBayes e = (EspaceBayes) this.clone();

        int index = size();
        for (int i = 0; i < hiscomposition.size(); i++) {
            int t = ((Nombre) hiscomposition.get(i)).value;
            EspaceBayes newEsp = new EspaceBayes();
            for (int j = index - 1; j >= index - t; j--) {
                newEsp.getmodelList().add(e.getmodelList().get(j));
            }
            EspaceBayesS.add(newEsp);

            index = index - t;


        }

        return EspaceBayesS;
    }

    /**
     * Works on a clone, so this model stays unchanged. The removal index is drawn below s - s0, so
     * the last s0 boxes are never removed.
     */
    public EspaceBayes getVoisin(LinkedList depot, int s0, Random h) {
        int ran = 0;

        EspaceBayes iEsp = (EspaceBayes) this.clone();
        int s = iEsp.size();
        int ss = depot.size();
        int TypeMvt = h.nextInt(2);//0-suppression 1-ajout, sinon changement de couleur
        iEsp.typeMvt = TypeMvt;
        System.out.println("alea  " + TypeMvt);
        // nextInt(2) yields only 0 or 1, so the recolour branch runs only when removal was drawn
        // and the model has exactly s0 boxes.
        if ((TypeMvt == 0) && (s != s0)) {


            int rMvt1 = h.nextInt(s - s0);

            ran = 0 - rMvt1;

            iEsp.getmodelList().remove(rMvt1);

        } else if (TypeMvt == 1) {

            int rr = h.nextInt(ss);
            ran = rr;

            // The added box goes to the front, so it takes precedence over every existing box when
            // classifying.
            iEsp.getmodelList().addFirst(depot.get(rr));


            
        } else {

            
            int cut1 = h.nextInt(s);

            ran = ss + cut1;

             LinkedList lboites = iEsp.getmodelList();
             BoxBayes b = (BoxBayes) lboites.get(cut1);
             // The clone shares its box objects with this model, so the box is copied before its
             // colour is flipped and then set back at the same index.
             BoxBayes b1 = (BoxBayes) b.clone();
             b1.changeColor();

             lboites.set(cut1, b1);

             iEsp.setmodelList(lboites);

        }
        iEsp.rang = ran;

        return iEsp;
    }

    /**
     * Builds a new model from the first size() - n boxes in reverse order: boxes A, B, C, D with n
     * = 1 give C, B, A, with empty history and fitness 0.
     */
    public EspaceBayes inverseEsp(int n) {
        EspaceBayes iEsp = new EspaceBayes();

        for (int i = 0; i < size() - n; i++) {
            iEsp.getmodelList().addFirst(getmodelList().get(i));
        }

        return iEsp;
    }

    public EspaceBayes inverseEsp() {
        EspaceBayes iEsp = new EspaceBayes();

        for (int i = 0; i < size(); i++) {
            iEsp.getmodelList().addFirst(getmodelList().get(i));
        }

        return iEsp;
    }

    /**
     * The lists are new, but they hold the same box and Nombre objects; typeMvt, rang and vclass
     * start at their defaults.
     */
    @Override
    protected Object clone() {

        EspaceBayes e = new EspaceBayes();
        e.modelList = (LinkedList) modelList.clone();
        e.hiscomposition = (LinkedList) hiscomposition.clone();
        e.fitness = this.fitness;
        return e;
    }
}
