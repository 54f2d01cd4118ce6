/*
 * Holds one candidate classifier, an ordered list of colored boxes plus a list of threshold
 * segments, and scores it against a dataset passed as an array of vectors whose index 3 holds
 * feature rows and index 1 the matching actual classes. Box scoring finds, for each row, the first
 * box that contains it in all 17 dimensions and compares that box's color with the class.
 * Threshold scoring compares each row's first value with the cut of the segment covering that row.
 * getVoisin clones the space and then removes, adds or recolors one box. decompose and decompose1
 * split the box list into smaller spaces starting from its end, and GetRanges turns class
 * sequences into runs of class 1 for the range-based scores.
 */
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Random;
import java.util.Vector;

public class Espace 
{
   /**
    * Number of coordinates tested by bappartientb2 and printed by print, so every row and every
    * box must have at least this many.
    */
   final int Ndim = 17;
   /**
    * Move type drawn by getVoisin; it stays 0 even when the space is at its floor size and the
    * move turned into a recolor.
    */
   public int typeMvt=0;
   /**
    * Identifier of the box touched by the last getVoisin move; what it holds depends on the
    * overload.
    */
   public int rang= 0 ;
   /**
    * Predicted colors appended by fitness and fitness1, one per row per call; nothing here clears
    * it, and clone gives the copy an empty vector.
    */
   public Vector vclass = new Vector();
   /**
    * Order matters: fitness takes the first box that contains a row, and getVoisin inserts at the
    * front.
    */
   private LinkedList modelList = new LinkedList();
   /**
    * Weights for the linear estimate in mmre; each row must hold at least 15 values.
    */
   public double coef[] = new double[15];
   /**
    * Single cut read only by AccuracyFitness1; clone does not copy it, so a clone starts at 0.0.
    */
   public double threshold;
   /**
    * Threshold segments in order: prop is the row index where a segment ends and thres its cut on
    * a row's first value.
    */
   public Vector Vthreshold = new Vector ();
   private double fitness;
   public char origin='O';
   /**
    * Group sizes (Nombre values) telling how modelList splits into sub-spaces; print and decompose
    * read them from the last entry back.
    */
   private LinkedList hiscomposition = new LinkedList ();

   public Espace () 
   {}
  
   public void printhis( )
   {
       for (int i=0; i<hiscomposition.size(); i++)
           {
               System.out.print(((Nombre)hiscomposition.get(i)).value+",");
           }
     System.out.println("");
   }

   /**
    * Returns the live vector, so a caller's edits change this space's thresholds.
    */
   public Vector getThreshodVector( )
   {
   return this.Vthreshold; 
   }

  /**
   * Keeps the given vector itself; only clone builds independent Threshold objects.
   */
  public void setThresholds( Vector thresholds  )
   {
   this.Vthreshold= thresholds; 
   }

   public Espace(String evolutionFile) { };
    
   /**
    * Live list: getVoisin edits a clone's boxes through it.
    */
   public LinkedList getmodelList( )
   {
       return modelList;
   }

   public void setmodelList(LinkedList boites )
   {
       modelList = boites;
   }

    public double getfitness()
    {
        return fitness;
    }

    public void setfitness(double fit)
    {
        fitness=fit ;
    }

    public LinkedList gethis( )
    {
        return this.hiscomposition;
    }

    public void sethis(LinkedList boites )
    {
        hiscomposition=boites;
    }

    public int size()
    {
        return modelList.size();
    }
 public int tsize()
    {
        return Vthreshold.size();
    }
  /**
   * Sum of Box.volume over all boxes, 0.0 when the list is empty.
   */
  public double volum()
    {
        double volume = 0.0;
        for (int i=0; i<size(); i++)
        {
            volume+=((Box)modelList.get(i)).volume();
        }
        return volume;
    }

    public int Numboitecolor(int color)
    {
        int nbr =0;
        for (int i=0; i<size(); i++)
        {
            if (((Box)modelList.get(i)).getcolor()==color) nbr++;
        }
        return nbr;
    }
    /**
     * Adds up colors, so with colors 0 and 1 this counts the boxes of color 1.
     */
    public int Numboitestable()
    {
        int nbr =0;
        for (int i=0; i<size(); i++)
        {
            nbr+=((Box)modelList.get(i)).getcolor();
        }
        return nbr;
    }
    
