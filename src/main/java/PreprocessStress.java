/*
 * Runs a genetic algorithm that, for each sequence file, evolves a list of Threshold entries (a
 * position bound and a cutoff value) and then writes predicted ranges and accuracy scores. main
 * lists the files in SEQUENCES_DIR and parses each one into a Vector array. It seeds a population
 * with TMHBuild and builds cumulative roulette values, then calls Nextgeneration once per
 * generation from 0 to NBGen. Nextgeneration keeps elites, breeds with ProteinCross_Over, mutates
 * with ProteinMutation and rebuilds the roulette. The static best-so-far fields are shared by
 * every Nextgeneration call and carry across sequences. Box-list operators (splitting, overlaying,
 * merging boxes of NDIM intervals) and coefficient-array operators used by Nextgenerationold sit
 * beside this path.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.Random;
import java.util.Stack;
import java.util.Vector;

public class PreprocessStress {

	/**
	 * Size of the initial population built in main; it also caps crossover rounds per generation
	 * at 0.8*120 = 96 in both next-generation methods.
	 */
	static int InitGenSize = 120;
	/**
	 * Index of the last generation: main's final loop runs while x<=NBGen, and the next-generation
	 * methods write final results when n equals it.
	 */
	static int NBGen = 100;
	/**
	 * Written only by Nextgeneration*old*, with the box count of the best individual.
	 */
	static int nbrbox = 0;
	/**
	 * Every Box loop walks this many dimensions, and rang maps exactly 17 metric names onto
	 * indices 0..16.
	 */
	static final int NDIM = 17; // dimension of space
	static int NMOD = 10; // number of models
	/**
	 * Snapshot of the population in which BestFitnessall last rose; Nextgeneration stores a clone
	 * here.
	 */
	static GenerationG lastBestGen = new GenerationG();
	/**
	 * Best fitness of the current run; main resets it to 0 before each sequence's generations, and
	 * higher fitness counts as better.
	 */
	static double lastBestFitness=0;
	/**
	 * Best fitness seen over every sequence; main never resets it, so it can hold a value from an
	 * earlier sequence.
	 */
	static double BestFitnessall = 0.0;
	/**
	 * Test score of the best initial individual, set when n==0.
	 */
	static double firstTestBest=0;
	static double firstBestFitness=0;
	/**
	 * Generation number at which BestFitnessall last improved.
	 */
	static int nlastbestgen=0;
	static Espace LastBestCh= new Espace();
	
	/**
	 * Maps a metric name to its dimension index in Box.box, or to -1 for any other name; callers
	 * index Box.box with the result, so only the listed names give a usable index.
	 */
	public static int rang(String m){
		
		if (m.equals("BRANCH_COUNT")) return 0;
		if (m.equals("CALL_PAIRS")) return 1;
		if (m.equals("CONDITION_COUNT")) return 2;
		if (m.equals("CYCLOMATIC_COMPLEXITY")) return 3;
		if (m.equals("DESIGN_COMPLEXITY")) return 4;
		if (m.equals("EDGE_COUNT")) return 5;
		if (m.equals("LOC_EXECUTABLE")) return 6;
		if (m.equals("PARAMETER_COUNT")) return 7;
		if (m.equals("GLOBAL_DATA_COMPLEXITY")) return 8;
		if (m.equals("HALSTEAD_DIFFICULTY")) return 9;
		if (m.equals("HALSTEAD_EFFORT")) return 10;
		if (m.equals("HALSTEAD_PROG_TIME")) return 11;
		if (m.equals("MAINTENANCE_SEVERITY")) return 12;
		if (m.equals("NODE_COUNT")) return 13;
		if (m.equals("NUM_OPERANDS")) return 14;
		if (m.equals("NUM_OPERATORS")) return 15;
		if (m.equals("LOC_TOTAL")) return 16; 
		
		return -1;
	}
	
	/**
	 * Cuts positions 0..proteinsize of the rows in vectfichier[3] into up to nbrthreshold segments
	 * plus a final one ending at proteinsize. Each threshold value is the first element of a
	 * randomly chosen row inside its segment. Example with 100 rows and 3 segments: i=0 gives
	 * relecat=33, so the step is 1..32; a step of 20 sets bound=20 and picks a row in 1..19.
	 */
	public Espace TMHBuild(int nbrthreshold, Vector [] vectfichier){
		
		Vector matrix = vectfichier[3];
		int proteinsize = matrix.size();
		
		
		Vector<Threshold> Vectorofthreshold = new Vector<Threshold>();
		int bound=0;
		int oldbound=0;
		Random random = new Random();	
		for(int i=0;i<nbrthreshold;i++){
			oldbound=bound;
			// New segments are only cut while more than 5 positions remain; otherwise the loop
			// spins through its remaining iterations without moving bound.
			if( proteinsize - oldbound > 5){
							
				// Remaining positions divided by the segments still to cut; nextInt(relecat-1)
				// needs relecat to be at least 2.
				int relecat = (proteinsize - oldbound)/(nbrthreshold-i);	
				// Step in 1..relecat-1, so bound advances by less than an even share and leaves
				// room for later segments.
				int DeltaBound = 1+ random.nextInt(relecat-1);
			
			bound += DeltaBound;
			
			// A segment only 1 or 2 wide still advances bound but adds no threshold, because
			// GenerateRandomN could not pick a row strictly inside it.
			if(bound - oldbound> 2) {
				
				int rankThre=GenerateRandomN(bound, oldbound);	
				
				Vector b = (Vector) matrix.get(rankThre);
				Double m = (Double) b.elementAt(0);
				double a = m;
				
					Threshold tandp = new Threshold(bound,a);
				
				Vectorofthreshold.add(tandp);
			}
			}
		}
		
		// Closing threshold always ends at proteinsize; its row comes from between the last bound
		// and the end, and GenerateRandomN never returns proteinsize itself, so the get stays in
		// range.
		int lastrankThre=GenerateRandomN(proteinsize, bound);	
		
		Vector b = (Vector) matrix.get(lastrankThre);
		Double m = (Double) b.elementAt(0);
		double a = m;
		
		Threshold Lasttandp = new Threshold(proteinsize,a);
	
	Vectorofthreshold.add(Lasttandp);
		
		Espace Esp = new Espace();
		
		Esp.Vthreshold=Vectorofthreshold;
		
		// Prints the threshold count, which is 1 to nbrthreshold+1 depending on how many segments
		// were wide enough.
		System.out.print(" ; "+Esp.Vthreshold.size());
		
		return Esp;
	}
	
/**
 * Child takes the first floor(s1*taux) thresholds of e1, then every threshold of e2 whose prop
 * lies beyond the last bound taken from e1. Example: s1=5, taux=0.5 gives ss1=2; if E1[1].prop is
 * 40, E2 entries with prop<=40 are skipped and the rest appended. e1 needs at least one threshold.
 */
public Espace ProteinCross_Over(Espace e1, Espace e2,double taux){
	
		
		Espace E1=(Espace)e1.clone();
		Espace E2=(Espace)e2.clone();		
		Espace newEspace= new Espace();
		
		int s1 = E1.Vthreshold.size();
		int s2 = E2.Vthreshold.size();
		
		int ss1=(int)(s1*taux);
		int ss2=(int)(s2*taux);
		
			
		Random random = new Random();		
		for(int i=0;i<ss1;i++) newEspace.Vthreshold.add(E1.Vthreshold.get(i));
		// With fewer than one threshold copied, the cut still falls at E1's first bound, so E2
		// thresholds up to that bound are skipped even though nothing from E1 was taken.
		if(ss1<1) ss1=1;
			
		int reachedbound = ((Threshold)E1.Vthreshold.get(ss1-1)).prop;
		int j=0;
		while (j<s2&&((Threshold)E2.Vthreshold.get(j)).prop<=reachedbound)j++;
		for(int i=j;i<s2;i++){
					
			newEspace.Vthreshold.add(E2.Vthreshold.get(i));
					
				} 
		
		return newEspace;
	} 
/**
 * Returns a clone of e with nothing changed.
 */
public Espace ProteinMutation1(Espace e){
	
	Espace E2=(Espace)e.clone();
			
	return E2;
}


/**
 * Picks one inner threshold, moves its prop to a random value in [previous prop, next prop), and
 * scales its thres by 1.10 or 0.90 on a coin flip. Lists of 2 or fewer thresholds come back
 * unchanged.
 */
