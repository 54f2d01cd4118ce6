/*
 * A population of Espace models with a parallel roulet list of Nombre holding cumulative fitness
 * in valuer. It offers ranking, roulette selection, a pooled box list and trimming, with both
 * lists kept aligned by index. displayfitness re-scores each individual with AccuracyFitness. When
 * a stored fitness differs from the recomputed one, it waits for console input through
 * lireChaine1.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.Vector;

public class GenerationG {

    private LinkedList espaceList = new LinkedList();

    private LinkedList roulet = new LinkedList();

    public GenerationG() {
    }

    public LinkedList getespaceList() {
        return espaceList;
    }

    public void setespaceList(LinkedList espaces) {
        espaceList = espaces;
    }

    /**
     * Returns a clone of the stored individual, so callers cannot change the population through
     * it.
     */
    public Espace getindividual(int i) {

        Espace e = (Espace) espaceList.get(i);

        return (Espace) e.clone();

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
     * Pool of all boxes across individuals, with duplicates and shared objects included.
     */
    public LinkedList BoxRepository() {

        LinkedList Depot = new LinkedList();
        Espace e;
        for (int i = 0; i < this.size(); i++) {
            e = (Espace) espaceList.get(i);
            Depot.addAll(e.getmodelList());
        }
        return Depot;

    }

    /**
     * Exchange sort into descending fitness on a copy: after pass i, slot i holds the best of the
     * remaining individuals, while roulet keeps its original order.
     */
    public GenerationG sort() {


        GenerationG g = (GenerationG) this.clone();
        Espace tmp;
        for (int i = 0; i < g.size(); i++) {
            for (int j = i + 1; j < g.size(); j++) {
                Espace e1 = g.getindividual(i);
                Espace e2 = g.getindividual(j);
                if (e2.getfitness() > e1.getfitness()) {
                    tmp = (Espace) e1.clone();
                    g.espaceList.set(i, e2);
                    g.espaceList.set(j, tmp);
                }
            }
        }
        return g;
    }

    /**
     * The fich argument is not read; ordering uses the stored fitness exactly as sort() does.
     */
    public GenerationG sort(Vector [] fich) {


        GenerationG g = (GenerationG) this.clone();
        Espace tmp;
        for (int i = 0; i < g.size(); i++) {
            for (int j = i + 1; j < g.size(); j++) {
                Espace e1 = g.getindividual(i);
                Espace e2 = g.getindividual(j);
                if (e2.getfitness() > e1.getfitness()) {
                    tmp = (Espace) e1.clone();
                    g.espaceList.set(i, e2);
                    g.espaceList.set(j, tmp);
                }
            }
        }
        return g;
    }

    /**
     * Difference between the highest and lowest stored fitness; an empty population makes get(0)
     * throw.
     */
    public double MaxDeltaFitness() {
        double maxdeltafit = 0;

        GenerationG g = this.sort();
        Espace e1 = g.getindividual(0);
        Espace e2 = g.getindividual(this.size() - 1);

        maxdeltafit = e1.getfitness() - e2.getfitness();
        return maxdeltafit;
    }

    // Roulette-wheel selection over the cumulative fitness values
    public int selectRang() {
        int i = 0;

        // Draws uniformly below the last and largest cumulative value and returns the first index
        // whose value reaches the draw: cumulative 1, 3, 6 with a draw of 4.2 picks index 2.
        double val1 = Math.random() * (((Nombre) roulet.get(size() - 1)).valuer);

        while (val1 > ((Nombre) roulet.get(i)).valuer) {
            i++;
        }

        return i;
    }

    /**
     * Same roulette draw as selectRang, returning a clone of the chosen individual.
     */
    public Espace selectindividual() {
        int i = 0;

        double val1 = Math.random() * ((Nombre) roulet.get(size() - 1)).valuer;

        while (val1 > ((Nombre) roulet.get(i)).valuer) {
            i++;
        }

        return getindividual(i);
    }

    @Override
    protected Object clone() {

        GenerationG g = new GenerationG();
        g.espaceList = (LinkedList) this.espaceList.clone();
        g.roulet = (LinkedList) this.roulet.clone();
        return g;
    }

    /**
     * Removes from the end n - l times, so the first l individuals and roulet entries remain.
     */
    protected GenerationG clonep(int l) {

        GenerationG g = (GenerationG) this.clone();
        int n = g.size();
        for (int i = l; i < n; i++) {
            g.espaceList.removeLast();
            g.roulet.removeLast();
        }
        return g;
    }

    /**
     * Removes index l from both lists so they stay aligned by index.
     */
    public GenerationG deleteIndividual(int l) {
        GenerationG g = (GenerationG) this.clone();
        g.espaceList.remove(l);
        g.roulet.remove(l);
        return g;
    }

    public void displayfitness(Vector[] vectfichier) {
        
        GenerationG g = (GenerationG) clone();
        for (int i = 0; i < g.size(); i++) {
           
                Espace e1 = g.getindividual(i);
                // Exact double comparison, so any difference at all between stored and recomputed
                // values triggers the prompt.
                if (e1.getfitness() != e1.AccuracyFitness(vectfichier)) {
                    lireChaine1("****Problem?****");
                }
          
        }
       
    }

    /**
     * Prints the message and blocks until a line is read from standard input. A new reader wraps
     * System.in on every call, and null is returned at end of input or on any exception.
     */
    public String lireChaine1(String message) {
        // Chaîne saisie par l'utilisateur
        String msg = null;
        // Flot à partir duquel on va lire
        BufferedReader entree = null;

        try {
            // Création du flot bufférisé
            entree = new BufferedReader(new InputStreamReader(System.in));

            System.out.print(message);
            // Lecture de la ligne de texte tapée au clavier
            msg = entree.readLine();

        }
        // On ne fait rien en cas d'erreur de saisie
        catch (Exception e) {
        }
        // On renvoie la chaîne saisie cherchée
        return (msg);
    }
}