    /**
     * Walks the boxes in order while ih steps back through hiscomposition: j counts boxes in the
     * current group, and once it passes that group's size the next earlier group starts. With his
     * [3,2] and 5 boxes, boxes 0–1 print level 2 and boxes 2–4 level 1. hiscomposition must be
     * non-empty whenever there are boxes, or get(-1) throws.
     */
    public void print()
    {
       int j =0;int ih=this.hiscomposition.size()-1;
      
       for (int i=0; i<size(); i++)
       {
             Box b = (Box)modelList.get(i);
             j++;
             if (j>((Nombre)this.hiscomposition.get(ih)).value)
             {
               ih--;j=1;
             }
            System.out.println("b:"+i+" c:"+ b.getcolor()+" l:"+(ih+1));
            System.out.println("----------------------------------");
            for (int k=0; k<Ndim; k++)
            {
                System.out.print(" Max "+b.box[k].getMax()+" Min "+b.box[k].getMin());
            }
       }
    }
    /**
     * Half-open interval: with lower 1 and upper 2 the value 2 is inside and 1 is outside.
     */
    public boolean appartenir(double value, double lower, double upper)
    {
        boolean emboited = false;
        if ((value>lower) && (value<=upper)) emboited = true;
        return emboited;
    }
    /**
     * Row b must hold Doubles in its first Ndim positions.
     */
    public boolean bappartientb2(Vector b, Box b2)
    {
       boolean emboited = true;
       for (int i = 0; i < Ndim; i++)
       {
           Double d = (Double)(b.elementAt(i));
           double value = d.doubleValue();
           double lower = b2.box[i].getMin();
		   double upper = b2.box[i].getMax();
           // Setting i to Ndim stops the scan at the first coordinate that falls outside.
           if (!appartenir(value, lower, upper)) { emboited = false; i=Ndim;}
       }
       return emboited;
    }
   /**
    * Returns the mean of class-1 recall n22/(n21+n22) and class-0 recall n11/(n11+n12), each taken
    * as 1 when that class has no misses. Classes are read as Integer here.
    */
   public double fitness(Vector vectfichier[])
   {
       Vector matrix = vectfichier[3];
       Vector vectclass =  vectfichier[1];
	
       int n11 = 0;  int n12 = 0;int n21 = 0;int n22 = 0;double s=0, f=0, j=0;
       int size = modelList.size();
       for (int g = 0; g < matrix.size(); g++)
       {
           Vector b = (Vector)(matrix.get(g));
           int k=0;
           // Reading box 0 first means an empty modelList throws before any row is scored.
           Box b2 = (Box)modelList.get(k); boolean trouve = false;
           // First-match linear search; if no box holds the row, k ends at size and the get below
           // throws, so the boxes must cover every row.
           while ((k<size) && (!trouve))
           {
               if (bappartientb2(b, (Box)modelList.get(k))) {
                   trouve=true;
               }
               else { trouve=false; k++;}
           }
          Integer couleur = (Integer)(vectclass.get(g));
          int color = couleur.intValue();
        
          int col= ((Box)modelList.get(k)).getcolor();
          this.vclass.add(new Integer(col));
          
          // n11 and n22 count correct rows of class 0 and 1, n12 and n21 the wrong rows of class 0
          // and 1.
          if (((Box)modelList.get(k)).getcolor()==color)
           {
               if (color==0) n11++; else n22++;
           }
           else
           {
               if (color==0) n12++; else n21++;
           }
       }
       // Example: n11=8, n12=2, n22=3, n21=1 gives s=0.75 and f=0.8, so the result is 0.775.
       // n21==0 gives s=1 even when there are no class-1 rows.
       if (n21==0) s=1.; else s  = n22*1./(n21+n22);
       if (n12==0) f=1.; else f  = n11*1./(n11+n12); 
       j=s+f;
       return j*0.5;
   }
   
   public double AccuracyFitness(Vector vectfichier[])
   {
      double TPTNFPFNF[] =TPTNFPFNFitness(vectfichier);
      return TPTNFPFNF[0];
   }

