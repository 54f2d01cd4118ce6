/**
 * Prints 500 integers from 32 to 256 inclusive. Math.random() in [0,1) times 225 truncates to
 * offsets 0–224, then 32 is added.
 */
public class RandomNumber {

	private static void doRawRandomNumber() {
		int min = 32;
		int max = 256;

		for (int i = 0; i < 500; i++) {
			// Uniform value in [min, max]
			int rawRandomNumber = (int) (Math.random() * (max - min + 1)) + min;
			System.out.println("Random number : " + rawRandomNumber);
		}
		System.out.println("\n");

	}

	public static void main(String[] args) {
		doRawRandomNumber();

	}
	

}
