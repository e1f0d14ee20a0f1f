/*
 * Integer math helpers using fixed point with ACCURACY bits, where 1024 is 1.0, and angles where
 * FULL_CIRCLE, 1024, is one turn. initMath fills a square root seed table and a cosine table,
 * which sinus, cosinus and getAngle read without checking, so it must run first; sqrt calls it
 * itself when needed. freeMathResources clears both tables.
 */
package com.talriro.androidevolution;

public class GameUtils {

    public static final int FULL_CIRCLE = 1024;
    public static final int HPI = FULL_CIRCLE >> 2;
    public static final int ACCURACY = 10;

    /**
     * 1023, the largest value stored in the cosine table.
     */
    private static final int FIXED_MASK = (1 << ACCURACY) - 1;

    private static short[] sm_sqrtTable;
    private static short[] sm_cos;

    public static final void initMath() {

	int i;

	if (sm_sqrtTable == null) {
	    sm_sqrtTable = new short[256];
	    for (i = 0; i < sm_sqrtTable.length; ++i) {
		// Entry i is floor(sqrt(i * 256)), found bit by bit from 256 down, so i = 4 gives 32;
		// entries are 16 times the root of i, truncated.
		int t = i << 8;
		int s = 0;
		for (int m = 256; m != 0; m >>= 1) {
		    int b = s | m;
		    if (b * b <= t) {
			s = b;
		    }
		}
		sm_sqrtTable[i] = (short) s;
	    }
	}

	if (sm_cos == null) {
	    sm_cos = new short[FULL_CIRCLE];

	    int K = 32768;
	    int B = 201;
	    int x = 0;
	    int y = K;

	    // A rotation recurrence steps x and y once per entry. Each result, capped at 1023, is
	    // written into one quarter of the table and mirrored with signs into the others.
	    for (i = 1; i <= HPI; i++) {
		int s;
		short p;

		x += (B * y) >> 15;
		y -= (B * x) >> 15;
		p = (short) (x >> (15 - ACCURACY));

		if (p > FIXED_MASK) {
		    p = FIXED_MASK;
		}
		s = HPI - i;
		sm_cos[s] = sm_cos[i + 3 * HPI - 1] = p;
		sm_cos[i + HPI - 1] = (short) -p;

		if (p > FIXED_MASK) {
		    p = FIXED_MASK;
		}
		sm_cos[s] = sm_cos[i + 3 * HPI - 1] = p;
		sm_cos[i + HPI - 1] = (short) -p;
		sm_cos[HPI * 3 - i] = (short) -p;
	    }
	    // The four axis points are set exactly after the loop.
	    sm_cos[0] = FIXED_MASK;
	    sm_cos[HPI] = 0;
	    sm_cos[2 * HPI] = -FIXED_MASK;
	    sm_cos[3 * HPI] = 0;
	}

    }

    public static final void freeMathResources() {
	sm_sqrtTable = null;
	sm_cos = null;
    }

    /****** Sinus ******/
    public static final int sinus(int a_angle) {
	// Sine is cosine shifted by a quarter turn. The mask wraps negative and large angles, so
	// sinus(0) reads index 256, which is 0.
	return sm_cos[(HPI - a_angle) & (FULL_CIRCLE - 1)];
    }

    /****** Cosinus ******/
    public static final int cosinus(int a_angle) {
	return sm_cos[a_angle & (FULL_CIRCLE - 1)];
    }

