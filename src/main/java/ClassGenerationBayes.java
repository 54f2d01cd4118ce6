/*
 * Holds a population of ClassifierBayes individuals in espaceList and a parallel list roulet whose
 * Nombre entries carry the valuer values used for roulette-wheel selection. The two lists are
 * matched by index, which is why clonep and deleteIndividual remove from both. getindividual hands
 * out the individual's clone() rather than the stored object.
 */
import java.util.LinkedList;

public class ClassGenerationBayes {
	
	private LinkedList espaceList = new LinkedList();
	private LinkedList roulet = new LinkedList();
	
	public LinkedList getespaceList() {return espaceList;}
	
	public void setespaceList(LinkedList espaces) {espaceList = espaces;}
	
	public ClassifierBayes getindividual(int i) {
		ClassifierBayes e = (ClassifierBayes)espaceList.get(i);
		return (ClassifierBayes)e.clone();
	}
	
	public int size() {
		return espaceList.size();
	}
	
	public LinkedList getRoulet() { return roulet;}
	
	public void setRoulet (LinkedList fitnesses) { roulet = fitnesses;}
	
	public int min (int d1, int d2) {
		if(d1<d2) return d1;
		else return d2;
	}
	
	public LinkedList BoxRepository()
	{
	  LinkedList Depot = new LinkedList();
	  for(int i=0;i<this.size();i++)
	  {
	   ClassifierBayes bayes = (ClassifierBayes) espaceList.get(i);
	  }
	  return Depot;
	}
	
	public ClassGenerationBayes sort() {	
		
		// Sorts a copy by decreasing getfitness with pairwise exchanges. Every comparison fetches
		// clones through getindividual, so the sorted copy holds clones and this generation's
		// order is left as it was.
		ClassGenerationBayes g = (ClassGenerationBayes)clone();
		
		// sort the individuals by decreasing fitness
		for (int i=0;i<g.size();i++) {
			for (int j=i+1;j<g.size();j++) {
				ClassifierBayes e1 = g.getindividual(i);
				ClassifierBayes e2 = g.getindividual(j);
				if(e2.getfitness()>e1.getfitness())
				{
					
					ClassifierBayes tmp = (ClassifierBayes)e1.clone();
					g.espaceList.set(i,e2);
					g.espaceList.set(j,tmp);
				} 
			}
		} return g; 
	}
	
	public double MaxDeltaFitness()
	{
		double maxdeltafit = 0;
		ClassGenerationBayes g = sort();

		// difference between the best and the worst fitness
		ClassifierBayes e1 = g.getindividual(0);
		// After sorting, index 0 holds the best fitness and the last index the worst; the
		// population must not be empty.
		ClassifierBayes e2 = g.getindividual(size()-1);
		
		maxdeltafit = e1.getfitness() - e2.getfitness();
		return maxdeltafit ;
	}
	
	public int selectRang()
	{
		int i = 0;
		// val1 is uniform in [0, last valuer), and the scan stops at the first entry whose valuer
		// is at least val1. Example: with valuer 2, 5, 9 and val1 = 6, it returns 2.
		double val1 = Math.random()*(((Nombre)roulet.get(size()-1)).valuer);
 		while (val1>((Nombre)roulet.get(i)).valuer) i++;
	
		return i;
	}
	
	public ClassifierBayes selectindividual() {
		// select one a individual by roulet wheel;
		// -------- Selection by roulet wheel --------------
		
		int i = 0;
		double val1 = Math.random()*(((Nombre)roulet.get(size()-1)).valuer);
 
 		while (val1>((Nombre)roulet.get(i)).valuer) i++;
	
		return getindividual(i);

	}
	
	protected Object clone()
	{
		ClassGenerationBayes g= new ClassGenerationBayes();
		// New lists holding the same element objects, so adding or removing entries in the copy
		// does not touch this generation.
		g.espaceList = (LinkedList)espaceList.clone();
		g.roulet = (LinkedList)roulet.clone();
		return g;
	}
	
	protected ClassGenerationBayes clonep(int l)
	{
		ClassGenerationBayes g = (ClassGenerationBayes)clone();
		// keep only the first l individuals
		while (g.size() > l) {
			g.espaceList.removeLast();
			g.roulet.removeLast();
		}
	return g;
	}
	
	public ClassGenerationBayes deleteIndividual(int l) {
		ClassGenerationBayes g = (ClassGenerationBayes)clone();
		g.espaceList.remove(l);
		g.roulet.remove(l);
		return g;
	}
}
