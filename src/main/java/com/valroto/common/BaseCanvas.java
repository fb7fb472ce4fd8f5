package com.valroto.common;

import com.valroto.fish.Tag;
import com.valroto.view.TouchObj;

import java.util.Vector;

import org.loon.framework.android.game.core.graphics.Screen;

/**
 * A screen with panels and touch keys. The subclasses rebuild the keys every frame in
 * updateTouchKey(); a touch goes to the first key whose rectangle holds it, with the key's id and its
 * place in the order the keys were added.
 */
public abstract class BaseCanvas extends Screen {
	private Tag.TagID panelTag = Tag.TagID.NONEID;
	private Vector<Integer> keyIds = new Vector<Integer>();
	// A TouchObj's own colRect, so the key follows where draw last put it.
	private Vector<int[]> keyRects = new Vector<int[]>();
	private boolean showKeyRect = false;

	public Tag.TagID getPanelTag() {
		return panelTag;
	}

	/** Releases the old panel, then sets and initialises the new one. */
	public void setPanelTag(Tag.TagID tag) {
		releaseTag(panelTag);
		panelTag = tag;
		initTag(tag);
	}

	public abstract void initTag(Tag.TagID tag);

	public abstract void releaseTag(Tag.TagID tag);

	public abstract void updateTouchKey();

	public abstract boolean eventDownPointKey(int key, int index);

	public abstract boolean eventUpPointKey(int key, int index);

	public abstract void systemShow();

	@Override
	public void onShow() {
		systemShow();
	}

	public void addKey(TouchObj obj) {
		keyIds.addElement(obj.keyId);
		keyRects.addElement(obj.getColRect());
	}

	public void addKey(int id, int x, int y, int w, int h) {
		keyIds.addElement(id);
		keyRects.addElement(new int[] { x, y, w, h });
	}

	public void removeKeyAll() {
		keyIds.removeAllElements();
		keyRects.removeAllElements();
	}

	public void setShowKeyRect(boolean show) {
		showKeyRect = show;
	}

	private int findKey(Screen.LTouch t) {
		for (int i = 0; i < keyRects.size(); i++) {
			if (CTool.collision(keyRects.elementAt(i), t.x(), t.y())) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onTouchDown(Screen.LTouch t) {
		int i = findKey(t);
		if (i >= 0) {
			eventDownPointKey(keyIds.elementAt(i), i);
		}
	}

	@Override
	public void onTouchUp(Screen.LTouch t) {
		int i = findKey(t);
		if (i >= 0) {
			eventUpPointKey(keyIds.elementAt(i), i);
		}
	}
}
