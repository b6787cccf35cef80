package zalratia.input.lwjgl;

import java.util.HashMap;

import zalratia.input.Key;
import zalratia.input.KeyboardManager;

import org.lwjgl.input.Keyboard;

/**
 * Maps Key values to LWJGL keyboard codes in both directions; only keys registered in the
 * constructor can be queried.
 */
public class LwjglKeyboardManager implements KeyboardManager {
	private HashMap<Key,Integer> fromKeyMap;
	private HashMap<Integer,Key> toKeyMap;
	
	public LwjglKeyboardManager() {
		fromKeyMap = new HashMap<Key,Integer>();
		toKeyMap   = new HashMap<Integer,Key>();

		// Each code is passed unchanged to Keyboard.isKeyDown, so a wrong number silently reads a
		// different physical key.
		addKey(Key.ESCAPE       ,1);
		addKey(Key.LEFT_SHIFT   ,42);
		addKey(Key.RIGHT_SHIFT  ,54);
		addKey(Key._1           ,2);
		addKey(Key._2           ,3);
		addKey(Key._3           ,4);
		addKey(Key._4           ,5);
		addKey(Key._5           ,6);
		addKey(Key._6           ,7);
		addKey(Key._7           ,8);
		addKey(Key._8           ,9);
		addKey(Key._9           ,10);
		addKey(Key._0           ,11);
		addKey(Key.F1           ,59);
		addKey(Key.F2           ,60);
		addKey(Key.F3           ,61);
		addKey(Key.F4           ,62);
		addKey(Key.F5           ,63);
		addKey(Key.F6           ,64);
		addKey(Key.F7           ,65);
		addKey(Key.F8           ,66);
		addKey(Key.F9           ,67);
		addKey(Key.F10          ,68);
		addKey(Key.F11          ,87);
		addKey(Key.F12          ,88);
		
		addKey(Key.A            ,30);
		addKey(Key.B            ,48);
		addKey(Key.C            ,46);
		addKey(Key.D            ,32);
		addKey(Key.E            ,18);
		addKey(Key.F            ,33);
		addKey(Key.G            ,34);
		addKey(Key.H            ,35);
		addKey(Key.I            ,23);
		addKey(Key.J            ,36);
		addKey(Key.K            ,37);
		addKey(Key.L            ,38);
		addKey(Key.M            ,50);
		addKey(Key.N            ,49);
		addKey(Key.O            ,24);
		addKey(Key.P            ,25);
		addKey(Key.Q            ,16);
		addKey(Key.R            ,19);
		addKey(Key.S            ,31);
		addKey(Key.T            ,20);
		addKey(Key.U            ,22);
		addKey(Key.V            ,47);
		addKey(Key.W            ,17);
		addKey(Key.X            ,45);
		addKey(Key.Y            ,21);
		addKey(Key.Z            ,44);
	}
	
	/**
	 * Fills both maps; registering a key or a code twice overwrites only the mapping in that
	 * direction.
	 */
	private void addKey(Key key, int keyId) {
		Integer i = new Integer(keyId);
		
		fromKeyMap.put(key, i);
		toKeyMap.put(i, key);
	}
	
	public boolean isKeyDown(Key key) {
		return Keyboard.isKeyDown(translateKey(key));
	}
	
	/**
	 * An unregistered key gives null from the map, and intValue then throws NullPointerException.
	 */
	private int translateKey(Key key) {
		return fromKeyMap.get(key).intValue();
	}
	
	/**
	 * Returns null for codes not registered in the constructor.
	 */
	private Key translateKey(int id) {
		return toKeyMap.get(new Integer(id));
	}
}
