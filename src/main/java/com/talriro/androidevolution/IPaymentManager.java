/*
 * Declares an in-app payment component that the game loop drives like a screen, passing it key and
 * pointer events, a per-frame logicUpdate and a draw call, along with product, purchase and
 * restore requests and a listener.
 */
package com.talriro.androidevolution;

import javax.microedition.lcdui.Graphics;

public interface IPaymentManager {

      /**
     * Status of a finished logic update
     */
    static final int STATE_DONE = 1;
    /**
     * Status of not finished logic update
     */
    static final int STATE_NOT_FINISHED = 0;

    public boolean isInAppPaymentSupported();

    public void requestAvailableProducts();

    public void restoreCompletedTransactions();

	public void keyEventOccurred( int keyData, int keyCode );
	
	public void pointerEventOccurred(int keyData, int type, int time);
	
	public int logicUpdate(int frameTime );
	
	public void doDraw(Graphics g);

    public void purchaseProduct(PurchaseRequest payment );

    public void setPaymentListener(IPaymentListener pl);
	
}