   /**
    * Returns accuracy, class-1 hit rate, class-0 hit rate, class-0 miss rate and class-1 miss
    * rate. Rows past the last prop are never classified.
    */
   public double[] TPTNFPFNFitness(Vector vectfichier[])
   {
       Vector matrix = vectfichier[3];
       Vector vectclass =  vectfichier[1];
	
       int n11 = 0;  int n12 = 0;int n21 = 0;int n22 = 0;
       double  mmre=0,s=0, f=0, j=0;
       double TPTNFPFNF[]={0,0,0,0,0};
      double Mre;int g=0,portion=0;
      for (int tv=0; tv< Vthreshold.size();tv++)
      {
          Threshold T = (Threshold)(this.Vthreshold.get(tv));
          int oldportion = portion;
          portion = T.prop;
          double threshol = T.thres;
       // Both bounds are inclusive: with props 10 and 20 the first segment covers rows 0–10 and
       // the second rows 10–20, so row 10 is counted by both.
       for (g = oldportion; g <= portion && g < matrix.size(); g++)
       {
           Vector b = (Vector)(matrix.get(g));
           Double ActualCaseClass1 = (Double)(vectclass.get(g));
          int ActCaseClass= ActualCaseClass1.intValue();
          int EstimateCaseClass =0;
           Double m= (Double)b.elementAt(0);
            double value = m.doubleValue();
            // Above the cut means class 0; at or below it means class 1.
            if (value>threshol)
            {
            EstimateCaseClass =0;
            }
            else EstimateCaseClass =1;
           if (EstimateCaseClass==ActCaseClass)
           {
               if (ActCaseClass==0) n11++;
               else n22++;
           }
             else
              {
                    if (ActCaseClass==0) n12++; else n21++;
              }
       }
      }
        // Division is in doubles, so a class with no classified rows yields 0.0/0.0, which is NaN
        // rather than an exception.
        double CR = ((n11+n22)*1.)/((n11+n12+n22+n21)*1.);
        double TP = ((n22)*1.)/((n22+n21)*1.);
        double TN = ((n11)*1.)/((n11+n12)*1.);
        double FP = ((n12)*1.)/((n11+n12)*1.);
        double FN = ((n21)*1.)/((n22+n21)*1.);
        TPTNFPFNF[0] = CR;
        TPTNFPFNF[1] = TP;
        TPTNFPFNF[2] = TN;
        TPTNFPFNF[3] = FP;
        TPTNFPFNF[4] = FN;
       return TPTNFPFNF;
   }
   /**
    * Same accuracy, but also writes each row's actual class (n == 0) or predicted class to output.
    */
   public double AccuracyFitness(Vector vectfichier[], BufferedWriter output, int n) throws IOException
   {
        double TPTNFPFNF[] =TPTNFPFNFitness(vectfichier, output , n);
      return TPTNFPFNF[0];
   }
  /**
   * Returns the five rates followed by the raw counts n22, n11, n12 and n21.
   */
  public double[] TPTNFPFNFitness(Vector vectfichier[], BufferedWriter output, int n) throws IOException
   {
       double TPTNFPFNF[]={0,0,0,0,0,0,0,0,0};
       Vector matrix = vectfichier[3];
       Vector vectclass =  vectfichier[1];
	
       int n11 = 0;  int n12 = 0;int n21 = 0;int n22 = 0;
       
      double Mre;int g=0,portion=0;
      for (int tv=0; tv< Vthreshold.size();tv++)
      {
          Threshold T = (Threshold)(this.Vthreshold.get(tv));
          int oldportion = portion;
          portion = T.prop;
          double threshol = T.thres;
       // The upper bound is exclusive here: props 10 and 20 cover rows 0–9 and 10–19, so each row
       // is counted at most once.
       for (g = oldportion; g < portion && g < matrix.size(); g++)
       {
           Vector b = (Vector)(matrix.get(g));
           Double ActualCaseClass1 = (Double)(vectclass.get(g));
          int ActCaseClass= ActualCaseClass1.intValue();
          int EstimateCaseClass =0;
           Double m= (Double)b.elementAt(0);
            double value = m.doubleValue();
            if (value>threshol)
            {
            EstimateCaseClass =0;
            }
            else EstimateCaseClass =1;
         
         // Each value is written after two spaces, with no line break.
         if (n==0) output.write("  "+ActCaseClass);
         else  output.write("  "+EstimateCaseClass);
           if (EstimateCaseClass==ActCaseClass)
           {
               if (ActCaseClass==0) n11++;
               else n22++;
           }
             else
              {
                    if (ActCaseClass==0) n12++; else n21++;
              }
       }
      }
        double CR = ((n11+n22)*1.)/((n11+n12+n22+n21)*1.);
        double TP = ((n22)*1.)/((n22+n21)*1.);
        double TN = ((n11)*1.)/((n11+n12)*1.);
        double FP = ((n12)*1.)/((n11+n12)*1.);
        double FN = ((n21)*1.)/((n22+n21)*1.);
        TPTNFPFNF[0] = CR;
        TPTNFPFNF[1] = TP;
        TPTNFPFNF[2] = TN;
        TPTNFPFNF[3] = FP;
        TPTNFPFNF[4] = FN;
        TPTNFPFNF[5] = n22;
        TPTNFPFNF[6] = n11;
        TPTNFPFNF[7] = n12;
        TPTNFPFNF[8] = n21;
        
       return TPTNFPFNF;
   }
  /**
   * An actual run of class 1 counts as well estimated when at least nine of its rows are predicted
   * 1; the result is the share of runs that meet this.
   */
  public double Ranges_9_Accuracy(Vector vectfichier[])
   {
       Vector matrix = vectfichier[3];
       Vector vectclass =  vectfichier[1];
	
       int n11 = 0;  int n12 = 0;int n21 = 0;int n22 = 0;
       double  mmre=0,s=0, f=0, j=0;
       // Rows that no segment reaches stay 0, which means predicted class 0.
       int Estimeclass []= new int [matrix.size()];
       Vector TheRanges;
      TheRanges =GetRanges(vectfichier) ;
      double Mre;int g=0,portion=0;
      for (int tv=0; tv< Vthreshold.size();tv++)
      {
          Threshold T = (Threshold)(this.Vthreshold.get(tv));
          int oldportion = portion;
          portion = T.prop;
          double threshol = T.thres;
       for (g = oldportion; g <= portion && g < matrix.size(); g++)
       {
           Vector b = (Vector)(matrix.get(g));
           Double ActualCaseClass1 = (Double)(vectclass.get(g));
          int ActCaseClass= ActualCaseClass1.intValue();
          int EstimateCaseClass =0;
           Double m= (Double)b.elementAt(0);
            double value = m.doubleValue();
            if (value>threshol)
            {
            EstimateCaseClass =0;
            }
            else EstimateCaseClass =1;
           Estimeclass[g]= EstimateCaseClass;
           if (EstimateCaseClass==ActCaseClass)
           {
               if (ActCaseClass==0) n11++;
               else n22++;
           }
             else
              {
                    if (ActCaseClass==0) n12++; else n21++;
              }
       }
      }
      int N_Well_EStRange =0;
     int NBRanges = TheRanges.size();
     for(int rrange=0;rrange<TheRanges.size();rrange++)
     {
      int nr11 =0;
       int a =((Range)TheRanges.get(rrange)).BeginR;
       int b =((Range)TheRanges.get(rrange)).EndR;
       // Run bounds are inclusive: a run over rows 5–20 counts with 9 rows predicted 1 but not
       // with 8.
       for( int k=a;k<=b;k++)
       {
        if (Estimeclass[k]==1) nr11++;
       }
       if (nr11>=9) N_Well_EStRange++; 
        
     }
     // With no runs of class 1 this is 0.0/0.0, which is NaN.
     double accuracy =(N_Well_EStRange*1.)/(NBRanges*1.);
    
    return accuracy;
   }

