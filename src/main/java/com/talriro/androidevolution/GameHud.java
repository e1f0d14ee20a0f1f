/*
 * Draws the in-game HUD: a popularity meter with bronze, silver and gold zones, a power meter, the
 * ticket display handled by HudTickets, and camera direction arrows. init must run before any
 * draw, because it loads the sprites and reads from the meter's frames 0 to 3 the horizontal
 * extent of the fill and of each medal zone into static fields; freeResources drops them again.
 * doDraw saves the clip, lets each meter narrow it to show a partial fill, and restores it at the
 * end. Fill amounts are fixed point with PRECISION bits, so 1024 means a full bar.
 */
package com.talriro.androidevolution;

import javax.microedition.lcdui.Graphics;

public class GameHud {

    public final static int DIRECTION_NE = 0;
    public final static int DIRECTION_SE = 1;
    public final static int DIRECTION_SW = 2;
    public final static int DIRECTION_NW = 3;

    private static SpriteObject smPopularityMeter;
    private static int smPopularityMeterFillX;
    private static int smPopularityMeterFillW;

    private static int smPopularityMeterBronzeAreaX;
    private static int smPopularityMeterBronzeAreaW;

    private static int smPopularityMeterSilverAreaX;
    private static int smPopularityMeterSilverAreaW;

    private static int smPopularityMeterGoldAreaX;
    private static int smPopularityMeterGoldAreaW;

    /**
     * Number of equal segments each medal zone is divided into by tick marks; values below 2 draw
     * no ticks.
     */
    private static int smPar;

    private static SpriteObject powerMeter;
    private static SpriteObject cameraArrows;

    /**
     * Shift used to scale fills, as width times value shifted right by 10.
     */
    public static final int PRECISION = GameUtils.ACCURACY;

    public static final int POPULARITY_METER_MODE_TUTORIAL = 0;
    public static final int POPULARITY_METER_MODE_BRONZE = 1;
    public static final int POPULARITY_METER_MODE_SILVER = 2;
    public static final int POPULARITY_METER_MODE_GOLD = 3;
    public static final int POPULARITY_METER_MODE_SPEED_TRACK = 4;

    public static final void init() {
	AnimationStore animationStore = AnimationStore.getInstance();

	int[] fillCoordinates;

	smPopularityMeter = animationStore.get(ResourceIDs.ANM_HUD_POPULARITY_METER);
	animationStore.get(ResourceIDs.RID_INVALID);

	smPopularityMeter.setAnimationFrame(0);
	// Frame 0 gives the whole fill area and frames 1 to 3 the bronze, silver and gold zones. Only
	// x and width are kept because fills are clipped horizontally.
	fillCoordinates = getMeterFill(smPopularityMeter);
	smPopularityMeterFillX = fillCoordinates[0];
	smPopularityMeterFillW = fillCoordinates[2];

	smPopularityMeter.setAnimationFrame(1);
	fillCoordinates = getMeterFill(smPopularityMeter);
	smPopularityMeterBronzeAreaX = fillCoordinates[0];
	smPopularityMeterBronzeAreaW = fillCoordinates[2];

	smPopularityMeter.setAnimationFrame(2);
	fillCoordinates = getMeterFill(smPopularityMeter);
	smPopularityMeterSilverAreaX = fillCoordinates[0];
	smPopularityMeterSilverAreaW = fillCoordinates[2];

	smPopularityMeter.setAnimationFrame(3);
	fillCoordinates = getMeterFill(smPopularityMeter);
	smPopularityMeterGoldAreaX = fillCoordinates[0];
	smPopularityMeterGoldAreaW = fillCoordinates[2];

	powerMeter = animationStore.get(ResourceIDs.ANM_HUD_POWER_METER);

	HudTickets.init();

	cameraArrows = animationStore.get(ResourceIDs.ANM_HUD_CAMERA_ARROWS);
    }

