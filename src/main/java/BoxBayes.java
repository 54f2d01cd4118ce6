/**
 * A 19-dimension box of Cote sides with a color that starts at 1 and toggles between 0 and 1, plus
 * two weights pColor0 and pColor1 that both start at 1 and that switchPColor exchanges. volume
 * multiplies every side's dim(), so one side with dim() 0 makes it 0. clone clones each side and
 * copies the three scalar fields.
 */
public class BoxBayes {
	
	final int Ndim = 19;  // nombre de Hyper-RectangleBayes = 19
	
	public Cote box[] = new Cote[Ndim]; 
	private int color;
	private double pColor0, pColor1;
	
	public BoxBayes()
	{
		for (int i=0; i<box.length; i++) box[i] = new Cote();
		color = 1;
		
		pColor0 = 1;
		pColor1 = 1;
	}
	
	
	public void setColor(int couleur)
	{
		color = couleur;
	}
	
	public int getcolor()
	{
		return color;
	}
	
	public void changeColor()
	{
		if (getcolor()==0) setColor(1);
			else setColor(0);
	}
	
	public void setpColor0(double pcouleur)
	{
		pColor0 = pcouleur;
	}
	
	public double getpColor0()
	{
		return pColor0;
	}
	
	public void setpColor1(double pcouleur)
	{
		pColor1 = pcouleur;
	}
	
	public double getpColor1()
	{
		return pColor1;
	}
	
	public void switchPColor()
	{
		double pTemp = pColor0;
		pColor0 = pColor1;
		pColor1 = pTemp;
	}
	
	public double volume()
	{
		double vol = 1;
		for (int i=0; i<box.length; i++)
		{
			vol = vol * box[i].dim();
		}
		return vol;
	}
	
	protected Object clone()
	{
		BoxBayes b = new BoxBayes();
		for (int f=0;f<Ndim;f++)
		{
			b.box[f] = (Cote)box[f].clone();
		}
		b.color = color;
		b.pColor0 = pColor0;
		b.pColor1 = pColor1;
		return b;
	}
}