   /**
   * Calculate Matching Scores
   * @param vectfichier - Vector of Data
   */
   public double[] Matching_Scores_Accuracy(Vector vectfichier[], BufferedWriter output) throws IOException
   {
       // For each actual run [a,b] of class 1, finds the longest predicted run in a window
       // reaching five rows past each end and writes it. If that run is long enough, the gap at
       // each end (capped at 5) is added up and a confusion count is taken over their joined span.
       // Returns the average start gap, end gap and their sum, the share and count of matched
       // runs, then TP, TN, FP and FN.
       Vector matrix = vectfichier[3];
       Vector vectclass =  vectfichier[1];
	   int seqsize = matrix.size();
       int Estimeclass []= new int [matrix.size()];
       Vector TheRangesEst; Vector TheRangesAct;

      double Mre;int g=0,portion=0;
      for (int tv=0; tv< Vthreshold.size();tv++)
      {
          Threshold T = (Threshold)(this.Vthreshold.get(tv));
          int oldportion = portion;
          portion = T.prop;
          double threshol = T.thres;
       for (g = oldportion; g <= portion && g < seqsize; g++)
       {
           Vector b = (Vector)(matrix.get(g));
           Double ActualCaseClass1 = (Double)(vectclass.get(g));
          int EstimateCaseClass =0;
           Double m= (Double)b.elementAt(0);
            double value = m.doubleValue();
            if (value>threshol)
            {
            EstimateCaseClass =0;
            }
            else EstimateCaseClass =1;
           Estimeclass[g]= EstimateCaseClass;

       }
      }
     // Runs of predicted 1 over the whole sequence; only the actual runs drive the loop below.
     TheRangesEst =GetRanges(Estimeclass) ;
     TheRangesAct =GetRanges(vectfichier) ;
     int NBRanges = TheRangesAct.size();
     int NBRangesEst = TheRangesEst.size();
     output.write("  Predicted Region::: ");
         int rrange1 =0;
         int N_Well_EStRange = 0;
        int NSc = 0;int NScunder=0; int NScover=0;int CSc=0; int CScunder=0; int CScover=0;
        int TotalScore=0;
        int TP =0;int FP = 0; int TN = 0;int FN=0; 
        
        for(int rrange=0;rrange<TheRangesAct.size();rrange++)
         {
          int nr11 =0;
           int a =((Range)TheRangesAct.get(rrange)).BeginR;
           int b =((Range)TheRangesAct.get(rrange)).EndR;
           
           int a_est = a;
           int b_est=b;
           // Window example: a=20, b=40 and seqsize 100 give rows 15..45, which is 31 rows; with
           // a=3 the window starts at row 0.
           int upperlimit=b+5;
           int lowerlimit=a-5;
           int RegionSize=0;
           if (b+5>(seqsize-1)) upperlimit=seqsize-1;
           if (a-5<0) lowerlimit=0;
       
         RegionSize=upperlimit-lowerlimit+1;
         int rangeplus5[]= new int[RegionSize];
         for (int i=0;i<RegionSize;i++)
         {
          // The window is copied so that GetRanges returns local indices, which adding lowerlimit
          // turns back into row numbers.
          rangeplus5[i]=Estimeclass[i+lowerlimit];
         }
         
         Vector TheRangesplus5 =GetRanges(rangeplus5);
         int TheRangesplus5size=TheRangesplus5.size();
         
         int bestrangesize=0;
         int bestrangerank=0;
        for (int rrangelocal=0;rrangelocal<TheRangesplus5.size();rrangelocal++)
            {
              int aest = ((Range)TheRangesplus5.get(rrangelocal)).BeginR + lowerlimit;
              int best = ((Range)TheRangesplus5.get(rrangelocal)).EndR + lowerlimit;
              int sizer=best-aest+1;
              // Strict > keeps the earliest of several equally long runs.
              if (sizer>bestrangesize) { bestrangesize=sizer;bestrangerank=rrangelocal;} 
                }
        // The longest predicted run of the window is written, when the window holds one.
        if (TheRangesplus5size>0)
         {
          int br = ((Range)TheRangesplus5.get(bestrangerank)).BeginR + lowerlimit;
          int er = ((Range)TheRangesplus5.get(bestrangerank)).EndR + lowerlimit;
          output.write(br+"-"+er+" ; ");
         }
        if (bestrangesize>=9){
             a_est = ((Range)TheRangesplus5.get(bestrangerank)).BeginR + lowerlimit;
              b_est = ((Range)TheRangesplus5.get(bestrangerank)).EndR + lowerlimit;
          }   
    
          // Example: window 15..45 with longest predicted run 18..43 (26 rows) has b_est-a=23, so
          // it matches with diffStart 2 and diffEnd 3. A predicted run 10..50 is cut by the window
          // to 15..45, so both gaps reach the cap of 5.
          if ((bestrangesize>=9)&&(((b_est-a)>=9)||((b-a_est)>=9)))
           {
           N_Well_EStRange++;
           int diffStart = Math.abs(a-a_est);
           if (diffStart>5) diffStart=5;
           int diffEnd = Math.abs(b-b_est);
           if (diffEnd>5) diffEnd=5;
           NSc+=diffStart;
           CSc+=diffEnd;

           // FP here means actual 0 predicted 1; spans of nearby runs can overlap and are counted
           // again.
           int maxarea = Math.max(b, b_est);
           int minarea = Math.min(a, a_est);
           int areasize = (maxarea-minarea)+1;
          
           for (int i=0;i<areasize;i++)
            {
                Double ActualCaseClass1 = (Double)(vectclass.get(i+minarea));
          int ActCaseClass= ActualCaseClass1.intValue();
            if (Estimeclass[i+minarea]==ActCaseClass) 
               {
                if (ActCaseClass==0) TN++;
                   else TP++;
              }
               else
               {
                   if (ActCaseClass==0) FP++;
                   else FN++;
               }   
            }
          }
         }
        TotalScore= NSc+CSc;
        double NbrWellpredictedRanges = N_Well_EStRange*1.;
        
      double Nscore=0.0,NormalizedNCscore=0.0,Cscore=0.0;
      // These guards keep the averages and the share at 0.0 instead of NaN when nothing matched or
      // there are no actual runs.
      if (N_Well_EStRange!=0)
         {
        Nscore=NSc*1./N_Well_EStRange;
        Cscore=CSc*1./N_Well_EStRange;
        NormalizedNCscore=TotalScore*1./N_Well_EStRange;
         }
      double WellpredictedRanges = 0.0;
      if (NBRanges!=0)WellpredictedRanges =(N_Well_EStRange*1.)/(NBRanges*1.); 
      double []EndsScores={Nscore,Cscore,NormalizedNCscore,WellpredictedRanges,NbrWellpredictedRanges,TP,TN,FP,FN};
      
       return EndsScores;
   }
        
