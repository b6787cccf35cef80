package zalratia.input;

/**
 * Platform-independent keys; a KeyboardManager maps them to the device's codes.
 */
public enum Key {
	ESCAPE, LEFT_SHIFT, RIGHT_SHIFT,
	_0, _1, _2, _3, _4, _5, _6, _7, _8, _9,
	F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, F12,
	A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z;
	
	/**
	 * The number keys in order, so that element n is the key for n.
	 */
	public static Key[] getNumbers() {
		return new Key[] { _0, _1, _2, _3, _4, _5, _6, _7, _8, _9 };
	}
}