public Espace ProteinMutation2(Espace e){
	
	Espace E2=(Espace)e.clone();
		
		int ss= E2.Vthreshold.size();
			
		Random random = new Random();
		boolean b1=random.nextBoolean();//random true u false
		boolean b2=random.nextBoolean();       // the  same
		
		if(ss>2) {
			
		// GenerateRandomN(ss,0) gives an index in 1..ss-1, so cut-1 is a valid index.
		int cut = GenerateRandomN(ss, 0);
	
		while ( ss-cut <3) cut = GenerateRandomN( ss, 0);

		
		// The loop above keeps cut at most ss-3, so cut+1 below stays inside the list.
		System.out.println("\n la boite  n "+cut);
	        int reachedbound = ((Threshold)E2.Vthreshold.get(cut)).prop;
		
		System.out.println("prop of cut "+reachedbound);
		
		int previousBound = ((Threshold)E2.Vthreshold.get(cut-1)).prop;
		int nextBound = ((Threshold)E2.Vthreshold.get(cut+1)).prop;
		
		System.out.println("proportions "+ previousBound+"  "+reachedbound  +" "+nextBound  );
		((Threshold)E2.Vthreshold.get(cut)).prop=previousBound+random.nextInt(nextBound-previousBound);
		
		double origthres = ((Threshold)E2.Vthreshold.get(cut)).thres;
		if(b1){
				
			((Threshold)E2.Vthreshold.get(cut)).thres=(origthres*1.10);
			return E2;
		}
		else{
			
			((Threshold)E2.Vthreshold.get(cut)).thres=(origthres*0.90);
			return E2;
		}
		}
		
		return E2;
	}


/**
 * Scales the thres of one threshold at index 1..ss-1 by 1.1 or 0.9 on a coin flip and leaves its
 * prop alone. Index 0 is never chosen, and lists of 2 or fewer thresholds are returned unchanged.
 */
public Espace ProteinMutation(Espace e){
	
	Espace E2=(Espace)e.clone();
		
		int ss= E2.Vthreshold.size();
			
		Random random = new Random();
		boolean b1=random.nextBoolean();
		boolean b2=random.nextBoolean();
		
		if(ss>2) {
		
		int cut = GenerateRandomN(ss, 0);
		
		double origthres = ((Threshold)E2.Vthreshold.get(cut)).thres;
		
		if(b1){
			
			((Threshold)E2.Vthreshold.get(cut)).thres=(origthres*1.1);
			
		}
		else{
			
			((Threshold)E2.Vthreshold.get(cut)).thres=(origthres*0.9);
			
		}
		
		}
	
		return E2;
	}
	
	
	 
 /**
  * Builds an Espace from a rule model file: one Box per rule, coloured with the rule's class
  * number. The default class Box is appended last; the normaliser methods start from that last
  * Box.
  */
 public Espace espaceBuild(String ModelFileName) throws IOException{
		Vector vectorOfRules = new Vector();//get the set of rules		
		Vector vectTerm= new Vector();

		ClassicParser p =new ClassicParser();

		//get the model : all rules Terms and default class
		ClassicModel model=p.ParsingRules(ModelFileName);
	
		vectorOfRules = model.getRules();
		String def=model.getDefault();

		Espace Esp= new Espace();
		
		//Produce the model
		for(int i=0;i<vectorOfRules.size();i++){
			Box box = new Box();
			// Sets the dimension-0 upper limit before reading terms, so a "<" term on dimension 0
			// can still overwrite it.
			box.box[0].setMax(6.00000000000001E07);
			ClassicRule rule=(ClassicRule)vectorOfRules.elementAt(i);			
			Stack expressions=rule.getExpressions();
			int ruleclassment=rule.getclassNumber();
			box.setColor(ruleclassment);
				// Pops terms until the stack is empty; "<"/"<=" set an upper limit and ">"/">=" a
				// lower limit on the dimension given by rang, and any other comparator is ignored.
				while(expressions.isEmpty()==false){
	
					ClassicTerm term=(ClassicTerm)expressions.pop();
					String comparator=term.getComparator();
					String metricNam=term.getMetricName();
					double constantValue=term.getConstantValue();
					
					 //to avoid equality
					if(comparator.equals("<")||comparator.equals("<=")){
						// The nudge applies only to names rang knows, and keeps a zero upper limit
						// from matching a zero lower limit, which isempty would treat as an empty
						// box.
						if((rang(metricNam)>=0)&&(constantValue==0)) constantValue=0.0000001;// small small number
						box.box[rang(metricNam)].setMax(constantValue);
						
						}
					if(comparator.equals(">")||comparator.equals(">=")){
						box.box[rang(metricNam)].setMin(constantValue);
							}

				}
				Esp.getmodelList().add(box);
		}
		
		 Box box = new Box();
		 
		 box.box[0].setMax(6.00000000000001E07);
		 // The default class string must parse as an integer, or Integer.parseInt throws
		 // NumberFormatException.
		 box.setColor(Integer.parseInt(def)); 
		 
		 Esp.getmodelList().add(box);
		
		
		return Esp;
	}
	 

/**
 * Returns an integer strictly between min and max when they differ by at least 2. A draw of min is
 * pushed to min+1 and a draw of max to max-1, so those two values come up twice as often. Example
 * (10,0): draws 0..10 give 1..9. When max-min is 1, both branches fire and min is returned.
 */
int GenerateRandomN(int max,int min){
	
	Random random = new Random();
	boolean b=random.nextBoolean();       //generer un nombre aleato entre min+1 et max-1
	int n=(int)((Math.random ()*(max -min+1))+min);
	if(n==min)n++;
	if(n==max)n--;		
	return n;
}

/**
 * Overlap test for two intervals in which merely touching endpoints do not count: [0,5] with [4,9]
 * overlaps, [0,5] with [5,9] does not.
 */
public boolean isintersept(double a1,double a2,double b1,double b2){
	boolean intersept=false;
	
	if((a2>b1&&a2<=b2)||(a1>=b1&&a1<b2)||(b1>=a1&&b1<a2)||(b2>a1&&b2<=a2)){
		intersept=true;
	}
	return intersept;
}
/**
 * True when [a1,a2] lies inside [b1,b2], endpoints included.
 */
public boolean emboites(double a1,double a2,double b1,double b2){
	boolean emboited=false;
	
	if(a1>=b1&&a2<=b2){
		emboited=true;
	}
	return emboited;
}
public boolean egaux(double a1,double a2,double b1,double b2){
	boolean emboited=false;
	
	if(a1==b1&&a2==b2){
		emboited=true;
	}
	return emboited;
}
/**
 * True when the intervals share an end point, either a's max at b's min or a's min at b's max.
 */
public boolean tangeant(double a1,double a2,double b1,double b2){
	boolean emboited=false;
	
	if(a2==b1||a1==b2){
		emboited=true;
	}
	return emboited;
}

/**
 * For two boxes of the same colour, returns the one dimension on which they touch end to end while
 * every other dimension is identical; otherwise it returns -1. Example: dim 3 is [0,5] in b1 and
 * [5,9] in b2, and all else is equal, so the result is 3.
 */
public int voisines(Box b1,Box b2){
	
	int ntg=0;
	int rdim=-1;
	
	if(b1.getcolor()==b2.getcolor()){	
	double a1,a2,a3,a4;
	 
			if(ntg<2){
			for(int i=0;i<NDIM;i++){
				a1=b1.box[i].getMin();a2=b1.box[i].getMax();a3=b2.box[i].getMin();a4=b2.box[i].getMax();
				if(!egaux(a1,a2,a3,a4))	{
					// Setting i to NDIM ends the scan at the first dimension that differs without
					// touching, and clears any dimension already found.
					if(tangeant(a1,a2,a3,a4)) {ntg++;rdim=i;}
					else {i=NDIM;rdim=-1;}
			}	
			}
			// Touching on two or more dimensions makes the boxes diagonal neighbours, not
			// mergeable ones.
			if(ntg>1) rdim=-1;
				}
			else rdim=-1;
	}
	
return rdim;	
}

/**
 * Merges neighbouring same-colour boxes of a clone: the dimension from voisines is widened to the
 * union, and the absorbed box is dropped.
 */
