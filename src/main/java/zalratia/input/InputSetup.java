package zalratia.input;

import zalratia.input.lwjgl.LwjglKeyboardManager;
import zalratia.input.lwjgl.LwjglMouseManager;

/**
 * Holds one shared keyboard and one shared mouse manager, built at class initialisation; if
 * Mouse.create fails there, it surfaces as ExceptionInInitializerError.
 */
public class InputSetup {
	private static final KeyboardManager keyboardManager = new LwjglKeyboardManager();
	private static final MouseManager mouseManager       = new LwjglMouseManager();
	
	private InputSetup() {}
	
	/**
	 * Returns the platform keyboard manager instance.
	 * It is initialised by InputSetup, so set up this
	 * class before using the keyboard manager instance.
	 * @return The platform keyboard manager instance
	 */
	public static KeyboardManager getKeyboardManager() {
		return keyboardManager;
	}
	
	/**
	 * The platform mouse manager instance used to access
	 * the mouse. This can be used to perform tasks like
	 * grabbing the mouse or checking for buttons.
	 * @return The platform mouse manager instance
	 */
	public static MouseManager getMouseManager() {
		return mouseManager;
	}
}
