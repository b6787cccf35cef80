package zalratia.input;

/**
 * Mouse state as last polled: position, movement and wheel since the last poll, buttons.
 */
public interface MouseManager {
	public void update();
	
	public int getDWheel();
	
	public boolean isButtonDown(int index);
	
	public int getButtonCount();
	
	public int getX();
	
	public int getY();
	
	public int getDX();
	
	public int getDY();
	
	public void setGrabbed(boolean grabbed);
	
	public boolean isGrabbed();
}