    public static final int sqrt(int a_square) {

	int x;

	if (a_square < 0) {
	    // Negative input returns 1.
	    x = 1;
	} else {

	    if (sm_sqrtTable == null) {
		initMath();
	    }

	    short[] tab = sm_sqrtTable;
	    int guess;
	    if (a_square >= 1 << 16) {
		/*
		 * take an initial guess from the table, then refine it with Newton steps
		 */
		if (a_square >= 1 << 24) {
		    if (a_square >= 1 << 28) {
			guess = a_square >= 1 << 30 ? tab[a_square >> 24] << 8 : tab[a_square >> 22] << 7;
		    } else {
			guess = a_square >= 1 << 26 ? tab[a_square >> 20] << 6 : tab[a_square >> 18] << 5;
		    }

		    guess = (guess + 1 + (a_square / guess)) >> 1;
		    guess = (guess + 1 + (a_square / guess)) >> 1;

		    // Table seeds are scaled to the input's magnitude, Newton steps refine them, and a
		    // final check lowers an overshoot by one.
		    x = guess * guess > a_square ? guess - 1 : guess;
		} else {
		    if (a_square >= 1 << 20) {
			guess = a_square >= 1 << 22 ? tab[a_square >> 16] << 4 : tab[a_square >> 14] << 3;
		    } else {
			guess = a_square >= 1 << 18 ? tab[a_square >> 12] << 2 : tab[a_square >> 10] << 1;
		    }

		    guess = (guess + 1 + (a_square / guess)) >> 1;

		    x = guess * guess > a_square ? guess - 1 : guess;
		}
	    } else {
		// Below 65536, one table lookup plus one, corrected once, is enough. For 900 the entry for
		// 225 is 240, shifted to 30; plus one gives 31, and since 961 is greater than 900 the
		// result is 30.
		if (a_square >= 256) {
		    if (a_square >= (1 << 12)) {
			if (a_square >= (1 << 14)) {
			    guess = 1 + tab[a_square >> 8];
			} else {
			    guess = 1 + (tab[a_square >> 6] >> 1);
			}
		    } else {
			if (a_square >= (1 << 10)) {
			    guess = 1 + (tab[a_square >> 4] >> 2);
			} else {
			    guess = 1 + (tab[a_square >> 2] >> 3);
			}
		    }

		    x = guess * guess > a_square ? guess - 1 : guess;

		} else {
		    // For 0 to 255 the table holds 16 times the root, so 100 reads 160 and shifts to 10.
		    x = tab[a_square] >> 4;
		}
	    }
	}

	return x;
    }

    public static final int getAngle(int x, int y) {
	// OR-ing with 1 keeps the divisor non-zero at the origin.
	int d = sqrt(x * x + y * y) | 1;
	int mx = (x << ACCURACY) / d;
	int s = 0;
	// Binary search over indices 0 to 511 for the largest angle whose cosine is still at least x
	// over the length. The sign of y then picks the lower or upper half, so (0, 5) gives 256.
	for (int m = 256; m != 0; m >>= 1) {
	    int b = s | m;
	    s = sm_cos[b] < mx ? s : b;
	}

	return (y < 0 ? -s : s) & (FULL_CIRCLE - 1);
    }

    public static int getGradientColor(int a_color1, int a_color2, int a_endValue, int a_actualValue) {
	int r = ((a_color1 >> 16) & 0xff);
	int g = ((a_color1 >> 8) & 0xff);
	int b = (a_color1 & 0xff);

	// Each channel moves linearly by a_actualValue out of a_endValue, so black to 0xFF0000 at 1 of
	// 2 gives 0x7F0000. An a_endValue of 0 throws ArithmeticException.
	r += ((((a_color2 >> 16) & 0xff) - r) * a_actualValue) / a_endValue;
	g += ((((a_color2 >> 8) & 0xff) - g) * a_actualValue) / a_endValue;
	b += (((a_color2 & 0xff) - b) * a_actualValue) / a_endValue;

	return (r << 16) | (g << 8) | b;
    }

    public static final int distance(int dx, int dy) {

	if (dx < 0) {
	    dx = -dx;
	}

	if (dy < 0) {
	    dy = -dy;
	}

	int a;
	int b;
	if (dx < dy) {
	    a = dx;
	    b = dy;
	} else {
	    a = dy;
	    b = dx;
	}

	// Approximates the length as 248 times the larger plus 96 times the smaller, divided by 256;
	// for 3 and 4 this gives 1280 >> 8 = 5.
	return (((b << 8) - (b << 3)) + ((a << 7) - (a << 5)))>>8;
    }
}
