package com.talriro.androidevolution;

/**
 * Callbacks for completed purchases and for the list of available products.
 */
public interface IPaymentListener {

	/**
	 * Is called when a product was successfully purchased.
	 */
	public void productPurchased(PaymentTransaction transaction);

	/**
	 * Is called after the available products were successfully retrieved.
	 */
	public void availableProductsReceived(ProductResponse productResponse);
}