   /**
    * Accuracy over all rows using the single threshold field; classes are read as Integer here,
    * unlike the Double reads in TPTNFPFNFitness.
    */
   public double AccuracyFitness1(Vector vectfichier[])
   {
       Vector matrix = vectfichier[3];
       Vector vectclass =  vectfichier[1];
	
       int n11 = 0;  int n12 = 0;int n21 = 0;int n22 = 0;
       double  mmre=0,s=0, f=0, j=0;
      double Mre;
       for (int g = 0; g < matrix.size(); g++)
       {
           Vector b = (Vector)(matrix.get(g));
           Integer ActualCaseClass = (Integer)(vectclass.get(g));
          int ActCaseClass= ActualCaseClass.intValue();
          int EstimateCaseClass =0;
           Double m= (Double)b.elementAt(0);
            double value = m.doubleValue();
            if (value>threshold)
            {
            EstimateCaseClass =0;
            }
            else EstimateCaseClass =1;
         
           if (EstimateCaseClass==ActCaseClass)
           {
               if (ActCaseClass==0) n11++;
               else n22++;
           }
             else
              {
                    if (ActCaseClass==0) n12++; else n21++;
              }
       }
       if (n21==0) s=1.; else s  = n22*1./(n21+n22);
       if (n12==0) f=1.;f  = n11*1./(n11+n12); 
       j=s+f;
          double accuracy = ((n11+n22)*1.)/((n11+n12+n22+n21)*1.);
        
       return accuracy;
   }

