/*
 * Tracks a capped ticket count and draws it as a meter showing one or two digits. Newly added
 * tickets are animated as sprites that fly from their screen position into the meter. addTicket
 * raises the real count at once and queues a flying ticket. logicUpdate moves queued tickets
 * toward the meter centre and raises the displayed count by one as each arrives, so the shown
 * number catches up with the real one. doDraw recomputes the layout, which also sets the flight
 * destination, before drawing. init must run before tickets are drawn or added, and freeResources
 * drops what it loaded.
 */
package com.talriro.androidevolution;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public class HudTickets {
    public static final int MAX_TICKETS = 10;

    private static final int MIN_DELTA_TIME = 33;
    private static final int FLYING_TICKET_SPEED = 6;

    private static SpriteObject smTicketMeter;
    private static SpriteObject smTicketMeterNumbers;
    private static SpriteObject smFlyingTicket;

    /**
     * Displayed count; it lags smTickets while tickets are in flight, and logicUpdate never raises
     * it above smTickets.
     */
    private static int smTicketsToDisplay;
    private static int smTickets;

    private static int smMeterX;
    private static int smMeterY;
    private static int smFlyingTicketsX[];
    private static int smFlyingTicketsY[];
    private static int smFlyingTicketsAmount;
    private static int smFlyingTicketsDestinationX;
    private static int smFlyingTicketsDestinationY;

    private static int[][] smNumberAnchors;

    private static final int STATE_IDLE = 0;
    private static final int STATE_SLIDING_IN = 1;
    private static final int STATE_SLIDING_OUT = 2;

    private static int smState;
    private static int smMyDeltaTime;
    private static int smTimeElapsed;
    
    public static final void init() {
        smFlyingTicketsX = new int[MAX_TICKETS];
        smFlyingTicketsY = new int[MAX_TICKETS];
        smFlyingTicketsAmount = 0;

        // Load animations
        AnimationStore animationStore = AnimationStore.getInstance();

        // Load animation datas
        smFlyingTicket = animationStore.get(ResourceIDs.ANM_GAMEOBJECT_TOKEN);
        smTicketMeter = animationStore.get(ResourceIDs.ANM_HUD_POWER_UP_METER);
        smTicketMeterNumbers = animationStore.get(ResourceIDs.ANM_HUD_POWER_UP_METER_NUMBERS);

        // Anchor data follows the meter's collision-box block. The short at the index from
        // getCollisionBoxes is the box count, followed by five shorts per box, of which the second
        // and third are the x and y anchor. Example: with the count at index 10, box 0's anchor is
        // read from 12 and 13 and box 1's from 17 and 18. doDraw uses anchors 0 to 2, so the meter
        // needs at least three boxes.
        short animationData[] = smTicketMeter.getCurrentAnimationData();
        int i = smTicketMeter.getCollisionBoxes();
        int amountOfBoxes = animationData[i]; ++ i;

        smNumberAnchors = new int[amountOfBoxes][2];
        for (int j = 0; j < amountOfBoxes; ++ j) {
            // Anchor
            smNumberAnchors[j][0] = animationData[++ i];
            smNumberAnchors[j][1] = animationData[++ i];
            i += 3;
        }
    }

    public static final void freeResources() {
        smFlyingTicketsX = null;
        smFlyingTicketsY = null;

        // Release animations
        smFlyingTicket = null;
        smTicketMeter = null;
        smTicketMeterNumbers = null;

        smNumberAnchors = null;
    }

    public static final void hide() {
    }

    public static final void show() {
    }

    /**
     * The count stops at MAX_TICKETS, but the flight queue has its own cap, so a ticket added at
     * the limit still flies and the display stays clamped when it arrives.
     */
    public static final void addTicket(int screenX, int screenY) {
        if (smTickets < MAX_TICKETS) {
            ++ smTickets;
        }
        if (smFlyingTicketsAmount < MAX_TICKETS) {
            smFlyingTicketsX[smFlyingTicketsAmount] = screenX;
            smFlyingTicketsY[smFlyingTicketsAmount] = screenY;
            ++ smFlyingTicketsAmount;
        }
    }

    public static final int getTickets() {
        return smTickets;
    }

    /**
     * Sets the display at once, with no flight animation; values are not capped here.
     */
    public static final void setTickets(int amountOfTickets) {
        smTickets = amountOfTickets;
        smTicketsToDisplay = amountOfTickets;
    }

    /**
     * Clamping amount to smTickets means a request larger than the count simply empties it. The
     * display is clamped on its own because it may already be lower than smTickets.
     */
    public static final void decreaseTickets(int amount) {
        if (amount > smTickets) {
            amount = smTickets;
        }

        smTickets -= amount;
        smTicketsToDisplay -= amount;

        if (smTicketsToDisplay < 0) {
            smTicketsToDisplay = 0;
        }
    }

    private static final void changeState(int newState) {
    }
    
    /**
     * Elapsed time accumulates until it reaches at least 33 ms, and the whole sum is then used as
     * one step, so tickets cover the same distance per unit of time at any frame rate.
     */
    public static final void logicUpdate(int deltaTime) {
        smMyDeltaTime += deltaTime;
        if (smMyDeltaTime >= MIN_DELTA_TIME) {
            deltaTime = smMyDeltaTime;
            smMyDeltaTime = 0;

            // With nothing in flight the display snaps to the real count, which also applies
            // values set by loadRecordStore or resetRecordStore.
            if (smFlyingTicketsAmount <= 0) {
                // Update ticket meter if there are no tickets flying to its destination
                smTicketsToDisplay = smTickets;
            } else {
                // Make flying tickets move to meter destination
                for (int i = 0; i < smFlyingTicketsAmount; ++ i) {
                    // Check to see if the current ticket reached its destination
                    int dx = smFlyingTicketsDestinationX - smFlyingTicketsX[i];
                    int dy = smFlyingTicketsDestinationY - smFlyingTicketsY[i];
                    int distance = GameUtils.distance(dx, dy);
                    // Positions move in sixteenths of a pixel at 6 units per ms, so a 33 ms step
                    // covers 198 units, about 12 pixels.
                    int amountToMove = deltaTime * FLYING_TICKET_SPEED;
                    // A ticket within one step's reach arrives: with the 198-unit step that means
                    // a distance of 12 or less, since 12 << 4 = 192. A zero distance also takes
                    // this branch, so the division below never divides by zero.
                    if (distance << 4 <= amountToMove) {
                        // Remove the current ticket
                        for (int j = i; j < (smFlyingTicketsAmount - 1); ++ j) {
                            smFlyingTicketsX[j] = smFlyingTicketsX[j + 1];
                            smFlyingTicketsY[j] = smFlyingTicketsY[j + 1];
                        }
                        // Shifting later entries down and stepping i back makes the loop handle,
                        // in this same pass, the entry that moved into slot i.
                        -- i;
                        -- smFlyingTicketsAmount;

                        // Update ticket meter
                        ++ smTicketsToDisplay;
                        if (smTicketsToDisplay > smTickets) {
                            smTicketsToDisplay = smTickets;
                        }
                    } else {
                        // Scales the offset by the step and converts back to whole pixels; for dx
                        // = 100, dy = 0 and distance 100 the ticket moves 198 >> 4 = 12 pixels.
                        smFlyingTicketsX[i] += ((dx * amountToMove) / distance) >> 4;
                        smFlyingTicketsY[i] += ((dy * amountToMove) / distance) >> 4;
                    }
                }
            }
        }
    }

    public static final void doDraw(Graphics g) {
        calculateLayout();

        // Draw hud tickets
        smTicketMeter.draw(g, smMeterX, smMeterY);
        // One digit uses anchor 0, while two digits use anchors 1 and 2 for tens and units. The
        // digit value is the animation frame index, so 10 draws frames 1 and 0.
        if (smTicketsToDisplay < 10) {
            smTicketMeterNumbers.setAnimationFrame(smTicketsToDisplay);
            smTicketMeterNumbers.draw(g, smMeterX + smNumberAnchors[0][0], smMeterY + smNumberAnchors[0][1]);
        } else {
            int dec = (smTicketsToDisplay / 10);
            int uni = (smTicketsToDisplay % 10);

            smTicketMeterNumbers.setAnimationFrame(dec);
            smTicketMeterNumbers.draw(g, smMeterX + smNumberAnchors[1][0], smMeterY + smNumberAnchors[1][1]);
            smTicketMeterNumbers.setAnimationFrame(uni);
            smTicketMeterNumbers.draw(g, smMeterX + smNumberAnchors[2][0], smMeterY + smNumberAnchors[2][1]);
        }

        // Draw flying tickets
        for (int i = smFlyingTicketsAmount - 1; i >= 0; -- i) {
            smFlyingTicket.draw(g, smFlyingTicketsX[i], smFlyingTicketsY[i]);
        }
    }
    
    private static final void calculateLayout() {
        int screenWidth = Toolkit.getScreenWidth();
        int screenHeight = Toolkit.getScreenHeight();

        // The horizontal margin is one thirty-second of the screen width, 15 pixels on a 480-wide
        // screen; the meter is drawn that far from the left edge, at the bottom, placed by its
        // pivot.
        int screenMarginH = screenWidth >> 5;
        int screenMarginV = screenHeight >> 5;

        // Until the first doDraw these positions and the flight destination are zero, so tickets
        // moved before any draw head toward the top-left corner.
        smMeterX = screenMarginH;
        smMeterY = screenHeight;

        // Flying ticket's toward the meter move to the center of the meter sprite
        smFlyingTicketsDestinationX = smMeterX
                                        - smTicketMeter.getPivotX()
                                        + (smTicketMeter.getWidth() >> 1);
        smFlyingTicketsDestinationY = smMeterY
                                        - smTicketMeter.getPivotY()
                                        + (smTicketMeter.getHeight() >> 1);
    }

    /**
     * Only the real count is stored, as one int; the display catches up in logicUpdate once no
     * tickets are flying.
     */
    public static final void loadRecordStore(DataInputStream dis) throws IOException {
        smTickets = dis.readInt();
    }

    public static final void saveRecordStore(DataOutputStream dos) throws IOException {
        dos.writeInt(smTickets);
    }
    public static final void resetRecordStore() {
        smTickets = 0;
    }
}
