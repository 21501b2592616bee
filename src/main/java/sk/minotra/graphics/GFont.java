/*
 * Draws text from one bitmap font image whose glyphs sit side by side in rows. The constructor
 * splits the character list at '\n' into rows, gives each glyph a cell whose left edge is the
 * running sum of earlier widths in its row, and makes every row the image height divided by the
 * row count. drawString saves the caller's clip and places the start point by the anchor. It then
 * walks the characters: unknown ones advance by spaceWidth, the tags '#', '&' and '*' switch the
 * fill colour, and the rest are drawn clipped to both their cell and the saved clip. The saved
 * clip is restored afterwards, but a tag colour stays in fontColor for later calls.
 */
package sk.minotra.graphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import sk.minotra.util.Rectangle;

public class GFont {
   
  
	private Image font = null;
	/**
	 * Sentinel value of fontColor meaning no fill is drawn behind glyphs.
	 */
	private int INT_NULL = -9999;
	private int fontColor = INT_NULL;
	/**
	 * Width of each glyph, indexed like chrs; the constructor reads one entry per non-newline
	 * character, so it needs at least that many.
	 */
	private short[] charLenght = null;
	/**
	 * Left and top of each glyph's cell inside the image, indexed like chrs.
	 */
	private short[] charXPos = null;
	private short[] charYPos = null;
	private char[] chrs = null;
	private int height = 0;
	private int baseLineHeight = 0;
	private int spaceWidth = 0;
	private int charSpaceWidth = 0;