   /**
    * Returns 1 minus the mean relative error of a linear estimate, the sum of coef[k]*row[k] over
    * 15 values. Example: estimate 110 against actual 100 gives error 0.1, and a mean of 0.1
    * returns 0.9. An actual value of 0 gives an infinite or NaN error, and an empty matrix gives
    * NaN.
    */
   public double mmre(Vector vectfichier[])
   {
       Vector matrix = vectfichier[3];
       Vector vectclass =  vectfichier[1];
	
       int n11 = 0;  int n12 = 0;int n21 = 0;int n22 = 0;
       double  mmre=0,s=0, f=0, j=0; int size = modelList.size();
      double Mre;
       for (int g = 0; g < matrix.size(); g++)
       {
           Vector b = (Vector)(matrix.get(g));
           Double ActualFP = (Double)(vectclass.get(g));
          double ActFP= ActualFP.doubleValue();
          double EstimateFP =0;
          for (int k =0;k< coef.length; k++)
           {
           Double d= (Double)b.elementAt(k);
           double value = d.doubleValue();
           EstimateFP+=coef[k]*value;
           }
            // A negative estimate is only printed; it is still scored.
            if (EstimateFP<0) 
            {
                System.out.println(EstimateFP); 
            }
            Mre = Math.abs(EstimateFP - ActFP)/ActFP;
            if (Mre<0)  System.out.println(Mre); 
            mmre+=  Mre;
           
       }
        mmre/=matrix.size();
       return 1.- mmre;
   }
    /**
     * Same box lookup as fitness, but returns the plain share of rows whose box color matches; it
     * also appends to vclass.
     */
    public double fitness1(Vector vectfichier[])
   {
        Vector matrix = vectfichier[3];
      Vector vectclass =  vectfichier[1];
      int n11 = 0;  int n12 = 0;int n21 = 0;int n22 = 0;
      double s=0, f=0, j=0;
      int size =modelList.size();
       
      for (int g=0; g<matrix.size();g++)
          {
        Vector b = (Vector)(matrix.get(g));
        int k=0; 
        Box b2 = (Box)modelList.get(k);         
        boolean trouve = false;
        while ((k<size) && (!trouve))
        {
          if (bappartientb2(b, (Box)modelList.get(k))) trouve=true;
                else  { trouve=false; k++;}
            }
        Integer couleur= (Integer)(vectclass.get(g));
        int color=  couleur.intValue(); 
        int col= ((Box)modelList.get(k)).getcolor();
        this.vclass.add(new Integer(col));
          
        if (((Box)modelList.get(k)).getcolor()==color)
           {     
               if (color==0) n11++; else n22++;
           }
           else    
           {
               if (color==0) n12++; else n21++;
           } 
       }
       j = (n11*1. + n22*1.)/matrix.size();
       return j;
   }
    /**
     * Splits the boxes from the end: each hiscomposition value t takes the next t boxes going
     * backwards. With size 5 and his [2,3], the first space gets boxes 4,3 and the second 2,1,0.
     * The new spaces hold only boxes, shared with this one; values summing past size() push the
     * index negative and get throws.
     */
    public LinkedList decompose()
        {
        LinkedList ESPACES = new LinkedList();
        Espace e = (Espace)this.clone();
        int index = size();
        
        int t; // taille de sous espace
        for (int i=0;i<hiscomposition.size();i++)
             {
            int t1 =((Nombre)hiscomposition.get(i)).value;    
            t=t1;
           Espace newEsp = new Espace();
           for (int j=index-1;j>=index-t; j--)
               {
                newEsp.getmodelList().add(e.getmodelList().get(j)); 
                } 
            ESPACES.add(newEsp);
            index-=t;
        }
    return ESPACES;
    }