public Espace Optimiser_v(Espace e1){
	
	Espace E1=(Espace)e1.clone(); // fait appel a la methode clone()
	  
	 Espace newEspace=new Espace();

	LinkedList listboites= E1.getmodelList();

	int k=0;
		 for(int i=0;i<listboites.size()-1;i++){
			 Box b1=(Box)listboites.get(i);
			 
	
			 for(int j=0;j<listboites.size();j++){
				 
				 if(j!=i){
				 Box b2=(Box)listboites.get(j);
				  k=voisines(b1,b2);
				 
				 if(k!=-1){
					 // Example: [0,5] and [5,9] on dimension k become [0,9] in b1.
					 b1.box[k].setMin(min(b1.box[k].getMin(),b2.box[k].getMin()));
					 b1.box[k].setMax(max(b1.box[k].getMax(),b2.box[k].getMax()));
					 listboites.remove(j);
					 // Restarting at j=0 after the removal re-tests every box against the grown
					 // b1, since indices past j have shifted and b1 may now touch boxes it did not
					 // touch before.
					 j=-1;
				 }
				 }
			 }
				 
		 }	    	

	newEspace.setmodelList(listboites);
		
return newEspace;}

	
public boolean b2egaleb1(Box b1,Box b2){// if b2 equals b1 return true
	boolean emboited=true;
	double a1,a2,a3,a4;
	
	for(int i=0;i<NDIM;i++){
		a1=b1.box[i].getMin();a2=b1.box[i].getMax();a3=b2.box[i].getMin();a4=b2.box[i].getMax();
		if(!egaux(a1,a2,a3,a4)){emboited=false;i=NDIM;}
		
	}
	return emboited;
}
/**
 * Every dimension of b1 must sit inside b2's interval; the scan stops at the first dimension that
 * does not.
 */
public boolean b2emboiteb1(Box b1,Box b2){// if b1 lies inside b2 return true
	boolean emboited=true;
	double a1,a2,a3,a4;
	
	for(int i=0;i<NDIM;i++){
		a1=b1.box[i].getMin();a2=b1.box[i].getMax();a3=b2.box[i].getMin();a4=b2.box[i].getMax();
		if(!emboites(a1,a2,a3,a4)){emboited=false;i=NDIM;}
		
	}
	return emboited;
}

/**
 * Colour-aware overlap: true only for boxes of different colours that overlap on every dimension,
 * so same-coloured boxes never count.
 */
public boolean isintersepted(Box b1,Box b2){
	boolean intersepted=true;
	double a1,a2,a3,a4;
	
	if(b1.getcolor()==b2.getcolor()) intersepted=false;
	 for(int i=0;i<NDIM;i++){
		a1=b1.box[i].getMin();a2=b1.box[i].getMax();a3=b2.box[i].getMin();a4=b2.box[i].getMax();
		if(!isintersept(a1,a2,a3,a4)){intersepted=false;i=NDIM;}
		
	}
	return intersepted;
}	
	
/**
 * Same overlap test without the colour check.
 */
public boolean isinterseptedwithoutcolor(Box b1,Box b2){
	boolean intersepted=true;
	double a1,a2,a3,a4;
	
	 for(int i=0;i<NDIM;i++){
		a1=b1.box[i].getMin();a2=b1.box[i].getMax();a3=b2.box[i].getMin();a4=b2.box[i].getMax();
		if(!isintersept(a1,a2,a3,a4)){intersepted=false;i=NDIM;}
		
	}
	return intersepted;
}	


/**
 * Returns d1 unless d1<d2, so when the comparison is false (ties or NaN) d1 is the result.
 */
public double max(double d1,double d2){
	
	if(d1<d2) return d2;
	else
		return d1;
}
/**
 * Returns d1 only when d1<d2, otherwise d2.
 */
public double min(double d1,double d2){
	
	if(d1<d2) return d1;
	else
		return d2;
}
/**
 * Piece of b1 below b2 on dimension i-1. Dimensions before i-1 are cut to the overlap of b1 and
 * b2, and later ones keep b1's range. Example: b1 [0,10] and b2 [4,8] on that dimension give
 * [0,4]; when b2 starts at or below b1 the piece collapses to zero width.
 */
public Box bi2(Box b1,Box b2,int i){
	
	Box box =(Box)b1.clone();
	for(int j=0;j<i-1;j++){
		box.box[j].setMin(max(b1.box[j].getMin(),b2.box[j].getMin()));
		box.box[j].setMax(min(b1.box[j].getMax(),b2.box[j].getMax()));
		}
	box.box[i-1].setMin(b1.box[i-1].getMin());
	box.box[i-1].setMax(max(b1.box[i-1].getMin(),b2.box[i-1].getMin()));
		
	
	return box;
}
/**
 * Piece of b1 above b2 on dimension i-1, with earlier dimensions cut to the overlap and later ones
 * left as in b1; in the example above this is [8,10].
 */
public Box bi1(Box b1,Box b2,int i){
	
	Box box =(Box)b1.clone();
	for(int j=0;j<i-1;j++){
		box.box[j].setMin(max(b1.box[j].getMin(),b2.box[j].getMin()));
		box.box[j].setMax(min(b1.box[j].getMax(),b2.box[j].getMax()));
		}
	box.box[i-1].setMin(min(b1.box[i-1].getMax(),b2.box[i-1].getMax()));
	box.box[i-1].setMax(b1.box[i-1].getMax());
		
	
	return box;
}
/**
 * Intersection of b1 and b2 on every dimension, coloured like b2.
 */
public Box b45(Box b1,Box b2){
	
	Box box = new Box();
	for(int j=0;j<NDIM;j++){
		box.box[j].setMin(max(b1.box[j].getMin(),b2.box[j].getMin()));	
		box.box[j].setMax(min(b1.box[j].getMax(),b2.box[j].getMax()));
		}
	box.setColor(b2.getcolor());
	return box;
}

/**
 * A box counts as empty when any dimension has min exactly equal to max; only equality is tested.
 */
public boolean isempty(Box b){
	
	boolean vide = false;
	
	for(int i=0;i<NDIM;i++){
		if(b.box[i].getMin()==(b.box[i].getMax())){i=NDIM;vide=true;}
}
	return vide;
}


/**
 * Splits b1 minus b2 into slabs, a below and an above piece for each dimension in turn, up to
 * 2*NDIM=34 boxes. When the boxes overlap on every dimension, these slabs plus b45(b1,b2) cover b1
 * without overlap. Zero-width slabs are dropped.
 */
public LinkedList decompose(Box b1,Box b2){
	
	LinkedList boites=new LinkedList();
	
	for(int i=1;i<=NDIM;i++){
		Box bo1=bi1(b1,b2,i);
		
		Box bo2=bi2(b1,b2,i);
			
	if(!isempty(bo1)){boites.add(bo1);}
	if(!isempty(bo2)){boites.add(bo2);}
	}
	
	
	return boites;
}

/**
 * Flattens overlapping boxes into a non-overlapping list, starting from the default box (last). It
 * then adds the others from last to first, each new box cutting away whatever it covers. Boxes
 * earlier in the input therefore win where they overlap later ones.
 */
public Espace normaliser(Espace esp){
	Espace newEspace=new Espace();
	Espace E =(Espace)esp.clone();
	LinkedList listboites=new LinkedList();
	Box b0=(Box) E.getmodelList().getLast();
	listboites.add(b0);
	E.getmodelList().removeLast();
	
			for(int i=E.getmodelList().size()-1;i>=0;i--){
						Box b2=(Box)E.getmodelList().get(i);
						boolean ajouter=false;
						LinkedList nouvboit= new LinkedList();
						 for(int j=0;j<listboites.size();j++){
							 
						
							 Box b1=(Box)listboites.get(j); 
							 // A listed box lying wholly inside b2 is dropped, and j steps back so
							 // the next box, now at index j, is not skipped.
							 if(b2emboiteb1(b1,b2)){
								listboites.remove(j);j--; 
								}
							 else	 
							 if(isinterseptedwithoutcolor(b1,b2)){
									// Only the pieces of b1 outside b2 are kept; they are held in
									// nouvboit, so they are not re-tested against the same b2.
									LinkedList miniboites=decompose(b1,b2);
									listboites.remove(j);j--;
									if(miniboites.size()!=0){nouvboit.addAll(miniboites);}
								ajouter=true;
								 
							}  	 
						}
				// b2 is added after all cuts, so it is the only box left covering its own region.
				if(!isempty(b2))nouvboit.add(b2);	
				 if(nouvboit.size()!=0) listboites.addAll(nouvboit);
				 
			}
	newEspace.setmodelList(listboites);
	return newEspace;
}

