/*
 * Runnable that moves the CTextSwitcher's index to the next text, wrapping to 0 after the last,
 * and shows that text on its inner switcher.
 */
package com.gallenia.app.accountbook.view;

final class TextSwitchTask implements Runnable {
	
	final CTextSwitcher switcher;
	
	TextSwitchTask(CTextSwitcher switcher)
	{
		this.switcher = switcher;
	}

	public final void run() {
		//update index
		this.switcher.currentIndex++;
		if (this.switcher.currentIndex>this.switcher.texts.length-1)
		{
			this.switcher.currentIndex = 0;
		}
		this.switcher.switcher.setText(this.switcher.texts[this.switcher.currentIndex]);
	}
	
}
