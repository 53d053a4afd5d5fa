/*
 * Scrolls the image screen to the bottom, adds one to the item's comment count and refreshes the
 * counters, reaching the fragment through the listener that posted it.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class ViewImageScrollRunnable implements Runnable {
	final ViewImageCommentListener outer;
	
	ViewImageScrollRunnable(ViewImageCommentListener outer){
		this.outer = outer;
	}

	@Override
	public void run() {
		//SCROLLING Effect
		outer.fragment.scrollView.fullScroll(View.FOCUS_DOWN);
		outer.fragment.item.setCommentsCount(outer.fragment.item.getCommentsCount() + 1);
		outer.fragment.updateCounters();
	}

}