/**
 * Forward-order variant of normaliser. A listed box inside b2 with the same colour, or equal to
 * it, is discarded. A smaller one of another colour is queued for another pass instead.
 */
public Espace normaliser0(Espace esp){
	
	Espace newEspace=new Espace();
	Espace E =(Espace)esp.clone();
	LinkedList listboites=new LinkedList();
	Box b0=(Box) E.getmodelList().getLast();
	listboites.add(b0);
	E.getmodelList().removeLast();
	
			// The bound is read each pass, so boxes appended to E's list inside the loop are also
			// processed.
			for(int i=0;i<E.getmodelList().size();i++){
						Box b2=(Box)E.getmodelList().get(i);
						boolean ajouter=false;
						LinkedList nouvboit= new LinkedList();
						 for(int j=0;j<listboites.size();j++){
							 
						
							 Box b1=(Box)listboites.get(j); 
							 if(b2emboiteb1(b1,b2)){
								 if(b1.getcolor()==b2.getcolor()) {listboites.remove(j);j--;
								 }
								 else 
									 if(b2egaleb1(b1,b2)){listboites.remove(j);j--;}
								 else{ 
									 
										 // Re-queuing puts the contained box after b2, so when it
										 // is processed again it cuts b2 and keeps its own colour
										 // in its region.
										 E.getmodelList().add((Box)listboites.get(j));
										 listboites.remove(j);j--;}										 
									 
								}
							
							 else	 if(isinterseptedwithoutcolor(b1,b2)){
									LinkedList miniboites=decompose(b1,b2);
									listboites.remove(j);j--;
									if(miniboites.size()!=0){nouvboit.addAll(miniboites);}
								ajouter=true;
								 
							}  	 
						}
				if(!isempty(b2))nouvboit.add(b2);	
				 if(nouvboit.size()!=0) listboites.addAll(nouvboit);
				
			}
	newEspace.setmodelList(listboites);
	return newEspace;
}




/**
 * Keeps same-coloured overlaps, because isintersepted is colour-aware. Where boxes of different
 * colours overlap, b1 is split and their intersection takes b2's colour. A differing box lying
 * wholly inside b2 is replaced by its intersection in b2's colour.
 */
public Espace normaliser1(Espace esp){
	
	Espace newEspace=new Espace();
	Espace E =(Espace)esp.clone();
	LinkedList listboites=new LinkedList();
	Box b0=(Box) E.getmodelList().getLast();
	listboites.add(b0);
	E.getmodelList().removeLast();
	
			// Each remaining box b2 is applied in input order, after the default box taken from
			// the end.
			for(int i=0;i<E.getmodelList().size();i++){
						Box b2=(Box)E.getmodelList().get(i);
						boolean ajouter=false;
						LinkedList nouvboit= new LinkedList();
						LinkedList returnedboit= new LinkedList();
						 for(int j=0;j<listboites.size();j++){
							 
						
							 Box b1=(Box)listboites.get(j); 
							 // A contained box of another colour is replaced in place by its
							 // intersection with b2, which has b1's extent and b2's colour.
							 if(b2emboiteb1(b1,b2)){
								 if(b1.getcolor()==b2.getcolor()) {}
								 else listboites.set(j,b45(b1,b2));									
								}
							
							 else	 if(isintersepted(b1,b2)){
									// Overlapping boxes of another colour are replaced by their
									// pieces outside b2 plus the shared part recoloured to b2.
									LinkedList miniboites=decompose(b1,b2);
									if(!isempty(b45(b1,b2))) miniboites.add(b45(b1,b2));
									
									listboites.remove(j);j--;
									nouvboit.addAll(miniboites);
								ajouter=true;
								 
							}  	 
						}
						 // b2 itself is never added, so only parts of it that overlap listed boxes
						 // of other colours enter the result; pieces join after the scan and are
						 // not re-tested against b2.
						 listboites.addAll(nouvboit);
						 E.getmodelList().addAll(returnedboit);	
			}
	newEspace.setmodelList(listboites);
	return newEspace;
}

//a mettre en developpement....
public Espace Cross_Over0(Espace e1,Espace e2,double taux){
	
	Espace E1=(Espace)e1.clone(); // fait appel a la methode clone()
	  Espace E2=(Espace)e2.clone(); // fait appel a la methode clone()
		Espace newEspace=new Espace();
		LinkedList listboites=E1.getmodelList();
		

			for(int i=0;i<(int)(E2.getmodelList().size()*taux);i++){
							
						 Box b2=(Box)E2.getmodelList().get(i);
						 boolean ajouter=false;
						 LinkedList nouvboit= new LinkedList();						 						  	
						 for(int j=0;j<listboites.size();j++){
							 Box b1=(Box)listboites.get(j); 							 
	
							 
							 if(b2emboiteb1(b1,b2)){
								if (b1.getcolor()!=b2.getcolor()) b1.setColor(b2.getcolor());
							}
							 else	 if(isintersepted(b1,b2)){
								LinkedList miniboites=decompose(b1,b2);
								
								listboites.remove(j);j--;
								nouvboit.addAll(miniboites);
								if(!isempty(b45(b1,b2))) nouvboit.add(b45(b1,b2));
								
								ajouter=true;
								 
							}  	 
						}
						listboites.addAll(nouvboit);			
			}
			
			newEspace.setmodelList(listboites);
		
return newEspace;}
/**
 * Prints the prompt and reads one line from standard input; it returns null at end of input or
 * when any exception is caught.
 */
public static String lireChaine(String message){
	BufferedReader entree = null;
	String msg=null;
	try {entree = new BufferedReader (new InputStreamReader (System.in));
	System.out.print (message);
	
	msg = entree.readLine ();
	}catch(Exception e) {}
return msg;
}
/**
 * Overlays every box of e2 onto e1's list, painter style. Each b2 removes e1 boxes it contains and
 * splits overlapping ones of any colour, then is appended itself, so later e2 boxes override
 * earlier ones.
 */
public Espace Cross_Over1(Espace e1,Espace e2,double taux){
	
	Espace E1=(Espace)e1.clone(); // fait appel a la methode clone()
	  Espace E2=(Espace)e2.clone(); // fait appel a la methode clone()
		Espace newEspace=new Espace();
		LinkedList listboites=E1.getmodelList();
		
			for(int i=0;i<E2.getmodelList().size();i++){
				 // One dot per overlaid box as a progress mark.
				 System.out.print (".");	
						 Box b2=(Box)E2.getmodelList().get(i);
						 boolean ajouter=false;
						 LinkedList nouvboit= new LinkedList();						 						  	
						 for(int j=0;j<listboites.size();j++){
							 Box b1=(Box)listboites.get(j); 							 
	
							 if(b2emboiteb1(b1,b2)){listboites.remove(j);j--;
							 }
							 else	 if(isinterseptedwithoutcolor(b1,b2)){
								LinkedList miniboites=decompose(b1,b2);
								
								listboites.remove(j);j--;
								nouvboit.addAll(miniboites);
								
								ajouter=true;
								 
							}  	 
						}
						nouvboit.add(b2);
						
						listboites.addAll(nouvboit);			
			}
			
			newEspace.setmodelList(listboites);
		
return newEspace;}

/**
 * Drops any box that lies inside, or equals, a box earlier in the list, whatever its colour; the
 * earlier box is kept.
 */
public Espace Optimiser(Espace e1){
	
	Espace E1=(Espace)e1.clone(); // fait appel a la methode clone()
	  
	 Espace newEspace=new Espace();

	LinkedList listboites= E1.getmodelList();

	
		 for(int i=0;i<listboites.size()-1;i++){
			 Box b2=(Box)listboites.get(i);
			 
	
			 for(int j=i+1;j<listboites.size();j++){
				 Box b1=(Box)listboites.get(j);
				 // j steps back after removal so the box that moved into slot j is still checked.
				 if(b2emboiteb1(b1,b2)||b2egaleb1(b1,b2)){listboites.remove(j);j--;}
			
			 }
				 
		 }	    	

	newEspace.setmodelList(listboites);
		
return newEspace;}

