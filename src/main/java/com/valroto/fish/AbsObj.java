/*
 * Base for moving, drawable game objects. Position and speed are floats so that fractional speeds
 * build up across updates, while the int getters truncate to whole pixels. Subclasses supply draw
 * and update; Fish clears available when it swims off screen.
 */
package com.valroto.fish;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public abstract class AbsObj {

    
    private boolean available = true;

    protected float drawx = 0;
    protected float drawy = 0;

    protected int icw = 0;
    protected int ich = 0;

    protected int frameIndex = 0;
    
    protected float speedx = 0;
    protected float speedy = 0;

    protected int[] colRect = null;
    protected LImage image = null;
    

    /**
     * The cast truncates toward zero, so 3.9 reads as 3 and -0.5 as 0.
     */
    public int getDrawx() {
        return (int)drawx;
    }

    public void setDrawx(int drawx) {
        this.drawx = drawx;
    }

    public int getDrawy() {
        return (int)drawy;
    }

    public void setDrawy(int drawy) {
        this.drawy = drawy;
    }

    public int[] getColRect() {
        return colRect;
    }

    public abstract void draw(LGraphics g);

    public abstract void update(long deltaTime);
    
    public void drawRect(LGraphics g) {}

    public LImage getImage() {
	return image;
    }

    public float getSpeedx() {
	return speedx;
    }

    public void setSpeedx(float speedx) {
	this.speedx = speedx;
    }

    public float getSpeedy() {
	return speedy;
    }

    /**
     * This setter takes an int, so fractional vertical speeds can only be set by subclasses.
     */
    public void setSpeedy(int speedy) {
	this.speedy = speedy;
    }
    
    public boolean isAvailable() {
	return available;
    }

    public void setAvailable(boolean available) {
	this.available = available;
    }
    
}