    private static final int[] getMeterFill(SpriteObject meter) {

	short[] animationData = meter.getCurrentAnimationData();

	// Four values at offsets 2 to 5 past this position in the frame's animation data are returned
	// as x, y, width and height.
	int offset = meter.getCollisionBoxes();

	int[] meterFillCoordinates;

	// A zero entry at the offset makes the whole sprite, from 0,0 at full width and height, the
	// fill area.
	if (animationData[offset] != 0) {
	    meterFillCoordinates = new int[] { animationData[offset + 2],
		    animationData[offset + 3],
		    animationData[offset + 4],
		    animationData[offset + 5] };
	} else {
	    meterFillCoordinates = new int[4];
	    meterFillCoordinates[2] = meter.getWidth();
	    meterFillCoordinates[3] = meter.getHeight();
	}

	return meterFillCoordinates;
    }

    public static final void freeResources() {
	smPopularityMeter = null;
	powerMeter = null;
	cameraArrows = null;
	HudTickets.freeResources();
    }

    public static final void logicUpdate(int a_deltaTime) {
	HudTickets.logicUpdate(a_deltaTime);
    }

    public static final void doDraw(
	    Graphics a_graphics,
	    int a_popularityInPercent,
	    int a_popularityMeterMode,
	    int a_powerPercent) {

	int oldClipX = a_graphics.getClipX();
	int oldClipY = a_graphics.getClipY();
	int oldClipW = a_graphics.getClipWidth();
	int oldClipH = a_graphics.getClipHeight();

	// Tutorial levels 0 and 1 hide the popularity meter, and tutorial level 0 also hides the
	// tickets; other levels show both.
	if (!Map.isTutorialLevel() || Map.getLevel() > 1) {
	    drawPopularityMeter(a_graphics, a_popularityInPercent, a_popularityMeterMode);
	}

	if (!Map.isTutorialLevel() || Map.getLevel() != 0) {
	    HudTickets.doDraw(a_graphics);
	}

	// The power meter is always attempted; drawPowerMeter itself skips the disabled value.
	drawPowerMeter(a_graphics, a_powerPercent);

	// Restoring the caller's clip is needed because both meters leave it set to the full screen,
	// not to the original region.
	a_graphics.setClip(oldClipX, oldClipY, oldClipW, oldClipH);
    }

    public static final void drawCameraArrows(Graphics a_graphics, int a_direction) {
	int x = Toolkit.getScreenWidth() >> 1;
	int y = Toolkit.getScreenHeight() >> 1;

	// Each direction lights two of the four arrow frames, all centred on the screen: NE uses 0 and
	// 1, SE 1 and 2, SW 2 and 3, NW 0 and 3.
	if (a_direction == GameHud.DIRECTION_NE || a_direction == GameHud.DIRECTION_NW) {
	    cameraArrows.setAnimationFrame(0);
	    cameraArrows.draw(a_graphics, x, y);
	}

	if (a_direction == GameHud.DIRECTION_NE || a_direction == GameHud.DIRECTION_SE) {
	    cameraArrows.setAnimationFrame(1);
	    cameraArrows.draw(a_graphics, x, y);
	}

	if (a_direction == GameHud.DIRECTION_SE || a_direction == GameHud.DIRECTION_SW) {
	    cameraArrows.setAnimationFrame(2);
	    cameraArrows.draw(a_graphics, x, y);
	}

	if (a_direction == GameHud.DIRECTION_NW || a_direction == GameHud.DIRECTION_SW) {
	    cameraArrows.setAnimationFrame(3);
	    cameraArrows.draw(a_graphics, x, y);
	}
    }