public Espace Cross_Over10(Espace e1,Espace e2,double taux){
	//old cross_over take from e2 the taux*100% first box and take the rest from e1
	Espace E1=(Espace)e1.clone(); // fait appel a la methode clone()
	  Espace E2=(Espace)e2.clone(); // fait appel a la methode clone()
		Espace newEspace=new Espace();
		
		// Example: ss=10, taux=0.3 copies boxes 0..2 of e2 ahead of all of e1's boxes.
		int ss=E2.size();
		for(int i=0;i<(int)(ss*taux);i++){							
						
					newEspace.getmodelList().add(E2.getmodelList().get(i));
								 
			}
		
		int nbrnouv=newEspace.size();
		
		newEspace.getmodelList().addAll(E1.getmodelList());
		newEspace.sethis(E1.gethis());
		// The number of boxes taken from e2 is appended to the his list copied from e1.
		newEspace.gethis().add(new Nombre(nbrnouv));
		
		return newEspace;}

	
public Espace Cross_Over(Espace e1,Espace e2,double taux){
	//one cut: take from e2 the boxes from a random cut up to cut+taux*size, then all boxes of e1
	Espace E1=(Espace)e1.clone(); // fait appel a la methode clone()
	  Espace E2=(Espace)e2.clone(); // fait appel a la methode clone()
		Espace newEspace=new Espace();
		
		// e2 must hold at least one box, since nextInt(0) throws.
		int ss=E2.size();
		Random random = new Random();
		int cut1=random.nextInt(ss);	
		// Segment end is capped at the list size. Example: ss=10, taux=0.3, cut1=8 gives min(10,
		// 11) = 10, so boxes 8 and 9 are copied.
		int cut2=(int)min(1.0*ss,cut1+ss*taux);						
		for(int i=cut1;i<cut2;i++){							
						
					newEspace.getmodelList().add(E2.getmodelList().get(i));
								 
			}
		
		int nbrnouv=newEspace.size();
		
		newEspace.getmodelList().addAll(E1.getmodelList());
		newEspace.sethis(E1.gethis());
		newEspace.gethis().add(new Nombre(nbrnouv));
		
		return newEspace;}

/**
 * Picks one box at random, clones it, calls changeColor on the copy and puts the copy back at the
 * same index.
 */
public Espace Mutation(Espace e){
	
	
	  Espace E2=(Espace)e.clone(); // fait appel a la methode clone()
	
		
		int ss= E2.size();
			
		Random random = new Random();
		int cut1=random.nextInt(ss);
		LinkedList lboites=E2.getmodelList();
		
		Box b=(Box) lboites.get(cut1);
		Box b1=(Box)b.clone();
		b1.changeColor();
		lboites.set(cut1,b1) ;
		
	  E2.setmodelList(lboites);
			
	return E2;
}



/**
 * Child coefficients are a copy of e1's with a random run [cut1, cut1+cut2) taken from e2. cut1 is
 * 0..ss-1 and cut2 is 0..ss-cut1-1, so the run stays in bounds and may be empty. Example: ss=10,
 * cut1=3, cut2=4 copies indices 3..6.
 */
public Espace TwoCutCross_OverCoef(Espace e1,Espace e2,double taux){
	
	Espace E1=(Espace)e1.clone(); // fait appel a la methode clone()
	  Espace E2=(Espace)e2.clone(); // fait appel a la methode clone()
		Espace newEspace=new Espace();
		
		int ss=E2.coef.length;
		Random random = new Random();
		int cut1=random.nextInt(ss);	
		int cut2=random.nextInt(ss-cut1);						
		// AssignArray gives the child its own array, so writing e2's values does not touch
		// E1.coef.
		newEspace.coef=AssignArray(E1.coef);
		for(int i=cut1;i<cut2+cut1;i++){							
						
					newEspace.coef[i]=E2.coef[i];
								 
			}
		
		return newEspace;}

		/**
		 * Child takes e2's coefficients before a random cut and e1's from the cut on; a cut of 0
		 * yields e1's values only.
		 */
		public Espace OneCutCross_OverCoef(Espace e1,Espace e2,double taux){
			
			Espace E1=(Espace)e1.clone(); // fait appel a la methode clone()
			  Espace E2=(Espace)e2.clone(); // fait appel a la methode clone()
				Espace newEspace=new Espace();
				
				int ss=E2.coef.length;
				Random random = new Random();
				int cut1=random.nextInt(ss);	
								
				newEspace.coef=AssignArray(E1.coef);
				for(int i=0;i<cut1;i++){							
								
							newEspace.coef[i]=E2.coef[i];
										 
					}
				
				return newEspace;}
/**
 * Each coefficient comes from e1 or e2 on an independent coin flip; it writes into newEspace.coef,
 * which must already hold E1.coef.length entries.
 */
public Espace UniformCross_OverCoef(Espace e1,Espace e2,double taux){
	
	Espace E1=(Espace)e1.clone(); // fait appel a la methode clone()
	  Espace E2=(Espace)e2.clone(); // fait appel a la methode clone()
		Espace newEspace=new Espace();
		
		
		Random random = new Random();
				
		
		for(int i=0;i<E1.coef.length;i++){
			
			boolean cut1=random.nextBoolean();
			
			if (cut1)		
					newEspace.coef[i]=E1.coef[i];
			else
					newEspace.coef[i]=E2.coef[i];					 
			}
		

		return newEspace;}

/**
 * Each coefficient is a blend with a fresh random weight, so it lies between the parents' values.
 * Example: weight 0.25 with 4 and 8 gives 0.25*4+0.75*8 = 7.
 */
public Espace RealCross_OverCoef(Espace e1,Espace e2,double taux){
	
	Espace E1=(Espace)e1.clone(); // fait appel a la methode clone()
	  Espace E2=(Espace)e2.clone(); // fait appel a la methode clone()
		Espace newEspace=new Espace();
				
		Random random = new Random();
			
		for(int i=0;i<E1.coef.length;i++){
		
			double cut1 = random.nextDouble();			
		
					newEspace.coef[i]=(cut1*E1.coef[i] + (1-cut1)*E2.coef[i]);
										 
			}
		
		return newEspace;}

/**
 * Changes one coefficient at a random index, since j=1 makes the loop run once. On a coin flip the
 * value is tripled (x+2x, so 5 becomes 15) or set to 0.
 */
public Espace MutationCoef(Espace e){
	
	  Espace E2=(Espace)e.clone(); // fait appel a la methode clone()
				
		int ss= E2.coef.length;
			
		Random random = new Random();
		
		boolean bb=random.nextBoolean();
		
		int cut1=random.nextInt(ss);
		
		int j =1;
			for(int k=0;k<j;k++){
		
		double cut2 = random.nextDouble();
		double cut3 = random.nextDouble();
		
		if (bb)
				E2.coef[cut1+k]=E2.coef[cut1+k]+E2.coef[cut1+k]*2;
			else 
				E2.coef[cut1+k]=0;
			}
		return E2;
	}


/**
 * Coefficient-array version of Nextgeneration scored by mmre. It keeps ellit elites, makes three
 * children per round (two blends and one uniform) and adds mutants. It then builds a cumulative
 * roulette from the fitness values in the order individuals were added.
 */
