/*
 * Pairs a product array with a success flag, both set by the constructor and read through getters.
 */
package com.talriro.androidevolution;

public class ProductResponse {
	private Product[] products;
	private boolean success;
	
	public ProductResponse(Product[] products, boolean success) {
		this.products = products;
		this.success = success;
	}
	
	public Product[] getProducts() {
		return products;
	}
	
	public boolean isSuccess() {
		return success;
	}
}
