package com.talriro.androidevolution;

// Transaction of IPaymentListener.productPurchased; only named by the unused payment plug-in.
public class PaymentTransaction
{
}