public GenerationG Nextgenerationold(BufferedWriter output,int n, GenerationG g1,int ellit,double treprod ,double tmut,double tcross,Vector vect[],Vector vectest[]) throws IOException {
	
	
	int taille=0;
		double testlast=0;
		LinkedList fitness=new LinkedList();
		LinkedList gener=new LinkedList();
		
	
				
	GenerationG g0=g1.sort();
    Espace e=(Espace)g0.getespaceList().get(0);	
    if(n==0){
    	firstBestFitness=e.getfitness();
    	firstTestBest=e.mmre(vectest);	
    	output.write(" BestInitMMre :  "+firstBestFitness +" Test  : "+ firstTestBest+"   \n");
    
    }
   
    if(n==NBGen){
    	
    	lastBestFitness=e.getfitness();
    	testlast=e.mmre(vectest);
    	output.write(" GAMMre  :  "+lastBestFitness +" Test  : "+ testlast+"   \n"+"   \n");
    	print(e.coef,output);
    
    	output.write("   \n"+"   \n");
    	
    }  
 
    // A higher fitness counts as better here, and the whole unsorted g1 is stored as the best
    // generation.
    if(lastBestFitness<e.getfitness()){ lastBestFitness=e.getfitness();lastBestGen=g1;nlastbestgen=n;
    nbrbox=e.size();LastBestCh=e;
    
    }	

	for(int i=0;i<ellit;i++){
		
			
			e=(Espace)g0.getespaceList().get(i);
			
			gener.add(e);
			fitness.add(new Nombre(e.getfitness()));			
		
			String line=e.getfitness()+"\t"+e.mmre(vectest);
			System.out.println(line);	
			
			taille=taille+e.size();
			
		}
	
	

		
		// p is the number of reproduction 
		// taux of reproduction number by generation =prop
		int limit=(int)min(g1.size()*treprod,0.8*InitGenSize);
for(int j=0;j<limit;j++){
			
			// selectionner 2 individus selon la roulette // on les croise     
		

			Espace Father =g1.selectindividual(); //  roulette
			Espace Mother=g1.selectindividual();		
			Espace Mother1=g1.selectindividual();
			
			Espace children1=RealCross_OverCoef(Father,Mother,tcross);// methode de croisement
			
			double f1=children1.mmre(vect);
			children1.setfitness(f1);
			
			Espace children2=RealCross_OverCoef(Mother,Father,tcross);// methode de croisement
			double f2=children2.mmre(vect);
			children2.setfitness(f2);
			Espace child3=UniformCross_OverCoef(Mother1,Mother, tcross);
			double f5=child3.mmre(vect);			
			child3.setfitness(f5);
						
			gener.add(children1);fitness.add(new Nombre(f1));
			gener.add(children2);fitness.add(new Nombre(f2));
			gener.add(child3);fitness.add(new Nombre(f5));
				
			taille=taille+children1.size()+children2.size();
			
			
			}
		// Mutant count is based on the new population size, taken before any mutant is added.
		int glong=gener.size();
		// methodes de mutation
			int mut=0;
			while(mut<(int)(tmut*glong)){
				int rangmut=(int)((Math.random())*gener.size());
				Espace em=(Espace) gener.get(rangmut);
				MutationCoef(em);
			
				Espace em1=g1.selectindividual();
						
				Espace emut1=MutationCoef(em1);
				gener.add(emut1);
				
				double f4=emut1.mmre(vect);
				emut1.setfitness(f4);
				
				fitness.add(new Nombre(f4));
				mut++;
			}


	   GenerationG g=new GenerationG();
	   
	   
	    g.setespaceList(gener);
	    for(int m=0;m<fitness.size();m++){ 
	    	double fit= ((Nombre)fitness.get(m)).valuer;
	    	// Roulette entries are running sums of 10000*fitness. Example: fitnesses 0.5 and 0.2
	    	// give 5000 then 7000.
	    	if(m==0){g.getRoulet().add(new Nombre( 10000*fit));}
	    	else{
	    		double fit1000= ((Nombre)g.getRoulet().get(m-1)).valuer;
	    		g.getRoulet().add(new Nombre( fit1000+fit*10000));
	    	}
	}
		System.out.println("taille "+taille);
	return g;
}	
//generate the Generation G in the new archetecture making use fo Vector of thesholds
public GenerationG Nextgeneration(BufferedWriter output,int n, GenerationG g1,int ellit,double treprod ,double tmut,double tcross, Vector [] ficheval,Vector [] test) throws IOException {
	
	
	int taille=0;
		double testlast=0;
		LinkedList fitness=new LinkedList();
		LinkedList gener=new LinkedList();
		
	
	
	// The population is sorted first; index 0 is then read as the best individual for reporting
	// and elitism.
	g1.displayfitness(test);		
    GenerationG g0=g1.sort();
    Espace e=g0.getindividual(0);	
    // Generation 0 records the starting best for this sequence in the shared static fields.
    if(n==0){
    	firstBestFitness=e.getfitness();
    	firstTestBest=e.AccuracyFitness(test);	
    	output.write(" BestInit:  "+firstBestFitness +" Test  : "+ firstTestBest+" \n");
    
    }
   
    // Only the final generation writes its training and test scores to output.
    if(n==NBGen){
    	
    	lastBestFitness=e.getfitness();
    	testlast=e.AccuracyFitness(test);
    	output.write(" Corrseqpredict :  "+lastBestFitness +" Test  : "+ testlast+"   \n"+"   \n");
       	output.write("   \n"+"   \n");
    	
    }  
 
    if(lastBestFitness<e.getfitness()){ lastBestFitness=e.getfitness();	
    
    }	
    // BestFitnessall is never reset, so the snapshot taken here can come from an earlier sequence.
    if(BestFitnessall<e.getfitness()){ 
    	
    	BestFitnessall=e.getfitness();lastBestGen=(GenerationG)g1.clone();nlastbestgen=n;
    	LastBestCh=(Espace)e.clone();
    
    }	

	// The top ellit individuals are copied unchanged; the sorted population must hold at least
	// ellit individuals.
	for(int i=0;i<ellit;i++){
		
			
			e=g0.getindividual(i);			
			gener.add((Espace)e.clone());
			fitness.add(new Nombre(e.getfitness()));			
			
			taille=taille+e.size();
			
		}
	
	

		
		// p is the number of reproduction 
		// taux of reproduction number by generation =prop
		int limit=(int)min(g0.size()*treprod,0.8*InitGenSize);
for(int j=0;j<limit;j++){
			
			// selectionner 2 individus selon la roulette // on les croise     
			
			Espace Father =g0.selectindividual(); //  roulette
			// Parents are redrawn until tsize() is at least 2.
			while(Father.tsize()<2) {Father=g0.selectindividual();}
			Espace Mother=g0.selectindividual();	
			while(Mother.tsize()<2) {Mother=g0.selectindividual();}
			
			Espace Mother1=g0.selectindividual();
			while(Mother1.tsize()<2) {Mother1=g0.selectindividual();}
			
			// Two children swap the parents' roles, since ProteinCross_Over takes its prefix from
			// the first argument; the third pairs Mother1 with Mother.
			Espace children1=ProteinCross_Over(Father,Mother,tcross);// methode de croisement
			double f1=children1.AccuracyFitness(ficheval);
			children1.setfitness(f1);
			children1.origin='C';
			
			
			Espace children2=ProteinCross_Over(Mother,Father,tcross);// methode de croisement
			
			double f2=children2.AccuracyFitness(ficheval);
			children2.setfitness(f2);
			children2.origin='C';
			Espace child3=ProteinCross_Over(Mother1,Mother, tcross);
			double f5=child3.AccuracyFitness(ficheval);
			child3.setfitness(f5);
			child3.origin='C';
						
			gener.add(children1.clone());fitness.add(new Nombre(f1));
			gener.add(children2.clone());fitness.add(new Nombre(f2));
			gener.add(child3.clone());fitness.add(new Nombre(f5));
				
			taille=taille+children1.size()+children2.size();
			
			
			}
		// Mutants are counted from the parent population. Example: 120 parents at tmut 0.2 give 24
		// mutants, so generation 1 holds 10+234+24 = 268 individuals.
		int glong=g0.size();
		// methodes de mutation
			int mut=0;
			while(mut<(int)(tmut*glong)){
			
				// Each mutant comes from a roulette-selected parent; ProteinMutation works on a
				// clone and the result is added as a new individual.
				Espace em1=g0.selectindividual();
						
				Espace emut1=ProteinMutation(em1);
				
				double f4=emut1.AccuracyFitness(ficheval);
				emut1.setfitness(f4);
				emut1.origin='M';
				
				fitness.add(new Nombre(f4));
				gener.add(emut1.clone());
				mut++;
			}


	   GenerationG g=new GenerationG();
	   
	   
	    // fitness and gener are filled in the same order, so roulette entry m belongs to
	    // individual m.
	    g.setespaceList((LinkedList) gener.clone());
	    for(int m=0;m<fitness.size();m++){ 
	    	double fit= ((Nombre)fitness.get(m)).valuer;
	    	if(m==0){g.getRoulet().add(new Nombre( 10000*fit));}
	    	else{
	    		double fit1000= ((Nombre)g.getRoulet().get(m-1)).valuer;
	    		g.getRoulet().add(new Nombre( fit1000+fit*10000));
	    	}
	}
		System.out.println("taille "+taille);
	return (GenerationG)g.clone();
}
/**
 * Quicksort by fitness in descending order over positions left..right, in place; the element at
 * right is the pivot.
 */
