/*
 * Adapts LWJGL's static Mouse to MouseManager; each method forwards one call, so all instances
 * share one device state.
 */
package zalratia.input.lwjgl;

import zalratia.input.MouseManager;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Mouse;

public class LwjglMouseManager implements MouseManager {
	public LwjglMouseManager() {
		// Mouse is created here before any other call, and a failure becomes an unchecked
		// RuntimeException, so construction itself fails.
		try {
			Mouse.create();
		} catch (LWJGLException e) {
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public void update() {
		Mouse.poll();
	}

	@Override
	public int getDWheel() {
		return Mouse.getDWheel();
	}

	@Override
	public boolean isButtonDown(int index) {
		return Mouse.isButtonDown(index);
	}

	@Override
	public int getButtonCount() {
		return Mouse.getButtonCount();
	}

	@Override
	public int getX() {
		return Mouse.getX();
	}

	@Override
	public int getY() {
		return Mouse.getY();
	}

	@Override
	public int getDX() {
		return Mouse.getDX();
	}

	@Override
	public int getDY() {
		return Mouse.getDY();
	}

	@Override
	public void setGrabbed(boolean grabbed) {
		Mouse.setGrabbed(grabbed);
	}

	@Override
	public boolean isGrabbed() {
		return Mouse.isGrabbed();
	}
}
