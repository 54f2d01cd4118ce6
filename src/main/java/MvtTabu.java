/**
 * Stores rang, active and type in a same-named three-int array. clone copies each slot into a new
 * instance, so the two share no array.
 */
public class MvtTabu {

	public int[] MvtTabu = new int[3];

	public MvtTabu() {
	}

	public MvtTabu(int rang, int active, int type) {
		MvtTabu[0] = rang;
		MvtTabu[1] = active;
		MvtTabu[2] = type;
	}

	@Override
	protected Object clone() {
		MvtTabu mv = new MvtTabu();
		mv.MvtTabu[0] = MvtTabu[0];
		mv.MvtTabu[1] = MvtTabu[1];
		mv.MvtTabu[2] = MvtTabu[2];
		return mv;
	}

}
