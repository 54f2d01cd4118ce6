/**
 * A 17-dimension box of Cote sides with a color that starts at 1 and toggles between 0 and 1, and
 * a number field. Its volume is the product of every side's dim(), and clone clones each side and
 * copies color and number.
 */
public class Box 
{
	final int Ndim = 17;  // nombre de Hyper-RectangleModele = 17
	
	public Cote box[] = new Cote[Ndim];
	private int color;
	public int number = 0;
	
	public Box()
	{
		for (int i=0; i<box.length; i++) box[i] = new Cote();
		color = 1;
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
		Box b = new Box();
		for (int f=0;f<Ndim;f++)
		{
			b.box[f] = (Cote)box[f].clone();
		}
		b.color = color;
		b.number = number;
		return b;
	}
}
