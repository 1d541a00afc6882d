package engine.sprite.match;

import java.util.Random;

public class MathTool {

	/**
	 * Values are sin*1000 at 5-degree steps, 19 entries covering 0..90; sin() assumes this
	 * spacing.
	 */
	private final static int SINUS_90[] = { // sinus co 5 stopni od 0 do 90, w tysiecznych
		0, 87, 174, 259, 342, 423, 500, 574, 643, 707, 766, 819, 866, 906, 940, 966, 985, 996, 1000
	};

	/**
	 * Seeded with the current time, so the sequence differs on every run.
	 */
	public final static Random RAND = new Random(System.currentTimeMillis());
	/**
	 * sinus w skali 0 - 1000 (zamiast 0'0 - 1'0 zeby nie przerzucac na float)
	 * @param degree kat w stopniach
	 * @return sin(degree)*1000
	 */
	public static int sin(int degree) {
		int val = 0;
		// Each branch folds the angle toward 0..90, e.g. 200 becomes -sin(20) and 120 becomes
		// sin(60).
		if(degree < 0) {
			val = -sin(-degree);
		} else if(degree >= 360) {
			val = sin(degree%360);
		} else if(degree >= 180) {
			val = -sin(degree-180);
		} else if(degree > 90) {
			val = sin(90-(degree-90));
		} else if(degree == 90) {
			val = 1000;
		} else {
			// With 19 entries this is 90/19 + 1 = 5, the table spacing in degrees.
			int step = 90/SINUS_90.length + 1;
			
			int minn = 0;
			int maxn = SINUS_90.length - 1;
			int n = SINUS_90.length/2;
			

			// wyszukiwanie binarne przedzialu tablicy zawierajacego kat
			while(n*step > degree || (n+1)*step <= degree) {
				if(n*step > degree) {
					int scope = (maxn + minn)/2 - minn;
					maxn -= scope;
					n = (minn + maxn)/2;
					continue;
				} else {
					while((n+1)*step <= degree) {
						int scope = (maxn + minn)/2 - minn;
						minn += scope;
						n = (minn + maxn)/2;
					}
				}
			}

			val = SINUS_90[n];
			if(degree != step*n) {
				// interpolacja liniowa miedzy sasiednimi wartosciami
				int scope = SINUS_90[n+1] - SINUS_90[n];
				// Example: degree 7 gives n=1, mod 2, scope 87, so val = 87 + 174/5 = 121.
				int mod = degree % step;
				val += (mod * scope)/step;
			}
		}
		
		return val;
	}


	/**
	 * cos w skali 0 - 1000 (zamiast 0'0 - 1'0 zeby nie przerzucac na float)
	 * @param degree kat w stopniach
	 * @return cos(degree)*1000
	 */
	public static int cos(int degree) {
		// cos(x) = sin(x+90), so the folding in sin covers every quadrant.
		return sin(degree+90);
	}

	/**
	 * potega
	 * @param x podstawa
	 * @param toPow do ktorej
	 * @return x do potegi toPow
	 */
	public static int pow(int x, int toPow) {
		// A zero or negative exponent returns 1.
		int temp = 1;
		for(int i=0; i<toPow; i++) {
			temp *= x;
		}
		return temp;
	}


	/**
	 * pozycja na paraboli w chwili tt
	 * @param tt  t
	 * @param totalT  total t
	 * @param amplitude amplituda
	 * @return wychylenie
	 */
	public static int getPos(int tt, int totalT, int amplitude) {
		// Integer division happens at every step. totalT below 5 makes T zero and the divisions
		// fail.
		int t =  ((((4*tt)-totalT)/4) / 5);
		int T = totalT/5;
		int y;
		
		if(tt*2<totalT) {
			y = (amplitude * 8 *t*t)/ (T*T);
		} else {
			int aN = 2*t - T;
			int aD = T;
			y =  (amplitude * T*T - amplitude *2* aN*aN) / (aD*aD);
		}

		return y;
	}
	
	
	public static int getInc(int from, int to, int divider) {
		if(from == to) return 0;
		int diff = to-from;
		int abs = Math.abs(diff);
		// Halves divider until it is no larger than the distance. Example: 0 to 10 with divider 16
		// gives divider 8 and step 1.
		while(abs < divider) {
			divider /= 2;
		}
		
		if(abs < 3) {
			return (to - from);
		}
		int inc = diff/divider;
		// Never returns 0 while from != to, so repeated steps always reach the target.
		if(inc == 0) {
			if(diff > 0) return 1;
			else return -1;
		}
		
		return inc;
	}
	

	/**
	 * pierwiastek kwadratowy
	 * @param n
	 * @return pierwiastek * 10
	 */
	public static int sqrt(int n) {
		// Returns floor(sqrt(n)*10). For example, n=2 gives 14 because 14*14=196 <= 200. Negative
		// n returns -1.
		int s = -1;

		while((s+1) * (s+1) <= n*100) {
			s++;
		}

		return s;
	}

	/**
	 * signum
	 * @param value
	 * @return 1 or -1
	 */
	public final static int sgn(int value) { return (value < 0 ? -1 : 1); }

	private MathTool() {}
}
