import java.io.BufferedWriter;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Random;
import java.util.Vector;

public class Espace  {
    final int Ndim=17;
    public int typeMvt=0;
    public int rang=0;
    public Vector vclass=new Vector();
    private LinkedList modelList=new LinkedList();
    public double[] coef=new double[15];
    public double threshold;
    public Vector Vthreshold=new Vector();
    private double fitness;
    public char origin='O';//O:ORIginal
    private LinkedList hiscomposition=new LinkedList();
      
    public Espace() {
    }
public void printhis(){
	for(int i=0;i<hiscomposition.size();i++)
	{System.out.print(((Nombre)hiscomposition.get(i)).value+",");}
	System.out.println("");
}
public Vector getThreshodVector(){return(Vthreshold);}
public void setThresholds(Vector thresholds){Vthreshold=thresholds;}
public Espace(String evolutionFile) {
}
public LinkedList getmodelList() {return modelList;}
public void setmodelList(LinkedList boites){modelList=boites;}
public double getfitness() {return fitness;}
public void setfitness(double fit){fitness=fit;}
public LinkedList gethis() {return hiscomposition;}
public void sethis(LinkedList boites){hiscomposition=boites;}
public int size() 
{ 
   return modelList.size(); 
}
public int tsize() 
{ 
   return Vthreshold.size(); 
}
public double volum()
{
	double volume=0;
	  for (int i=0;i<size();i++)
	  {
		Box b=(Box)modelList.get(i);
		volume+=b.volume();		
	  }
	  return volume;
}
public int Numboitecolor(int color)
{
	int nbr=0;
	  for (int i=0;i<size();i++)
	  {
		Box b=(Box)modelList.get(i);
		nbr+=b.getcolor();		
	  }
	  return nbr;
}
public int Numboitestable()
{
	int nbr=0;
	  for (int i=0;i<size();i++)
	  {
		Box b=(Box)modelList.get(i);
		nbr+=b.getcolor();		
	  }
	  return nbr;
}
public void print()
{  int j=0; 
   // hiscomposition holds group sizes read from its last entry backwards. For example, [2,3]
   // labels the first 3 boxes layer 2 and the next 2 boxes layer 1.
   int ih=hiscomposition.size()-1;
 for (int i=0;i<size();i++)
  {
	Box b=(Box)modelList.get(i);
	j++;
	if(j>((Nombre)hiscomposition.get(ih)).value)
		{ih--;j=1;}
	System.out.println("b:"+i+" c:"+b.getcolor()+" l:"+(ih+1));
	System.out.println("----------------------------------");
	for(int k=0;k<Ndim;k++)
	System.out.print(" Max "+b.box[k].getMax()+" Min "+b.box[k].getMin());
  }
}

/* Vérifie si a appartient à l'intervalle ]b1,b2]  retour boolean(t.vrai ou faux)
*/
public boolean appartenir(double a,double b1,double b2)
{ boolean emboited=false;
  if(a>b1 && a<=b2)
  { emboited=true;}
  else  emboited= false ;        
  return (emboited);
}
/* Vérifie si b appartient au bolte b2  retour boolean(t.vrai ou faux)
*/
public boolean bappartientb2(Vector b,Box b2)
{
boolean emboited=true;
int i=0;
// Only the first Ndim elements of b are tested. Setting i to Ndim ends the loop at the first miss.
while(i<Ndim)
{
Double d=(Double)b.elementAt(i);
double a=d.doubleValue();
double a3=b2.box[i].getMin();
double a4=b2.box[i].getMax();
    if(!(appartenir(a,a3,a4)))
       {emboited=false;i=Ndim;}
  i++;
}//end while attributs
return(emboited);
}
/**
 * Balanced score: the mean of the hit rate on class 1 (s) and on class 0 (f). For example, n11=8,
 * n12=2, n21=1, n22=3 gives f=0.8, s=0.75, result 0.775. A class with no misses scores 1.0.
 */
public double fitness(Vector [] vectfichier)
{  
  Vector matrix=vectfichier[3];
  Vector vectclass=vectfichier[1];
  int n11=0;int n12=0;int n21=0;int n22=0;double s=0.0;
  double f=0.0,j=0.0;
  int size=modelList.size();
  int g=0;
    // Each row is classed by the first box in list order that contains it, so every row must fall
    // in some box. Labels in vectfichier[1] must be Integer.
    while (g<matrix.size())
	{   
	  Vector b=(Vector)matrix.get(g);
	  int k=0;
	  Box b2=(Box)modelList.get(k);
	  boolean trouve=false;
	  while(k<size&&trouve==false)
	  {if(bappartientb2(b,(Box)modelList.get(k))){trouve=true;}else{trouve=false;k++;}}
	  Integer couleur=(Integer)vectclass.get(g);
	  int color=couleur.intValue();
         int col=((Box)modelList.get(k)).getcolor();
         // vclass is never cleared, so predictions from each call are appended after earlier ones.
         vclass.add(new Integer(col));
        if(((Box)modelList.get(k)).getcolor()==color)
	    {if(color==0)n11++;
	    else  n22++;
	    }
	    else{
	    if(color==0)n12++;
	    else  n21++;   
	    }
	    g++;
	}//end while b
  if(n21==0) {s=1.0;}else{s=(n22*1.0)/((n21+n22));
	    }
   if(n12==0) {f=1.0;}
   else{f=(n11*1.0)/(n11+n12);}
   j=s+f;
   return (j*.5)	;
}

/**
 * Vthreshold is read in order. Each Threshold applies its thres to the rows from the previous prop
 * up to its own prop, so prop values must increase. A row is predicted 0 when its first feature is
 * above the threshold, otherwise 1.
 */
public double AccuracyFitness(Vector [] vectfichier)
{  
  Vector matrix=vectfichier[3];
  Vector vectclass=vectfichier[1];
  int n11=0;int n12=0;int n21=0;int n22=0;double s=0.0;
  double f=0.0,j=0.0,Mre=0.0;
  int g=0;int portion=0;
  for(int tv=0;tv<Vthreshold.size();tv++)
  {Threshold T=(Threshold)Vthreshold.get(tv);
   int oldportion=portion;
   portion=T.prop;
   double threshol=T.thres;
   for(g=oldportion;g<=portion&&g<matrix.size();g++)
    {   
	  Vector b=(Vector)matrix.get(g);
	  Double ActualCaseClass1=(Double)vectclass.get(g);
	  int ActCaseClass=(ActualCaseClass1).intValue();
	  int EstimateCaseClass=0;
	  Double m=(Double)b.elementAt(0);
	      double a=m.doubleValue();
            if(a>threshol){EstimateCaseClass=0;}else{EstimateCaseClass=1;}
        if(EstimateCaseClass==ActCaseClass)
	    {if(ActCaseClass==0)n11++;
	    else  n22++;
	    }
	    else{
	    if(ActCaseClass==0)n12++;
	    else  n21++;   
	    }  }//end while b
 
 }//end while threshold
// If no row was scored, 0.0/0.0 gives NaN.
double accuracy=(1.0)*(n11+n22)*1.0/((n11+n12+n22+n21)*1.0);  	
   
   return(accuracy);
}

/**
 * Unlike the overload above, each segment stops before prop. When n is 0 the actual labels are
 * written, otherwise the predicted ones.
 */
public double AccuracyFitness(Vector [] vectfichier,BufferedWriter output,int n) throws IOException
{  
  Vector matrix=vectfichier[3];
  Vector vectclass=vectfichier[1];
  int n11=0;int n12=0;int n21=0;int n22=0;double s=0.0;
  double f=0.0,j=0.0,Mre=0.0;
  int g=0;int portion=0;
  for(int tv=0;tv<Vthreshold.size();tv++)
  {Threshold T=(Threshold)Vthreshold.get(tv);
   int oldportion=portion;
   portion=T.prop;
   double threshol=T.thres;
   for(g=oldportion;g<portion&&g<matrix.size();g++)
    {   
	  Vector b=(Vector)matrix.get(g);
	  Double ActualCaseClass1=(Double)vectclass.get(g);
	  int ActCaseClass=(ActualCaseClass1).intValue();
	  int EstimateCaseClass=0;
	  Double m=(Double)b.elementAt(0);
	      double a=m.doubleValue();
            if(a>threshol){EstimateCaseClass=0;}else{EstimateCaseClass=1;}
       if(n==0){output.write("  "+ActCaseClass);}else{output.write("  "+EstimateCaseClass);}	  
        if(EstimateCaseClass==ActCaseClass)
	    {if(ActCaseClass==0)n11++;
	    else  n22++;
	    }
	    else{
	    if(ActCaseClass==0)n12++;
	    else  n21++;   
	    }  }//end while b
 
 }//end while threshold
double accuracy=(1.0)*(n11+n22)*1.0/((n11+n12+n22+n21)*1.0);  	
   
   return(accuracy);
}

/**
 * Scores runs rather than rows: a run of class 1 counts as well estimated when at least 9 of its
 * positions are predicted as 1. For example, a run 10..20 with 9 predicted ones counts, and one
 * with 8 does not.
 */
public double Ranges_9_Accuracy(Vector [] vectfichier)
 {  
  Vector matrix=vectfichier[3];
  Vector vectclass=vectfichier[1];
  int n11=0;int n12=0;int n21=0;int n22=0;double s=0.0;
  double f=0.0,j=0.0,Mre=0.0;
  int[] Estimeclass=new int[matrix.size()];
  Vector TheRanges=GetRanges(vectfichier);
  int g=0;int portion=0;
  for(int tv=0;tv<Vthreshold.size();tv++)
  {Threshold T=(Threshold)Vthreshold.get(tv);
   int oldportion=portion;
   portion=T.prop;
   double threshol=T.thres;
   for(g=oldportion;g<=portion&&g<matrix.size();g++)
    {   
	  Vector b=(Vector)matrix.get(g);
	  Double ActualCaseClass1=(Double)vectclass.get(g);
	  int ActCaseClass=(ActualCaseClass1).intValue();
	  int EstimateCaseClass=0;
	  Double m=(Double)b.elementAt(0);
	      double a=m.doubleValue();
            if(a>threshol){EstimateCaseClass=0;}else{EstimateCaseClass=1;}
        Estimeclass[g]=EstimateCaseClass;    	  
        if(EstimateCaseClass==ActCaseClass)
	    {if(ActCaseClass==0)n11++;
	    else  n22++;
	    }
	    else{
	    if(ActCaseClass==0)n12++;
	    else  n21++;   
	    }  }//end while b
  }//end while threshold
	  int N_Well_EStRange=0;
	  int NBRanges=TheRanges.size();
	  for(int rrange=0;rrange<TheRanges.size();rrange++)
	  {int nr11=0;
	  int a=((Range)TheRanges.get(rrange)).BeginR;
	  int b=((Range)TheRanges.get(rrange)).EndR;
	  for(int k=a;k<=b;k++)
	   {
				if(Estimeclass[k]==1)nr11++;
		}
		if(nr11>=9)N_Well_EStRange++;
	 }//next range
	 double accuracy=(1.0)*(N_Well_EStRange)*1.0/((NBRanges )*1.0);  	
   return(accuracy);
}

/**
 * For each actual run of class 1, finds the longest predicted run of 1 within 5 positions of it
 * and scores how far its ends are from the actual ends. Returns {mean start gap, mean end gap,
 * mean total gap, share of runs matched, number of runs matched}.
 */
public double[] Matching_Scores_Accuracy(Vector [] vectfichier,BufferedWriter output) throws IOException
{  
  double Mre=0.0;
  Vector matrix=vectfichier[3];
  Vector vectclass=vectfichier[1];
  int seqsize=matrix.size();
  int n11=0;int n12=0;int n21=0;int n22=0;double s=0.0;
  double f=0.0,j=0.0;
  int[] Estimeclass=new int[matrix.size()];
  Vector TheRangesEst,TheRangesplus5;
  int a_est=0,b_est=0,a=0,b=0;
  int g=0;int portion=0;
  for(int tv=0;tv<Vthreshold.size();tv++)
  {Threshold T=(Threshold)Vthreshold.get(tv);
   int oldportion=portion;
   portion=T.prop;
   double threshol=T.thres;
   for(g=oldportion;g<=portion&&g<seqsize;g++)
    {   
	  Vector b1=(Vector)matrix.get(g);
	  Double ActualCaseClass1=(Double)vectclass.get(g);
	  int ActCaseClass=(ActualCaseClass1).intValue();
	  int EstimateCaseClass=0;
	  Double m=(Double)b1.elementAt(0);
	 double a1=m.doubleValue();
            if(a1>threshol){EstimateCaseClass=0;}else{EstimateCaseClass=1;}
        Estimeclass[g]=EstimateCaseClass;    	  
       }//end while b
 }//end while threshold
	TheRangesEst=GetRanges(Estimeclass);Vector TheRangesAct=GetRanges(vectfichier);
	int NBRanges=TheRangesAct.size();
	int NBRangesEst=TheRangesEst.size();
	output.write("  Predicted Region::: ");
	int rrange1=0;int N_Well_EStRange=0;int NSc=0,NScunder=0,NScover=0;int CSc=0,CScunder=0,CScover=0;int TotalScore=0;
	for(int rrange=0;rrange<TheRangesAct.size();rrange++)
	{int nr11=0;
	a=((Range)TheRangesAct.get(rrange)).BeginR;
	b=((Range)TheRangesAct.get(rrange)).EndR;
	a_est=a;b_est=b;
	// The window is widened by 5 on each side and clipped to the sequence. For example, actual
	// 10..20 in a 100-long sequence gives window 5..25 with RegionSize 21, and actual 2..8 gives
	// 0..13.
	int upperlimit=b+5,lowerlimit=a-5;
	if(b+5>seqsize-1)upperlimit=seqsize-1;
	if(a-5<0)lowerlimit=0;
	int RegionSize=upperlimit-lowerlimit+1;
	int [] rangeplus5=new int[RegionSize];
	for(int i1=0;i1<RegionSize;i1++){rangeplus5[i1]=Estimeclass[i1+lowerlimit];}
	// Runs found here are relative to the window, so lowerlimit is added back below.
	TheRangesplus5=GetRanges(rangeplus5);
	int bestrangesize=0,bestrangerank=0,aest,best;
	for(int rrangelocal=0;rrangelocal<TheRangesplus5.size();rrangelocal++)
	{	aest=((Range)TheRangesplus5.get(rrangelocal)).BeginR+lowerlimit;
		best=((Range)TheRangesplus5.get(rrangelocal)).EndR+lowerlimit;
		int sizer=best-aest+1;
		if(sizer>bestrangesize)
			{bestrangesize=sizer;bestrangerank=rrangelocal;}
	}//end for extract the longer range
	int br=((Range)TheRangesplus5.get(bestrangerank)).BeginR+lowerlimit,
	er=((Range)TheRangesplus5.get(bestrangerank)).EndR+lowerlimit;
	output.write(br+"-"+er+" ; ");	
	if(bestrangesize>=9)
	{a_est=((Range)TheRangesplus5.get(bestrangerank)).BeginR+lowerlimit;
	 b_est=((Range)TheRangesplus5.get(bestrangerank)).EndR+lowerlimit;	 
	 }
	// A match needs a predicted run of at least 9 positions that reaches at least 9 positions past
	// the other run's start.
	if(bestrangesize>=9&&(b_est-a>=9||b-a_est>=9))
	{N_Well_EStRange++;
	// Each end gap is capped at 5, so one match adds at most 10 to TotalScore.
	int diffStart=Math.abs(a-a_est); if(diffStart>5)diffStart=5;
	int diffEnd=Math.abs(b-b_est); if(diffEnd>5)diffEnd=5;
	NSc+=diffStart;CSc+=diffEnd;
	}
	}//next range
	TotalScore=NSc+CSc;
	double oldSc=N_Well_EStRange*1.0;
	double Nscore=0.0,NormalizedNCscore=0.0,Cscore=0.0;
	// The means stay 0.0 when nothing matched, and the share stays 0.0 when there are no actual
	// runs, so no division by zero occurs.
	if(N_Well_EStRange!=0)
	{Nscore=NSc*1.0/N_Well_EStRange;Cscore=CSc*1.0/N_Well_EStRange;NormalizedNCscore=TotalScore*1.0/N_Well_EStRange;}
	 double WellpredictedRanges=0.0;
	 if(NBRanges!=0)WellpredictedRanges=(1.0)*(N_Well_EStRange)*1.0/((NBRanges )*1.0);
	 double [] EndsScores={Nscore,Cscore,NormalizedNCscore,WellpredictedRanges,oldSc};
	 return(EndsScores);
}



public double AccuracyFitness1(Vector [] vectfichier)
{  
  Vector matrix=vectfichier[3];
  Vector vectclass=vectfichier[1];
  int n11=0;int n12=0;int n21=0;int n22=0;double s=0.0;
  double f=0.0,j=0.0,Mre=0.0;
   for(int g=0;g<matrix.size();g++)
    {   
	  Vector b=(Vector)matrix.get(g);
	  Integer ActualCaseClass=(Integer)vectclass.get(g);
	  int ActCaseClass=ActualCaseClass.intValue();
	  int EstimateCaseClass=0;
	  Double m=(Double)b.elementAt(0);
	      double a=m.doubleValue();
            if(a>threshold){EstimateCaseClass=0;}else{EstimateCaseClass=1;}
	       if(EstimateCaseClass==ActCaseClass)
	    {if(ActCaseClass==0)n11++;
	    else  n22++;
	    }
	    else{
	    if(ActCaseClass==0)n12++;
	    else  n21++;   
	    }
	}//end while b
 if(n21==0) {s=1.0;}
   else {s=(n22*1.0)/((n21+n22));}
 
   if(n12==0) {f=1.0;}
    f=(1.0)*(n11)/(1.0*(n11+n12));
   
   j=s+f;
    double accuracy=(1.0)*(n11+n22)/((n11+n12+n22+n21));  	
   return(accuracy);

}

/**
 * The estimate is the dot product of coef with the first 15 features. Every actual value must be
 * non-zero, and the result is 1 minus the mean relative error.
 */
public double mmre(Vector [] vectfichier)   
{   Vector matrix=vectfichier[3];
	Vector vectclass=vectfichier[1];
    int n11=0;int n12=0;int n21=0;int n22=0;double mmre=0.0;
    double s=0.0;double f=0.0;double j=0.0;
    int size=modelList.size();
    double Mre=0.0;
    for(int g=0;g<matrix.size();g++)
    {   
	  Vector b=(Vector)matrix.get(g);
	  Double ActualFP=(Double)vectclass.get(g);
	  double ActFP=ActualFP.doubleValue();
	  double EstimateFP=0.0;  
          for (int k1=0;k1<coef.length;k1++)
          {
           Double d=(Double)b.elementAt(k1);
	        double a=d.doubleValue();
            EstimateFP+=(coef[k1]*a);
           }
          if(EstimateFP<0)System.out.println(EstimateFP);
          Mre=Math.abs(EstimateFP-ActFP)/ActFP;
          if(Mre<0){System.out.println(Mre);}
          mmre+=Mre;         
         }
 
    mmre=mmre/matrix.size();
  return(1-mmre);
}
   
/**
 * Plain accuracy over all rows, with the same box lookup as fitness.
 */
public double fitness1(Vector [] vectfichier)
{  
  Vector matrix=vectfichier[3];
  Vector vectclass=vectfichier[1];
  int n11=0;int n12=0;int n21=0;int n22=0;double s=0.0;
  double f=0.0,j=0.0;
  int size=modelList.size();
 
  for(int g=0;g<matrix.size();g++)
  {   
	  Vector b=(Vector)matrix.get(g);
	  int k=0;
	  Box b2=(Box)modelList.get(k);
	  boolean trouve=false;
	  while(k<size&&trouve==false)
	  {if(bappartientb2(b,(Box)modelList.get(k))){trouve=true;}else{trouve=false;k++;}}
	  Integer couleur=(Integer)vectclass.get(g);
	  int color=couleur.intValue();
         int col=((Box)modelList.get(k)).getcolor();
         vclass.add(new Integer(col));
        if(((Box)modelList.get(k)).getcolor()==color)
	   {if(color==0)n11++;
	    else  n22++;
	   }
	   else{
	    if(color==0)n12++;
	    else  n21++;   
	    }
	}//end while b
      j=(n11*1.0+n22*1.0)/matrix.size();
   return (j);	
}
/**
 * Splits the boxes into one Espace per hiscomposition entry, taken from the tail of the list and
 * stored reversed. For example, 5 boxes with [2,3] give {4,3} and {2,1,0}. The sizes must not sum
 * to more than size().
 */
public LinkedList decompose()
{
LinkedList ESPACES=new LinkedList();
Espace e=(Espace)this.clone();
int index=this.size();
for(int i=0;i<hiscomposition.size();i++)
{int t=((Nombre)hiscomposition.get(i)).value;
Espace newEsp=new Espace();
for(int j=index-1;j>=index-t;j--)
{
newEsp.getmodelList().add(e.getmodelList().get(j));

}
ESPACES.add(newEsp);
index=index-t;
}
return(ESPACES);
}

/**
 * The first Espace takes the last b boxes reversed, then each remaining box goes alone. For
 * example, 5 boxes with b=2 give {4,3},{2},{1},{0}, which is 5-2+1 Espaces.
 */
public LinkedList decompose1(int b)
{
LinkedList ESPACES=new LinkedList();
Espace e=(Espace)this.clone();
int index=this.size();
int s=index;int y=b;
int t=b;
for(int i=0;i<=s-y;i++)
{Espace newEsp=new Espace();
for(int j=index-1;j>=index-t;j--)
{
newEsp.getmodelList().add(e.getmodelList().get(j));

}
ESPACES.add(newEsp);
index=index-t;t=1;
}
return(ESPACES);
}

/**
 * Builds a neighbour by one random move on a copy. nextInt(2) only yields 0 or 1, so a color
 * change happens only when removal is drawn and size() equals s0. The depot must not be empty.
 */
public Espace getVoisin(LinkedList depot,int s0,Random h)
{
	Box b;int ran=0;
         Espace iEsp=(Espace)this.clone();int s=iEsp.size();int ss=depot.size();
         int TypeMvt=0;  TypeMvt=h.nextInt(2);iEsp.typeMvt=TypeMvt;
           System.out.println("alea  "+TypeMvt);int rr,cut1;LinkedList lboites;
            if(TypeMvt==0&&s!=s0)  //Sup position aléatoire
              {  int rMvt1=h.nextInt(s-s0);		         
                ran=((Box)iEsp.getmodelList().get(rMvt1)).number;iEsp.getmodelList().remove(rMvt1);
              }    
           else if(TypeMvt==1)   //add position a à la tète
			      {   rr=h.nextInt(ss);ran=rr+s0;
			      b=((Box)depot.get(rr));                                        
                  // The depot box is cloned before its number changes, so the depot is left as it
                  // was.
                  Box b1=(Box)b.clone();b1.number=ran;iEsp.getmodelList().addFirst(b1);
                 }
		   	   else                     //Change color
		   	       {
			    cut1=h.nextInt(s);lboites=iEsp.getmodelList();
			    // clone() shares the boxes, so the box is copied before changeColor to leave this
			    // Espace unchanged.
			    Box b2=(Box)lboites.get(cut1);Box b1=(Box)b2.clone();b1.changeColor();ran=b1.number;
			    lboites.set(cut1,b1);iEsp.setmodelList(lboites);
		        }
	   iEsp.rang=ran;
       return iEsp;
}
/**
 * rang records the move: the depot index for an add, ss plus the position for a color change, and
 * 0 for a removal.
 */
public Espace getVoisin(LinkedList depot,int s0,Random h,int nbrtypemvt)
{
	int ran=0;
         Espace iEsp=(Espace)this.clone();int s=iEsp.size();int ss=depot.size();
         int TypeMvt=0;  TypeMvt=h.nextInt(nbrtypemvt);iEsp.typeMvt=TypeMvt;
           System.out.println("alea  "+TypeMvt);int rr,cut1;LinkedList lboites;
            if(TypeMvt==0&&s!=s0)  //Sup position aléatoire
              {  int rMvt1=h.nextInt(s-s0);		         
                iEsp.getmodelList().remove(rMvt1);
               }    
           else if(TypeMvt==1)   //add position a à la tète
			      {   rr=h.nextInt(ss);ran=rr;
                  // Unlike the overload above, the depot box itself is inserted and is not cloned.
                  iEsp.getmodelList().addFirst(depot.get(rr));
                 }
		   	   else                     //Change color
		   	       {
			    cut1=h.nextInt(s);ran=ss+cut1;lboites=iEsp.getmodelList();
			    Box b2=(Box)lboites.get(cut1);Box b1=(Box)b2.clone();b1.changeColor();
			    lboites.set(cut1,b1);iEsp.setmodelList(lboites);
		        }
	   iEsp.rang=ran;
       return iEsp;
}
/**
 * Returns the first size()-n boxes in reverse order. The boxes are shared with this Espace.
 */
public Espace inverseEsp(int n)
{
Espace iEsp=new Espace(); 
 for (int i=0;i<size()-n;i++)
		 {
		  iEsp.getmodelList().addFirst(this.getmodelList().get(i));
		 }
return(iEsp);

}
public Espace inverseEsp()
{
Espace iEsp=new Espace(); 
 for (int i=0;i<size();i++)
		 {
		  iEsp.getmodelList().addFirst(this.getmodelList().get(i));
		 }
 return(iEsp);
}
double[] AssignArray(double[] a)
{
	int i=0;
	double[] b=new double[a.length];
	for(i=0;i<a.length;i++)
	{b[i]=a[i];}
	return(b);
}
Vector AssignThreshold(Vector TR)
{Vector a=(Vector)TR.clone(),b=new Vector();
 for(int i=0;i<a.size();i++)
  {
      Threshold t=new Threshold(((Threshold)a.get(i)).prop,((Threshold)a.get(i)).thres);
      b.add(t);
  }
  return(b);
}
/**
 * Returns the maximal runs of class 1 as inclusive Range(begin,end) pairs. Runs of 0 are skipped.
 * For example, labels 0,1,1,0,1 give (1,2) and (4,4). Labels in vectfichier[1] must be Double
 * here.
 */
public Vector GetRanges(Vector [] vectfichier)
{
	Vector ranges=new Vector();
	Vector vectclass=vectfichier[1];
	int seqSize=vectclass.size();
	int color,br_one,er_one,br_zero,er_zero,i;
	int g=0;
  while(g<seqSize)
  {      Double couleur=(Double)vectclass.get(g);
	     color=couleur.intValue();
		 if(color==1)
		 {br_one=g;
			 while(color==1&&g<seqSize){g=g+1;if(g<seqSize){couleur=(Double)vectclass.get(g);color=couleur.intValue();}}
		 er_one=g-1;
		 Range R=new Range(br_one,er_one);
		 ranges.add(R);
		 }
		 else
		 {br_zero=g;
			 while(color==0&&g<seqSize){g=g+1;if(g<seqSize){couleur=(Double)vectclass.get(g);color=couleur.intValue();}}
		 er_zero=g-1;i=er_zero;
	     }	 	 		 
	}
  return (ranges);
}
/**
 * Same run extraction as above, over an int array of predicted labels.
 */
public Vector GetRanges(int [] vectclass)
{
	Vector ranges=new Vector();
	int seqSize=vectclass.length;
	int color,br_one,er_one,br_zero,er_zero,i;
	int g=0;
  while(g<seqSize)
  {      color=vectclass[g];
		 if(color==1)
		 {br_one=g;
			 while(color==1&&g<seqSize){g=g+1;if(g<seqSize){color=vectclass[g];}}
		 er_one=g-1;
		 Range R=new Range(br_one,er_one);
		 ranges.add(R);
		 }
		 else
		 {br_zero=g;
			 while(color==0&&g<seqSize){g=g+1;if(g<seqSize){color=vectclass[g];}}
		 er_zero=g-1;i=er_zero;
	     }	 	 		 
	}
  return (ranges);
}
/**
 * The lists are copied but the boxes in them are shared, while coef and thresholds get new copies.
 * typeMvt, rang, threshold and vclass start at their defaults.
 */
protected Object clone() 
   {   Espace e=new Espace();
	   e.modelList=(LinkedList)modelList.clone();
	   e.hiscomposition=(LinkedList)hiscomposition.clone();
	   e.fitness=fitness;
	   e.coef=e.AssignArray(coef);
	   e.Vthreshold=e.AssignThreshold(this.Vthreshold);
       e.origin=origin;
        return e;
      }   
}
