/*
 * A fish that swims across the screen within the band between TopLine and ButtonLine and moves
 * through the states SF_Comm, SF_Gou, SF_Ding, SF_Zha, SF_YuWang, SF_Score and SF_Clear. The
 * constructor picks a sprite sheet by type and places the fish just off one edge, alternating
 * sides. update moves the fish and advances its frame every 100 ms, and draw renders the current
 * state. SF_Zha and SF_YuWang lead to SF_Score and then to SF_Clear once their frame rows finish.
 */
package com.valroto.fish;

import com.valroto.common.CTool;
import com.valroto.common.Const;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class Fish extends AbsObj {
    public static final byte SF_Clear = 3;// 消失
    public static final byte SF_Score = 2;// 显示分数
    public static final byte SF_Gou = 1;// 钩
    public static final byte SF_Comm = 0;// 普通状态
    public static final byte SF_Ding = 4;// 使用定身道具
    public static final byte SF_Zha = 5;// 爆炸
    public static final byte SF_YuWang = 6;// 预警状态(网)
    /**
     * The row index is the state value; each entry is a sheet frame number, and update steps
     * through a row every 100 ms.
     */
    public static final int[][] StateFrames = { { 0, 0, 1, 1 }, { 2, 2, 3, 3 },
	    { 0, 0, 1, 1, 2, 2, 3 }, { 0 }, { 0 }, { 0, 1, 2, 3, 4 },
	    { 0, 0, 1, 1, 2, 2, 3 }, { 0, 1, 0, 1, 2, 2 } };
    public static final int ButtonLine = 450;
    public static final int TopLine = 210;
    /**
     * Shared by all fish: each construction increments it, so even counts start moving left and
     * odd counts start moving right.
     */
    public static int MoveDirRecord = 0;

    private boolean isPlayingSaWang;
    private boolean isPlayingShanDian;
    private long saWangTime;
    private int[] colRect = null;
    protected int type = 0;
    protected int frameIndex = 0;
    private byte state = 0;
    private boolean moveLeft = false;
    private int maxCow = 1;
    private long frameTime = 0L;
    GameScreen gScreen;
    private int[] Skillframe = { 0, 1, 2, 3, 4 };
    private int skillIndex = 0;

    public Fish(int t, GameScreen s) {
	gScreen = s;
	type = t;
	colRect = new int[4];
	shanDianColRect = new int[4];
	image = CTool.getImage("/fish/f" + type + ".png");
	maxCow=1;
	// Frames per sheet depend on type: 1 for types 18 and up, 5 for type 15, 3 for type 17 and 4
	// otherwise; icw is the width of one frame.
	if (type >= 18) {
	    icw = image.getWidth();
	} else if (type == 15) {
	    maxCow = 5;
	    icw = image.getWidth() / 5;
	} else if (type == 17) {
	    maxCow = 3;
	    icw = image.getWidth() / 3;
	} else {
	    maxCow = 4;
	    icw = image.getWidth() / 4;
	}
	ich = image.getHeight();
	// Type 3 uses the full frame as its hit box and the other types use half the frame height; any
	// height under 20 is raised to 20.
	if (type == 3) {
	    colRect[2] = icw;
	    colRect[3] = ich;
	} else {
	    colRect[2] = icw;
	    colRect[3] = ich / 2;
	    speedy = 0;
	}
	if (colRect[3] < 20) {
	    colRect[3] = 20;
	}
	// 每新建一条鱼交替游动方向
	moveLeft = ((++MoveDirRecord) % 2 == 0);
	drawy = getRandomY();
	// The fish starts just past the edge it swims from: x 800 + icw when moving left, -icw when
	// moving right.
	if (moveLeft) {
	    drawx = icw + 800;
	} else {
	    drawx = -icw;
	}
	randomSpeed();
	setState(SF_Comm);
    }

    public static int getRandomY() {
	return CTool.getRandomAbs(TopLine, ButtonLine);
    }

    @Override
    public void draw(LGraphics g) {
	draw(g, getDrawx(), getDrawy());
    }

    public void draw(LGraphics g, int cx, int cy) {
		// The stored position is overwritten with the given point plus the camera offset, so
		// update and getColRect work from the last drawn point.
		drawx = cx+Map.cameraX;
		drawy = cy+Map.cameraY;	
	    if (state == SF_Comm || state == SF_Gou || state == SF_Ding) {
		LImage image = getImage();
		int sx = 0;
		if (type < 18) {
		    // Frame numbers wrap by maxCow: an SF_Gou fish at frameIndex 2 shows frame 3, which is
		    // column 0 on a 3-frame sheet.
		    sx = (StateFrames[state][frameIndex]) % maxCow * icw;
		}
		CTool.draw(g, image, sx, 0, this.icw, ich, moveLeft ? 0
			: 2, cx, cy, 3);
		// Types 18 and 19 set their effect flag on a random roll each draw, only while it is not
		// already set; type 19 also records the start time.
		if(getType()==18){   //如果是电鳗
		    if(!isPlayingShanDian&&CTool.getRandomAbs(0,100)<=3){
			isPlayingShanDian=true;
		    }
		}else if(getType() == 19){
		    if (!isPlayingSaWang&&CTool.getRandomAbs(0,100)<=3) {
			saWangTime = System.currentTimeMillis();
			isPlayingSaWang = true;
	    }
		}
	    } else if (state == SF_Score) {
		LImage img = CTool.getImage("/fish/clear0.png");
		int cw = img.getWidth() / 4;
		int ch = img.getHeight();
		CTool.draw(g, img, cw * (StateFrames[state][frameIndex] % 4),
			0, cw, ch, 0, cx, cy, 3);
		CTool.DrawNum(g, CTool.getImage("/snum.png"), false, Const.FishScore[type], cx,
			cy - frameIndex * 2, 0x21);
	    } else if (state == SF_Zha) {
		LImage image = CTool.getImage("/fish/zhadan.png");
		int cw = image.getWidth() / 5;
		int ch = image.getHeight();
		CTool.draw(g, image, cw * StateFrames[state][frameIndex], 0,
			cw, ch, 0, cx, cy, 3);
	    }else if(state == SF_YuWang ){
		LImage image = getImage();
		CTool.draw(g, image, 0,0, this.icw, ich, moveLeft ? 0
			: 2, cx, cy, 3);
	    }
    }

    @Override
    public LImage getImage() {
	return CTool.getImage("/fish/f" + type + ".png");
    }

    @Override
    public void update(long deltaTime) {
	if(getState() == SF_Ding){
	    this.frameTime -= deltaTime;
	    if (this.frameTime <= 0) {
		this.frameTime = 100;
		this.frameIndex = (this.frameIndex + 1) % StateFrames[state].length;
	    }
	}else{
	    // Leaving the far edge by half a frame width turns the fish round with a new speed and
	    // marks it unavailable.
	    if(getState() != SF_YuWang){
		if (moveLeft) {
		    drawx -= speedx;
		    if (drawx < -(icw/2)) {
			moveLeft = false;
			randomSpeed();
			this.setAvailable(false);
		    }
		} else {
		    drawx += speedx;
		    if (drawx > (icw/2)+800) {
			moveLeft = true;
			randomSpeed();
			this.setAvailable(false);
		    }
		}
		// Vertical motion bounces inside the band: speedy 2 at y 449 reaches 451, is clamped to
		// 450 and reversed to -2.
		if (speedy > 0) {
		    drawy += speedy;
		    if (drawy > ButtonLine) {
			drawy = ButtonLine;
			speedy = -speedy;
		    }
		} else if (speedy < 0) {
		    drawy += speedy;
		    if (drawy < TopLine) {
			drawy = TopLine;
			speedy = -speedy;
		    }
		}
	    }
	    // Transitions are checked before the frame advance, so the last entry of a row is drawn
	    // before the switch.
	    if (state == SF_Score) {
		if (frameIndex==StateFrames[state].length-1) {
		    this.setState(SF_Clear);
		}
	    } else if (state == SF_Zha) {
		if (frameIndex==StateFrames[state].length-1) {
		    this.setState(SF_Score);
		}
	    }else if (state == SF_YuWang) {
		if (frameIndex==StateFrames[state].length-1) {
		    this.setState(SF_Score);
		}
	    }
	    this.frameTime -= deltaTime;
	    if (this.frameTime <= 0) {
		this.frameTime = 100;
		this.frameIndex = (this.frameIndex + 1) % StateFrames[state].length;
	    }
        }
    }
    
    int[] shanDianColRect;
    private void drawShanDian(LGraphics g,int cx,int cy){
    }
    public int[] getShanDianColRect(){
	// Returns null while both position entries are zero; otherwise it fills in a fixed 75 by 370
	// size.
	if(shanDianColRect[0]!=0||shanDianColRect[1]!=0){
	    shanDianColRect[2]=75;
	    shanDianColRect[3]=370;
	    return shanDianColRect;
	}
	return null;
    }
    
    /**
     * frameIndex must reset here because rows differ in length: SF_Score has 7 entries but
     * SF_Clear only 1.
     */
    public void setState(byte state) {
	this.state = state;
	frameIndex = 0;
    }

    public int getState() {
	return state;
    }

    public int getType() {
	return type;
    }

    @Override
    public int[] getColRect() {
	// Centres the box on the fish: drawx 300 with width 60 gives a left edge of 270.
	colRect[0] = getDrawx() - colRect[2] / 2;
	colRect[1] = getDrawy() - colRect[3] / 2;
	return colRect;
    }

    public int getScore() {
	return Const.FishScore[type];
    }

    private void randomSpeed() {
	speedx = CTool.getRandomFloatAbs(1f, 4f);
    }
  
    public void dingshen(boolean isDing) {
	// Only SF_Comm fish are frozen and only SF_Ding fish are released; fish in any other state are
	// left alone.
	if (isDing) {
	    if (state == SF_Comm) {
		setState(SF_Ding);
	    } 
	} else if (state == SF_Ding) {
	    setState(SF_Comm);
	} 
    }
}