public void Qsort(GenerationG g,int left,int right ){
	  if(g.size()<2) return;

	    if(left>=right) return;

	    Espace pivot=(Espace) g.getespaceList().get(right);

	    int leftindex = left;

	    int rightindex = right-1;

	    // Left index skips entries at least as fit as the pivot and right index skips entries no
	    // fitter than it; any pair out of place is swapped.
	    while(leftindex<=rightindex)
	    {
	    	while(leftindex<=rightindex && ((Espace)g.getespaceList().get(leftindex)).getfitness()>=pivot.getfitness()) leftindex++;
	    	while(leftindex<=rightindex && ((Espace)g.getespaceList().get(rightindex)).getfitness() <=pivot.getfitness()) rightindex--;

	    	if(leftindex < rightindex)
	    	{
	    		Espace e1=(Espace) g.getespaceList().get(leftindex);
	    		Espace e2=(Espace) g.getespaceList().get(rightindex);
	    		Espace tmp=e1;
	    		g.getespaceList().set(leftindex,e2);
	    		g.getespaceList().set(rightindex,tmp);

	    	}
	    }     
	   // Moves the pivot to leftindex, its final place, then sorts each side.
	   Espace e1=(Espace) g.getespaceList().get(leftindex);
	   Espace e2=(Espace) g.getespaceList().get(right);
	   Espace tmp=e1;
	   g.getespaceList().set(leftindex,e2);
	   g.getespaceList().set(right,tmp);
	   Qsort(g ,left, leftindex-1);
	   Qsort(g,leftindex+1, right);
	   	
	
}


/**
 * Returns 0 for any input; ch is not read.
 */
public double  MMRE(double[]ch){
	double mmre=0;
	
	
	return mmre;			
}
  
/**
 * Element-by-element copy, so the result can be changed without touching a.
 */
double [] AssignArray(double[]a){
	double [] b=new double[a.length];
	
	for(int i=0;i<a.length;i++){
		b[i]=a[i];
	
	}
	
return b;
}  	   	    	

//*****************************************************************
//	Affiche le résultat dans la console et dans le fichier
//*****************************************************************
void print(double[]a, BufferedWriter out)throws IOException{
    	
    	
    	// Each value is written with a leading colon to both the console and the writer, then one
    	// newline.
    	for(int i=0;i<a.length;i++){
    		System.out.print(":"+a[i]);
    		out.write(":"+a[i]);

    	}
		System.out.println();
		out.write("\n");

    	}

    
 static void printlist(String[]a){
    	

    	for(int i=0;i<a.length;i++){
    		System.out.println(":"+a[i]);

    	}
    
		System.out.println();

    	}

    /**
     * Returns the entry names of the directory, or null when it is missing or not a directory;
     * File.list gives no ordering guarantee.
     */
    static String [] Listfiles(String dirname){
		

		// A File object to represent the directory
		File dir = new File(dirname);

		// List the files in this directory
		String[] children = dir.list();
		if (children == null) {
		    // Either dir does not exist or is not a directory
		} else {
		    for (int i=0; i<children.length; i++) {
		        // Get filename of file or directory
		        String filename = children[i];
		       
		    }
		  return children;      
		 
		}
		return children;
	}
			
	  		
