package com.talriro.androidevolution;

// Product of ProductResponse; only named by the unused payment plug-in.
public class Product
{
}
