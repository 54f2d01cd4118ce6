/**
 * Holds two int bounds in public mutable fields; their order is never checked.
 */
public class Range{
	public int BeginR=0;
	public int EndR=0;
	public Range(int b,int e){
		 BeginR=b;
		 EndR=e;
	}
}