public static void main(String[] args) throws IOException{
	
	// list the sequence files to process
	String [] lf= Listfiles("SEQUENCES_DIR");
	long t=System.currentTimeMillis();
	
	
	 
	// Writer handed to Nextgeneration as its output; only FileNotFoundException is caught, and
	// other IOExceptions leave main.
	String garbageFileName = "Protclass/garbage.txt";		
	 BufferedWriter out = null;
	  try {
	   out = new BufferedWriter ( new FileWriter(garbageFileName) );
	  } catch(FileNotFoundException e) {
	   System.out.println( " ERROR0 " );
	   System.exit(-3);
	  }
	
  // One run over all sequences; the run number only ends up in the output file names.
  for(int NbrRunallSeq=1;NbrRunallSeq<=1;NbrRunallSeq++){
	  
	  String classFileName = "Protclass/predicClass_all70__run"+NbrRunallSeq+".txt";

		BufferedWriter outclass1 = null;
		  try {
			  outclass1 = new BufferedWriter ( new FileWriter(classFileName) );
		  } catch(FileNotFoundException e) {
		   System.out.println( " ERROR1 " );
		   System.exit(-3);
		  }

	  String summaryFileName = "OUTPUT/Summary_predicClass_all70_run"+NbrRunallSeq+".txt";

		BufferedWriter outgen = null;
		  try {
			  outgen = new BufferedWriter ( new FileWriter(summaryFileName) );
		  } catch(FileNotFoundException e) {
		   System.out.println( " ERROR2 " );
		   System.exit(-3);
		  }
			
	            // Running averages over all sequences, each weighted by sequence size, range count
	            // or well-predicted range count.
	            double Gcorr = 0.0;double G9PS=0.0;
	            double GCorrProtein=0.0;
	             	double NScore=0.0,CScore=0.0,NCScore=0.0;
		  int sizeOfSeqs=0,NbrallRanges=0,NbrOfProtein=0,nbrAllwellpredictedrange=0;
		  int oldsizeOfSeqs=0,oldNbrallRanges=0,oldNbrOfProtein=0,oldwellpredictedranges=0;
		 int NbrCorrProtein=0;
		
		for(int NbrSeq=0;NbrSeq<lf.length;NbrSeq++){
			Espace LastBestChOfSeq = new Espace();
			Double BestFitnessSeq=0.0;
			// The sequence name is the file name without its last four characters, for example a
			// ".txt" suffix.
			String SeqName=lf[NbrSeq].substring(0,lf[NbrSeq].length()-4);
	ClassicParser p01 =new ClassicParser();
    // Parsed input for one sequence; element 3 holds the rows that TMHBuild cuts and samples.
    Vector [] vectest = p01.parsingInputMetrics("SEQUENCES_DIR/"+lf[NbrSeq]);

 int proteinsize=0;int Seqsize=0;
	for(int NbrRunSeq=0;NbrRunSeq<=0;NbrRunSeq++){	
    
    LinkedList<Espace> generat = new LinkedList<Espace>();
    LinkedList<Nombre> fitnesslist = new LinkedList<Nombre>();

	GenerationG G = new GenerationG();
	PreprocessStress pre=new PreprocessStress();
	 
   	 for(int m=0;m<InitGenSize;m++){
   		 	 
   		 Vector matrix = vectest[3];
   		 proteinsize=matrix.size();Seqsize=proteinsize;
   		// The random count computed here is overwritten with 3 on the next line, so every initial
   		// individual gets at most 4 thresholds.
   		int nbrthreshold=(int)(Math.random ()*proteinsize/20)+4;
   		 
    nbrthreshold=3;
   		 System.out.print("nbrthreshold "+nbrthreshold+"\n");
   		 Espace TMH=pre.TMHBuild(nbrthreshold,vectest);
   			// Training and test both use vectest, so the two printed scores match.
   			double  AccuracyFitness=TMH.AccuracyFitness(vectest);
   			String line1="Vector; "+(m+1)+"AccuracyFitness: "
			+AccuracyFitness+" AccuracyFitnessTEST "+TMH.AccuracyFitness(vectest);
	System.out.println(line1);
   		
   			TMH.setfitness(AccuracyFitness);
   			
			// Cumulative roulette in 10000*fitness units, built the same way as in Nextgeneration.
			if(m==0)fitnesslist.add(new Nombre( 10000*AccuracyFitness));				
			else
			fitnesslist.add(new Nombre( ((Nombre)fitnesslist.get(m-1)).valuer+AccuracyFitness*10000));							
			
				generat.add(TMH);
				String line=TMH.getfitness()+"\t"+TMH.AccuracyFitness(vectest);
   			
		}
   	
   		G.setespaceList( generat);
   		G.setRoulet(fitnesslist);//running the GA
   		
   		// Only the per-run best is reset for a new sequence; BestFitnessall and its snapshot carry
   		// over.
   		lastBestFitness=0;
		
		
		
		long temps1=System.currentTimeMillis();
		System.out.println("temps1 "+temps1);
		
   	 GenerationG gj=G;
   	 
   	 System.gc();
	 // Generations run in three phases: 0-9 with crossover rate 0.5, 10-29 with 0.6, and 30 to
	 // NBGen with treprod 0.75, tmut 0.3 and crossover 0.6. Each phase keeps 10 elites.
	 for(int x=0;x<10;x++){	     		
     		System.out.println("**generation "+x+"**"+gj.size()+" *******");	     				
     		gj=pre.Nextgeneration(out,x,gj,10,0.65,0.2,0.5,vectest,vectest);
     		System.out.println("*lastbest gen: "+nlastbestgen+"  FirstFit="+firstBestFitness+"  RunBestFit="+lastBestFitness+"  BestofallFit="+BestFitnessall);
     		System.out.println("*********************Sequence:"+NbrSeq+" ****************  "+NbrRunSeq);
    	 }
	 System.gc();
	 for(int x=10;x<30;x++){	     		
     		System.out.println("**generation "+x+" ** "+gj.size()+" *******");	     				
     		gj=pre.Nextgeneration(out,x,gj,10,0.65,0.2,0.6,vectest,vectest);
     		System.out.println("*lastbest gen: "+nlastbestgen+"  FirstFit="+firstBestFitness+"  RunBestFit="+lastBestFitness+"  BestofallFit="+BestFitnessall);
     		System.out.println("*********************Sequence:"+NbrSeq+" ****************  "+NbrRunSeq);
	 System.gc();
    }
     		 
	 for(int x=30;x<=NBGen;x++){	     		
     		System.out.println("**generation "+x+" ** "+gj.size()+" *******");	     				
     		gj=pre.Nextgeneration(out,x,gj,10,0.75,0.3,0.6,vectest,vectest);
     		System.out.println("*lastbest gen: "+nlastbestgen+"  FirstFit="+firstBestFitness+"  RunBestFit="+lastBestFitness+"  BestofallFit="+BestFitnessall);
     		System.out.println("*********************Sequence:"+NbrSeq+" ****************  "+NbrRunSeq);
	 System.gc();
    }
	 // The fittest individual of the final generation becomes this sequence's result if it beats
	 // the other runs of the same sequence.
	 GenerationG glast = gj.sort();
	 	Espace elast= glast.getindividual(0);
		if(BestFitnessSeq<elast.getfitness()){
			 
			 BestFitnessSeq= elast.getfitness();
			 LastBestChOfSeq=(Espace) (elast.clone());}
	}
	// print the best chromosome of this sequence
	Vector ThisSeqRang=LastBestChOfSeq.GetRanges(vectest);
	 int Thisseqnbrang=ThisSeqRang.size();
	 int br,er;
	 outgen.write("\n "+SeqName+"  Observed Regions::: ");
	 for( int i=0;i<Thisseqnbrang;i++){
	    	
			 br= ((Range)ThisSeqRang.get(i)).BeginR;
			 er=((Range)ThisSeqRang.get(i)).EndR;
    		outgen.write(br+"-"+er+" ; ");
	    }
	 outgen.write("\n "+SeqName);
	 
	// Scores are read by position: 0 Nscore, 1 Cscore, 2 NCscore, 3 the 9PR accuracy, and 4 the
	// count of well-predicted ranges.
	double[] scores= LastBestChOfSeq.Matching_Scores_Accuracy(vectest,outgen);
	 
	 
	 int  NbrWellPredictedranges=(int) scores[4];
	 
	  // Old totals are kept so each running average can be reweighted. Example: Gcorr 0.8 over 300
	  // positions plus a 100-position sequence scoring 0.5 gives (240+50)/400 = 0.725.
	  oldwellpredictedranges=nbrAllwellpredictedrange;
		nbrAllwellpredictedrange=nbrAllwellpredictedrange+NbrWellPredictedranges;
		
		oldsizeOfSeqs=sizeOfSeqs;
		sizeOfSeqs=sizeOfSeqs+Seqsize;
		oldNbrallRanges=NbrallRanges;
		NbrallRanges=NbrallRanges+Thisseqnbrang;
			
		 outclass1.write("\n Act:");
		// Called twice with flags 0 and 1 to write two lines; only the second call's return is
		// kept as fittest.
		double fittest=LastBestChOfSeq.AccuracyFitness(vectest,outclass1,0);//print the seq act test
		outclass1.write("\n Est");
		fittest=LastBestChOfSeq.AccuracyFitness(vectest,outclass1,1);//print the seq esest
		Gcorr=(Gcorr*oldsizeOfSeqs+fittest*Seqsize)/sizeOfSeqs;
		
		//score avec notions de vraiss positifs ie nombre d erangesestimes correctement:
		
		double Nsc= scores[0];
		double Csc= scores[1];
	
		double NCsc= scores[2];
		double R9A= scores[3];
		
		// A sequence counts as fully correct only when its 9PR accuracy is exactly 1.
		if (R9A==1)NbrCorrProtein++;
		// The guard avoids dividing by zero while no ranges have been seen yet.
		if(NbrallRanges!=0) G9PS=(G9PS*oldNbrallRanges+R9A*Thisseqnbrang)/NbrallRanges;
		
		// N, C and NC scores are averaged over well-predicted ranges only, so sequences with none
		// leave them unchanged.
		if(nbrAllwellpredictedrange!=0){
		

		 NScore=(NScore*oldwellpredictedranges+Nsc*NbrWellPredictedranges)/nbrAllwellpredictedrange;
		 CScore=(CScore*oldwellpredictedranges+Csc*NbrWellPredictedranges)/nbrAllwellpredictedrange;
		 NCScore=(NCScore*oldwellpredictedranges+NCsc*NbrWellPredictedranges)/nbrAllwellpredictedrange;
		 
		}
	
		System.out.println("  Corr_Accur : "+fittest+" 9PR_Accur: "+R9A+" Nscore: "+Nsc+" Cscore: "+Csc+" TotalNCscore: "+NCsc);
		outclass1.write("  Corr_Accur : "+fittest+" 9PR_Accur: "+R9A+" Nscore: "+Nsc+" Cscore: "+Csc+" TotalNCscore: "+NCsc);
		outgen.write("\n "+SeqName+"  Accuracies::   Corr : "+fittest+" 9PR_Accur: "+R9A+" Nscore: "+Nsc+" Cscore: "+Csc+" TotalNCscore: "+NCsc);
		outgen.write("\n ==========================================================================================");
		for(int i=0;i<LastBestChOfSeq.Vthreshold.size();i++){
			System.out.print(" ; "+((Threshold)LastBestChOfSeq.Vthreshold.get(i)).prop+" / "+((Threshold)LastBestChOfSeq.Vthreshold.get(i)).thres);
		}
			for(int i=0;i<LastBestChOfSeq.Vthreshold.size();i++){
				outclass1.write(" ; "+((Threshold)LastBestChOfSeq.Vthreshold.get(i)).prop+" / "+((Threshold)LastBestChOfSeq.Vthreshold.get(i)).thres);
					}
		
			NbrOfProtein++;
	 }
		 // Share of fully correct sequences; with no files this is 0.0/0, which gives NaN.
		 GCorrProtein=NbrCorrProtein*1.0/NbrOfProtein;
	
		System.out.println(" \n Seqstotalsize : "+sizeOfSeqs+" Total:"+NbrallRanges+" NBr wellpred ranges: "+nbrAllwellpredictedrange+" NBR of Proteins: "+NbrOfProtein+" Nbr of correctly predicted  "+NbrCorrProtein
				+" GNscore: "+NScore+" GCscore: "+CScore+" GNCscore: "+NCScore);
		
		
		
		System.out.println("\n GlobalCorr_Accur : "+Gcorr+" G9PR_Accur: "+G9PS+" GlobalCorrProtein: "+GCorrProtein +" GNscore: "+NScore+" GCscore: "+CScore+" GNCscore: "+NCScore);
		outclass1.write("\n GlobalCorr_Accur : "+Gcorr+" G9PR_Accur: "+G9PS+" GlobalCorrProtein: "+GCorrProtein +" GNscore: "+NScore+" GCscore: "+CScore+" GNCscore: "+NCScore);

outclass1.close();
outgen.close();
		long t1=System.currentTimeMillis();
		
		// Elapsed minutes since main started, across all sequences of this run.
		double tfold = (t1-t)*1.0/60000;
		System.out.println("0 temps fold******* "+tfold);
	  }
  out.close();
	  
} 
}
