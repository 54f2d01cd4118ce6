/*
 * A population of EspaceBayes models kept beside roulet, a list of Nombre whose valuer fields hold
 * the cumulative fitness for roulette selection. The two lists are matched by index. sort and
 * MaxDeltaFitness rank the population, BoxRepository pools every box, and clonep and
 * deleteIndividual trim both lists together.
 */
import java.util.LinkedList;

public class GenerationBayes {

    private LinkedList espaceList = new LinkedList();

    private LinkedList roulet = new LinkedList();

    public GenerationBayes() {
    }

    public LinkedList getespaceList() {
        return espaceList;
    }

    public void setespaceList(LinkedList espaces) {
        espaceList = espaces;
    }

    /**
     * Returns a clone, so changes to the result leave the stored individual untouched.
     */
    public EspaceBayes getindividual(int i) {

        EspaceBayes e = (EspaceBayes) espaceList.get(i);

        return (EspaceBayes) e.clone();
    }

    public int size() {
        return espaceList.size();
    }

    public LinkedList getRoulet() {
        return roulet;
    }

    public void setRoulet(LinkedList fitnesses) {
        roulet = fitnesses;
    }

    public int min(int d1, int d2) {
        if (d1 < d2) {
            return d1;
        } else {
            return d2;
        }

    }

    /**
     * Concatenates every individual's boxes, keeping duplicates and the same box objects.
     */
    public LinkedList BoxRepository() {

        LinkedList Depot = new LinkedList();
        EspaceBayes e;
        for (int i = 0; i < this.size(); i++) {
            e = (EspaceBayes) espaceList.get(i);
            Depot.addAll(e.getmodelList());
        }
        return Depot;

    }

    /**
     * Exchange sort into descending fitness on a copy; only espaceList is reordered, so roulet
     * keeps its original order.
     */
    public GenerationBayes sort() {


        GenerationBayes g = (GenerationBayes) this.clone();
        EspaceBayes tmp;
        for (int i = 0; i < g.size(); i++) {
            for (int j = i + 1; j < g.size(); j++) {
                EspaceBayes e1 = g.getindividual(i);
                EspaceBayes e2 = g.getindividual(j);
                if (e2.getfitness() > e1.getfitness()) {
                    tmp = (EspaceBayes) e1.clone();
                    g.espaceList.set(i, e2);
                    g.espaceList.set(j, tmp);
                }
            }
        }
        return g;
    }

    /**
     * Best minus worst stored fitness; needs at least one individual.
     */
    public double MaxDeltaFitness() {
        double maxdeltafit = 0;

        GenerationBayes g = this.sort();
        EspaceBayes e1 = g.getindividual(0);
        EspaceBayes e2 = g.getindividual(this.size() - 1);

        maxdeltafit = e1.getfitness() - e2.getfitness();
        return maxdeltafit;
    }

    // Roulette-wheel selection over the cumulative fitness values
    public int selectRang() {
        int i = 0;

        // val1 is uniform in [0, total), and the scan stops at the first cumulative value not
        // below it: with cumulative 0.2, 0.5, 1.0 and val1 = 0.37, index 1 is chosen, which
        // happens with probability 0.3.
        double val1 = Math.random() * (((Nombre) roulet.get(size() - 1)).valuer);

        while (val1 > ((Nombre) roulet.get(i)).valuer) {
            i++;
        }

        return i;
    }

    public EspaceBayes selectindividual() {
        int i = 0;

        double val1 = Math.random() * ((Nombre) roulet.get(size() - 1)).valuer;

        while (val1 > ((Nombre) roulet.get(i)).valuer) {
            i++;
        }

        return getindividual(i);
    }

    @Override
    protected Object clone() {

        GenerationBayes g = new GenerationBayes();
        g.espaceList = (LinkedList) this.espaceList.clone();
        g.roulet = (LinkedList) this.roulet.clone();
        return g;
    }

    /**
     * Keeps the first l individuals and their roulet entries; l at or above the size removes
     * nothing.
     */
    protected GenerationBayes clonep(int l) {

        GenerationBayes g = (GenerationBayes) this.clone();
        int n = g.size();
        for (int i = l; i < n; i++) {
            g.espaceList.removeLast();
            g.roulet.removeLast();
        }
        return g;
    }

    public GenerationBayes deleteIndividual(int l) {
        GenerationBayes g = (GenerationBayes) this.clone();
        g.espaceList.remove(l);
        g.roulet.remove(l);
        return g;
    }
}