    /**
     * The first piece takes the last b boxes in reverse, then each later piece takes one box, for
     * size-b+1 pieces. With size 5 and b=2 this gives {4,3},{2},{1},{0}.
     */
    public LinkedList decompose1(int b)
        {
        LinkedList ESPACES = new LinkedList();
        Espace e = (Espace)this.clone();
        int index = size();
        int s=index , y=b;
        int t0=b, t; // taille de sous espace
         t=t0;
           for (int i=0; i<=(s-y);i++)
             {
            
           Espace newEsp = new Espace();
           for (int j=index-1;j>=index-t; j--)
               {
                newEsp.getmodelList().add(e.getmodelList().get(j)); 
                } 
            ESPACES.add(newEsp);
            index-=t;
            t=1;
        }
    return ESPACES;
    }
    
   /**
    * nextInt(2) gives only 0 or 1, so the recolor branch runs only for type 0 when the size equals
    * s0. Removal picks below s-s0, so the last s0 boxes are never removed, and s must be at least
    * s0. rang gets the number of the box removed, added or recolored.
    */
   public Espace getVoisin(LinkedList depot, int s0, Random h)
    {
       int ran=0;
       Espace iEsp = (Espace)clone();
      
       int s = iEsp.size();//taille de l'espace courrant
       int ss = depot.size();//taille de dépot  
       int TypeMvt = h.nextInt(2);// SelectModification types
       iEsp.typeMvt= TypeMvt;
           if (true)System.out.println("alea  "+TypeMvt); 
       if ((TypeMvt==0)&& (s!=s0) )//operation suprimer
       {
            int rMvt1 = h.nextInt(s-s0);// pour selectionner dans modelList
           ran = ((Box)iEsp.getmodelList().get(rMvt1)).number;
           iEsp.getmodelList().remove(rMvt1);
       }
       
       else
           if(TypeMvt==1)//opération ajouter  
           {
               int rr = h.nextInt(ss);// pour selectionner dans depot
               ran =rr+s0; //identifiant du depot
               // Cloned so that renumbering it leaves the depot's box unchanged.
               Box b= (Box)(((Box)depot.get(rr))).clone();
               b.number=ran;
               iEsp.getmodelList().addFirst(b);
           }
           else // changer la couleur
           {
               int cut1 = h.nextInt(s); //selection de boite a changer
               LinkedList lboites = iEsp.getmodelList();
               Box b = (Box)(lboites.get(cut1));
               // The list clone is shallow, so recoloring the shared Box itself would change the
               // current space too.
               Box b1 = (Box) b.clone();
               b1.changeColor();
               ran = b1.number; // identifiant du depot
               lboites.set(cut1, b1);
               iEsp.setmodelList(lboites);
           }
    iEsp.rang= ran;
    return iEsp;
    }
   