	public GFont(Image fontImg, char[] chars, short[] lenghts, int charSpaceWidth , int spaceWidth) {
		this.font = fontImg;
		fontColor = INT_NULL;
		this.charLenght = lenghts;
		this.spaceWidth = spaceWidth;
		this.charSpaceWidth = charSpaceWidth;
		
		// Example: chars "AB\nC" with an image 20 pixels tall gives two rows of height 10, with A
		// at (0,0), B at (width of A,0) and C at (0,10).
		int lines = 1;
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == '\n') lines++;
		}
		this.height = fontImg.getHeight() / lines ;
		this.setBaseLineHeight(this.height);
		
		int k = 0;
		int xPos = 0;
		int yPos = 0;
		
		// Newlines are dropped, so chrs holds exactly one entry per glyph.
		chrs  = new char[chars.length - (lines - 1) ];
		charXPos = new short[chrs.length];
		charYPos = new short[chrs.length];
		
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == '\n') {
				xPos = 0;
				yPos += this.height;
			}else{
				chrs[k] = chars[i];
				charXPos[k] = (short)xPos;
				charYPos[k] = (short)yPos;
				xPos += lenghts[k];
				k++;
			}
		}
		
	}
		
	public int getSpaceWidth(){
		return spaceWidth;
	}
	
	public void drawChar(Graphics g, int x, int y, char ch){
		int index = getIndex(ch);
		if (index == -1) return;
		// Clipping to the glyph's cell and shifting the whole image by the cell position leaves
		// only this glyph visible; the caller's clip is left changed.
		g.setClip(x, y, charLenght[index], height);
		if (this.fontColor != INT_NULL){
			g.setColor(fontColor);
			g.fillRect(x, y, charLenght[index], height);
		}
		g.drawImage(font, x - charXPos[index] , y  - charYPos[index], Graphics.TOP | Graphics.LEFT);
	}
	
	/**
	 * These scratch fields are reused by every drawString call, so concurrent calls would share
	 * them.
	 */
	Rectangle view = new Rectangle(0, 0, 0, 0);
	Rectangle charView = new Rectangle(0, 0, 0, 0);
  int length;
	public void drawString(Graphics g, char[]str, int x, int y, int anchor){
		length = str.length;
		// The caller's clip is saved so each glyph can be clipped against it and it can be
		// restored at the end.
		view.x = g.getClipX();
		view.y = g.getClipY();
		view.width = g.getClipWidth();
		view.height = g.getClipHeight();		
		
 		// BOTTOM and VCENTER move y up by the full or half glyph height; otherwise y is the top.
 		if ((anchor & Graphics.BOTTOM) == Graphics.BOTTOM){
			y -= this.height;
		}else if ((anchor & Graphics.VCENTER) == Graphics.VCENTER){
			y -= this.height / 2;
		}
 	int  index = 0;
 		if (((anchor & Graphics.LEFT) != Graphics.LEFT)  && ((anchor & Graphics.HCENTER) != Graphics.HCENTER)){
			if ((anchor & Graphics.RIGHT) == Graphics.RIGHT){
				// Right-anchored text starts one string width, less the last glyph's spacing, to the
				// left and is drawn forwards, so a colour tag colours the glyphs after it.
				x -= this.stringWidth(str) - charSpaceWidth;
				for (int i = 0; i < length; i++){
					index = getIndex(str[i]);
					if (index == -1){
						x += spaceWidth;
					}else{
						if (isTag(chrs[index])){
							setColor(chrs[index]);
 						}
						if (!isTag(chrs[index])){
							drawChar(g, view, x, y, index);
							x += charLenght[index] + charSpaceWidth;
						}
					}
				}
			}
		}else{
			if ((anchor & Graphics.HCENTER) == Graphics.HCENTER){
				x -= this.stringWidth(str) / 2;
			}
			for (int i = 0; i < length; i++) {
				index = getIndex(str[i]);
				// A character absent from the font draws nothing and advances by spaceWidth.
				if (index == -1){
					x += spaceWidth;
				}else{
					// A tag only changes fontColor and takes no width, matching what stringWidth
					// counts.
					if (isTag(chrs[index])){
						setColor(chrs[index]);
 					}
					if (!isTag(chrs[index])){
						drawChar(g, view, x, y, index);
 						x += charLenght[index] + charSpaceWidth;
					}	
				}
			}
		} 
		
 		g.setClip(view.x, view.y, view.width, view.height);
	}
	
	
	
    private boolean isTag(char chr) {
     boolean ret = false;
     if (chr == '#' || chr == '&' || chr == '*') {
      ret = true;
     }
     return ret;
    }
	private void drawChar(Graphics g, Rectangle view, int x, int y, int index){
		
		// Glyphs wholly outside the saved clip are skipped.
		if (x + charLenght[index] <= view.x || x >= view.x + view.width || 
			y + height <= view.y|| y >= view.y + view.height){
			return;
		}
		
		charView.x = x;
		charView.y = y;
		charView.width = charLenght[index];
		charView.height = height;
		
		
		
		// These steps intersect the glyph cell with the saved clip; for example, a clip starting
		// at x 10 and an 8-pixel glyph at x 6 give a cell from 10 that is 4 wide.
		if (x < view.x) {
			charView.x = view.x;
			charView.width = charLenght[index] - (view.x - x);
		} 
		
		if (y < view.y) {
			charView.y = view.y;
			charView.height = height - (view.y - y);
		}
		
		if (charView.x + charView.width > view.x + view.width){
			charView.width = charView.width - ((charView.x + charView.width) - (view.x + view.width));
		}
		
		if (charView.y + charView.height > view.y + view.height){
			charView.height = charView.height - ((charView.y + charView.height) - (view.y + view.height));
		}
		
		g.setClip(charView.x, charView.y, charView.width, charView.height);
		// A space glyph gets no fill even while a colour is set.
		if (this.fontColor != INT_NULL && chrs[index] != ' '){
			g.setColor(fontColor);
			g.fillRect(charView.x, charView.y, charView.width, charView.height);
		}
		g.drawImage(font,x - charXPos[index], y - charYPos[index],  Graphics.TOP | Graphics.LEFT);
	}
	
	/**
	 * Characters other than the three tags leave fontColor unchanged.
	 */
	private void setColor(int index){
		
		switch (index) {
		case '#':
			fontColor = 0xaa0000;
			break;
		case '*':
			fontColor = 0xffe7a1;
			break;
		case '&':
			fontColor = 0x00aa00;
			break;

		}
		
		
	}
		
	/**
	 * Linear search in which the first matching glyph wins and -1 means absent.
	 */
	private int getIndex(char ch){
		for (int i =0; i < chrs.length; i++){
			if (chrs[i] == ch){
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Each glyph adds its width plus charSpaceWidth, so the sum includes one trailing spacing;
	 * tags add nothing and unknown characters add spaceWidth.
	 */
	public int charsWidth(char[] str, int offset, int length){
		int result = 0, index = 0;
		for (int i = offset + length - 1; i >= offset; i--){
			index = getIndex(str[i]);
			if (index == -1){
				result += spaceWidth;
			}else if (!isTag(chrs[index])){
				result += charLenght[index] + charSpaceWidth;
			}
		}
		return result;
	}	

	/**
	 * Same sum as charsWidth, taken over the whole array.
	 */
	public int stringWidth(char[] str){
		int result = 0, index = 0;
		for (int i = str.length - 1; i >= 0; i--){
			index = getIndex(str[i]);
			if (index == -1){
				result += spaceWidth;
			}else if (!isTag(chrs[index])){
				result += charLenght[index] + charSpaceWidth;
			}
		}
		return result;
	}
	
	public int getHeight(){
		return this.height;
	}
	
	public int getBaseLineHeight(){
	  return baseLineHeight;
	}

  /**
   * @param height the baseLineHeight to set
   */
  public void setBaseLineHeight(int height)
  {
    this.baseLineHeight = height;
  }

}
