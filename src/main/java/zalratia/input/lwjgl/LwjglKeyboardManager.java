/*
 * Maps Key values to LWJGL key codes and answers key-state queries through LWJGL's static
 * Keyboard. The constructor fills a forward map and a reverse map through addKey, and isKeyDown
 * translates through the forward map before asking Keyboard.
 */
package zalratia.input.lwjgl;

import java.util.HashMap;

import zalratia.input.Key;
import zalratia.input.KeyboardManager;

import org.lwjgl.input.Keyboard;

public class LwjglKeyboardManager implements KeyboardManager {
	/**
	 * Key to LWJGL code; read by isKeyDown through translateKey(Key).
	 */
	private HashMap<Key,Integer> fromKeyMap;
	/**
	 * LWJGL code back to Key, filled alongside fromKeyMap and read by translateKey(int).
	 */
	private HashMap<Integer,Key> toKeyMap;
	
	public LwjglKeyboardManager() {
		fromKeyMap = new HashMap<Key,Integer>();
		toKeyMap   = new HashMap<Integer,Key>();

		// Registration covers escape, both shifts, digits 0 to 9, F1 to F12 and A to Z; any Key
		// left out cannot be passed to isKeyDown.
		addKey(Key.ESCAPE       ,Keyboard.KEY_ESCAPE);
		addKey(Key.LEFT_SHIFT   ,Keyboard.KEY_LSHIFT);
		addKey(Key.RIGHT_SHIFT  ,Keyboard.KEY_RSHIFT);
		addKey(Key._1           ,Keyboard.KEY_1);
		addKey(Key._2           ,Keyboard.KEY_2);
		addKey(Key._3           ,Keyboard.KEY_3);
		addKey(Key._4           ,Keyboard.KEY_4);
		addKey(Key._5           ,Keyboard.KEY_5);
		addKey(Key._6           ,Keyboard.KEY_6);
		addKey(Key._7           ,Keyboard.KEY_7);
		addKey(Key._8           ,Keyboard.KEY_8);
		addKey(Key._9           ,Keyboard.KEY_9);
		addKey(Key._0           ,Keyboard.KEY_0);
		addKey(Key.F1           ,Keyboard.KEY_F1);
		addKey(Key.F2           ,Keyboard.KEY_F2);
		addKey(Key.F3           ,Keyboard.KEY_F3);
		addKey(Key.F4           ,Keyboard.KEY_F4);
		addKey(Key.F5           ,Keyboard.KEY_F5);
		addKey(Key.F6           ,Keyboard.KEY_F6);
		addKey(Key.F7           ,Keyboard.KEY_F7);
		addKey(Key.F8           ,Keyboard.KEY_F8);
		addKey(Key.F9           ,Keyboard.KEY_F9);
		addKey(Key.F10          ,Keyboard.KEY_F10);
		addKey(Key.F11          ,Keyboard.KEY_F11);
		addKey(Key.F12          ,Keyboard.KEY_F12);
		
		addKey(Key.A            ,Keyboard.KEY_A);
		addKey(Key.B            ,Keyboard.KEY_B);
		addKey(Key.C            ,Keyboard.KEY_C);
		addKey(Key.D            ,Keyboard.KEY_D);
		addKey(Key.E            ,Keyboard.KEY_E);
		addKey(Key.F            ,Keyboard.KEY_F);
		addKey(Key.G            ,Keyboard.KEY_G);
		addKey(Key.H            ,Keyboard.KEY_H);
		addKey(Key.I            ,Keyboard.KEY_I);
		addKey(Key.J            ,Keyboard.KEY_J);
		addKey(Key.K            ,Keyboard.KEY_K);
		addKey(Key.L            ,Keyboard.KEY_L);
		addKey(Key.M            ,Keyboard.KEY_M);
		addKey(Key.N            ,Keyboard.KEY_N);
		addKey(Key.O            ,Keyboard.KEY_O);
		addKey(Key.P            ,Keyboard.KEY_P);
		addKey(Key.Q            ,Keyboard.KEY_Q);
		addKey(Key.R            ,Keyboard.KEY_R);
		addKey(Key.S            ,Keyboard.KEY_S);
		addKey(Key.T            ,Keyboard.KEY_T);
		addKey(Key.U            ,Keyboard.KEY_U);
		addKey(Key.V            ,Keyboard.KEY_V);
		addKey(Key.W            ,Keyboard.KEY_W);
		addKey(Key.X            ,Keyboard.KEY_X);
		addKey(Key.Y            ,Keyboard.KEY_Y);
		addKey(Key.Z            ,Keyboard.KEY_Z);
	}
	
	/**
	 * Writes both maps together; registering the same Key again with another code replaces the
	 * forward entry but leaves the old code in the reverse map.
	 */
	private void addKey(Key key, int keyId) {
		fromKeyMap.put(key, keyId);
		toKeyMap.put(keyId, key);
	}
	
	/**
	 * Keyboard state is static in LWJGL, so every instance reports the same device.
	 */
	public boolean isKeyDown(Key key) {
		return Keyboard.isKeyDown(translateKey(key));
	}
	
	/**
	 * An unregistered key gives null from the map, and unboxing it then throws NullPointerException.
	 */
	private int translateKey(Key key) {
		return fromKeyMap.get(key);
	}
	
	/**
	 * Gives null for a code that was never registered.
	 */
	private Key translateKey(int id) {
		return toKeyMap.get(id);
	}
}