     /**
      * Same moves, but the type is drawn from [0, nbrtypemvt) and values of 2 and above recolor.
      * rang stays 0 on removal, is the depot index rr on add, and is ss+cut1 on recolor (ss=10 and
      * cut1=3 give 13).
      */
     public Espace getVoisin(LinkedList depot, int s0, Random h, int nbrtypemvt)
    {
       int ran=0;
       Espace iEsp = (Espace)clone();
      
       int s = iEsp.size();//taille de l'espace courrant
       int ss = depot.size();//taille de dépot  
       int TypeMvt = h.nextInt(nbrtypemvt);// SelectModification types
       iEsp.typeMvt= TypeMvt;
           if (true)System.out.println("alea  "+TypeMvt); 
       if ((TypeMvt==0)&& (s!=s0) )//operation suprimer
       {
            int rMvt1 = h.nextInt(s-s0);// pour selectionner dans modelList
           iEsp.getmodelList().remove(rMvt1);
       }
       
       else
           if(TypeMvt==1)//opération ajouter  
           {
               int rr = h.nextInt(ss);// pour selectionner dans depot
               ran =rr; //identifiant du depot
              
               // The depot box itself is inserted, not a copy, so the depot and the new space
               // share it.
               iEsp.getmodelList().addFirst(depot.get(rr));
           }
           else // changer la couleur
           {
               int cut1 = h.nextInt(s); //selection de boite a changer
               ran =ss+cut1; //identifiant de la boite
               LinkedList lboites = iEsp.getmodelList();
               Box b = (Box)(lboites.get(cut1));
               Box b1 = (Box) b.clone();
               b1.changeColor();
               lboites.set(cut1, b1);
               iEsp.setmodelList(lboites);
           }
    iEsp.rang= ran;
    return iEsp;
    }
 /**
  * New space holding the first size()-n boxes in reverse order; no thresholds, coefficients or
  * history are carried over.
  */
 public Espace inverseEsp(int n)
   {
    Espace iEsp= new Espace();
    for (int i=0;i<(size()-n);i++)
        {
        iEsp.getmodelList().addFirst(getmodelList().get(i));
    
        }
   return iEsp;
   }
 public Espace inverseEsp()
   {
    Espace iEsp= new Espace();
    for (int i=0;i<size();i++)
        {
        iEsp.getmodelList().addFirst(getmodelList().get(i));
    
        }
   return iEsp;
   }
  /**
   * Element-by-element copy, so a clone's coef does not share this array.
   */
  double [] AssignArray(double a [])
{
double []b = new double[a.length];
for (int i=0; i<a.length;i++)
    {
  b[i]= a[i];      
    }
    return b;
}

/**
 * Builds new Threshold objects with the same prop and thres, so editing a clone's thresholds
 * leaves this space's untouched.
 */
Vector  AssignThreshold(Vector TR)
{
Vector a =(Vector) TR.clone();
Vector b = new Vector();
for (int i=0; i<a.size();i++)
{ 
     
Threshold t= new Threshold(((Threshold)a.get(i)).prop, ((Threshold)a.get(i)).thres); 
b.add(t);
}
return b;
}
/**
 * Returns the maximal runs of class 1 in vectfichier[1] (Doubles) as inclusive Range pairs and
 * skips runs of 0. Example: 0,1,1,0,1 gives (1,2) and (4,4). Values must be 0 or 1, since any
 * other value leaves g unchanged and the loop never ends.
 */
public Vector GetRanges(Vector vectfichier[])
{
Vector ranges = new Vector();
Vector vectclass =  vectfichier[1];
int seqSize = vectclass.size();
 int g=0;
 while (g < seqSize)
	{
		Double couleur = (Double) (vectclass.get(g));
		int color = couleur.intValue();
		if (color == 1)
		{
			int br_one = g;//beginRegion
                           
			// The inner guard avoids reading past the end; the run stops at a 0 or at the end, and
			// er_one=g-1 is then its last row.
			while ((color == 1) && (g < seqSize)) 
			{
			  g++ ;
                          if (g < seqSize)
                           {
			  couleur = (Double) (vectclass.get(g));
			  color = couleur.intValue();
                            }
                        }          
                        int er_one = g - 1;//endRegion
			Range R = new Range(br_one, er_one);
			ranges.add(R);
		}
		else
		{
			int br_zero = g;
			while ((color == 0) && (g < seqSize))
			{
			  g++ ;
			   if (g < seqSize)
                           {
			  couleur = (Double) (vectclass.get(g));
			  color = couleur.intValue();
                            }
                        }
			int er_zero = g - 1;
		}
	} //while  
return ranges;
}

/**
 * Same scan over an int array, used for predicted classes and window copies.
 */
public Vector GetRanges(int vectclass[])
{
Vector ranges = new Vector();
int seqSize = vectclass.length;
 int g=0;
 while (g < seqSize)
	{
		 int color = vectclass[g];
		if (color == 1)
		{
			int br_one = g;//beginRegion
                           
			while ((color == 1) && (g < seqSize)) 
			{
			  g++ ;
                          if (g < seqSize)
                           {
			  color = vectclass[g];
                            }
                        }          
                        int er_one = g - 1;//endRegion
			Range R = new Range(br_one, er_one);
			ranges.add(R);
		}
		else
		{
			int br_zero = g;
			while ((color == 0) && (g < seqSize))
			{
			  g++ ;
			   if (g < seqSize)
                           {
			  color = vectclass[g];
                            }
                        }
			int er_zero = g - 1;
		}
	} //while  
return ranges;
}

   /**
    * Copies both lists shallowly, so boxes and Nombre objects stay shared, and copies coef and
    * thresholds deeply; typeMvt, rang, threshold and vclass start at their defaults.
    */
   @Override
   protected Object clone( )
   {
   Espace e = new Espace();
   e.modelList= (LinkedList) this.modelList.clone( );
   e.hiscomposition = (LinkedList)this.hiscomposition.clone( );
   e.fitness= this.fitness;
   e.coef=this.AssignArray(this.coef); 
   e.Vthreshold=e.AssignThreshold(Vthreshold); 
   e.origin= this.origin; 
   
   return e;
   }
}
