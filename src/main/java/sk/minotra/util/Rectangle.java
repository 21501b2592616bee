package sk.minotra.util;

/**
 * An area of the screen, for clips and touch targets.
 */
public class Rectangle {

	public int x;
	public int y;
	public int width;
	public int height;

	public Rectangle(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * The left and top edges are inside, the right and bottom ones outside.
	 */
	public boolean contains(int pX, int pY) {
		return pX >= x && pX < x + width && pY >= y && pY < y + height;
	}
}
