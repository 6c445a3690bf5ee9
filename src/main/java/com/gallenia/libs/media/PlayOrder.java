/*
 * Process-wide cursor over playlist indices that picks the next or previous track according to
 * mode, with -1 meaning no track.
 */
package com.gallenia.libs.media;

public final class PlayOrder {
	
	private static PlayOrder instance = null;
	
	private int size = 0;
	private int index = -1;
	// 0 = none, 1 = random, 3 = list loop, 4 = sequential (ends with -1)
	private int mode = 4;

	private PlayOrder(int size, int mode) {
		this.size = size;
		this.mode = mode;
	}
	
	public static PlayOrder getInstance(int size, int mode) {
		// Only the first call uses size and mode; later callers get the same object and must use
		// the setters.
		if (instance == null) {
			instance = new PlayOrder(size, mode);
		}
		return instance;
	}
	
	public final int next() {
		switch(mode) {
		case 4:
			index++;
			// With size 3, next gives 0, 1, 2, -1 and then 0 again, since -1 plus one is 0.
			if (index > (size - 1)) {
				index = -1;
			}
			break;
		case 1:
			// Math.random is below 1, so the result stays under size; other unlisted modes leave
			// the index unchanged.
			index = (int)(Math.random() * size);
			break;
		case 3:
			index++;
			if (index > (size - 1)) {
				index = 0;
			}
			break;
		case 0:
			index = -1;
			break;
		default:
			break;
		}
		return index;
	}
	
	public final int previous() {
		switch(mode) {
		case 4:
			index--;
			if (index < 0) {
				index = -1;
			}
			break;
		case 1:
			index = (int)(Math.random() * size);
			break;
		case 3:
			index--;
			if (index < 0) {
				index = size - 1;
			}
			break;
		case 0:
			index = -1;
			break;
		default:
			break;
		}
		return index;
	}
	
	public final void setSize(int size) {
		this.size = size;
	}
	
	public final void setMode(int mode) {
		this.mode = mode;
	}
	
	public final void setIndex(int index) {
		// Clamps into range: with size 3, 7 becomes 2 and -4 becomes 0; an empty list gives -1.
		if (size <= 0) {
			this.index = -1;
		} else if (index < 0) {
			this.index = 0;
		} else if (index > (size - 1)) {
			this.index = size - 1;
		} else {
			this.index = index;
		}
	}
}