    private static final void drawPopularityMeter(Graphics a_graphics, int a_percent, int a_mode) {

	// -9999 means the meter is hidden
	if (a_percent != MinigolfEngine.METER_DISABLED_VALUE) {
	    int clipW = Toolkit.getScreenWidth();
	    int clipH = Toolkit.getScreenHeight();
	    // The meter is anchored at the horizontal screen centre, one sixty-fourth of the screen
	    // height down.
	    int clipX = clipW >> 1;
	    int clipY = clipH >> 6;

	    a_graphics.setClip(0, 0, clipW, clipH);

	    smPopularityMeter.setAnimationFrame(0);
	    smPopularityMeter.draw(a_graphics, clipX, clipY);

	    int percentX = clipX + smPopularityMeterFillX;
	    // Example: a fill width of 200 and a_percent of 512 give 100 pixels, so the fill frame
	    // drawn next shows only its left half.
	    int percentWidth = (smPopularityMeterFillW * a_percent) >> PRECISION;
	    a_graphics.setClip(percentX, 0, percentWidth, clipH);
	    // The fill uses frame a_mode, so the mode constants double as frame numbers.
	    smPopularityMeter.setAnimationFrame(a_mode);
	    smPopularityMeter.draw(a_graphics, clipX, clipY);

	    a_graphics.setClip(0, 0, clipW, clipH);
	    smPopularityMeter.setAnimationFrame(5);
	    smPopularityMeter.draw(a_graphics, clipX, clipY); // kontury

	    // Ticks split each zone into smPar equal parts. With par 4 and a zone 60 pixels wide,
	    // ticks land 15, 30 and 45 pixels into it; a par of 0 or 1 draws none and never divides.
	    if (a_mode != POPULARITY_METER_MODE_SPEED_TRACK) {
		smPopularityMeter.setAnimationFrame(6);

		int spriteX;
		int i;

		spriteX = clipX + smPopularityMeterBronzeAreaX;
		for (i = 1; i < smPar; i++) {
		    smPopularityMeter.draw(
			    a_graphics,
			    spriteX + (smPopularityMeterBronzeAreaW * i) / smPar,
			    clipY);
		}

		spriteX = clipX + smPopularityMeterSilverAreaX;
		for (i = 1; i < smPar; i++) {
		    smPopularityMeter.draw(
			    a_graphics,
			    spriteX + (smPopularityMeterSilverAreaW * i) / smPar,
			    clipY);
		}

		spriteX = clipX + smPopularityMeterGoldAreaX;
		for (i = 1; i < smPar; i++) {
		    smPopularityMeter.draw(
			    a_graphics,
			    spriteX + (smPopularityMeterGoldAreaW * i) / smPar,
			    clipY);
		}
	    }

	    // Frame 7 marks the end of the fill, and frame 7 plus the mode is drawn at the anchor.
	    smPopularityMeter.setAnimationFrame(7);
	    smPopularityMeter.draw(a_graphics, percentX + percentWidth, clipY); // vrchok

	    smPopularityMeter.setAnimationFrame(7 + a_mode);
	    smPopularityMeter.draw(a_graphics, clipX, clipY); // uchytenie
	}
    }

    public static final int getPopularityMeterAreaHeight() {
	// Zero before init or after freeResources; otherwise the meter's top offset plus its sprite
	// height, for callers laying out content below it.
	return (smPopularityMeter == null) ? 0 : ((Toolkit.getScreenHeight() >> 6) + smPopularityMeter.getHeight());
    }

    private static final void drawPowerMeter(Graphics a_graphics, int a_powerPercent) {

	// -9999 means the meter is hidden
	if (a_powerPercent != MinigolfEngine.METER_DISABLED_VALUE) {
	    int clipW = Toolkit.getScreenWidth();
	    int clipH = Toolkit.getScreenHeight();
	    int clipX = clipW >> 1;
	    // Anchored at the horizontal centre, one thirty-second of the screen height above the
	    // bottom.
	    int clipY = clipH >> 5;

	    int percentWidth = powerMeter.getWidth();
	    int anchorX = powerMeter.getPivotX();

	    int pX = clipX;
	    int pY = clipH - clipY;

	    powerMeter.setAnimationFrame(0);
	    powerMeter.draw(a_graphics, pX, pY);

	    percentWidth = (percentWidth * a_powerPercent) >> PRECISION;
	    // The clip starts at the anchor minus the pivot, the sprite's left edge when drawn at pX,
	    // and spans the scaled width; a width of 80 at 768 gives 60.
	    a_graphics.setClip(pX - anchorX, 0, percentWidth, clipH);
	    powerMeter.setAnimationFrame(1);
	    powerMeter.draw(a_graphics, pX, pY);

	    // The clip goes back to full screen so the frame 2 overlay is drawn whole.
	    a_graphics.setClip(0, 0, clipW, clipH);
	    powerMeter.setAnimationFrame(2); // kontury
	    powerMeter.draw(a_graphics, pX, pY);
	}
    }

    /**
     * Read on every draw of the popularity meter, so it should be set before drawing.
     */
    public static final void setPar(int a_par) {
	smPar = a_par;
    }
}
